/*
 * Turns incoming WebSocket text and binary frames into handler-and-message pairs, picking the
 * handler by a message id looked up in maps held by the endpoint's configurator. Text frames are
 * parsed twice: first as a generic Message to read the id, then into the handler's own message
 * class. Binary frames start with a length-prefixed id followed by the payload. One of the two
 * init methods must run before decoding, because both decode paths read the configurator.
 */
package calrenix.trax.common.message;

import java.nio.ByteBuffer;

import javax.websocket.DecodeException;
import javax.websocket.Decoder;
import javax.websocket.EndpointConfig;
import javax.websocket.server.ServerEndpointConfig;

import calrenix.tbx.shared.Message;

public class MessageDecoder implements Decoder.Text<MessageHandlerType>, Decoder.Binary<BinaryMessageHandlerType> {

  private MessageServerEndpointConfigurator<?> configurator;
  
  @Override
  public void init(EndpointConfig config) {
    ServerEndpointConfig serverEndpointConfig = (ServerEndpointConfig) config;
    // The cast fails with ClassCastException unless the endpoint was registered with a
    // MessageServerEndpointConfigurator.
    configurator = (MessageServerEndpointConfigurator<?>) serverEndpointConfig.getConfigurator();
  }

  @Override
  public void destroy() {
    // NOTHING TO DESTROY.
  }

  @Override
  public MessageHandlerType decode(String decodedText) throws DecodeException {
    Message msg = MessageFactory.decode(Message.class, decodedText);

    String msgId = msg.getMessageId();
    if (msgId == null || msgId.isEmpty()) {
      throw new DecodeException(decodedText, "No message id");
    }

    @SuppressWarnings("rawtypes")
    MessageHandler handler = configurator.getHandlerMap().get(msgId);
    if (handler == null) {
      throw new DecodeException(decodedText, "No handler for " + msg.getMessageId());
    }

    try {
      // Second parse into the handler's class; any failure is rethrown as DecodeException carrying
      // the raw text.
      return new MessageHandlerType(handler, MessageFactory.decode(handler.getMsgClass(), decodedText));
    } catch (Exception e) {
      throw new DecodeException(decodedText, e.getMessage(), e);
    }
  }

  @Override
  public boolean willDecode(String arg0) {
    // :/ We can't really know before trying to parse it into String. so return true.
    return true;
  }

  /**
   * Supports injecting a configurator directly instead of reading it from an EndpointConfig.
   */
  public void init(MessageServerEndpointConfigurator<?> configurator) {
    this.configurator = configurator;
  }

  @Override
  public BinaryMessageHandlerType decode(ByteBuffer buffer) throws DecodeException {
    // Length of the msg id
    int msgIdLength = buffer.getInt();
    
    // Get msg id string
    byte[] msgIdByteArray = new byte[msgIdLength];
    buffer.get(msgIdByteArray);
    
    // Uses the platform default charset.
    String msgId = new String(msgIdByteArray);
    
    BinaryMessageHandler<? extends Message> handler = configurator.getBinaryHandlerMap().get(msgId);
    
    if(handler != null) {
      try {
        // The slice starts at the current position, so the handler sees only the payload after the
        // id.
        return new BinaryMessageHandlerType(handler, buffer.slice());
      } catch (Exception e) {
        throw new DecodeException(buffer, e.getMessage(), e);
      }
    }
    // Reached only when no binary handler is registered for the id.
    throw new DecodeException("error", "No binary handler for " + msgId);
  }

  @Override
  public boolean willDecode(ByteBuffer bytes) {
    return true;
  }

}
