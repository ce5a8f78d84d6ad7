package calrenix.trax.common.message;

import javax.websocket.Session;

import calrenix.tbx.shared.Message;

/**
 * Abstract base class for message handlers.
 *
 * @param <T>
 */
public abstract class MessageHandler<T extends Message> {

  /**
   * @internal
   */
  protected Class<T> getMsgClass() {
    return clazz;
  }

  private Class<T> clazz;

  /**
   * Different access levels are supported to manage access checks for messages.<br>
   * MessageHandler implementations of a certain level will not be executed without matching authorization.
   * 
   */
  public enum Level {
    /**
     * Entry level access. Intended to be used for every client.
     */
    GUEST,
    /**
     * The highest current level. This flag represents a authorized access level for the moment (simply authorized).
     */
    AUTHORIZED
  }

  /**
   * message is the instance of getMsgClass that MessageDecoder decoded; implementations cast it to
   * T.
   */
  public abstract void handle(Message message, Session session);

  private Level level;

  /**
   * level is kept only for callers to read through getLevel.
   */
  protected MessageHandler(Class<T> clazz, Level level) {
    this.clazz = clazz;
    this.level = level;
  }

  public Level getLevel() {
    return level;
  }
}
