/*
 * Simulates a rotary knob over the message server. The setters change knob state held in static
 * fields, and each setter sends one RotaryKnobMessage of the matching event type that carries the
 * full state. Incoming RotaryKnobMessages are cast and handed to the registered listeners in the
 * order they were added.
 */
package calrenix.trax.control.simulator;

import java.util.ArrayList;
import java.util.List;

import javax.websocket.Session;

import calrenix.tbx.shared.Message;
import calrenix.tbx.shared.rotaryknob.RotaryKnobMessage;
import calrenix.trax.common.message.MessageFactory;
import calrenix.trax.common.message.MessageHandler;
import calrenix.trax.common.message.MessageServer;

public class RotaryKnobMessageHandler extends MessageHandler<RotaryKnobMessage>
{
   private MessageServer<?> server;
   /**
    * These fields are static, so every handler instance reads and writes the same knob state. The
    * knob starts released, unturned and not simulated.
    */
   private static boolean pressed = false;
   private static boolean released = true;
   private static int turn = 0;
   private static boolean simulated = false;
   
   private List<MessageListener<RotaryKnobMessage>> listeners = new ArrayList<>();
   
   public RotaryKnobMessageHandler(MessageServer<?> aServer)
   {
      super(RotaryKnobMessage.class, MessageHandler.Level.AUTHORIZED);
      
      server = aServer;
      // The handler adds itself to the server inside its own constructor, so callers need no
      // separate registration step.
      server.addHandler(this);
   }
   
   public void setSimulated(boolean simulated)
   {
      RotaryKnobMessageHandler.simulated = simulated;
      
      sendEvent(RotaryKnobMessage.EventType.NONE);
   }
   
   public void setPressed(boolean pressed)
   {
      // setPressed and setReleased always keep pressed and released opposite to each other.
      // setPressed(false) still sends a PRESSED event, with pressed set to false.
      RotaryKnobMessageHandler.pressed = pressed;
      RotaryKnobMessageHandler.released = !pressed;
      
      sendEvent(RotaryKnobMessage.EventType.PRESSED);
   }
   
   public void setReleased(boolean released)
   {
      RotaryKnobMessageHandler.released = released;
      RotaryKnobMessageHandler.pressed = !released;
      
      sendEvent(RotaryKnobMessage.EventType.RELEASED);
   }
   
   // The turn value only applies to the single TURN event sent here
   public void setTurn(int turn)
   {
      RotaryKnobMessageHandler.turn = turn;
      
      sendEvent(RotaryKnobMessage.EventType.TURN);
      
      // For example, setTurn(3) sends TURN with turn 3, and a later PRESSED event then reports
      // turn 0.
      RotaryKnobMessageHandler.turn = 0;
   }
   
   public void sendEvent(RotaryKnobMessage.EventType eventType, boolean pressed, boolean released, int turn, boolean simulated)
   {
      RotaryKnobMessage evt = MessageFactory.Factory.rotaryKnobMessage().as();
      evt.setEventType(eventType);
      evt.setPressed(pressed);
      evt.setReleased(released);
      evt.setTurn(turn);
      evt.setSimulated(simulated);
      // Every outgoing message is marked as coming from the simulator, because this overload is
      // the only place that builds one.
      evt.setSource(RotaryKnobMessage.EventSource.SIMULATOR);
      
      getServer().sendEvent(evt, RotaryKnobMessage.class);
   }
   
   public void sendEvent(RotaryKnobMessage.EventType eventType)
   {
      sendEvent(eventType, pressed, released, turn, simulated);
   }
   
   public MessageServer<?> getServer()
   {
      return server;
   }
   
   @Override
   public void handle(Message message, Session session)
   {
      // This is an unchecked cast, so a message of any other type would throw ClassCastException.
      RotaryKnobMessage msg = (RotaryKnobMessage) message;
      
      for (MessageListener<RotaryKnobMessage> listener : listeners)
      {
         listener.onNewMessage(msg);
      }
   }
   
   public void addListener(MessageListener<RotaryKnobMessage> aListener)
   {
      // Duplicates are allowed and each copy is notified; removeListener drops only the first
      // match.
      listeners.add(aListener);
   }
   
   public void removeListener(MessageListener<RotaryKnobMessage> aListener)
   {
      listeners.remove(aListener);
   }
   
}
