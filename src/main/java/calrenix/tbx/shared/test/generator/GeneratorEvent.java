package calrenix.tbx.shared.test.generator;

import java.util.List;

import calrenix.tbx.shared.MessageEvent;
import calrenix.tbx.shared.error.TraxError;
import calrenix.tbx.shared.hw.CapabilitiesReq;
import calrenix.tbx.shared.hwctrl.ctrl.ControlReq;

/**
 * Interface for the generator event
 */
public interface GeneratorEvent extends MessageEvent {

    /**
     * @param errorStatus the errorStatus to set
     */
    void setErrorStatus(long errorStatus);

    /**
     * @return the errorStatus
     */
    long getErrorStatus();

    /**
     * @param eventType the eventType to set
     */
    void setEventType(EventType eventType);

    /**
     * @return the eventType
     */
    EventType getEventType();

    /**
     * @param measureData the measureData to set
     */
    void setMeasureData(List<GeneratorEvent.MeasureData> measureData);

    /**
     * @return the measureData
     */
    List<GeneratorEvent.MeasureData> getMeasureData();

    /**
     * @param channel the channel to set
     */
    void setChannel(Generator.Channel channel);

    /**
     * @return the channel
     */
    Generator.Channel getChannel();

    /**
     * @param control the control to set
     */
    void setControl(ControlReq.ControlCh control);

    /**
     * @return the control
     */
    ControlReq.ControlCh getControl();

    /**
     * @param controlMode the controlMode to set
     */
    void setControlMode(ControlReq.ControlMode controlMode);

    /**
     * @return the controlMode
     */
    ControlReq.ControlMode getControlMode();

    /**
     * @param measureType the measureType to set
     */
    void setMeasureType(Generator.MeasType measureType);

    /**
     * @return the measureType
     */
    Generator.MeasType getMeasureType();

    /**
     * @param output the output to set
     */
    void setOutput(CapabilitiesReq.Output output);

    /**
     * @return the output
     */
    CapabilitiesReq.Output getOutput();

    /**
     * @param value the value to set
     */
    void setValue(double value);

    /**
     * @return the value
     */
    double getValue();

    /**
     * @param time the time to set
     */
    void setTime(double time);

    /**
     * @return the time
     */
    double getTime();

    /**
     * @param current the current to set
     */
    void setCurrent(double current);

    /**
     * @return the current
     */
    double getCurrent();

    /**
     * @param voltage the voltage to set
     */
    void setVoltage(double voltage);

    /**
     * @return the voltage
     */
    double getVoltage();

    /**
     * @param running the running to set
     */
    void setRunning(boolean running);

    /**
     * @return the running
     */
    boolean getRunning();

    /**
     * @param closed the closed to set
     */
    void setClosed(boolean closed);

    /**
     * @return the closed
     */
    boolean getClosed();

    /**
     * @param status the status to set
     */
    void setStatus(TraxError.Error status);

    /**
     * @return the status
     */
    TraxError.Error getStatus();

    /**
     * @param errStr the errStr to set
     */
    void setErrStr(String errStr);

    /**
     * @return the errStr
     */
    String getErrStr();

    /**
     * @param gain the gain to set
     */
    void setGain(int gain);

    /**
     * @return the gain
     */
    int getGain();

    /**
     * Interface for the measured data in a generator event
     */
    public interface MeasureData {

        /**
         * @param channel the channel to set
         */
        void setChannel(Generator.Channel channel);

        /**
         * @return the channel
         */
        Generator.Channel getChannel();

        /**
         * @param refChannel the refChannel to set
         */
        void setRefChannel(Generator.Channel refChannel);

        /**
         * @return the refChannel
         */
        Generator.Channel getRefChannel();

        /**
         * @param measureType the measureType to set
         */
        void setMeasureType(Generator.MeasType measureType);

        /**
         * @return the measureType
         */
        Generator.MeasType getMeasureType();

        /**
         * @param value the value to set
         */
        void setValue(double value);

        /**
         * @return the value
         */
        double getValue();

        /**
         * @param time the time to set
         */
        void setTime(double time);

        /**
         * @return the time
         */
        double getTime();

        /**
         * @param phase the phase to set
         */
        void setPhase(double phase);

        /**
         * @return the phase
         */
        double getPhase();
    }


    /**
     * Enum for an generator event type
     */
    public enum EventType {
        /**
         * The event type decides which fields Generator.handleEvent reads. ERROR reads status,
         * errStr and running. OUTPUT reads current, voltage, value and time. CHANNEL reads
         * measureData. GENSTATUS reads running. OUTSTATUS reads output, voltage and current.
         * CONTROL reads controlMode, control and closed. GAIN reads channel and gain. errorStatus
         * and measureType are not read there for any type.
         */
        OUTSTATUS,
        GENSTATUS,
        OUTPUT,
        CHANNEL,
        ERROR,
        CONTROL,
        GAIN,
    }

}
