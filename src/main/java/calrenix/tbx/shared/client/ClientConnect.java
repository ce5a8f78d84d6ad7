package calrenix.tbx.shared.client;

import java.util.List;
import java.util.Map;

import calrenix.tbx.shared.MessageEvent;
import calrenix.tbx.shared.MessageReply;
import calrenix.tbx.shared.MessageReq;

/**
 * Used for the client/server session connection.
 */
public interface ClientConnect
{
    /**
     * Opens a client/server session.
     */
    interface Req
        extends MessageReq<Reply>
    {
        /**
         * Paired with Reply.setCookie, so the session cookie can be sent in either direction.
         */
        void setCookie( String a_cookie );

        String getCookie( );

        /**
         * hasUnlock, isLocal and getVersion are separate inputs, and Reply answers them with
         * isLocked and isValidVersion.
         */
        void setUnlock( boolean a_unlock );

        boolean hasUnlock( );

        void setLocal( boolean a_local );

        boolean isLocal( );

        void setVersion( String a_version );

        String getVersion( );
    }

    /**
     * A single reply reports authorization, lock state and version validity together. A client has
     * to check all three before it treats the session as usable.
     */
    interface Reply
        extends MessageReply<Req>
    {
        void setCookie( String a_cookie );

        String getCookie( );

        void setAuthorized( boolean a_authorized );

        boolean isAuthorized( );

        void setLocked( boolean a_locked );

        boolean isLocked( );

        void setValidVersion( boolean a_validVersion );

        boolean isValidVersion( );

        void setChannel( String a_channel );

        String getChannel( );

        /**
         * getSources is a List and getChannels is a Map keyed by String. Nothing here requires the
         * sources and the channel keys to match each other.
         */
        void setSources( List<String> a_sources );

        List<String> getSources( );

        void setChannels( Map<String, String> a_channels );

        Map<String, String> getChannels( );

        /**
         * Also carried by ConnectEvent, so a receiver can see the instrument identifier whether it
         * gets the reply or the event.
         */
        void setInstrumentId( String a_instrumentId );

        String getInstrumentId( );
    }

    /**
     * Connection event carrying the instrument identifier and session identifier.
     *
     */
    interface ConnectEvent
        extends MessageEvent
    {
        /**
         * Sets the client instrument identifier.
         *
         * @param a_instrumentId The application instrument identifier
         */
        void setInstrumentId( String a_instrumentId );

        /**
         * Gets the client instrument identifier.
         *
         * @return The instrument identifier
         */
        String getInstrumentId( );
    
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

}
