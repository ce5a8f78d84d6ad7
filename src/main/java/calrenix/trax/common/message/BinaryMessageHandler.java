/*
 * Base for handlers of binary websocket frames, each bound to the message class it serves and to
 * an access level that can be checked before handle runs on the raw payload.
 */
package calrenix.trax.common.message;

import java.nio.ByteBuffer;

import javax.websocket.Session;

import calrenix.tbx.shared.Message;

public abstract class BinaryMessageHandler<T extends Message> {
  /**
   * @internal
   */
  protected Class<T> getMsgClass() {
    return clazz;
  }

  private Class<T> clazz;

  /**
   * @internal
   */
  public enum Level {
    GUEST,
    AUTHORIZED
  }

  public abstract void handle(ByteBuffer message, Session session);

  private Level level;

  protected BinaryMessageHandler(Class<T> clazz, Level level) {
    this.clazz = clazz;
    this.level = level;
  }

  public Level getLevel() {
    return level;
  }
}
