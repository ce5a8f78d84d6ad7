/*
 * Declares the reply type that answers a ResReq; it adds no members of its own.
 */
package calrenix.tbx.shared.test.res;

import calrenix.tbx.shared.test.TestReply;

public interface ResReply extends TestReply<ResReq> {

}
