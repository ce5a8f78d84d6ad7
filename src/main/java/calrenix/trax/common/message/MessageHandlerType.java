/*
 * Pairs a decoded text message with its selected handler so the endpoint can run it later; handle
 * forwards the message and session to that handler.
 */
package calrenix.trax.common.message;

import javax.websocket.Session;

import calrenix.tbx.shared.Message;

/**
 * @internal
 *
 * Pairs a decoded message with the handler responsible for it.
 *
 */
public class MessageHandlerType {
  
  private MessageHandler<? extends Message> messageHandler;
  private Message message;
  
  
  public MessageHandlerType(MessageHandler<? extends Message> messageHandler, Message message) {
    super();
    this.messageHandler = messageHandler;
    this.message = message;
  }


  public void handle(Session session) {
    messageHandler.handle(message, session);
  }
  
  public MessageHandler<? extends Message> getHandler() {
    return messageHandler;
  }
  
  public Message getMessage() {
    return message;
  }

}
