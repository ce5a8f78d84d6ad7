package calrenix.tbx.shared.power;

import calrenix.tbx.shared.test.TestReply;

/**
 * Reply message for {@linkplain DcPowerReq}.
 *
 */
public interface DcPowerReply extends TestReply<DcPowerReq> {

}
