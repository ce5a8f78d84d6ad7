package calrenix.tbx.shared.test.delta;

import calrenix.tbx.shared.MessageEvent;
import calrenix.tbx.shared.error.TraxError;

/**
 * The Interface DeltaEvent.
 */
public interface DeltaEvent extends MessageEvent {

    // Data values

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
     * Sets the power factor.
     * @param pf The power factor.
     */
    void setPF(double pf);
    
    /**
     * Gets the power factor.
     * @return The power factor.
     */
    double getPF();
    
    /**
     * Sets the VDF.
     * @param vdf The VDF.
     */
    void setVDF(double vdf);
    
    /**
     * Gets the VDF.
     * @return The VDF.
     */
    double getVDF();
    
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
     * Sets the capacitance.
     * @param c The capacitance.
     */
    void setC(double c);
    
    /**
     * Gets the capacitance.
     * @return The capacitance.
     */
    double getC();
    
    /**
     * Sets the power.
     * @param p The power.
     */
    void setP(double p);
    
    /**
     * Gets the power.
     * @return The power.
     */
    double getP();
    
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
     * Sets the error string.
     * @param errStr The error string.
     */
    void setErrStr(String errStr);
    
    /**
     * Gets the error string.
     * @return The error string.
     */
    String getErrStr();
    
    /**
     * Sets if the test is running.
     * @param running True if the test is running.
     */
    void setRunning(boolean running);
    
    /**
     * Gets if the test is running.
     * @return True if the test is running.
     */
    boolean getRunning();
}
