/*
 * Declares the reply type that answers an OltcReq; it adds no members.
 */
package calrenix.tbx.shared.test.oltc;

import calrenix.tbx.shared.test.TestReply;

public interface OltcReply extends TestReply<OltcReq> {
    
}
