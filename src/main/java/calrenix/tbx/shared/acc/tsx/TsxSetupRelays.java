package calrenix.tbx.shared.acc.tsx;

import java.util.List;

import calrenix.tbx.shared.MessageReply;
import calrenix.tbx.shared.MessageReq;

/**
 * Groups the relay request and its reply. Power and sense leads are both chosen from the same
 * eight Bushing values.
 */
public interface TsxSetupRelays
{
    enum Bushing
    {
        /**
         * Four bushings on each side, HIGH_0 to HIGH_3 and LOW_0 to LOW_3, giving eight in all.
         * The power and sense fields all take these same values.
         */
        HIGH_0, HIGH_1, HIGH_2, HIGH_3, LOW_0, LOW_1, LOW_2, LOW_3
    }

    /**
     * The request picks one value for the high side and one for the low side, and nothing here
     * stops both from naming the same channel.
     */
    enum SenseChannel
    {
        Ch1_Ch2, R1_R2
    }

    /**
     * Nothing in this interface stops the positive and negative fields from naming the same
     * bushing, or a bushing from appearing in both the power and sense fields. Any such check has
     * to happen wherever the request is checked.
     */
    interface TsxSetupRelaysReq
        extends MessageReq<TsxSetupRelaysReply>
    {
        /**
         * Gets the power positive bushing
         *
         * @return The positive bushing
         */
        Bushing getPowerPos( );

        /**
         * Sets the power positive bushing
         *
         * @param a_powerPos The positive bushing
         */
        void setPowerPos( Bushing a_powerPos );

        /**
         * Gets the power negative bushing
         *
         * @return The negative bushing
         */
        Bushing getPowerNeg( );

        /**
         * Sets the power negative bushing
         *
         * @param a_powerNeg The negative bushing
         */
        void setPowerNeg( Bushing a_powerNeg );

        /**
         * Gets the bushings for which power should be jumpered.
         *
         * @return The bushings to jumper
         */
        List<Bushing> getPowerJmp( );

        /**
         * Sets the bushings for which power should be jumpered.
         *
         * @param a_powerJmp The bushings to jumper
         */
        void setPowerJmp( List<Bushing> a_powerJmp );

        /**
         * Gets whether to ground the HV power lead.
         *
         * @return Set true to ground the HV power lead
         */
        boolean getPowerGndHv( );

        /**
         * Sets whether to ground the HV power lead.
         *
         * @param a_powerGndHv Set true to ground the HV power lead
         */
        void setPowerGndHv( boolean a_powerGndHv );

        /**
         * Gets whether to ground the LV power lead.
         *
         * @return Set true to ground the LV power lead
         */
        boolean getPowerGndLv( );

        /**
         * Sets whether to ground the LV power lead.
         *
         * @param a_powerGndLv Set true to ground the LV power lead
         */
        void setPowerGndLv( boolean a_powerGndLv );

        /**
         * Gets the sense channel to use on the high-side
         *
         * @return The sense channel
         */
        SenseChannel getSenseChanHv( );

        /**
         * Sets the sense channel to use on the high-side
         *
         * @param a_senseChanHv The sense channel
         */
        void setSenseChanHv( SenseChannel a_senseChanHv );

        /**
         * Gets the sense channel to use on the low-side
         *
         * @return The sense channel
         */
        SenseChannel getSenseChanLv( );

        /**
         * Sets the sense channel to use on the low-side
         *
         * @param a_senseChanLv The sense channel
         */
        void setSenseChanLv( SenseChannel a_senseChanLv );

        /**
         * Gets the TSX's sense mode
         *
         * @return The TSX-calibration mode
         */
        boolean getSenseCtMode( );

        /**
         * Set high to enable TSX calibration mode
         *
         * @param a_senseCtMode The calibration mode
         */
        void setSenseCtMode( boolean a_senseCtMode );

        /**
         * Gets the high-voltage positive bushing
         *
         * @return The positive bushing
         */
        Bushing getSensePosHv( );

        /**
         * Sets the high-voltage positive bushing
         *
         * @param a_sensePosHv The positive bushing
         */
        void setSensePosHv( Bushing a_sensePosHv );

        /**
         * Gets the high-side negative voltage bushing
         *
         * @return The negative bushing
         */
        Bushing getSenseNegHv( );

        /**
         * Sets the high-side negative voltage bushing
         *
         * @param a_senseNegHv The negative bushing
         */
        void setSenseNegHv( Bushing a_senseNegHv );

        /**
         * Gets the low-side positive voltage bushing
         *
         * @return The positive bushing
         */
        Bushing getSensePosLv( );

        /**
         * Sets the low-side positive voltage bushing
         *
         * @param a_sensePosLv The positive bushing
         */
        void setSensePosLv( Bushing a_sensePosLv );

        /**
         * Gets the low-side negative voltage bushing
         *
         * @return The negative bushing
         */
        Bushing getSenseNegLv( );

        /**
         * Sets the low-side negative voltage bushing
         *
         * @param a_senseNegLv The negative bushing
         */
        void setSenseNegLv( Bushing a_senseNegLv );

        /**
         * Gets whether to ground the high-voltage sense lead or not.
         *
         * @return Set true To ground the high-voltage sense lead
         */
        boolean getSenseGndHv( );

        /**
         * Sets whether to ground the high-voltage sense lead or not.
         *
         * @param a_senseGndHv Set true To ground the high-voltage sense lead
         */
        void setSenseGndHv( boolean a_senseGndHv );

        /**
         * Gets whether to ground the low-voltage sense lead or not.
         *
         * @return Set true To ground the low-voltage sense lead
         */
        boolean getSenseGndLv( );

        /**
         * Sets whether to ground the low-voltage sense lead or not.
         *
         * @param a_senseGndLv Set true To ground the low-voltage sense lead
         */
        void setSenseGndLv( boolean a_senseGndLv );
    }

    /**
     * The reply reports only a status, not which relays were actually set.
     */
    interface TsxSetupRelaysReply
        extends MessageReply<TsxSetupRelaysReq>
    {
        /**
         * Only OK names a success; the other two constants both mean the request was not carried
         * out as asked. The trailing comma after SHORT_CIRCUIT is legal Java.
         */
        enum Status
        {
            OK,
            ILLEGAL,
            SHORT_CIRCUIT,
        }

        Status getStatus( );

        void setStatus( Status a_status );
    }
}
