package calrenix.tbx.shared.test.generator;

import calrenix.tbx.shared.config.OutputConnector;
import calrenix.tbx.shared.error.TraxError;
import calrenix.tbx.shared.hw.CapabilitiesReq;
import calrenix.tbx.shared.hwctrl.ctrl.ControlReq;
import calrenix.tbx.shared.test.BasicTest;
import calrenix.tbx.shared.test.ITestData;
import calrenix.tbx.shared.test.TestListener;

/**
 * Class for the generator class
 */
public abstract class Generator extends BasicTest<GeneratorEvent, GeneratorReq, Generator.GeneratorListener> {

    /**
     * Enum with different unit types
     */
    public enum OutputUnit {
        /**
         * CUSTOM only comes from Channel.getOutputUnit, for channels outside the CHn/R1/R2 groups.
         * The static getOutputUnit(Output) never returns it.
         */
        VOLTAGE,
        CURRENT,
        CUSTOM,
    }

    /**
     * Enum containing channel values
     */
    public enum Channel {
        /**Value for none*/
        NONE("NONE", -1),
        /**Value for Channel 1*/
        CH1("CH1", -1),
        /**Value for Channel 1 Voltage*/
        CH1U("CH1U", 1),
        /**Value for Channel 1 I*/
        CH1I("CH1I", 2),
        /**Value for Channel 2*/
        CH2("CH2", -1),
        /**Value for Channel 2 Voltage*/
        CH2U("CH2U", 3),
        /**Value for Channel 2 I*/
        CH2I("CH2I", 4),
        /**Value for Channel 3*/
        CH3("CH3", -1),
        /**Value for Channel 3 Voltage*/
        CH3U("CH3U", 5),
        /**Value for Channel 3 I*/
        CH3I("CH3I", 6),
        /**Value for Channel 4*/
        CH4("CH4", -1),
        /**Value for Channel 4 Voltage*/
        CH4U("CH4U", 7),
        /**Value for Channel 4 I*/
        CH4I("CH4I", 8),
        /**Value for Channel R1*/
        R1("R1", 11),
        /**Value for Channel R2*/
        R2("R2", 12),
        /**Value for Channel ACI*/
        ACI("ACI", 10),
        /**Value for Channel AC250U*/
        AC250U("AC250U", 15),
        /**Value for Channel AC250I*/
        AC250I("AC250I", 17),
        /**Value for Channel HVU*/
        HVU("HVU", 13),
        /**Value for Channel HVI*/
        HVI("HVI", 14),
        /**Value for Channel DC100I*/
        DC100I("DC100I", 9),
        /**Value for Channel DC1I*/
        DC1I("DC1I", 18),
        /**Value for Channel DC16I*/
        DC16I("DC16I", 19),
        /**Value for Generator Output*/
        GENU("GENU", -1),
        /**Value for Generator Current*/
        GENI("GENI", -1),
        /**Value for Generator inverter Output*/
        INV_AUX_U("INV_AUX_U", -1),
        /**Value for Generator inverter Current*/
        INV_AUX_I("INV_AUX_I", -1),
        /**Value for Generator Output*/
        DC300U("DC300U", 16),
        /**Value for Motion Output*/
        MOTIONU("MOTIONU", 20),
        /**Value for Motion Current*/
        MOTIONI("MOTIONI", 21),
        /**Value for Motion Output*/
        MOTIONUOUT("MOTIONUOUT", 22),
        /**Value for Control Current 1*/
        CTRL1I("CTRL1I", 23),
        /**Value for Control Voltage 1*/
        CTRL1U("CTRL1U", 24),
        /**Value for Control Current 2*/
        CTRL2I("CTRL2I", 25),
        /**Value for Control Voltage 2*/
        CTRL2U("CTRL2U", 26),
        /**Value for motion high impedance voltage*/
        MOTIONUHIGHZ("MOTIONUHIGHZ", 27),
        /**Value for Channel ACU*/
        ACU("ACU", 28),
        /*!< Invalid channel */
        INVALIDCH("INVALIDCH", 29),
        /**Value for Channel R1 Current*/
        R1I("R1I", 30),
        /**Value for Channel R2 Current*/
        R2I("R2I", 31),
        /**Value for Channel R1 Voltage*/
        R1U("R1U", 32),
        /**Value for Channel R2 Voltage*/
        R2U("R2U", 33),
        /**Value for TCX200 Output*/
        TCX200("TCX200", -1);

