/*
 * Base reply for ratio requests. The type parameter names the request type it answers.
 */
package calrenix.tbx.shared.test.ttr;

import calrenix.tbx.shared.test.TestReply;

public interface RatioReply<T extends RatioReq<?>> extends TestReply<T> {
}
