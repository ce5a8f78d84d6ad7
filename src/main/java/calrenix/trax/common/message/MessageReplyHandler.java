/*
 * Handles a text request that gets one JSON text reply. handle stores the request's future token
 * and the session, creates an empty reply of replyClazz and passes both to onMessage. The
 * implementation fills the reply and calls reply, which stamps the token and the request class
 * name as message id, encodes the bean and sends it, waiting for the send to finish.
 */
package calrenix.trax.common.message;

import com.google.web.bindery.autobean.shared.AutoBean;
import com.google.web.bindery.autobean.shared.AutoBeanCodex;
import com.google.web.bindery.autobean.shared.AutoBeanUtils;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import javax.websocket.Session;

import calrenix.tbx.shared.Message;
import calrenix.tbx.shared.MessageReply;
import calrenix.tbx.shared.MessageReq;

/**
 * Intermediary class that handles message/reply processes.
 *
 * @param <T>
 * @param <U>
 */
public abstract class MessageReplyHandler<T extends MessageReq<U>, U extends MessageReply<T>> extends MessageHandler<T> {

  /**
   * @internal
   */
  private Class<U> replyClazz;
  
  /**
   * @internal
   */
  private Session session;
  
  /**
   * @internal
   */
  int token;

  public MessageReplyHandler(Class<T> reqClazz, Class<U> replyClazz) {
    this(reqClazz, replyClazz, MessageHandler.Level.AUTHORIZED);
  }
  
  public MessageReplyHandler(Class<T> reqClazz, Class<U> replyClazz, MessageHandler.Level level) {
    super(reqClazz,level);
    this.replyClazz = replyClazz;
  }

  protected Session getSession() {
    return session;
  }

  protected int getToken() {
    return token;
  }

  public synchronized void reply(U reply) {
    reply.setFutureToken(getToken());
    // The id is the request class name, not the handler class name that the binary request handler
    // uses.
    reply.setMessageId(this.getMsgClass().getName());

    AutoBean<?> bean = AutoBeanUtils.getAutoBean(reply);

    Future<Void> future = session.getAsyncRemote().sendText(AutoBeanCodex.encode(bean).getPayload());
    try {
      future.get();
    } catch (InterruptedException | ExecutionException e) {
    }
  }

  protected abstract void onMessage(T req, U reply);

  @SuppressWarnings("unchecked")
  @Override
  public synchronized void handle(Message message, Session session) {
    this.token = message.getFutureToken();
    this.session = session;
    onMessage((T) message, MessageFactory.Factory.create(replyClazz).as());
  }
}