        /**
         * Numeric channel id. It is -1 for channels with no number of their own. The other ids
         * cover 1 to 33, each used once, so a lookup by id finds at most one of them.
         */
        private int id;
        /**
         * In every constant this string equals the constant's own name().
         */
        private String value;

        Channel(final String value, final int id) {
            this.value = value;
            this.id = id;
        }

        /**
         * Gets the value for the enum
         */
        public String getValue() {
            return value;
        }

        /**
         * Gets the id for the enum
         */
        public int getId() {
            return id;
        }

        /**
         * Gets the enum value as a channel value
         * 
         * @param chE The channel enum value
         *            enum is stored in channelId
         * @return The channel
         */
        public static Channel getChannelFromChEnum(final int chE) {
            // Go from channel enum to API channel value
            final int intChannel = chE + 1;
            // chE is zero based, so 1 is added before the lookup. For example, chE 0 gives id 1
            // (CH1U) and chE 28 gives id 29 (INVALIDCH). chE -2 gives -1, which matches NONE
            // because NONE is the first constant with that id. Any other unmatched number returns
            // INVALIDCH.
            for (final Channel ch : values()) {
                if (ch.getId() == intChannel) {
                    return ch;
                }
            }
            return INVALIDCH;
        }

        /**
         * Check if channel is part of ch1
         *
         * @param channel Channel to check
         * @return True is part of ch1
         */
        public static boolean isCh1(final Channel channel) {

            // The base channel counts as part of its own group. A null channel throws
            // NullPointerException from the switch, and so do the other isXxx checks.
            switch (channel) {
                case CH1:
                case CH1I:
                case CH1U:
                    return true;
            }
            return false;
        }

        /**
         * Check if channel is part of ch2
         *
         * @param channel Channel to check
         * @return True is part of ch2
         */
        public static boolean isCh2(final Channel channel) {

            switch (channel) {
                case CH2:
                case CH2I:
                case CH2U:
                    return true;
            }
            return false;
        }

        /**
         * Check if channel is part of ch3
         *
         * @param channel Channel to check
         * @return True is part of ch3
         */
        public static boolean isCh3(final Channel channel) {

            switch (channel) {
                case CH3:
                case CH3I:
                case CH3U:
                    return true;
            }
            return false;
        }

        /**
         * Check if channel is part of ch4
         *
         * @param channel Channel to check
         * @return True is part of ch4
         */
        public static boolean isCh4(final Channel channel) {

            switch (channel) {
                case CH4:
                case CH4I:
                case CH4U:
                    return true;
            }
            return false;
        }

        /**
         * Check if channel is part of r1
         *
         * @param channel Channel to check
         * @return True is part of r1
         */
        public static boolean isR1(final Channel channel) {

            switch (channel) {
                case R1:
                case R1I:
                case R1U:
                    return true;
            }
            return false;
        }

        /**
         * Check if channel is part of r2
         *
         * @param channel Channel to check
         * @return True is part of r2
         */
        public static boolean isR2(final Channel channel) {

            switch (channel) {
                case R2:
                case R2I:
                case R2U:
                    return true;
            }
            return false;
        }

        /**
         * Check if channel is part of Generator (I)
         *
         * @param channel Channel to check
         * @return True is part of Generator (I)
         */
        public static boolean isGenI(final Channel channel) {

            // This set includes ACI, which getBaseChannel does not place under GENI, and leaves
            // out INV_AUX_I, MOTIONI and the control currents.
            switch (channel) {
                case AC250I:
                case ACI:
                case DC100I:
                case DC16I:
                case DC1I:
                case HVI:
                case GENI:
                    return true;
            }
            return false;
        }

        /**
         * Check if channel is part of Generator (U)
         *
         * @param channel Channel to check
         * @return True is part of Generator (U)
         */
        public static boolean isGenU(final Channel channel) {

            // This is the same set that getBaseChannel maps to GENU. INV_AUX_U, MOTIONU and ACU
            // are not part of it.
            switch (channel) {
                case AC250U:
                case DC300U:
                case GENU:
                case HVU:
                    return true;
            }
            return false;
        }

