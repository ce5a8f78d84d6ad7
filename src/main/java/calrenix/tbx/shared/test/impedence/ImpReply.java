package calrenix.tbx.shared.test.impedence;

import calrenix.tbx.shared.test.TestReply;

/**
 * ImpReply interface
 */
public interface ImpReply extends TestReply<ImpReq>
{
}
