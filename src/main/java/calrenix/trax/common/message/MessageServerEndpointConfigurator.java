/*
 * Serves as the container's factory for endpoints of one server: each instance is created, linked
 * back to this configurator, recorded in a synchronized set and then handed to the owning
 * MessageServer. Handlers are stored in two maps, text and binary, each keyed by message class
 * name, so each map holds at most one handler per class. The constructor registers two GUEST-level
 * handlers that subscribe or unsubscribe the sending session. They update the event set or binary
 * event map of every tracked endpoint whose sessions include that session. Endpoints leave the set
 * only through removeInstance.
 */
package calrenix.trax.common.message;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.websocket.server.ServerEndpointConfig;

import calrenix.tbx.shared.BinaryEventListener;
import calrenix.tbx.shared.EventListener;
import calrenix.tbx.shared.Message;

public class MessageServerEndpointConfigurator<C extends MessageServerEndpoint>
		extends ServerEndpointConfig.Configurator {

	private Set<C> endpoints;
	private Map<String, MessageHandler<? extends Message>> handlerMap;
	private Map<String, BinaryMessageHandler<? extends Message>> binaryHandlerMap;
	private MessageServer<C> messageServer;

	public MessageServerEndpointConfigurator(MessageServer<C> messageServer) {

		// Synchronized because container threads add endpoints while broadcasts iterate; any
		// iteration must still lock the set explicitly.
		endpoints = Collections.synchronizedSet(new HashSet<C>());
		handlerMap = new ConcurrentHashMap<String, MessageHandler<? extends Message>>();
		binaryHandlerMap = new ConcurrentHashMap<String, BinaryMessageHandler<? extends Message>>();

		this.messageServer = messageServer;

		// Keyed like any other handler, so a later addHandler for EventListener or
		// BinaryEventListener replaces these built-in subscription handlers.
		addEventHandler();
		addBinEventHandler();
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getEndpointInstance(Class<T> endpointClass) throws InstantiationException {

		try {
			// Needs an accessible no-arg constructor; an IllegalAccessException is rewrapped
			// because the overridden method may only throw InstantiationException.
			T endpoint = endpointClass.newInstance();
			// Erasure means this cast only checks against MessageServerEndpoint at runtime.
			C messageServerEndpoint = (C) endpoint;
			// Linked and registered before onEndpointInstance, so the subclass sees an endpoint
			// that is already in the set.
			messageServerEndpoint.setConfigurator(this);
			endpoints.add(messageServerEndpoint);

			messageServer.onEndpointInstance(messageServerEndpoint);
			return endpoint;
		} catch (IllegalAccessException e) {
			throw new InstantiationException(e.getMessage());
		}
	}

	@Override
	public boolean checkOrigin(String originHeaderValue) {
		return messageServer.checkOrigin(originHeaderValue);
	}

	private void addEventHandler() {

		addHandler(new MessageSimpleHandler<EventListener>(EventListener.class, MessageHandler.Level.GUEST) {
			@Override
			public void onMessage(EventListener msg) {

				List<String> list = msg.getEventList();

				// A null list skips the adds but the removal below still runs. Adds come first:
				// with list ["a","b"] and removeEvent "a", the endpoint ends up subscribed only to
				// "b".
				if (list != null) {
					for (String add : list) {
						synchronized (endpoints) {
							for (MessageServerEndpoint endpoint : endpoints) {
								if (endpoint.getSessions().contains(getSession())) {
									endpoint.getEventSet().add(add);
								}
							}
						}
					}
				}

				String del = msg.getRemoveEvent();

				// Both null and empty removal names are ignored.
				if (del != null && !del.isEmpty()) {
					synchronized (endpoints) {
						for (MessageServerEndpoint endpoint : endpoints) {
							if (endpoint.getSessions().contains(getSession())) {
								endpoint.getEventSet().remove(del);
							}
						}
					}
				}
			}
		});

	}

	private void addBinEventHandler() {
		addHandler(new MessageSimpleHandler<BinaryEventListener>(BinaryEventListener.class, MessageHandler.Level.GUEST) {
			@Override
			public void onMessage(BinaryEventListener msg) {
				Map<String, Integer> evtMap = msg.getEventMap();
				if (evtMap != null) {
					Iterator<Map.Entry<String, Integer>> iter = evtMap.entrySet().iterator();
					while (iter.hasNext()) {
						Map.Entry<String, Integer> entry = iter.next();
						synchronized (endpoints) {
							for (MessageServerEndpoint endpoint : endpoints) {
								if (endpoint.getSessions().contains(getSession())) {
									// A key already present gets its integer value overwritten.
									endpoint.getBinEventMap().put(entry.getKey(), entry.getValue());
								}
							}
						}
					}
				}

				String del = msg.getRemoveEvent();

				if (del != null && !del.isEmpty()) {
					synchronized (endpoints) {
						for (MessageServerEndpoint endpoint : endpoints) {
							if (endpoint.getSessions().contains(getSession())) {
								endpoint.getBinEventMap().remove(del);
							}
						}
					}
				}
			}
		});
	}

	public Set<C> getEndpoints() {
		return endpoints;
	}

	public MessageHandler<? extends Message> addHandler(MessageHandler<? extends Message> handler) {
		// Returns the replaced handler for that message class, or null if none was registered.
		return handlerMap.put(getHandlerKey(handler), handler);
	}

	public BinaryMessageHandler<? extends Message> addHandler(BinaryMessageHandler<? extends Message> handler) {
		return binaryHandlerMap.put(getHandlerKey(handler), handler);
	}

	public void removeHandler(MessageHandler<? extends Message> handler) {
		handlerMap.remove(getHandlerKey(handler));
	}

	public void removeHandler(BinaryMessageHandler<? extends Message> handler) {
		binaryHandlerMap.remove(getHandlerKey(handler));
	}

	public Map<String, MessageHandler<? extends Message>> getHandlerMap() {
		return handlerMap;
	}

	public Map<String, BinaryMessageHandler<? extends Message>> getBinaryHandlerMap() {
		return binaryHandlerMap;
	}

	/**
	 * An endpoint that is never removed stays in the set and is still visited by every broadcast.
	 */
	public void removeInstance(MessageServerEndpoint endpoint) {
		endpoints.remove(endpoint);
	}

	private String getHandlerKey(MessageHandler<? extends Message> handler) {
		// The fully qualified class name is the key, so two handlers for the same message class
		// collide.
		return handler.getMsgClass().getName();
	}

	private String getHandlerKey(BinaryMessageHandler<? extends Message> handler) {
		return handler.getMsgClass().getName();
	}
}