        /**
         * Get the base channel
         *
         * @param channel Channel to check
         * @return Base channel
         */
        public static Channel getBaseChannel(final Channel channel) {
            // Each child maps to its base, and each base maps to itself. Channels in no group
            // reach the default: NONE, INVALIDCH, ACI, ACU, TCX200, and the motion, control and
            // inverter channels. With assertions enabled (-ea) the default throws AssertionError.
            // Otherwise it returns INVALIDCH.
            switch (channel) {
                case CH1:
                case CH1I:
                case CH1U:
                    return CH1;
                case CH2:
                case CH2I:
                case CH2U:
                    return CH2;
                case CH3:
                case CH3I:
                case CH3U:
                    return CH3;
                case CH4:
                case CH4I:
                case CH4U:
                    return CH4;
                case DC100I:
                case DC1I:
                case DC16I:
                case HVI:
                case AC250I:
                case GENI:
                    return GENI;
                case GENU:
                case HVU:
                case AC250U:
                case DC300U:
                    return GENU;
                case R1:
                case R1I:
                case R1U:
                    return R1;
                case R2:
                case R2I:
                case R2U:
                    return R2;
                // Handle all the special channels.
                default:
                    assert (false);
                    return INVALIDCH;
            }
        }

        /**
         * Checks if channel is a base channel
         *
         * @param channel Channel to check
         * @return True if channel is a base channel
         */
        public static boolean isBaseChannel(final Channel channel) {
            // True for CH1 to CH4, R1, R2, GENI and GENU. Without -ea it is also true for
            // INVALIDCH, because that maps to itself. For the other ungrouped channels it is
            // false, or it throws AssertionError under -ea.
            return getBaseChannel(channel) == channel;
        }

        /**
         * Gets the children channels
         *
         * @param channel Channel to check
         * @return Children channels
         */
        public static Channel[] getChildChannels(final Channel channel) {
            // Only base channels have children. Child channels and ungrouped channels get an empty
            // array. Every call builds a new array, so a caller may change it without affecting
            // later calls. ACI is not listed under GENI.
            switch (channel) {
                case CH1:
                    return new Channel[]{
                            CH1I,
                            CH1U,
                    };
                case CH2:
                    return new Channel[]{
                            CH2I,
                            CH2U,
                    };
                case CH3:
                    return new Channel[]{
                            CH3I,
                            CH3U,
                    };
                case CH4:
                    return new Channel[]{
                            CH4I,
                            CH4U,
                    };
                case R1:
                    return new Channel[]{
                            R1I,
                            R1U,
                    };
                case R2:
                    return new Channel[]{
                            R2I,
                            R2U,
                    };
                case GENI:
                    return new Channel[]{
                            HVI,
                            DC100I,
                            DC16I,
                            AC250I,
                            DC1I,
                    };
                case GENU:
                    return new Channel[]{
                            AC250U,
                            DC300U,
                            HVU,
                    };
                // Handle all the special channels.
                default:
                    return new Channel[]{};
            }
        }

        /**
         * Get the wanted output unit for a channel.
         *
         * @param channel - The channel
         * @return the channels output unit or OutputUnit.CUSTOM
         */
        public static OutputUnit getOutputUnit(final Generator.Channel channel) {
            // R1 and R2 count as voltage even as base channels, while CH1 to CH4 as base channels
            // fall to CUSTOM. The generator channels are also CUSTOM.
            switch (channel) {
                case CH1U:
                case CH2U:
                case CH3U:
                case CH4U:
                case R1:
                case R1U:
                case R2:
                case R2U:
                    return OutputUnit.VOLTAGE;
                case CH1I:
                case CH2I:
                case CH3I:
                case CH4I:
                case R1I:
                case R2I:
                    return OutputUnit.CURRENT;
                default:
                    return OutputUnit.CUSTOM;
            }
        }

        /**
         * Invert gets the opposite of the current channel, voltage if current etc.
         *
         * @param channel The channel to invert
         * @return Inverted channel
         */
        public static Channel invert(final Channel channel) {
            // R1 and R2 map to their current child, matching getOutputUnit treating them as
            // voltage. As a result, inverting R1 twice gives R1U, not R1. CH1 to CH4 as base
            // channels, and all ungrouped channels, return themselves.
            switch (channel) {
                case CH1U:
                    return CH1I;
                case CH1I:
                    return CH1U;
                case CH2U:
                    return CH2I;
                case CH2I:
                    return CH2U;
                case CH3U:
                    return CH3I;
                case CH3I:
                    return CH3U;
                case CH4U:
                    return CH4I;
                case CH4I:
                    return CH4U;
		case R1:
                case R1U:
                    return R1I;
                case R1I:
                    return R1U;
                case R2:
                case R2U:
                    return R2I;
                case R2I:
                    return R2U;
		default:
                    // Other channels have the same value for both In/Out.
                    return channel;
            }
        }
    }

