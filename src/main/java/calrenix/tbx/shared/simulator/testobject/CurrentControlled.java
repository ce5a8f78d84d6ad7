package calrenix.tbx.shared.simulator.testobject;

/**
 * Implemented by test objects driven by a current; the getters report the voltage that current
 * produces across the object.
 */
public interface CurrentControlled {
    /**
     * Resets the DC and AC current to zero.
     */
    void resetCurrent();

    /**
     * Sets the DC current in A.
     * @param curr
     */
    void setDcCurrent(double curr);

    /**
     * Sets the AC current in A RMS.
     * @param curr
     */
    void setAcCurrent(double curr);
    
    /**
     * Gets the DC voltage in V
     * @return
     */
    double getDcVoltage();

    /**
     * Gets the AC voltage in V RMS.
     * @return
     */
    double getAcVoltage();}
