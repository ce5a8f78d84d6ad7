package calrenix.tbx.shared.hwctrl.ctrl;

import calrenix.tbx.shared.test.TestReply;

/**
 * This message type
 * implements an answer to
 * control calls.
 */
public interface ControlReply extends TestReply<ControlReq> {}