    /**
     * Enumeration for measurement types
     */
    public enum MeasType {
        /**RMS Measurement*/
        RMS("RMS"),
        /**RMS AC Measurement*/
        RMSAC("AC RMS"),
        /**Single frequency measurement*/
        SINGLE_FREQ("Freq"),
        /**RMV measurement*/
        RMV("RMV"),
        /**DC Measurement*/
        DC("DC"),
        /**Phase measurement*/
        PHASE("Phase"),
        /**Frequency measurement*/
        FREQ("Frequency");

        /**
         * Display text, which differs from the constant name. For example, RMSAC.getName() is "AC
         * RMS" while name() is "RMSAC", and SINGLE_FREQ.getName() is "Freq".
         */
        private String name;

        MeasType(final String name) {
            this.name = name;
        }

        /**
         * Gets the display name of the enum value
         */
        public String getName() {
            return name;
        }
    }

    /**
     * Get the wanted output unit for a output.
     *
     * @param output - The output
     * @return the outputs output unit
     */
    public static OutputUnit getOutputUnit(final CapabilitiesReq.Output output) {
        // Only the outputs listed as current return CURRENT. Every other Output, listed here or
        // not, falls to VOLTAGE through the shared default. A null output throws
        // NullPointerException.
        switch (output) {
            case AC_10A:
            case AC_500A:
            case DC_100A:
            case DC_16A:
            case DC_1A:
            case INV_AUX_I:
                return OutputUnit.CURRENT;
            case AC_2KV:
            case AC_250V:
            case DC_300V:
            case INV_AUX_U:
            default:
                return OutputUnit.VOLTAGE;
        }
    }

    /**
     * Constructor for the generator class
     * @param testData The testdata.
     */
    public Generator(final ITestData<GeneratorEvent, GeneratorReq> testData) {
        super(testData);
    }

    @Override
    protected void handleEvent(final GeneratorEvent result) {
        // Forwards each event type to its own listener callback, reading only the fields that type
        // uses. A null event type throws NullPointerException from the switch. Event types not
        // listed here are ignored.
        switch (result.getEventType()) {
            case ERROR:
                this.listener.onError(result.getStatus(), result.getErrStr(), result.getRunning());
                break;
            case OUTPUT:
                this.listener.onOutputEvent(result.getCurrent(), result.getVoltage(), result.getValue(), result.getValue(), result.getTime());
                break;
            case CHANNEL:
                // The list is copied into an array sized to match. The listener gets a copy, so
                // later changes to the list do not reach it.
                this.listener.onChannelEvent(result.getMeasureData().toArray(new GeneratorEvent.MeasureData[result.getMeasureData().size()]));
                break;
            case GENSTATUS:
                this.listener.onGeneratorStatus(result.getRunning());
                break;
            case OUTSTATUS:
                // For OUTSTATUS, the event's voltage and current fields carry the connector's
                // maximum voltage and current.
                this.listener.onConnectorStatus(result.getOutput(), result.getVoltage(), result.getCurrent());
                break;
            case CONTROL:
                this.listener.onControlEvent(result.getControlMode(), result.getControl(), result.getClosed());
                break;
            case GAIN:
                this.listener.onGainEvent(result.getChannel(), result.getGain());
                break;	
            default:
                break;
        }
    }

    /**
     * Initialize the generator
     *
     * @param listener    Listener to handle events
     * @param type        Output type
     * @param maxValue    Max value for the measurement
     * @param controlMode The control mode value
     * @param avgCount    The average count
     * @return True if initialized
     */
    public abstract boolean initialize(final GeneratorListener listener, final CapabilitiesReq.Output type, final double maxValue, final ControlReq.ControlMode controlMode, final int avgCount);

    /**
     * Uninitialize the generator if allowed
     */
    public abstract void unInitialize();

    /**
     * Sets All the parameters for the generator
     *
     * @param actionType      Action value
     * @param outputUnit      Output unit
     * @param outputType      Output type
     * @param max             Max value
     * @param maxDeviation    Max deviation value
     * @param minWarn         Min warning value
     * @param maxWarn         Max warning value
     * @param freqMaxDeviaton Frequency deviation value
     * @param cycleUpdateRate Cycle update value
     * @return True if everything was set
     */
    public abstract boolean setEverything(final GeneratorReq.ActionType actionType, final OutputConnector.OutputUnit outputUnit, final OutputConnector.OutputType outputType, final double max, final double maxDeviation, final int minWarn, final int maxWarn, final int freqMaxDeviaton, final int cycleUpdateRate);

