/*
 * Declares the reply type that answers a RogowskiReq; it adds no members of its own.
 */
package calrenix.tbx.shared.test.rogowski;

import calrenix.tbx.shared.test.TestReply;

public interface RogowskiReply extends TestReply<RogowskiReq>{
    
}
