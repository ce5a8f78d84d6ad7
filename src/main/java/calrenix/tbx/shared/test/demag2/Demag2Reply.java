package calrenix.tbx.shared.test.demag2;

import calrenix.tbx.shared.test.TestReply;

/**
 * The Interface Demag2Reply.
 */
public interface Demag2Reply extends TestReply<Demag2Req> {

}