    /**
     * Sets the AC integration time to be used for RMS and single frequency measurement
     * @param acIntegrationTime The ac integration time
     * @param avgCount The average count
     * @param dcIntegrationTime The DC integration time
     */
    public abstract void setIntegration(final double acIntegrationTime, final int avgCount, final double dcIntegrationTime);

    /**
     * Start the generator output in manual mode
     *
     * @param cyclesUpdateRate The cycle update rate
     * @return True the start worked
     */
    public abstract boolean startManual(final int cyclesUpdateRate);

    /**
     * Start the generator in ramp mode
     *
     * @param rampStart       Ramp start value
     * @param rampFix         Ramp fix value
     * @param rampStop        Ramp stop value
     * @param cyclesUpdateMax Cycle update time max value
     * @return True if ramp was allowed to be started
     */
    public abstract boolean startRamp(final double rampStart, final double rampFix, final double rampStop, final double cyclesUpdateMax);

    /**
     * Stop the generation output
     */
    public abstract void stopPower();

    /**
     * Set close or open state for a given control
     * @param type Control type
     * @param close True to close, false to open
     */
    public abstract void setControlState(final ControlReq.ControlCh type, final boolean close);

    /**
     * Update the output value
     *
     * @param value Output value
     * @return True if the update was allowed
     */
    public abstract boolean setOut(final double value);

    /**
     * Start the channel monitor
     *
     * @param channel     Channel to start the monitor for
     * @param measureType The measurements type
     */
    public abstract void startChannelMonitor(final Channel channel, final MeasType measureType);

    /**
     * Stop the channel monitoring
     *
     * @param channel Channel to stop the monitor for
     */
    public abstract void stopChannelMonitor(final Channel channel);


    /**
     * Start the phase monitor
     *
     * @param channel    Channel to start the monitor for
     * @param refChannel The channels reference
     */
    public abstract void startPhaseMonitor(final Channel channel, final Channel refChannel);

    /**
     * Stop the phase monitoring
     *
     * @param channel    Channel to stop the monitor for
     * @param refChannel The channels reference
     */
    public abstract void stopPhaseMonitor(final Channel channel, final Channel refChannel);

    /**
     * Set the output connector
     *
     * @param output Output
     * @param limit  Outputs limit
     */
    public abstract void setOutputConnector(final CapabilitiesReq.Output output, final double limit);

    /**
     * @param channel Channel to set the gain for
     * @param gain    Gain
     */
    public abstract void setGain(final Channel channel, final int gain);

    /**
     * Interface for the listener class of generator
     */
    public interface GeneratorListener extends TestListener {
        /**
         * Callback for error event for generator
         *
         * @param status  Error value
         * @param errStr  Error string value
         * @param running Generator running state
         */
        void onError(final TraxError.Error status, final String errStr, final boolean running);

        /**
         * Callback for a connector status event
         *
         * @param output      Output
         * @param maxVoltage  Max value for voltage
         * @param maxCurrent  Max value for current
         */
        void onConnectorStatus(final CapabilitiesReq.Output output, final double maxVoltage, final double maxCurrent);

        /**
         * Callback for status for the generator
         *
         * @param running Generator running state
         */
        void onGeneratorStatus(final boolean running);

        /**
         * Callback for the events for a channel
         *
         * @param data Array of measured data
         */
        void onChannelEvent(final GeneratorEvent.MeasureData[] data);

        /**
         * Callback for control event
         * @param controlMode The control mode
         * @param control The control
         * @param close True to close control
         */
        void onControlEvent(ControlReq.ControlMode controlMode, ControlReq.ControlCh control, boolean close);

        /**
         * Callback with output values from generator
         *
         * @param current Output current
         * @param voltage Output voltage
         * @param out     Ouput value
         * @param peak Peak value
         * @param time Time value
         */
        void onOutputEvent(final double current, final double voltage, final double out, final double peak, final double time);

        /**
         * Callback for gain event
         * @param channel The channel
         * @param gain The gain
         */
        void onGainEvent(Channel channel, int gain);
    }
}
