package calrenix.trax.acc;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import calrenix.acc.shared.TsxSharedConstants;
import calrenix.trax.acc.rpc.AccException;
import calrenix.trax.acc.tsx.AccessoryListener;
import calrenix.trax.acc.tsx.TsxClient;
import calrenix.trax.common.acc.TsxMessageHandler;

public class TsxBrokerBase extends AccBroker<TsxClient> implements AccessoryListener {
  private TsxMessageHandler messageHandler;
  /**
   * Concurrent set, so handlers can be added or removed while events are being delivered.
   */
  private Set<Consumer<TsxClient>> eventHandlers = ConcurrentHashMap.newKeySet();
  private String firmware;


  public TsxBrokerBase() {
  }

  public void setFirmware(String firmware) {
    this.firmware = firmware;
  }
  public void setMessageHandler(TsxMessageHandler messageHandler) {
    this.messageHandler = messageHandler;
  }

  @Override
  public void accessoryDetected(String name, InetAddress address) {
    if (name.equals("trax:acc:tsx")) {
      this.onHandshake();
      TsxClient tsx = new TsxClient(
          new InetSocketAddress(address, TsxSharedConstants.SERVER_PORT),
          this.hasTimeout(),
          this::onConnected,
          this::onDisconnected,
          this::onTsxEvent);

      // Without setFirmware the client is not given a firmware value.
      if (firmware != null) {
        tsx.setFirmware(firmware);
      }
      tsx.run();
      // Runs after the client is started; it is empty here, so subclasses decide what it does.
      this.resetPoe();
    }
  }

  @Override
  protected void onConnected(TsxClient tsx) {
    // The base stores the client and runs the connected handler before the message handler is
    // pointed at it.
    super.onConnected(tsx);

    if (messageHandler != null) {
      messageHandler.setTsxInterface(tsx);
    }
  }

  @Override
  protected void onDisconnected() {
    // Handlers get null first, while get() still returns the old client until the base clears it.
    for (Consumer<TsxClient> consumer : eventHandlers) {
      consumer.accept(null);
    }
    super.onDisconnected();
    if (messageHandler != null) {
      messageHandler.setTsxInterface(null);
    }
  }

  private void onTsxEvent(TsxClient client) {
    // Event handlers see the state change first, then the message handler is told to send an
    // event.
    for (Consumer<TsxClient> consumer : eventHandlers) {
      consumer.accept(client);
    }

    if (messageHandler != null) {
      messageHandler.sendEvent();
    }
  }

  @Override
  protected void resetPoe() {
    // not needed for this type of accessory
  }


  /**
   * see TsxClient.disableSafeMode
   * @throws AccException if no accessory is connected
   */
  public void disableSafeMode() throws AccException {
    get().disableSafeMode();
  }

  /**
   * see TsxClient.resetState
   * @throws AccException if no accessory is connected
   */
  public boolean resetState() throws AccException {
    return get().resetState();
  }

  /**
   * Register a handler here, to get notified when the TSX state of the accessory changes.
   * @param eventHandler Provides the TSX object of the accessory, or null on disconnect
   */
  public void addEventHandler(Consumer<TsxClient> eventHandler) {
    // Kept in a set, so registering the same handler twice still delivers each event once.
    this.eventHandlers.add(eventHandler);
  }

  public void removeEventHandler(Consumer<TsxClient> eventHandler) {
    this.eventHandlers.remove(eventHandler);
  }
}
