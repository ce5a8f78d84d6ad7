/*
 * Holds the websocket sessions and subscription state of one endpoint instance, decodes incoming
 * frames into handlers and sends outgoing events to its sessions. The configurator's listener
 * handlers fill the subscriptions: eventSet holds message class names to send as text, and
 * binEventMap maps binary event class names to the integer token written at the front of each
 * binary frame. setConfigurator must run before any message arrives, because it initialises the
 * decoder and onClose uses the configurator.
 */
package calrenix.trax.common.message;

import com.google.web.bindery.autobean.shared.AutoBean;
import com.google.web.bindery.autobean.shared.AutoBeanCodex;
import com.google.web.bindery.autobean.shared.AutoBeanUtils;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import javax.websocket.CloseReason;
import javax.websocket.DecodeException;
import javax.websocket.Session;

import calrenix.tbx.shared.BinaryEvent;
import calrenix.tbx.shared.Message;

import org.eclipse.jetty.websocket.api.WebSocketException;

public abstract class MessageServerEndpoint {

	private Set<Session> sessions;
	private Set<String> eventSet;
	private Map<String, Integer> binEventMap;
	private MessageDecoder decoder;
	private MessageServerEndpointConfigurator<?> configurator;

	public MessageServerEndpoint() {
		sessions = Collections.synchronizedSet(new HashSet<Session>());
		eventSet = Collections.synchronizedSet(new HashSet<String>());
		binEventMap = new ConcurrentHashMap<String, Integer>();
		decoder = new MessageDecoder();
	}

	protected abstract boolean isAuthorized(Session session);

	protected MessageHandlerType decode(String message) throws DecodeException {

		return decoder.decode(message);
	}

	protected BinaryMessageHandlerType decode(ByteBuffer message) throws DecodeException {
		return decoder.decode(message);
	}

	protected void onMessage(Session session, String message) {
		try {
			// The decoded handler runs on this thread with the sending session; a decode failure
			// is only logged and the frame is dropped.
			decode(message).handle(session);
		} catch (DecodeException e) {
			System.out.println("DecodeException: " + e.getMessage());
		}
	}

	protected void onMessage(Session session, ByteBuffer buffer) {
		try {
			decode(buffer).handle(session);
		} catch (DecodeException e) {
			System.out.println("DecodeException: " + e.getMessage());
		}
	}

	protected void onOpen(Session session) {
		sessions.add(session);
	}

	protected void onClose(Session session, CloseReason closeReason) {
		sessions.remove(session);
		// Closing a session drops this whole endpoint instance from the configurator, so later
		// broadcasts no longer reach it.
		configurator.removeInstance(this);

	}

	protected void onError(Session session, Throwable throwable) {
	}

	public Set<String> getEventSet() {
		return eventSet;
	}

	public Map<String, Integer> getBinEventMap() {
		return binEventMap;
	}

	public void sendEvent(final byte[] data, Class<? extends BinaryEvent> clazz, MessageHandler.Level level) {
		Integer token = binEventMap.get(clazz.getName());
		synchronized (sessions) {
			for (Session session : sessions) {
				// GUEST sends to every session, AUTHORIZED only to sessions that isAuthorized
				// accepts, and any other level reaches no session.
				if (level != MessageHandler.Level.GUEST
						&& (level != MessageHandler.Level.AUTHORIZED || !isAuthorized(session))) {
					continue;
				}
				try {
					// A null token, meaning no BinaryEventListener registered this class on this
					// endpoint, makes inject throw, which the catch below reports as not
					// registered. future.get blocks, so each send finishes before the next while
					// the sessions lock is held.
					inject(data, token);
					Future<Void> future = session.getAsyncRemote().sendBinary(ByteBuffer.wrap(data));
					future.get();
				} catch (WebSocketException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					System.err.println("Event " + clazz.getName() + " not registered");
				} catch (InterruptedException | ExecutionException e) {
				}
			}
		}
	}

	public <T extends Message> void sendEvent(T message, Class<T> clazz, MessageHandler.Level level) {
		// The message id is set even when nothing is sent; only class names a client subscribed to
		// through EventListener go out.
		message.setMessageId(clazz.getName());
		if (!eventSet.contains(clazz.getName())) {
			return;
		}

		synchronized (sessions) {
			for (Session session : sessions) {
				if (level != MessageHandler.Level.GUEST
						&& (level != MessageHandler.Level.AUTHORIZED || !isAuthorized(session))) {
					continue;
				}
				AutoBean<?> bean = AutoBeanUtils.getAutoBean(message);
				try {
					Future<Void> future = session.getAsyncRemote().sendText(AutoBeanCodex.encode(bean).getPayload());
					future.get();
				} catch (WebSocketException e) {
					e.printStackTrace();
				} catch (InterruptedException | ExecutionException e) {
				}
			}
		}
	}

	/** WATCH OUT: This method modifies &data. **/
	public static void inject(byte[] data, Integer token) throws IllegalArgumentException {
		if (token == null) {
			throw new IllegalArgumentException();
		}
		// Writes the token big-endian over the first four bytes, so data needs at least four
		// bytes; token 258 gives 0, 0, 1, 2.
		int x = token;
		byte[] btoken = { (byte) (x >>> 24), (byte) (x >>> 16), (byte) (x >>> 8), (byte) x };
		data[0] = btoken[0];
		data[1] = btoken[1];
		data[2] = btoken[2];
		data[3] = btoken[3];
	}

	protected Set<Session> getSessions() {
		return sessions;
	}

	public void setConfigurator(MessageServerEndpointConfigurator<?> configurator) {
		this.configurator = configurator;
		this.decoder.init(configurator);
	}
}
