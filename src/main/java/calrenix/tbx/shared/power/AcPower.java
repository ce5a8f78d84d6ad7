/*
 * Holds the output modes that AcPowerReq and PowerTimeReq both select from.
 */
package calrenix.tbx.shared.power;

public interface AcPower {

    public enum OutputMode {
        Output10,
        Output250,
        Output250Aux,
        Output2k,
        OutputTCXS,
        OutputTCXP,
    }
}
