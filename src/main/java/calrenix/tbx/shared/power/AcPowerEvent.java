/*
 * Event contract for AC power output that is both a message event and a data collector event. It
 * carries a TraxError code with its message text and the ramp state. It also carries measured
 * voltage, current, inverter rate, phase difference, time and frequency.
 */
package calrenix.tbx.shared.power;

import calrenix.tbx.shared.MessageEvent;
import calrenix.tbx.shared.error.TraxError;
import calrenix.tbx.shared.test.DataCollectorEvent;

public interface AcPowerEvent extends MessageEvent, DataCollectorEvent {
    public void setError(TraxError.Error error);

    public TraxError.Error getError();

    public void setErrorMessage(String errorMessage);

    public String getErrorMessage();

    public void setState(AcPowerState state);

    public AcPowerState getState();

    public void setVoltage(double voltage);

    public double getVoltage();

    public void setCurrent(double current);

    public double getCurrent();

    public void setInverterRate(double inverterRate);

    public double getInverterRate();

    public void setPhaseDiff(double phaseDiff);

    public double getPhaseDiff();

    public void setTime(double time);

    public double getTime();

    public void setFrequency(double frequency);

    public double getFrequency();

    /**
     * State reported by getState, covering the ramp up, stable, ramp down and stopped phases.
     */
    public enum AcPowerState {
        RAMP_UP,
        STABLE,
        RAMP_DOWN,
        STOPPED,
    }
}
