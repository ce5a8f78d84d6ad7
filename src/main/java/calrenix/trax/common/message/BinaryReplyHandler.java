/*
 * Answers a text request with raw bytes: handle records the request's future token and the
 * session, then onMessage does the work and calls reply to send bytes back on the same session.
 */
package calrenix.trax.common.message;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import javax.websocket.Session;

import calrenix.tbx.shared.BinaryReq;
import calrenix.tbx.shared.Message;

/**
 * @internal
 * 
 * Handler class to allow associating Binary Message Replys.
 *
 * @param <T>
 */
public abstract class BinaryReplyHandler<T extends BinaryReq> extends MessageHandler<T> {

  /**
   * @internal
   */
  private Session session;
  
  /**
   * @internal
   */
  private int token;

  public BinaryReplyHandler(Class<T> clazz) {
    super(clazz, MessageHandler.Level.AUTHORIZED);
  }

  protected Session getSession() {
    return session;
  }

  protected int getToken() {
    return token;
  }

  protected abstract void onMessage(T message);

  protected void reply(byte[] bytes) {
    MessageServerEndpoint.inject(bytes, token);
    
    Future<Void> future = session.getAsyncRemote().sendBinary(ByteBuffer.wrap(bytes));
    try {
      // Blocks until the send completes, so reply returns only after the frame has been sent or
      // the send has failed.
      future.get();
    } catch (InterruptedException | ExecutionException e) {
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public synchronized void handle(Message message, Session session) {
    this.token = message.getFutureToken();
    this.session = session;
    onMessage((T) message);
  }
}
