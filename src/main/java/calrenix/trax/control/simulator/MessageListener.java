/*
 * A no-op callback for incoming messages of type T; override onNewMessage to react to them.
 */
package calrenix.trax.control.simulator;

import calrenix.tbx.shared.Message;

public class MessageListener<T extends Message>
{
   public void onNewMessage(T aMessage)
   {
      
   }
}
