/*
 * Request interface carrying the action, test type, output mode, target current, frequency and
 * timing settings for a run, plus a flag and a factor for a pre-impedance measurement.
 */
package calrenix.tbx.shared.test.lvtimer;

import calrenix.tbx.shared.MessageReq;
import calrenix.tbx.shared.power.AcPower;

/**
 * LvTimerReq interface
 */
public interface LvTimerReq extends MessageReq<LvTimerReply>
{
    void setAction(Action action);
    Action getAction();
    void setTestType(TestType testType);
    TestType getTestType();
    void setOutput(AcPower.OutputMode data);
    AcPower.OutputMode getOutput();
    void setTargetI(double data);
    double getTargetI();
    void setFrequency(double data);
    double getFrequency();
    /**
     * This flag and the factor below are independent fields; nothing here ties the factor to the
     * flag being set.
     */
    void setUsePreImpedanceMeasurement(boolean data);
    boolean getUsePreImpedanceMeasurement();
    void setPreImpTestCurrentFactor(double data);
    double getPreImpTestCurrentFactor();
    /**
     * Maximum generation time is an int, while the other numeric settings are doubles.
     */
    void setMaxGenerationTime(int data);
    int getMaxGenerationTime();
    void setTimingType(TimingType data);
    TimingType getTimingType();
    void setTimingLogic(TimingLogic data);
    TimingLogic getTimingLogic();
    /**
     * Action enum
     */
    enum Action {INIT, UNINIT, SETUP, RUN, STOP }
    /**
     * TestType enum
     */
    enum TestType {OCOCOCO, OPEN }
    /**
     * TimingType enum
     */
    enum TimingType {STANDARD, CONTACT_MODE, VOLTAGE_MODE }
    /**
     * TimingLogic enum
     */
    enum TimingLogic  { BREAK, MAKE, AUTO }
}
