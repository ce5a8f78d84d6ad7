package calrenix.trax.common.message;

import java.util.concurrent.CompletableFuture;

import calrenix.tbx.shared.MessageReply;
import calrenix.tbx.shared.MessageReq;

/**
 * The Immediate Reply Handler takes a Message Request and directly creates an immediate response.  
 *
 * @param <T>
 * @param <U>
 */
public abstract class ImmediateReplyHandler<T extends MessageReq<U>, U extends MessageReply<T>> extends MessageReplyHandler2<T, U> {

  public ImmediateReplyHandler(Class<T> reqClazz) {
    super(reqClazz);
  }

  @Override
  protected CompletableFuture<U> processMessage(T msg) {
    // The future is already complete on return, so the thenAccept in MessageReplyHandler2.handle
    // runs at once on the calling thread.
    CompletableFuture<U> f = new CompletableFuture<U>();
    
    f.complete(processMessageImmediately(msg));
    
    return f;
  }

  protected abstract U processMessageImmediately(T msg);
}
