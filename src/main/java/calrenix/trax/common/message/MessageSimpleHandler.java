package calrenix.trax.common.message;

import javax.websocket.Session;

import calrenix.tbx.shared.Message;

/**
 * @param <T>
 *            message type
 */
public abstract class MessageSimpleHandler<T extends Message> extends MessageHandler<T> {

	private Session session;

	public MessageSimpleHandler(Class<T> clazz) {
		// Defaults to AUTHORIZED.
		this(clazz, Level.AUTHORIZED);
	}

	public MessageSimpleHandler(Class<T> clazz, Level level) {
		super(clazz, level);
	}

	/**
	 * Is called when a message of the type of this handler is received.
	 * 
	 * @param msg
	 *            message
	 */
	abstract public void onMessage(T msg);

	@SuppressWarnings("unchecked")
	@Override
	public synchronized void handle(Message message, Session session) {
		this.session = session;
		onMessage((T) message);
	}

	/**
	 * Returns the current session.
	 * 
	 * @return message sender
	 */
	protected Session getSession() {
		// This is the sender only while onMessage runs. Afterwards it holds the last sender.
		return session;
	}

}
