/*
 * Message carrying a list of event names, plus one event name to remove.
 */
package calrenix.tbx.shared;

import java.util.List;

public interface EventListener
    extends Message
{
    void setEventList( List<String> a_eventList );
    List<String> getEventList( );

    void setRemoveEvent( String a_removeEvent );
    String getRemoveEvent( );
}
