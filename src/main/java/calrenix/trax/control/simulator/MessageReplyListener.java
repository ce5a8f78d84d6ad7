/*
 * A no-op callback that receives a request together with its reply; override onNewMessage to
 * handle the pair.
 */
package calrenix.trax.control.simulator;

import calrenix.tbx.shared.MessageReply;
import calrenix.tbx.shared.MessageReq;

public class MessageReplyListener<T extends MessageReq<U>, U extends MessageReply<T>>
{
   public void onNewMessage(T aMessage, U aReply)
   {
      
   }
}
