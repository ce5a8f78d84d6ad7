package calrenix.tbx.shared.test.ctKnee;

import calrenix.tbx.shared.test.TestReply;

/**
 * The Interface CtKneeReply.
 */
public interface CtKneeReply extends TestReply<CtKneeReq> {

}
