package calrenix.tbx.shared.test.delta;

import calrenix.tbx.shared.MessageReq;
import calrenix.tbx.shared.test.tandelta.TestMode;

/**
 * The Interface DeltaReq.
 */
public interface DeltaReq extends MessageReq<DeltaReply> {

    // Data values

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
    
    /**
     * Sets the test mode.
     * @param testMode The test mode.
     */
    void setTestMode(TestMode testMode);
    
    /**
     * Gets the test mode.
     * @return The test mode.
     */
    TestMode getTestMode();
    
    /**
     * Sets the frequency.
     * @param freq The frequency.
     */
    void setFreq(double freq);
    
    /**
     * Gets the frequency.
     * @return The frequency.
     */
    double getFreq();
    
    /**
     * Sets the temperature.
     * @param temp The temperature.
     */
    void setTemp(double temp);
    
    /**
     * Gets the temperature.
     * @return The temperature.
     */
    double getTemp();
    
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
     * Sets the test type.
     * @param testType The test type.
     */
    void setTestType(Delta.TestType testType);
    
    /**
     * Gets the test type.
     * @return The test type.
     */
    Delta.TestType getTestType();
}
