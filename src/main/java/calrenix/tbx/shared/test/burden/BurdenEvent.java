package calrenix.tbx.shared.test.burden;

import calrenix.tbx.shared.MessageEvent;
import calrenix.tbx.shared.error.TraxError;
import calrenix.tbx.shared.test.DataCollectorEvent;

/**
 * The Interface BurdenEvent.
 */
public interface BurdenEvent extends MessageEvent, DataCollectorEvent {

    // Data values

    /**
     * Sets if the test is done. True if test is done.
     * @param isFinalEvent True if test is done.
     */
    void setIsFinalEvent(boolean isFinalEvent);

    /**
     * Gets if the test is done.
     * @return True if test is done.
     */
    boolean getIsFinalEvent();

    /**
     * Sets the voltage.
     * @param voltage The voltage.
     */
    void setVoltage(double voltage);

    /**
     * Gets the voltage.
     * @return The voltage.
     */
    double getVoltage();

    /**
     * Sets the current.
     * @param current The current.
     */
    void setCurrent(double current);

    /**
     * Gets the current.
     * @return The current.
     */
    double getCurrent();

    /**
     * Sets the phase.
     * @param phase The phase.
     */
    void setPhase(double phase);

    /**
     * Gets the phase.
     * @return The phase.
     */
    double getPhase();

    /**
     * Sets the power factor.
     * @param powerFactor The power factor.
     */
    void setPowerFactor(double powerFactor);

    /**
     * Gets the power factor.
     * @return The power factor.
     */
    double getPowerFactor();

    /**
     * Sets the impedance.
     * @param impedance The impedance.
     */
    void setImpedance(double impedance);

    /**
     * Gets the impedance.
     * @return The impedance.
     */
    double getImpedance();

    /**
     * Sets the frequency.
     * @param frequency The frequency.
     */
    void setFrequency(double frequency);

    /**
     * Gets the frequency.
     * @return The frequency.
     */
    double getFrequency();

    /**
     * Sets the status.
     * @param status The status.
     */
    void setStatus(TraxError.Error status);

    /**
     * Gets the status.
     * @return The status.
     */
    TraxError.Error getStatus();

    /**
     * Sets the time running.
     * @param timeRunning The time running.
     */
    void setTimeRunning(double timeRunning);

    /**
     * Gets the time running.
     * @return The time running.
     */
    double getTimeRunning();

}
