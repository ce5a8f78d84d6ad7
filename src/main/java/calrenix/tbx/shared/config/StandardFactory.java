/*
 * Builds Standard objects for a given name and winding map. The concrete classes are non-static
 * inner classes, so each needs an enclosing factory; the single static INSTANCE provides it, and
 * createStandard routes every call through it.
 */
package calrenix.tbx.shared.config;

import java.util.Map;

import calrenix.tbx.shared.trafoconfig.CoreLeg;

public class StandardFactory { 
    /**
     * A non-static inner class, so it can only be created through an existing StandardFactory,
     * which is what INSTANCE is for.
     */
    private class AnsiStandard extends Standard {
        public AnsiStandard(Map<CoreLeg.Winding, String> map) {
            super(map);
        }
        @Override
        public Standard.Name getStandard() { return Standard.Name.ANSI; }
    }

    private class IecStandard extends Standard {
        public IecStandard(Map<CoreLeg.Winding, String> map) {
            super(map);
        }
        @Override
        public Standard.Name getStandard() { return Standard.Name.IEC; }
    }

    private static StandardFactory INSTANCE = new StandardFactory();

    /**
     * A null name makes the switch throw NullPointerException; the final return of null is reached
     * only by a Name constant that has no case.
     */
    private Standard spawn(Standard.Name standard, Map<CoreLeg.Winding,String> map) {
        switch (standard) {
            case ANSI: return new AnsiStandard(map);
            case IEC: return new IecStandard(map);
        }
        return null;
    }

    public static Standard createStandard(Standard.Name standard, Map<CoreLeg.Winding, String> map) {
        return StandardFactory.INSTANCE.spawn(standard, map);
    }
}
