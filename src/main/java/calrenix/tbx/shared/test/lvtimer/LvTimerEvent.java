/*
 * Event interface that reports a list of time and current pairs, tagged with the test type from
 * LvTimerReq and a final-event flag.
 */
package calrenix.tbx.shared.test.lvtimer;

import java.util.List;

import calrenix.tbx.shared.MessageEvent;
import calrenix.tbx.shared.test.DataCollectorEvent;

/**
 * LvTimerEvent interface
 */
public interface LvTimerEvent extends MessageEvent, DataCollectorEvent
{
    LvTimerReq.TestType getTestType();

    void setTestType(LvTimerReq.TestType testType);

    List<RecloserValue> getValues ();

    void setValues (List<RecloserValue> values);

    /**
     * Time and current are boxed Double, so either may be null.
     */
    interface RecloserValue
    {
        Double getTime();
        void setTime (Double data);
        Double getCurrent();
        void setCurrent (Double data);
    }

    void setIsFinalEvent(boolean isFinalEvent);
    boolean getIsFinalEvent ();
}
