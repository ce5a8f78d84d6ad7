/*
 * Message carrying a map from event names to integers, plus one event name to remove.
 */
package calrenix.tbx.shared;

import java.util.Map;

public interface BinaryEventListener
    extends Message
{
    void setEventMap( Map<String, Integer> a_eventMap );
    Map<String, Integer> getEventMap( );

    void setRemoveEvent( String a_removeEvent );
    String getRemoveEvent( );
}
