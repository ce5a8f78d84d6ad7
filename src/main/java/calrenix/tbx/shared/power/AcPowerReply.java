package calrenix.tbx.shared.power;

import calrenix.tbx.shared.test.TestReply;

/**
 * Reply message for {@linkplain AcPowerReq}.
 *
 */
public interface AcPowerReply extends TestReply<AcPowerReq> {

}
