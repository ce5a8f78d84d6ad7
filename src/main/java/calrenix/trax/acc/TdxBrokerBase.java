package calrenix.trax.acc;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import calrenix.acc.shared.TdxSharedConstants;
import calrenix.trax.acc.rpc.AccException;
import calrenix.trax.acc.tdx.TdxClient;
import calrenix.trax.acc.tsx.AccessoryListener;

public class TdxBrokerBase extends AccBroker<TdxClient> implements AccessoryListener {
  private Runnable resetHandler;
  private boolean updateFlag;
  private boolean forceUpdate;

  @Override
  public void accessoryDetected(String name, InetAddress address) {
    // isBlocked lets subclasses refuse TDX accessories; this class never blocks.
    if (name.equals("trax:acc:tdx") && !isBlocked()) {
      onHandshake();
      // A new client is built on each detection, taking resetHandler and forceUpdate as they are
      // at this moment.
      TdxClient tdx = new TdxClient(new InetSocketAddress(address, TdxSharedConstants.SERVER_PORT), hasTimeout(),
          this::onConnected, this::onDisconnected, resetHandler,

          // Give access to "updateFlag" via a provider so it will be always up to date
          this::updateFlag, forceUpdate);

      tdx.run();
    }
  }

  protected boolean isBlocked() {
    return false;
  }

  @Override
  protected void resetPoe() {
    // not needed for this type of accessory
  }

  /**
   * Getter and setter in one: null reads the flag, any other value stores it and returns it.
   */
  public boolean updateFlag(Boolean flag) {
    if (flag == null) {
      return updateFlag;
    } else {
      updateFlag = flag;
    }

    return updateFlag;
  }

  /**
   * Sets the reset callback handler passed on to the accessory client.
   * @param resetHandler a {@link Runnable} to be registered, used to reset the state
   *                     when the accessory connection is lost.
   */
  public void setResetHandler(Runnable resetHandler) {
    this.resetHandler = resetHandler;
  }

  public String readCalibration() throws IOException, AccException {
    return get().readCalibration();
  }

  public void writeCalibration(String data) throws IOException, AccException {
    get().writeCalibration(data);
  }

  /**
   * Takes effect at the next detection, since the value is passed into each new client.
   */
  public void setForceUpdate(boolean forceUpdate) {
    this.forceUpdate = forceUpdate;
  }
}
