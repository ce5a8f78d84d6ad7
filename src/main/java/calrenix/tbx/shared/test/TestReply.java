/*
 * Reply to a test request carrying a TraxError status; the type parameter ties it to its request
 * type.
 */
package calrenix.tbx.shared.test;

import calrenix.tbx.shared.MessageReply;
import calrenix.tbx.shared.MessageReq;
import calrenix.tbx.shared.error.TraxError;

public interface TestReply<T extends MessageReq<?>> extends MessageReply<T> {

	void setStatus(TraxError.Error status);

	TraxError.Error getStatus();

}
