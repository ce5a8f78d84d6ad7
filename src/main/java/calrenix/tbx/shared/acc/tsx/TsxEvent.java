package calrenix.tbx.shared.acc.tsx;

import calrenix.tbx.shared.MessageEvent;

/**
 * The type-safe interface for the TSX event.
 *
 */
public interface TsxEvent
    extends MessageEvent
{
    /**
     * TSX_303 is the only constant, so this getter can return nothing else yet. Adding a device
     * means adding a constant here. The semicolon after the closing brace is an empty member
     * declaration and has no effect.
     */
    enum TsxType
    {
        /**
         * TSX 303
         */
        TSX_303
    };

    /**
     * Sets the connected state
     *
     * @param a_connected The connected state
     */
    void setConnected( boolean a_connected );

    /**
     * Gets the connected state
     *
     * @return The connected state
     */
    boolean isConnected( );

    /**
     * Sets the device's discharge state
     *
     * @param a_discharging Set true if discharging
     */
    void setDischarging( boolean a_discharging );

    /**
     * Gets the device's discharge state
     *
     * @return discharging Set true if discharging
     */
    boolean isDischarging( );

    /**
     * Sets the device's serial number
     *
     * @param a_serial device serial number
     */
    void setSerial( String a_serial );

    /**
     * Gets the device's serial number
     *
     * @return device serial number
     */
    String getSerial( );

    /**
     * Sets the device version
     *
     * @param a_version the control signed version
     */
    void setVersion( String a_version );

    /**
     * Gets the device version
     *
     * @return the control signed version
     */
    String getVersion( );

    /**
     * Sets the device type
     *
     * @param a_tsxType The device type
     */
    void setTsxType( TsxType a_tsxType );

    /**
     * Gets the device type
     *
     * @return The device type
     */
    TsxType getTsxType( );
}
