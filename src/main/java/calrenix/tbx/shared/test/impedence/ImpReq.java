package calrenix.tbx.shared.test.impedence;

import java.util.List;

import calrenix.tbx.shared.MessageReq;
import calrenix.tbx.shared.measure.Measure;
import calrenix.tbx.shared.power.AcPower;

/**
 * ImpReq interface
 */
public interface ImpReq extends MessageReq<ImpReply>
{
    /**
     * Set the requested action for the test.
     * @param action Action
     */
    void setAction(Action action);
    /**
     * Get the requested action for the test.
     * @return Action
     */
    Action getAction();
    /**
     * Set the test type.
     * @param testType TestType
     */
    void setTestType(TestType testType);
    /**
     * Get the test type.
     * @return TestType
     */
    TestType getTestType();
    /**
     * Set True to ramp voltage up to desired value. Set
     * False to ramp current up to desired value.
     * @param voltageCtrl Voltage Control
     */
    void setVoltageCtrl(boolean voltageCtrl);
    /**
     * Get wither to ramp voltage or current up to desired value.
     * @return Voltage control
     */
    boolean getVoltageCtrl();
    /**
     * Set ramp up time
     * @param rampUpTime Ramp up time
     */
    void setRampUpTime(double rampUpTime);
    /**
     * Gets the ramp up time
     */
    double getRampUpTime();
    /**
     * Sets the max voltage
     * @param voltage Voltage
     */
    void setMaxVoltage(double voltage);
    /**
     * Gets the max voltage
     * @return Max voltage
     */
    double getMaxVoltage();
    /**
     * Sets the max current
     * @param current Current
     */
    void setMaxCurrent(double current);
    /**
     * Gets the max current
     * @return Max current
     */
    double getMaxCurrent();
    /**
     * Sets the frequency
     * @param freq Frequency
     */
    void setFreq(double freq);
    /**
     * Gets the frequency
     * @return Frequency
     */
    double getFreq();
    /**
     * Sets the list of frequencies
     * @param data Frequencies
     */
    @SuppressWarnings("unused")
    void setFreqList(List<Double> data);
    /**
     * Gets the list of frequencies
     * @return Frequencies
     */
    List<Double> getFreqList();
    /**
     * Sets the measurement type for voltage
     * @param mType Measurement type
     */
    @SuppressWarnings("unused")
    void setUMeasType(MeasType mType);
    /**
     * Gets the measurement type for voltage
     * @return Measurement type
     */
    MeasType getUMeasType();
    /**
     * Sets the measurement type for current
     * @param mType Measurement type
     */
    void setIMeasType(MeasType mType);
    /**
     * Gets the measurement type for current
     */
    MeasType getIMeasType();
    /**
     * Sets the voltage channel
     * @param channel Voltage channel
     */
    void setVoltageChannel(Measure.Channel channel);
    /**
     * Gets the voltage channel
     */
    Measure.Channel getVoltageChannel();
    /**
     * Sets the current channel
     * @param channel Current channel
     */
    void setCurrentChannel(Measure.Channel channel);
    /**
     * Gets the current channel
     */
    Measure.Channel getCurrentChannel();
    /**
     * Sets the output mode
     * @param mode Output mode
     */
    void setOutput(AcPower.OutputMode mode);
    /**
     * Gets the output mode
     * @return Output mode
     */
    AcPower.OutputMode getOutput();
    /**
     * Sets whether voltage of current should be increased
     * @param rampInc Ramp increase
     */
    void setRampIncrease(boolean rampInc);
    /**
     * Gets whether voltage of current should be increased
     * @return if voltage should be increased
     */
    boolean getRampIncrease();

    /**
     * Sets whether knee voltage should be found
     * @param findKnee find knee voltage
     */
    @SuppressWarnings("unused")
    void setFindKnee(boolean findKnee);

    /**
     * Gets whether knee voltage should be found
     * @return if should find knee
     */

    boolean getFindKnee();

    /**
     * Action enum
     */
    enum Action {INIT, UNINIT, RUN, SETUP, STOP }
    /**
     * TestType enum
     */
    enum TestType {EXC_CURR, SHORT_CIRC_IMP, FRSL, LOAD_LOSS }
    /**
     * MeasType enum
     */
    enum MeasType { RMS, SINGLE_FREQ, RMV}
}
