/*
 * Defines the event message of the Oltc test, joining the message and data-collector event
 * contracts. Each event carries a kind from EventType, a TraxError status and an ErrorType reason,
 * along with measured values such as running time, current, primary and secondary voltage,
 * resistance, delta and estimated time, plus a recording file name. A producer fills an event
 * through the setters, and a consumer reads it back through the matching getters.
 */
package calrenix.tbx.shared.test.oltc;

import calrenix.tbx.shared.MessageEvent;
import calrenix.tbx.shared.error.TraxError;
import calrenix.tbx.shared.test.DataCollectorEvent;

public interface OltcEvent extends MessageEvent, DataCollectorEvent {

    public static enum EventType {

        FINISHED, ERROR, STABLE, UNSTABLE, MEASURE, ANALYSIS, DISCHARGING
    }

    public static enum ErrorType {

        /**
         * ErrorType names the cause of a failure and is kept apart from the TraxError status set
         * through setStatus.
         */
        NO_CURRENT_DROP_DETECTED, NO_STEPS_FOUND_IN_RECORDING, ANALYSIS_FAILED, RECORDING_FAILED, NO_MOTOR_CURRENT_DROP_DETECTED
    }

    public void setEventType(EventType eventType);

    public EventType getEventType();

    public void setStatus(TraxError.Error status);

    public TraxError.Error getStatus();

    public void setError(ErrorType error);

    public ErrorType getError();

    public void setTimeRunning(double timeRunning);

    public double getTimeRunning();

    public void setCurrent(double current);

    public double getCurrent();

    public void setPrimaryU(double primaryU);

    public double getPrimaryU();

    public void setSecondaryU(double secondaryU);

    public double getSecondaryU();

    public void setResistance(double resistance);

    public double getResistance();

    public void setDelta(double delta);

    public double getDelta();

    public void setRecordingFile(String recordingFile);

    public String getRecordingFile();

    public void setEstimatedTtr(double estimatedTtr);

    public double getEstimatedTtr();

    /**
     * The flag is read back through hasMoveToNextMeasurement, not a get-prefixed getter, so code
     * reading it must use that name.
     */
    public void setMoveToNextMeasurement(boolean moveToNextMeasurement);

    public boolean hasMoveToNextMeasurement();

}
