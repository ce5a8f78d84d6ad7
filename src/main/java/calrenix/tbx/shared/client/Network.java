/*
 * Defines request and reply pairs for reading network settings, changing them, and querying or
 * updating Wi-Fi state. Each MessageReq type parameter names its reply, and each MessageReply
 * names its request. This ties GetReq to GetReply, SetReq to SetReply and WifiStatusReq to
 * WifiStatusReply.
 */
package calrenix.tbx.shared.client;

import calrenix.tbx.shared.MessageReply;
import calrenix.tbx.shared.MessageReq;

public interface Network
{
    /**
     * Has no fields; all the settings come back in GetReply.
     */
    interface GetReq
        extends MessageReq<GetReply>
    {

    }

    /**
     * Reports the IPv4 mode, address, netmask and gateway, plus an IPv6 address; SetReq can carry
     * only the IPv4 values.
     */
    interface GetReply
        extends MessageReply<GetReq>
    {
        void setIpv4StaticMode( boolean a_ipv4StaticMode );

        boolean isIpv4StaticMode( );

        void setIpv4Address( String a_ipv4Address );

        String getIpv4Address( );

        void setIpv4Netmask( String a_ipv4Netmask );

        String getIpv4Netmask( );

        void setIpv4Gateway( String a_ipv4Gateway );

        String getIpv4Gateway( );

        void setIpv6Address( String a_ipv6Address );

        String getIpv6Address( );
    }

    interface SetReq
        extends MessageReq<SetReply>
    {
        boolean isIpv4StaticMode( );

        void setIpv4StaticMode( boolean a_ipv4StaticMode );

        /**
         * Besides the IPv4 values, the request carries a reset flag that GetReply does not report.
         */
        boolean hasReset( );

        void setReset( boolean a_reset );

        String getIpv4Address( );

        void setIpv4Address( String a_ipv4Address );

        String getIpv4Netmask( );

        void setIpv4Netmask( String a_ipv4Netmask );

        String getIpv4Gateway( );

        void setIpv4Gateway( String a_ipv4Gateway );
    }

    interface SetReply
        extends MessageReply<SetReq>
    {
        /**
         * Tells only whether the settings were modified, not their new values, which GetReply
         * carries.
         */
        boolean isModified( );

        void setModified( boolean a_modified );
    }

    /**
     * Carries a new-password flag, an update flag and the enabled state; unlike its reply, it
     * holds no SSID or password strings.
     */
    interface WifiStatusReq
        extends MessageReq<WifiStatusReply>
    {
        boolean hasNewPassword( );

        void setNewPassword( boolean a_newPassword );

        boolean hasUpdate( );

        void setUpdate( boolean a_update );

        boolean isEnabled( );

        void setEnabled( boolean a_enabled );
    }

    interface WifiStatusReply
        extends MessageReply<WifiStatusReq>
    {
        boolean isEnabled( );

        void setEnabled( boolean a_enabled );

        boolean isAvailable( );

        void setAvailable( boolean a_available );

        String getSsid( );

        void setSsid( String a_ssid );

        String getPassword( );

        void setPassword( String a_password );
    }
}
