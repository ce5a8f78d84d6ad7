/*
 * Maps the fixed wire numbers 0 to 2 to three enum constants for protostuff enum fields; valueOf
 * turns any other number into null.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.EnumLite;

public enum PhaseDeviation implements EnumLite<PhaseDeviation> {
    DEGREES(0),
    MINUTES(1),
    CRADS(2)
    ;

    public final int number;

    private PhaseDeviation (int number) {
        this.number = number;
    }

    public int getNumber() {
        return this.number;
    }

    /**
     * Reverse of getNumber; callers must handle null for any number outside 0 to 2.
     */
    public static PhaseDeviation valueOf (int number) {
        switch (number) {
            case 0: return DEGREES;
            case 1: return MINUTES;
            case 2: return CRADS;
            default: return null;
        }
    }
}
