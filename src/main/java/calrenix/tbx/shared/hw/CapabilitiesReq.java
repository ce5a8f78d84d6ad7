package calrenix.tbx.shared.hw;

import calrenix.tbx.shared.MessageReq;

/**
 * Request to detect which outputs are present.
 */
public interface CapabilitiesReq extends MessageReq<CapabilitiesReply>{

    /** The supported usual outputs of the measurement system. */
    public enum Output{
        /**
         * These constants carry no explicit number, so reordering them changes their ordinal().
         */
        DC_1A, DC_1A_AUX,
        DC_16A, DC_16A_AUX,
        DC_100A,
        DC_300V,
        AC_10A,
        AC_250V, AC_250V_AUX,
        AC_500A,
        AC_2KV,
        INV_AUX_U, INV_AUX_I,
        TCX200P, TCX200S
    }
}
