/*
 * Holds a binary handler with the payload buffer decoded for it, so the endpoint can later run
 * that handler against a session.
 */
package calrenix.trax.common.message;

import java.nio.ByteBuffer;

import javax.websocket.Session;

import calrenix.tbx.shared.Message;

/**
 * @internal
 *
 * Pairs a decoded binary message with the handler responsible for it.
 */
public class BinaryMessageHandlerType {

  private BinaryMessageHandler<? extends Message> binaryMessageHandler;
  private ByteBuffer message;


  public BinaryMessageHandlerType(BinaryMessageHandler<? extends Message> binaryMessageHandler, ByteBuffer message) {
    this.binaryMessageHandler = binaryMessageHandler;
    this.message = message;
  }

  public void handle(Session session) {
    // The buffer is passed as stored, so its current position is where the handler starts reading.
    binaryMessageHandler.handle(message, session);
  }


  public BinaryMessageHandler<? extends Message> getHandler() {
    return binaryMessageHandler;
  }

  public ByteBuffer getMessage() {
    return message;
  }


}
