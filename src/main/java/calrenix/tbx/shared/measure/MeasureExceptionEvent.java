package calrenix.tbx.shared.measure;

import calrenix.tbx.shared.MessageEvent;

/**Event is Generated if there is something noteworthy occurring related to the measure Manager.
* Eg if multiple notifications are accumulated.
*/
public interface MeasureExceptionEvent extends MessageEvent
{

    void setOverrun(boolean overrun);

    /**
     * True when multiple notifications were accumulated, as the class description states.
     */
    boolean isOverrun();
    
}
