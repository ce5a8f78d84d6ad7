/*
 * Groups a status message and an event for instrument detection. Status extends plain Message and
 * reports whether detection is running. Event extends MessageEvent and reports whether an
 * instrument was detected, along with its serial number, IP address and version.
 */
package calrenix.tbx.shared.client;

import calrenix.tbx.shared.Message;
import calrenix.tbx.shared.MessageEvent;

/**
 * Used to detect whether an instrument is present.
 */
public interface InstrumentDetect
{
    interface Status
        extends Message
    {
        void setRunning( boolean a_running );

        boolean isRunning( );
    }

    interface Event
        extends MessageEvent
    {
        void setDetected( boolean a_detected );

        boolean getDetected( );

        void setSerialNo( String a_serialNo );

        String getSerialNo( );

        void setIPAddress( String a_ipAddress );

        String getIPAddress( );

        void setVersion( String a_version );

        String getVersion( );
    }

}
