/*
 * Message that declares no members beyond those inherited from Message.
 */
package calrenix.tbx.shared.status;

import calrenix.tbx.shared.Message;

public interface TraxStatusReq extends Message
{
}
