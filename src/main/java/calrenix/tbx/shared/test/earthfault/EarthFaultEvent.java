package calrenix.tbx.shared.test.earthfault;

import java.util.List;

import calrenix.tbx.shared.MessageEvent;
import calrenix.tbx.shared.test.DataCollectorEvent;
import calrenix.tbx.shared.test.lvtimer.LvTimerEvent;

/**
 * The Interface EarthFaultEvent.
 */
public interface EarthFaultEvent extends MessageEvent, DataCollectorEvent {

    // Data values

    /**
     * Gets the list of values.
     * @return The list of values.
     */
    List<LvTimerEvent.RecloserValue> getValues();

    /**
     * Sets the list of values.
     * @param values The list of values.
     */
    void setValues(List<LvTimerEvent.RecloserValue> values);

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

}
