package calrenix.tbx.shared.test.lineimp;

import calrenix.tbx.shared.test.TestReply;

/**
 * LineImpReply interface
 */
public interface LineImpReply extends TestReply<LineImpReq>
{
}
