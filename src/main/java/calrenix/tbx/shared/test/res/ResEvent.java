/*
 * Defines the event message of the Res test: an EventType of GEN, MEAS or ERROR, plus a Position,
 * current, voltage, a second voltage, a res value, running time and an error. Res.handleEvent
 * reads only the fields that suit each type, such as position for GEN and error for ERROR.
 */
package calrenix.tbx.shared.test.res;

import calrenix.tbx.shared.MessageEvent;
import calrenix.tbx.shared.error.TraxError;
import calrenix.tbx.shared.test.DataCollectorEvent;

public interface ResEvent extends MessageEvent, DataCollectorEvent {

    public static enum EventType {
        GEN, MEAS, ERROR
    }

    static public enum Position {
        NONE, RAMP_UP, MEASURE, RAMP_DOWN
    }

    public void setEventType(EventType eventType);

    public EventType getEventType();

    public void setPosition(Position position);

    public Position getPosition();

    public void setCurrent(double current);

    public double getCurrent();

    public void setVoltage(double voltage);

    public double getVoltage();
    
    public void setRes(double res);
    
    public double getRes();

    public void setTimeRunning(double timeRunning);

    public double getTimeRunning();

    void setVoltage2(double voltage2);

    double getVoltage2();

    void setError(TraxError.Error error);

    TraxError.Error getError();

}
