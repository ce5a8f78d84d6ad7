/*
 * Defines the result event of the Rogowski test as setter and getter pairs for primary current,
 * secondary and integrated voltage, secondary current, phase difference, a polarity flag, running
 * time and a TraxError status. The sample lists that Rogowski.handleEvent reads come from an
 * inherited interface, not from this one.
 */
package calrenix.tbx.shared.test.rogowski;

import calrenix.tbx.shared.MessageEvent;
import calrenix.tbx.shared.error.TraxError;
import calrenix.tbx.shared.test.DataCollectorEvent;

public interface RogowskiEvent extends MessageEvent, DataCollectorEvent {

    public  void setPrimaryCurrent(double primaryCurrent);
    public  double getPrimaryCurrent();
    public  void setSecondaryVoltage(double secondaryVoltage);
    public  double getSecondaryVoltage();
    public  void setIntegratedVoltage(double integratedVoltage);
    public  double getIntegratedVoltage();
    public  void setSecondaryCurrent(double secondaryCurrent);
    public  double getSecondaryCurrent();
    public void setPhaseDiff(double phaseDiff);
    public double getPhaseDiff();
    public void setPolarityOk(boolean polarityOk);
    public boolean getPolarityOk();
    public void setTimeRunning(double timeRunning);
    public double getTimeRunning();
    public void setStatus(TraxError.Error status);
    public TraxError.Error getStatus();
}
