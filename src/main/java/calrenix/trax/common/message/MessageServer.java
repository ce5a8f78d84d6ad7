/*
 * Builds a WebSocket ServerEndpointConfig for one endpoint class and path, wired to a configurator
 * that creates each endpoint instance, keeps every created endpoint in a shared set and stores
 * message handlers. Handler registration passes straight through to that configurator. The
 * sendEvent overloads broadcast to every tracked endpoint while holding the set's lock, and
 * default to the AUTHORIZED level. Subclasses receive each new endpoint through onEndpointInstance
 * and may override checkOrigin.
 */
package calrenix.trax.common.message;

import javax.websocket.DeploymentException;
import javax.websocket.server.ServerEndpointConfig;

import calrenix.tbx.shared.BinaryEvent;
import calrenix.tbx.shared.Message;

public abstract class MessageServer<C extends MessageServerEndpoint> {

	private MessageServerEndpointConfigurator<C> configurator;
	private ServerEndpointConfig serverEndpointConfig;

	public MessageServer(Class<C> endpoint, String path) throws DeploymentException {
		// Created before the config is built because the config carries this configurator, which
		// later calls back into this server for new endpoints and origin checks.
		configurator = new MessageServerEndpointConfigurator<C>(this);

		serverEndpointConfig = ServerEndpointConfig.Builder.create(endpoint, path).configurator(configurator).build();
	}

	public ServerEndpointConfig getEndpointConfig() {
		return serverEndpointConfig;
	}

	/**
	 * Returns the handler previously registered for the same message class, or null; a second
	 * handler for a class replaces the first.
	 */
	public MessageHandler<? extends Message> addHandler(MessageHandler<? extends Message> handler) {
		return configurator.addHandler(handler);
	}

	public void removeHandler(MessageHandler<? extends Message> handler) {
		configurator.removeHandler(handler);
	}

	public void sendEvent(final byte[] data, Class<? extends BinaryEvent> clazz) {
		sendEvent(data, clazz, MessageHandler.Level.AUTHORIZED);
	}

	public void sendEvent(final byte[] data, Class<? extends BinaryEvent> clazz, MessageHandler.Level level) {
		// Iterating a Collections.synchronizedSet requires holding its monitor; the configurator's
		// subscription handlers lock the same object, so a broadcast never sees the set change
		// mid-loop.
		synchronized (getConfigurator().getEndpoints()) {
			for (MessageServerEndpoint endpoint : configurator.getEndpoints()) {
				endpoint.sendEvent(data, clazz, level);
			}
		}

	}

	public <T extends Message> void sendEvent(T message, Class<T> clazz) {
		sendEvent(message, clazz, MessageHandler.Level.AUTHORIZED);
	}

	public <T extends Message> void sendEvent(T message, Class<T> clazz, MessageHandler.Level level) {
		synchronized (configurator.getEndpoints()) {
			for (MessageServerEndpoint endpoint : configurator.getEndpoints()) {
				endpoint.sendEvent(message, clazz, level);
			}
		}
	}

	protected MessageServerEndpointConfigurator<C> getConfigurator() {
		return configurator;
	}

	protected abstract void onEndpointInstance(C endpoint);

	/** Whether to accept a connection from a page of this origin; null when the client is no web page */
	protected boolean checkOrigin(String origin) {
		// Accepts every origin unless a subclass overrides this.
		return true;
	}

	public BinaryMessageHandler<? extends Message> addHandler(BinaryMessageHandler<? extends Message> handler) {
		return configurator.addHandler(handler);
	}

	public void removeHandler(BinaryMessageHandler<? extends Message> handler) {
		configurator.removeHandler(handler);
	}
}
