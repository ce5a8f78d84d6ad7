/*
 * Event carrying inverter status as an int state, a long status, and int dcbus and iout readings.
 */
package calrenix.tbx.shared.inverter;

import calrenix.tbx.shared.MessageEvent;

/**
  * Current inverter status
*/
public interface InverterStatusEvent extends MessageEvent {

    public abstract void setState(int state);
    public abstract int getState();

    /**
     * Status is the only long here, so it can hold values wider than 32 bits.
     */
    public abstract void setStatus(long status);
    public abstract long getStatus();

    public abstract void setDcbus(int dcbus);
    public abstract int getDcbus();

    public abstract void setIout(int iout);
    public abstract int getIout();
}
