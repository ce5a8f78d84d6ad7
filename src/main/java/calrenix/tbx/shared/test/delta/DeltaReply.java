package calrenix.tbx.shared.test.delta;

import calrenix.tbx.shared.test.TestReply;

/**
 * The Interface DeltaReply.
 */
public interface DeltaReply extends TestReply<DeltaReq> {

}
