package calrenix.tbx.shared.test.lvtimer;

import calrenix.tbx.shared.test.TestReply;

/**
 * LvTimerReply interface
 */
public interface LvTimerReply extends TestReply<LvTimerReq>
{
}
