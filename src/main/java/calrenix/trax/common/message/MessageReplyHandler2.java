package calrenix.trax.common.message;

import com.google.web.bindery.autobean.shared.AutoBean;
import com.google.web.bindery.autobean.shared.AutoBeanCodex;
import com.google.web.bindery.autobean.shared.AutoBeanUtils;

import java.util.concurrent.CompletableFuture;

import javax.websocket.Session;

import calrenix.tbx.shared.Message;
import calrenix.tbx.shared.MessageReply;
import calrenix.tbx.shared.MessageReq;

/**
 * Intermediary class that handles message/reply processes.<br>
 * Despite the similarity to the MessageReplyHandler this one lets the entire life cycle of the 
 * reply-handling be determined externally.
 *
 * @param <T>
 * @param <U>
 */
public abstract class MessageReplyHandler2<T extends MessageReq<U>, U extends MessageReply<T>> extends MessageHandler<T> {

  public MessageReplyHandler2(Class<T> reqClazz) {
    super(reqClazz,MessageHandler.Level.AUTHORIZED);
  }

  
  /**
   * Process the request message in the handler. The generated reply message is sent to client via a completable future.
   * As the token is separately managed by this class and only the future is returned, the client may not be able to discern
   * between request and reply.
   * @param msg Message to process (by implementation).
   * @return CompletableFuture containing the reply message generated from parsing the request.
   */
  protected abstract CompletableFuture<U> processMessage(T msg);
    

  @SuppressWarnings("unchecked")
  @Override
  public void handle(Message message, Session session) {
    // The token is taken from message inside the callback, not from a field, so replies completing
    // late or out of order keep their own token. If the future fails, nothing is sent.
    processMessage((T) message).thenAccept(reply -> {
      reply.setFutureToken(message.getFutureToken());
      reply.setMessageId(getMsgClass().getName());
      
      // serialization etc.
      AutoBean<?> bean = AutoBeanUtils.getAutoBean(reply);

      // The send is not awaited; handle returns before it finishes.
      session.getAsyncRemote().sendText(AutoBeanCodex.encode(bean).getPayload());
    });
  }
}
