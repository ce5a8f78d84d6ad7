package calrenix.tbx.shared.acc.tdx;

import calrenix.tbx.shared.MessageEvent;
import calrenix.tbx.shared.error.TraxError;
import calrenix.tbx.shared.math.ComplexInterface;
import calrenix.tbx.shared.test.tandelta.TestMode;

/**
 * Describes the properties associated with a TDX client/server event.
 */
public interface TdxEvent
    extends MessageEvent
{

    /**
     * Sets the current test type set
     *
     * @param a_testTypeSet The test type set
     */
    void setTestTypeSet( int a_testTypeSet );

    /**
     * Gets the current test type set
     *
     * @return The test type set
     */
    int getTestTypeSet( );

    /**
     * Sets the method of measurement to be performed.
     *
     * @param a_measurementProcedure The measurement procedure name
     */
    void setMeasurementProcedure( String a_measurementProcedure );

    /**
     * Gets the method of measurement to be performed.
     *
     * @return The measurement procedure name
     */
    String getMeasurementProcedure( );

    /**
     * Sets the currently executing test group.
     *
     * @param a_groupUUID The test group identifier
     */
    void setGroupUUID( String a_groupUUID );

    /**
     * Gets the currently executing test group.
     *
     * @return The test group identifier
     */
    String getGroupUUID( );

    /**
     * The possible event types
     */
    enum EventType
    {
        /**
         * The result, error, status and temperature accessors below sit side by side on one event.
         * Only the event type tells a receiver which of them the sender meant to fill.
         */
        MEAS,
        /**
         * Its name matches the getQuickResult accessor, just as MEAS matches getMeasResult and
         * MANUAL matches getManualResult.
         */
        QUICK,
        MANUAL,
        /**
         * None of the accessors in this interface is named after DONE, so it is the only type here
         * that does not share a name with a payload field.
         */
        DONE,
        STATUS,
        /**
         * Its name matches the two error accessors: getError gives a TraxError.Error value and
         * getErrorMessage gives free text.
         */
        ERROR,
        /**
         * Pairs by name with getTemperature, which is in degrees Centigrade. It is a primitive
         * double, so an event that never sets it still reads 0.0.
         */
        TEMPERATURE
    }

    /**
     * Sets the event type
     *
     * @param a_eventType The event type
     */
    void setEventType( EventType a_eventType );

    /**
     * Gets the event type
     *
     * @return The event type
     */
    EventType getEventType( );

    /**
     * Sets the measurement result
     *
     * @param a_measResult The measurement result
     */
    void setMeasResult( TestResult a_measResult );

    /**
     * Gets the measurement result
     *
     * @return The measurement result
     */
    TestResult getMeasResult( );

    /**
     * Sets the quick result
     *
     * @param a_quickResult The quick result
     */
    void setQuickResult( TestResult a_quickResult );

    /**
     * Gets the quick result
     *
     * @return The quick result
     */
    TestResult getQuickResult( );

    /**
     * Sets the manual result
     *
     * @param a_manualResult The manual result
     */
    void setManualResult( TestResult a_manualResult );

    /**
     * Gets the manual result
     *
     * @return The manual result
     */
    TestResult getManualResult( );

    /**
     * Sets the error reason
     *
     * @param a_error The error reason
     */
    void setError( TraxError.Error a_error );

    /**
     * Gets the error reason
     *
     * @return The error reason
     */
    TraxError.Error getError( );

    /**
     * Sets the error message
     *
     * @param a_errorMessage The error message
     */
    void setErrorMessage( String a_errorMessage );

    /**
     * Gets the error message
     *
     * @return The errorMessage
     */
    String getErrorMessage( );

    /**
     * Sets the TDX status
     *
     * @param a_status The TDX status
     */
    void setStatus( TdxStatus a_status );

    /**
     * Gets the TDX status
     *
     * @return The TDX status
     */
    TdxStatus getStatus( );

    /**
     * Sets the temperature
     *
     * @param a_temperature The temperature in degrees Centigrade
     */
    void setTemperature( double a_temperature );

    /**
     * Gets the temperature
     *
     * @return The temperature in degrees Centigrade
     */
    double getTemperature( );

    /**
     * Gets the test number.
     *
     * @return The test number
     */
    public int getTestNumber( );

    /**
     * Sets the test number.
     *
     * @param a_testNumber The test number
     */
    public void setTestNumber( int a_testNumber );

    /**
     * Sets the instrument version
     *
     * @param a_version The instrument version
     */
    void setVersion( String a_version );

    /**
     * Gets the instrument version
     *
     * @return The instrument version
     */
    String getVersion( );

    /**
     * Sets the instrument serial number
     *
     * @param a_serial The instrument serial number
     */
    void setSerial( String a_serial );

    /**
     * Gets the instrument serial number
     *
     * @return The instrument serial number
     */
    String getSerial( );

    /**
     * Sets the last calibration time
     *
     * @param a_calibrationDate The time when the instrument was last calibrated
     */
    void setCalibrationDate( long a_calibrationDate );

    /**
     * Gets the last calibration time
     *
     * @return The time when the instrument was last calibrated
     */
    long getCalibrationDate( );

    /**
     * Gets the instrument simulation state
     *
     * @return The simulation state
     */
    boolean isSimulated( );

    /**
     * Sets the instrument simulation state
     *
     * @param a_simulated The simulation state
     */
    void setSimulated( boolean a_simulated );

    /**
     * Provides access to a tan delta or power factor measurement result.
     */
    interface TestResult
    {
        /**
         * Sets the test mode for the result
         *
         * @param a_testMode The test mode
         */
        void setTestMode( TestMode a_testMode );

        /**
         * Gets the test mode for the result
         *
         * @return The test mode
         */
        TestMode getTestMode( );

        /**
         * Sets the test frequency for the result
         *
         * @param a_frequency The test frequency in Hertz
         */
        void setFrequency( double a_frequency );

        /**
         * Gets the test frequency for the result
         *
         * @return The test frequency in Hertz
         */
        double getFrequency( );

        /**
         * Sets the actual high-side voltage as a complex number with magnitude in kV and angle in degrees
         *
         * @param a_voltageC The high-side actual voltage as a complex number
         */
        void setVoltageC( ComplexInterface a_voltageC );

        /**
         * Gets the actual high-side voltage as a complex number with magnitude in kV and angle in degrees
         *
         * @return The high-side actual voltage as a complex number
         */
        ComplexInterface getVoltageC( );

        /**
         * Sets the admittance as a complex number with magnitude in 1/Ohm (Mho) and angle in degrees
         *
         * @param a_admittanceC The admittance as a complex number
         */
        void setAdmittanceC( ComplexInterface a_admittanceC );

        /**
         * Gets the admittance as a complex number with magnitude in 1/Ohm (Mho) and angle in degrees
         *
         * @return The admittance as a complex number
         */
        ComplexInterface getAdmittanceC( );

        /**
         * Sets the capacitance voltage dependence
         *
         * @param a_voltDepend The capacitance voltage dependence
         */
        void setVoltDepend( double a_voltDepend );

        /**
         * Gets the capacitance voltage dependence
         *
         * @return The capacitance voltage dependence
         */
        double getVoltDepend( );

        /**
         * Sets the current as a complex number with magnitude in mA and angle in degrees
         *
         * @param a_currentC The current in mA as a complex number
         */
        void setCurrentC( ComplexInterface a_currentC );

        /**
         * Gets the current as a complex number with magnitude in mA and angle in degrees
         *
         * @return The current in mA as a complex number
         */
        ComplexInterface getCurrentC( );

        /**
         * Sets the low-side output current in mA
         *
         * @param a_iOut The low-side output current in mA
         */
        void setIOut( double a_iOut );

        /**
         * Gets the low-side output current in mA
         *
         * @return The low-side output current in mA
         */
        double getIOut( );
    }
}
