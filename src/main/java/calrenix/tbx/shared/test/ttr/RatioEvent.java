/*
 * Describes a ratio measurement event through paired setters and getters: its event type, mvr and
 * phase values, running time, an error status and a final-event flag. RatioUEvent and RatioIEvent
 * extend it with their own quantities.
 */
package calrenix.tbx.shared.test.ttr;

import calrenix.tbx.shared.MessageEvent;
import calrenix.tbx.shared.error.TraxError;

public interface RatioEvent extends MessageEvent {
    enum EventType {
        FINISHED, STABLE, UNSTABLE, MEASURE, ERROR
    }

    void setEventType(EventType eventType);
    EventType getEventType();

	void setMvr(double mvr);

	double getMvr();

	void setPhase(double phase);

	double getPhase();

	void setTimeRunning(double timeRunning);

	double getTimeRunning();

	void setStatus(TraxError.Error status);

	TraxError.Error getStatus();

	void setIsFinalEvent(boolean isFinalEvent);

	boolean getIsFinalEvent();
}
