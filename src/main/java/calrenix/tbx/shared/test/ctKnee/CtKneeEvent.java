package calrenix.tbx.shared.test.ctKnee;

import java.util.List;

import calrenix.tbx.shared.MessageEvent;
import calrenix.tbx.shared.error.TraxError;
import calrenix.tbx.shared.math.ComplexInterface;

/**
 * The Interface CtKneeEvent.
 */
public interface CtKneeEvent extends MessageEvent {

    // Data values
    interface CtKneePoint {
        /**
         * One measured pair in the list returned by getPoints. Voltage and current are
         * ComplexInterface values, unlike the plain Double knee figures in CtKneeValue, so a point
         * keeps both parts of each complex quantity rather than a single number.
         */
        ComplexInterface getVoltage();
        void setVoltage(ComplexInterface voltage);
        /**
         * The current belongs with the voltage of the same point; setting one leaves the other as
         * it was.
         */
        ComplexInterface getCurrent();
        void setCurrent(ComplexInterface current);
    }

    /**
     * The Enum CalcStandard.
     */
    enum CalcStandard {
        /**
         * Each CtKneeValue carries one of these, so a single event can hold knee results for
         * several standards side by side in getValues. values() and ordinal() follow the order
         * written here, so inserting or moving a constant changes both for any code that relies on
         * them.
         */
        IECDS, ANSI45, ANSI30
    };

    /**
     * The Interface CtKneeValue.
     */
    interface CtKneeValue {
        /**
         * Gets the knee current.
         * @return The knee current.
         */
        Double getKneeI();

        /**
         * Sets the knee current.
         * @param kneeI The knee current.
         */
        void setKneeI(Double kneeI);

        /**
         * Gets the knee voltage.
         * @return The knee voltage.
         */
        Double getKneeU();

        /**
         * Sets the knee voltage.
         * @param kneeU The knee voltage.
         */
        void setKneeU(Double kneeU);

        /**
         * Gets the calculation standard.
         * @return The calculation standard.
         */
        CalcStandard getStandard();

        /**
         * Sets the calculation standard.
         * @param standard The calculation standard.
         */
        void setStandard(CalcStandard standard);
    }

    /**
     * Gets the list of CT Knee values.
     * @return The list of CT Knee values.
     */
    List<CtKneeValue> getValues();

    /**
     * Sets the list of CT Knee values.
     * @param values The list of CT Knee values.
     */
    void setValues(List<CtKneeValue> values);

    /**
     * Gets the list of CT Knee points.
     * @return The list of CT Knee points.
     */
    List<CtKneePoint> getPoints();

    /**
     * Sets the list of CT Knee points.
     * @param points The list of CT Knee points.
     */
    void setPoints(List<CtKneePoint> points);
    
    /**
     * Sets the time the test has been running.
     * @param timeRunning The time.
     */
    void setTimeRunning(double timeRunning);
    
    /**
     * Gets the time the test has been running.
     * @return The time.
     */
    double getTimeRunning();

    /**
     * Sets the status of the test
     * @param status The status.
     */
    void setStatus(TraxError.Error status);

    /**
     * Gets the status of the test
     * @return The status.
     */
    TraxError.Error getStatus();

    /**
     * Sets if the CT Knee target current was reached.
     * @param targetCurrentReached True if the target current was reached.
     */
    void setTargetCurrentReached(boolean targetCurrentReached);

    /**
     * Gets if the CT Knee target current was reached.
     * @return True if the target current was reached.
     */
    boolean getTargetCurrentReached();

    /**
     * Sets if this is the final event.
     * @param isFinalEvent True if this is the final event.
     */
    void setIsFinalEvent(boolean isFinalEvent);

    /**
     * Gets if this is the final event.
     * @return True if this is the final event.
     */
    boolean getIsFinalEvent();

    /**
     * Sets if the run was aborted.
     * @param runWasAborted True if the run was aborted.
     */
    void setRunWasAborted(boolean runWasAborted);

    /**
     * Gets if the run was aborted.
     * @return True if the run was aborted.
     */
    boolean getRunWasAborted();

    /**
     * Sets the frequency of the run.
     * @param frequency The frequency.
     */
    void setFrequency(double frequency);

    /**
     * Gets the frequency of the run.
     * @return The frequency.
     */
    double getFrequency();

}
