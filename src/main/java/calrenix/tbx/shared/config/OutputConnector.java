/*
 * Names the generator output types and the unit kinds, and maps each output type to a short
 * display label.
 */
package calrenix.tbx.shared.config;

public class OutputConnector {
    public enum OutputType {
        AC250U, ACI, DCI, HVACU
    }

    public enum OutputUnit {
        CURRENT, VOLTAGE
    }

    /**
     * A null type makes the switch throw NullPointerException; the empty default is reached only
     * by a constant that has no case.
     */
    public static String getDisplayName(OutputType t) {
        switch (t) {
            case AC250U:    return "250V AC";
            case ACI:   return "500A AC";
            case DCI:      return "100A DC";
            case HVACU: return  "2kV AC";
            default: return "";
        }
    }
}
