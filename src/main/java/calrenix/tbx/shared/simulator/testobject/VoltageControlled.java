package calrenix.tbx.shared.simulator.testobject;

/**
 * Counterpart of CurrentControlled: the object is driven by a voltage and reports the resulting
 * current.
 */
public interface VoltageControlled {

    /**
     * Resets the DC and AC Voltage to zero.
     */
    void resetVoltage();

    /**
     * Sets the DC Voltage in V.
     * @param v
     */
    void setDcVoltage(double v);

    /**
     * Sets the AC Voltage in V RMS.
     * @param v
     */
    void setAcVoltage(double v);
    
    /**
     * Gets the DC current in A.
     * @return
     */
    double getDcCurrent();

    /**
     * Gets the AC current in A.
     * @return
     */
    double getAcCurrent();
}
