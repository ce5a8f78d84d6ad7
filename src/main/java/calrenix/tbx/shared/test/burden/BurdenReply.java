package calrenix.tbx.shared.test.burden;

import calrenix.tbx.shared.test.TestReply;

/**
 * The Interface BurdenReply.
 */
public interface BurdenReply extends TestReply<BurdenReq> {

}
