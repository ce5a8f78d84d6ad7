package calrenix.tbx.shared.test.impedence;

import java.util.List;

import calrenix.tbx.shared.MessageEvent;
import calrenix.tbx.shared.error.TraxError;
import calrenix.tbx.shared.test.DataCollectorEvent;

/**
 * ImpEvent interface
 */
public interface ImpEvent extends MessageEvent, DataCollectorEvent{
    /**
     * Set the test type
     * @param testType TestType
     */
    void setTestType(ImpReq.TestType testType);
    /**
     * Get the test type
     * @return TestType
     */
    ImpReq.TestType getTestType();
    /**
     * Sets the RMS voltage for ramp-up
     * @param rmsData RMS Voltage
     */
    void setRMSVoltage(double rmsData);
    /**
     * Gets the RMS voltage for ramp-up
     */
    double getRMSVoltage();
    /**
     * Sets the RMS current for ramp-up
     * @param rmsData RMS Current
     */
    void setRMSCurrent(double rmsData);
    /**
     * Gets the RMS current for ramp-up
     */
    double getRMSCurrent();
    /**
     * Sets the instantaneous voltage during ramp-up
     * @param volData Instantaneous Voltage
     */
    void setVoltage(double volData);
    /**
     * Gets the instantaneous voltage during ramp-up
     * @return Instantaneous Voltage
     */
    double getVoltage();
    /**
     * Sets the instantaneous current during ramp-up
     * @param currentData Instantaneous Current
     */
    void setCurrent(double currentData);
    /**
     * Gets the instantaneous current during ramp-up
     * @return Instantaneous Current
     */
    double getCurrent();
    /**
     * Sets the phase difference during ramp-up
     * @param phaseData Phase Difference
     */
    void setPhaseDiff(double phaseData);
    /**
     * Gets the phase difference during ramp-up
     * @return Phase Difference
     */
    double getPhaseDiff();
    /**
     * Sets the frequency during ramp-up
     * @param freq The frequency
     */
    void setFreq(double freq);
    /**
     * Gets the frequency during ramp-up
     * @return The frequency
     */
    double getFreq();
    /**
     * Sets the time running
     * @param time Time running
     */
    void setTimeRunning(double time);
    /**
     * Gets the time running
     */
    double getTimeRunning();
    /**
     * Sets the status code
     * @param status Status code
     */
    void setStatus(TraxError.Error status);
    /**
     * Gets the status code
     * @return Status code
     */
    TraxError.Error getStatus();
    /**
     * Sets the frequency data (used to create a response graph)
     * @param data Frequency data
     */
    void setFreqData(List<Double> data);
    /**
     * Gets the frequency data (used to create a response graph)
     * @return Frequency data
     */
    List<Double> getFreqData();

    /**
     * Marks the last event of a run. Imp.handleEvent forwards this flag only with bulk data, not
     * with single values, and addData never sets it. The current, voltage, inverter and time lists
     * read by handleEvent come from the extended interfaces, not from this one.
     */
    void setFinalEvent (boolean isFinal);
    boolean getFinalEvent();
}
