/*
 * Pairs a download request, which carries a host and a restart flag, with a reply that carries a
 * refresh flag. It also pairs an empty version request with a reply holding a version string. Each
 * type parameter ties a request to its reply.
 */
package calrenix.tbx.shared.client;

import calrenix.tbx.shared.MessageReply;
import calrenix.tbx.shared.MessageReq;

public interface UpdateClient
{
    interface DownloadReq
        extends MessageReq<DownloadReply>
    {
        void setHost( String a_host );

        String getHost( );

        boolean hasRestart( );

        void setRestart( boolean a_restart );
    }

    interface DownloadReply
        extends MessageReply<DownloadReq>
    {
        boolean hasRefresh( );

        void setRefresh( boolean a_refresh );
    }

    interface VersionReq
        extends MessageReq<VersionReply>
    {

    }

    interface VersionReply
        extends MessageReply<VersionReq>
    {
        void setVersion( String a_version );

        String getVersion( );
    }
}
