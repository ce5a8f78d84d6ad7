package calrenix.tbx.shared.test.generator;

import calrenix.tbx.shared.test.TestReply;

/**
 * Interface for the generator reply
 */
public interface GeneratorReply extends TestReply<GeneratorReq> {
	
}
