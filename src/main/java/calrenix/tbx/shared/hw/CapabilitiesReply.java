package calrenix.tbx.shared.hw;

import java.util.List;

import calrenix.tbx.shared.MessageReply;

/**
 * Reply listing the capabilities of the outputs.
 */
public interface CapabilitiesReply extends MessageReply<CapabilitiesReq>{

    /**
     * Set outputs.
     *
     * @param outputs list of outputs
     */
    void setOutputs(List<CapabilitiesReq.Output> outputs);

    /**
     * @return list of outputs.
     */
    List<CapabilitiesReq.Output> getOutputs();

    /**
     * @param maxVoltage list of maximum voltages,
     * each element corresponds to an output.
     */
    void setMaxVoltage(List<Double> maxVoltage);

    /**
     * @return list of maximum voltages.
     */
    List<Double> getMaxVoltage();

    /**
     * @param minVoltage list of minimum voltages,
     *  each element corresponds to an output.
     */
    void setMinVoltage(List<Double> minVoltage);

    /**
     * @return list of minimum voltages.
     */
    List<Double> getMinVoltage();

    /**
     * @param maxCurrent list of maximum currents,
     * each element corresponds to an output.
     */
    void setMaxCurrent(List<Double> maxCurrent);

    /**
     * @return list of maximum currents.
     */
    List<Double> getMaxCurrent();

    /**
     * @param realMaxCurrent list of real maximum currents,
     * each element corresponds to an output.
     */
    void setRealMaxCurrent(List<Double> realMaxCurrent);

    /**
     * @return list of real maximum currents.
     */
    List<Double> getRealMaxCurrent();

    /**
     * @param minCurrent list of minimum currents,
     * each element corresponds to an output.
     */
    void setMinCurrent(List<Double> minCurrent);

    /**
     * @return list of minimum currents.
     */
    List<Double> getMinCurrent();

    /**
     * @param minFrequency list of minimum frequencies,
     * each element corresponds to an output.
     */
    void setMinFrequency(List<Double> minFrequency);

    /**
     * @return list of minimum frequencies.
     */
    List<Double> getMinFrequency();

    /**
     * @param maxFrequency list of maximum frequencies,
     * each element corresponds to an output.
     */
    void setMaxFrequency(List<Double> maxFrequency);

    /**
     * @return list of maximum frequencies.
     */
    List<Double> getMaxFrequency();

    /**
     * @param peakFrequency list of output peak frequencies,
     * each element corresponds to an output.
     */
    void setPeakFrequency(List<Double> peakFrequency);

    /**
     * @return list of output peak frequencies.
     */
    List<Double> getPeakFrequency();
}
