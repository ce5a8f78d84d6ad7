/*
 * Lists the device error kinds, each with a user-facing caption and a numeric code, and wraps them
 * in a checked exception. The code is set explicitly and is not the ordinal, so it must be read
 * through the code field. fireException builds an enclosing TraxError only to create the inner
 * exception, then throws it.
 */
package calrenix.tbx.shared.error;

public class TraxError {

    /**
     * Codes run from 0 to 46 with no constant for 35. BAD_MEAS_CHANNELS and
     * ENERGY_LEVEL_REACHED_PREMATURELY have empty captions, and OUTPUT_REQ_FAILED and
     * POWER_REQ_FAILED share one caption, so the caption alone does not identify an error.
     */
    public enum Error {
        NO_ERROR ("No error.", 0),
        MISC_ERROR ("Unspecified error occurred.", 1),
        OUTPUT_REQ_FAILED ("Unable to generate set current or voltage.", 2),
        BAD_PARAMETERS ("Internal error: parameter is incorrect.", 3),
        INV_TRIP ("Generator trip.", 4),
        OVER_CURRENT ("Test current too high.", 5),
        OVER_VOLTAGE ("Test voltage too high.", 6),
        BAD_MEAS_CHANNELS ("", 7),
        OVER_TEMP ("High temperature.", 8),
        POWER_REQ_FAILED ("Unable to generate set current or voltage.", 9),
        BAD_STATE ("Internal error: bad state.", 10),
        BAD_POLARITY ("Input polarity error.", 11),
        WATCHDOG_TIMEOUT ("Internal error: Watchdog timeout.", 12),
        NOT_CONNECTED ("Generator cables not or incorrectly connected.", 13),
        DISC_DETECTED ("Discontinuity in test circuit.", 14),
        NO_POWER ("No power to generator.", 15),
        OVERFLOW ("Overflow.", 16),
        SUPERVISION_TIMEOUT ("Internal error: Supervision timeout.", 17),
        INTERLOCK1 ("Interlock1 released.", 18),
        INTERLOCK2 ("Interlock2 released.", 19),
        GROUND_LOOP ("Ground loop error.", 20),
        FAULTY_CONNECTIONS ("Generator cables connected to the wrong output.", 21),
        INDUCTIVE_LOAD_RESISTIVE_RAMP("Overcurrent using App designed for resistive loads. For inductive loads, use WRM App.", 22),
        TARGET_CURRENT_REACHED_WHEN_ENERGY_TARGET_EXISTS("Reached maximum current before reaching target energy for cycle. Please retry using a lower step value.", 23),
        FAN_FAILURE("Fan is not running", 24),
        ENERGY_LEVEL_REACHED_PREMATURELY("", 25),
        POWER_OVERLOAD("Too much power is taken from the outlet.", 26),
        OVER_CURRENT_PRIMARY ("Too high current on primary side.", 27),
        OVER_VOLTAGE_PRIMARY ("Too high voltage on primary side.", 28),
        AUX_RELAY_FAILURE ("Aux relay failure.", 29),
        HEARTBEAT_FAILURE ("Too slow or interrupted communication between TRAX Control and TRAX.", 30),
        MEASUREMENT_FAILURE ("The measurement failed.", 31),
        TOO_HEAVY_LOAD ("The load is too heavy.", 32),
        TARGET_OVERSHOT ("Target overshot.", 33),
        TIMEOUT ("The maximum allowed time for the test was exceeded.", 34),

        /**
         * From here the code runs one ahead of the ordinal: TDX_COMMAND_FAILED has ordinal 35 but
         * code 36, and TDX_OVER_TEMP has ordinal 45 but code 46.
         */
        TDX_COMMAND_FAILED ("TDX command failed.", 36),
        TDX_DISCONNECTED ("TDX disconnected.", 37),
        TSX_DISCONNECTED ("TSX disconnected.", 38),
        TSX_DISCHARGE ("TSX emergency discharge.", 39),
        TSX_COMMAND_FAILED ("TSX failed to send command.", 40),
        TDX_FREQUENCY_FAILED ("TDX failed to set frequency.", 41),
        TDX_ACTIVE_FAILED ("TDX failed to set active mode.", 42),
        INTERNAL_ERROR ("Internal error.", 43),
        TDX_RELAY_TRIP ("TDX relay trip.", 44),
        TDX_MEAS_INVALID ("TDX measurement invalid.", 45),
        TDX_OVER_TEMP ("TDX high temperature.", 46);

        /**
         * Read directly as fields; no getters are declared for them.
         */
        public String caption;
        public int code;

        Error(String caption, int code) {
            this.caption = caption;
            this.code = code;
        }
    }


    /**
     * Declared without static, so every instance needs an enclosing TraxError, hence the new
     * TraxError().new form in fireException.
     */
    public class TraxErrorException extends Exception {
        private static final long serialVersionUID = 1L;
        private TraxError.Error traxerror;

        /**
         * A free-text error has no matching constant, so MISC_ERROR (code 1) is recorded in its
         * place.
         */
        public TraxErrorException(String message) {
            super(message);
            this.traxerror = TraxError.Error.MISC_ERROR;
        }

        /**
         * The exception message is the constant name from toString, for example OVER_TEMP, not its
         * caption; the caption has to be read from getTraxError().caption.
         */
        public TraxErrorException(TraxError.Error traxerr) {
            super(traxerr.toString());
            this.traxerror = traxerr;
        }

        public TraxError.Error getTraxError() {
            return this.traxerror;
        }
    }

    /**
     * Never returns normally: each call throws an exception carrying the given error, and a new
     * TraxError is created each time only to host it.
     */
    public static void fireException(TraxError.Error error) throws TraxErrorException {
        throw new TraxError().new TraxErrorException(error);
    }

}
