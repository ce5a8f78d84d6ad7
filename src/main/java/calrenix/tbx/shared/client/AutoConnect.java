/*
 * Groups the messages for reading and changing the host used for automatic connection. Each
 * request's type parameter names the reply it expects. The get request carries no fields; the host
 * comes back in its reply.
 */
package calrenix.tbx.shared.client;

import calrenix.tbx.shared.MessageReply;
import calrenix.tbx.shared.MessageReq;

/**
 * Used to get and set the host for automatic connection.
 */
public interface AutoConnect
{
    interface GetHostReq
        extends MessageReq<GetHostReply>
    {

    }

    interface GetHostReply
        extends MessageReply<GetHostReq>
    {
        void setAutoConnectHost( String a_autoConnectHost );

        String getAutoConnectHost( );
    }

    interface SetHostReq
        extends MessageReq<GetHostReply>
    {
        void setAutoConnectHost( String a_autoConnectHost );

        String getAutoConnectHost( );
    }
}
