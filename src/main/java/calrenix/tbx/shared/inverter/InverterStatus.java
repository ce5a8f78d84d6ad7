/*
 * A Message, not an event, holding one int timer; the other status values travel in
 * InverterStatusEvent.
 */
package calrenix.tbx.shared.inverter;

import calrenix.tbx.shared.Message;

/**
  * Current inverter status
*/
public interface InverterStatus
    extends Message {
    public abstract void setTimer(int timer);
    public abstract int getTimer();
}
