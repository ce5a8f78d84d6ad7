/*
 * Holds two fixed module sets built once when the class loads: a default set of three modules and
 * a larger offline set. The offline set contains each default module, adds DEMAG2 rather than
 * DEMAG, and leaves out ALL, EARTHFAULT, RELAY, TIMER, PHASE and TEMP. Both getters hand out the
 * shared static set itself.
 */
package calrenix.tbx.shared.config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class Licenses
{
    private static Set<License.InstrumentModule> defaultModules = new HashSet<>(Arrays.asList(
        License.InstrumentModule.MANUAL_CONTROL,
        License.InstrumentModule.DELTA,
        License.InstrumentModule.TDX_MANUAL_CTRL
    ));

    /**
     * Returns the stored HashSet, not a copy, so a change made by any caller is seen by every
     * later caller.
     */
    public static Set<License.InstrumentModule> getDefaultModules()
    {
        return Licenses.defaultModules;
    }

    /**
     * Holds 25 modules; DEMAG2 is listed here, so code that checks for DEMAG does not match this
     * set.
     */
    private static Set<License.InstrumentModule> offlineModules = new HashSet<>(Arrays.asList(
        License.InstrumentModule.HELLOWORLD,
        License.InstrumentModule.MANUAL_CONTROL,
        License.InstrumentModule.DELTA,
        License.InstrumentModule.TDX_MANUAL_CTRL,
        License.InstrumentModule.WRM,
        License.InstrumentModule.TTR,
        License.InstrumentModule.CR,
        License.InstrumentModule.EXC,
        License.InstrumentModule.SCIM,
        License.InstrumentModule.DEMAG2,
        License.InstrumentModule.OLTC,
        License.InstrumentModule.MAGBAL,
        License.InstrumentModule.FRSL,
        License.InstrumentModule.LOADLOSS,
        License.InstrumentModule.CT_WRM,
        License.InstrumentModule.CT_BURDEN,
        License.InstrumentModule.CT_RATIO_U,
        License.InstrumentModule.VT_RATIO_U,
        License.InstrumentModule.VT_BURDEN,
        License.InstrumentModule.CB,
        License.InstrumentModule.LINEIMP,
        License.InstrumentModule.CT_KNEE,
        License.InstrumentModule.CT_RATIO_I,
        License.InstrumentModule.NOTES,
            License.InstrumentModule.LVTIMER
    ));

    /**
     * Also returns the shared set rather than a copy, with the same effect of a caller's change
     * reaching all later callers.
     */
    public static Set<License.InstrumentModule> getOfflineModules()
    {
        return Licenses.offlineModules;
    }
}
