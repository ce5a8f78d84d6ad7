/*
 * Event contract for DC power that is both a message event and a data collector event. It carries
 * current, voltage, inverter, time and a TraxError status, the same error type AcPowerEvent uses.
 */
package calrenix.tbx.shared.power;

import calrenix.tbx.shared.MessageEvent;
import calrenix.tbx.shared.error.TraxError;
import calrenix.tbx.shared.test.DataCollectorEvent;

public interface DcPowerEvent extends MessageEvent, DataCollectorEvent {
    public void setCurrent(double current);

    public double getCurrent();

    public void setVoltage(double voltage);

    public double getVoltage();

    public void setInverter(double inverter);

    public double getInverter();

    public void setTime(double time);

    public double getTime();

    public void setStatus(TraxError.Error status);

    public TraxError.Error getStatus();
}
