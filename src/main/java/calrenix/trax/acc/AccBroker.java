package calrenix.trax.acc;

import java.util.function.Consumer;

import calrenix.trax.acc.rpc.AccException;
import calrenix.trax.acc.rpc.NetworkClient;

/**
 * Class keeping track of connected accessories.
 * Provides a client, specific to the connection class, as long as a
 * connection has been established with the accessory.
 * Get the client in the onConnected handler registered with setOnConnected().
 */
public abstract class AccBroker<T extends NetworkClient> {
    /**
     * Guarded by this; null whenever no client is connected.
     */
    protected T accessory;
    private boolean timeout;
    private Consumer<T> connected;
    private Runnable disconnected;

    public AccBroker() {
        // Timeouts are on unless setTimeout(false) is called.
        timeout = true;
    }

    /**
     * Enables timeouts for the connection class.
     */
    public void setTimeout(boolean timeout) {
        this.timeout = timeout;
    }

    boolean hasTimeout() {
        return timeout;
    }

    /**
     * Register a handler here, to get notified when the connection was established.
     * @param connected Called, if the accessory provided a valid connection.
     */
    public void setOnConnected(Consumer<T> connected) {
        this.connected = connected;
    }

    /**
     * Register a method to be called whenever a connected client is
     * disconnected.
     */
    public void setDisconnected(Runnable disconnected) {
        this.disconnected = disconnected;
    }

    /**
     * Notifier for connected clients
     */
    protected void onConnected(T accessory) {
        // Only the assignment is locked; the handler runs outside the lock, so it does not block
        // get() on other threads.
        synchronized (this) {
            this.accessory = accessory;
        }

        // call connected handler if one was registered
        if (connected != null) {
            connected.accept(accessory);
        }
    }

    /**
     * Notifier for disconnected clients
     */
    protected void onDisconnected() {
        // Cleared before the handler runs, so get() already throws inside it.
        synchronized (this) {
            accessory = null;
        }

        if (disconnected != null) {
            disconnected.run();
        }
    }

    /**
     * @return An established client instance
     * @throws AccException in case no connection is established
     */
    protected synchronized T get() throws AccException {
        if (accessory != null) {
            return accessory;
        }
        throw new AccException("Accessory not available");
    }

    /**
     * Called when an accessory was detected, before its client is started.
     */
    protected void onHandshake() {
        // default implementation doesn't do anything
    }

    /**
     * Subclasses with nothing to reset implement this as empty.
     */
    protected abstract void resetPoe();
}
