/*
 * Handles binary requests whose first four bytes carry a future token, answering each with a JSON
 * text reply. handle stores the token and the session, then passes the whole buffer and a fresh
 * reply of replyClazz to onMessage. The implementation fills the reply and calls reply, which
 * stamps the token and this handler's class name, encodes the bean, sends it as text and waits for
 * the send.
 */
package calrenix.trax.common.message;

import com.google.web.bindery.autobean.shared.AutoBean;
import com.google.web.bindery.autobean.shared.AutoBeanCodex;
import com.google.web.bindery.autobean.shared.AutoBeanUtils;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import javax.websocket.Session;

import calrenix.tbx.shared.Message;
import calrenix.tbx.shared.file.FileMessage;

/**
 * @internal
 * 
 * The BinaryRequestHandler is used to convey specialized messages between browser and server.<br>
 * 
 *
 * @param <T>
 */
public abstract class BinaryRequestHandler<U extends Message, T extends FileMessage.WriteBinaryFileReply> extends BinaryMessageHandler<U> {

  /**
   * @internal
   */
  private Class<T> replyClazz;
  
  /**
   * @internal
   */
  private Session session;
  
  /**
   * @internal
   */
  private int token;

  public BinaryRequestHandler(Class<U> clazz, Class<T> replyClazz) {
    this(clazz, BinaryMessageHandler.Level.AUTHORIZED);
    this.replyClazz = replyClazz;
  }

  
  public BinaryRequestHandler(Class<U> clazz, BinaryMessageHandler.Level level) {
    super(clazz,level);
  }

  protected Session getSession() {
    return session;
  }

  protected int getToken() {
    return token;
  }

  public abstract void onMessage(ByteBuffer message, T reply);

  protected void reply(T reply) {
    reply.setFutureToken(getToken());
    reply.setMessageId(this.getClass().getName());

    AutoBean<?> bean = AutoBeanUtils.getAutoBean(reply);

    Future<Void> future = session.getAsyncRemote().sendText(AutoBeanCodex.encode(bean).getPayload());
    try {
      future.get();
    } catch (InterruptedException | ExecutionException e) {
      e.printStackTrace();
    }
  }

  @Override
  public synchronized void handle(ByteBuffer message, Session session) {
    this.token = message.getInt();
    this.session = session;

    // Rewinding to zero means onMessage sees the token again as its first four bytes and must skip
    // them itself.
    message.position(0);
    
    onMessage(message, MessageFactory.Factory.create(replyClazz).as());
  }
}
