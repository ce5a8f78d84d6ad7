package calrenix.tbx.shared.test.magbal;

import calrenix.tbx.shared.test.TestReply;

/**
 * MagbalReply interface
 */
public interface MagbalReply extends TestReply<MagbalReq>
{
}
