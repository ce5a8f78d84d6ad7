package calrenix.tbx.shared.test.wrm;

import java.util.List;

import calrenix.tbx.shared.MessageEvent;
import calrenix.tbx.shared.error.TraxError;
import calrenix.tbx.shared.test.DataCollectorEvent;

/**
 * Defines Wrm events for Wrm test client-server architecture.
 * Event is data object to deliver Wrm test progress details.
 */
public interface WrmEvent extends MessageEvent, DataCollectorEvent
{
    /**
     * Types of Wrm events
     */
    enum EventType
    {
        /**
         * FINISHED and ERROR mark the end of a run. STABLE, UNSTABLE, MEASURE and DISCHARGING
         * report progress.
         */
        FINISHED, /* Test is finished. */
        STABLE,  /* Target reached. */
        UNSTABLE,
        MEASURE,  /* Measure happened. */
        DISCHARGING  /* Discharging initial stage. */, ERROR,
    }

    /**
     * Specify type of current event.
     *
     * @param currEventType Event type
     */
    void setEventType(EventType currEventType);

    /**
     * Return type if current event.
     *
     * @return event type
     */
    EventType getEventType();

    /**
     * Scalar fields are filled by Wrm.addData and read back one by one in Wrm.handleEvent.
     */
    void setCurrent(double current);

    double getCurrent();

    void setVoltage(double volrage);

    double getVoltage();

    void setVoltage2(double voltage2);

    double getVoltage2();

    void setResistance(double resistance);

    double getResistance();

    void setResistance2(double resistance2);

    double getResistance2();

    void setDelta(double delta);

    double getDelta();

    void setDelta2(double delta2);

    double getDelta2();

    void setCurrentDelta(double deltaCurrent);

    double getCurrentDelta();

    /**
     * Also returned by Wrm.getEventTime as the event's time.
     */
    void setTimeRunning(double time);

    double getTimeRunning();

    void setInvRate(double rate);

    double getInvRate();

    void setExtraVoltage(double extraVoltage);

    double getExtraVoltage();

    void setStatus(TraxError.Error status);

    TraxError.Error getStatus();

    void setErrStr(String errStr);

    String getErrStr();

    /**
     * Bulk series that are passed to onWrmDataEvent together with the current data list.
     */
    void setVoltage2Data(List<Double> header2);

    List<Double> getVoltage2Data();

    void setExtraVoltageData(List<Double> voltage);

    List<Double> getExtraVoltageData();
}
