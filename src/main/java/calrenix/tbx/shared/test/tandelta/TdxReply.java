/*
 * Reply to a TdxReq. It adds no members beyond TestReply.
 */
package calrenix.tbx.shared.test.tandelta;

import calrenix.tbx.shared.test.TestReply;

public interface TdxReply extends TestReply<TdxReq> {
}
