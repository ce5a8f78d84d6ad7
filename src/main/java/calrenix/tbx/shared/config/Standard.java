/*
 * Abstract base for a naming standard. It keeps a map from winding to label string, and each
 * subclass reports whether it is ANSI or IEC.
 */
package calrenix.tbx.shared.config;

import java.util.Map;

import calrenix.tbx.shared.trafoconfig.CoreLeg;

public abstract class Standard {

    public enum Name {
        ANSI, IEC;

        public boolean isAnsi() {
            return this == Name.ANSI;
        }
    }

    protected Map<CoreLeg.Winding, String> map = null;

    public Standard(Map<CoreLeg.Winding, String> map) {
        this.map = map;
    }

    public abstract Name getStandard();

    /**
     * Returns the map given to the constructor, not a copy, and is null if null was passed.
     */
    public Map<CoreLeg.Winding, String> getMap() {
        return map;
    }

}
