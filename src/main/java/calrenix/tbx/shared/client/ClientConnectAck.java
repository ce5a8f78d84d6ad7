package calrenix.tbx.shared.client;

import calrenix.tbx.shared.Message;

/**
 * Holds the session identifier in the same int form as ClientConnect.ConnectEvent.getSessionHash.
 */
public interface ClientConnectAck
    extends Message
{
    /**
     * Sets the client session identifier.
     *
     * @param a_sessionHash The session identifier
     */
    void setSessionHash( int a_sessionHash );

    /**
     * Gets the client session identifier.
     *
     * @return The session identifier
     */
    int getSessionHash( );
}
