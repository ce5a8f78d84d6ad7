package calrenix.tbx.shared.test.wrm;

import calrenix.tbx.shared.test.TestReply;

/**
 * Defines Wrm reply.
 * Client sends a server a Wrm request and server is expected to reply with Wrm reply
 */
public interface WrmReply extends TestReply<WrmReq>
{
}
