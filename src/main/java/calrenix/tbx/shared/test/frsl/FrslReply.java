package calrenix.tbx.shared.test.frsl;

import calrenix.tbx.shared.test.TestReply;

/**
 * Interface for the FRSL reply
 */
public interface FrslReply extends TestReply<FrslReq> {
	
}
