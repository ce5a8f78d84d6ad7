package calrenix.tbx.shared.test.earthfault;

import calrenix.tbx.shared.test.TestReply;

/**
 * The Interface EarthFaultReply.
 */
public interface EarthFaultReply extends TestReply<EarthFaultReq> {

}
