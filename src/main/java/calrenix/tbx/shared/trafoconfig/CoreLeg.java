/*
 * Maps terminal identifiers to display labels under the IEC or ANSI naming standard, parses such
 * labels back into identifiers, and sorts identifiers into primary, secondary and tertiary groups.
 * Both label methods use the same lookup order: an entry in the caller's override map comes first,
 * then a fixed per-standard table, then the enum constant's own name. toEnum accepts both label
 * sets, so most labels from windingToString parse back to the same constant. The ANSI single-phase
 * labels are the exception, because they repeat the three-phase ones.
 */
package calrenix.tbx.shared.trafoconfig;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import calrenix.tbx.shared.config.Standard;

public class CoreLeg
{
    /**
     * Each constant has an IEC and an ANSI label in the tables below; for example HV1 is "1U" or
     * "H1", and XV0 is "2N" or "X0".
     */
    public enum Winding
    {
        HV0,
        HV1,
        HV2,
        HV3,
        XV0,
        XV1,
        XV2,
        XV3,
        H2X2,
        H0X0,
        HV01,
        HV02,
        HV03,

        H1_1PH,
        H0_1PH,
        X1_1PH,
        X0_1PH,

        YV0,
        YV1,
        YV2,
        YV3,
        Y1_1PH,
        Y0_1PH

    }


    /**
     * Reads the naming standard and override map from a Standard object. With assertions enabled a
     * null standard fails the assert; otherwise getStandard() throws NullPointerException.
     */
    public static String windingToString(Winding w, Standard standard)
    {
        assert standard != null;

        return windingToString(w, standard.getStandard(), standard.getMap());
    }

    /**
     * Returns the label of w under the given standard. Under IEC, HV2 yields "1V" and Y1_1PH
     * yields "3.1"; under ANSI they yield "H2" and "Y1". A null w throws NullPointerException from
     * toString(), and a null standard throws it from the switch.
     */
    public static String windingToString(Winding w, Standard.Name standard, Map<Winding, String> map)
    {
        // Every constant has an entry in each inner switch, so this fallback is returned only when
        // the standard matches neither case, or for a constant added to Winding without a table
        // entry.
        String ret = w.toString();

        switch (standard)
        {
            case IEC:
            {
                // An override entry replaces the built-in label for that one constant, so the map
                // can rename any subset of terminals; constants missing from it fall through to
                // the table.
                if (map != null && map.containsKey(w))
                {
                    return map.get(w);
                }
                // The IEC table uses prefix 1, 2 or 3 for the H, X or Y group, followed by U, V, W
                // for constants 1 to 3 and N for 0. Single-phase constants become group.index
                // labels, such as "2.2" for X0_1PH.
                switch (w)
                {
                    case HV0:
                        return "1N";
                    case HV01:
                        return "UN";
                    case HV02:
                        return "VN";
                    case HV03:
                        return "WN";
                    case HV1:
                        return "1U";
                    case HV2:
                        return "1V";
                    case HV3:
                        return "1W";
                    case XV3:
                        return "2W";
                    case XV1:
                        return "2U";
                    case XV2:
                        return "2V";
                    case XV0:
                        return "2N";
                    case H2X2:
                        return "2";
                    case H0X0:
                        return "N";
                    case H1_1PH:
                        return "1.1";
                    case H0_1PH:
                        return "1.2";
                    case X1_1PH:
                        return "2.1";
                    case X0_1PH:
                        return "2.2";
                    //Y
                    case YV0:
                        return "3N";
                    case YV1:
                        return "3U";
                    case YV2:
                        return "3V";
                    case YV3:
                        return "3W";
                    case Y1_1PH:
                        return "3.1";
                    case Y0_1PH:
                        return "3.2";
                }

            }
            // Without this break, a constant with no IEC entry would fall into the ANSI block.
            break;
            case ANSI:
            {
                if (map != null && map.containsKey(w))
                {
                    return map.get(w);
                }
                switch (w)
                {
                    case HV0:
                        return "H0";
                    case HV01:
                        return "H01";
                    case HV02:
                        return "H02";
                    case HV03:
                        return "H03";
                    case HV1:
                        return "H1";
                    case HV2:
                        return "H2";
                    case HV3:
                        return "H3";
                    case XV0:
                        return "X0";
                    case XV1:
                        return "X1";
                    case XV2:
                        return "X2";
                    case XV3:
                        return "X3";
                    case H2X2:
                        return "H2X2";
                    case H0X0:
                        return "H0X0";
                    case H1_1PH:
                        // The ANSI single-phase labels repeat the three-phase ones, so H1_1PH and
                        // HV1 both print as "H1", and toEnum("H1") returns HV1. Use
                        // windingToSettingsString when the two must be told apart.
                        return "H1";
                    case H0_1PH:
                        return "H0";
                    case X1_1PH:
                        return "X1";
                    case X0_1PH:
                        return "X0";
                    //Y
                    case YV0:
                        return "Y0";
                    case YV1:
                        return "Y1";
                    case YV2:
                        return "Y2";
                    case YV3:
                        return "Y3";
                    case Y1_1PH:
                        return "Y1";
                    case Y0_1PH:
                        return "Y0";
                }
            }
            break;
        }
        return ret;
    }

    public static String windingToSettingsString(Winding w, Standard.Name standard, Map<Winding, String> map)
    {
        String ret = w.toString();
        switch (standard)
        {
            case IEC:
            {
                if (map != null && map.containsKey(w))
                {
                    return map.get(w);
                }
                switch (w)
                {
                    case HV0:
                        return "1N";
                    case HV01:
                        return "UN";
                    case HV02:
                        return "VN";
                    case HV03:
                        return "WN";
                    case HV1:
                        return "1U";
                    case HV2:
                        return "1V";
                    case HV3:
                        return "1W";
                    case XV3:
                        return "2W";
                    case XV1:
                        return "2U";
                    case XV2:
                        return "2V";
                    case XV0:
                        return "2N";
                    case H2X2:
                        return "2";
                    case H0X0:
                        return "N";
                    case H1_1PH:
                        return "1.1";
                    case H0_1PH:
                        return "1.2";
                    case X1_1PH:
                        return "2.1";
                    case X0_1PH:
                        return "2.2";
                    //Y
                    case YV0:
                        return "3N";
                    case YV1:
                        return "3U";
                    case YV2:
                        return "3V";
                    case YV3:
                        return "3W";
                    case Y1_1PH:
                        return "3.1";
                    case Y0_1PH:
                        return "3.2";
                }

            }
            break;
            case ANSI:
            {
                if (map != null && map.containsKey(w))
                {
                    return map.get(w);
                }
                switch (w)
                {
                    case HV0:
                        return "H0";
                    case HV01:
                        return "H01";
                    case HV02:
                        return "H02";
                    case HV03:
                        return "H03";
                    case HV1:
                        return "H1";
                    case HV2:
                        return "H2";
                    case HV3:
                        return "H3";
                    case XV0:
                        return "X0";
                    case XV1:
                        return "X1";
                    case XV2:
                        return "X2";
                    case XV3:
                        return "X3";
                    case H2X2:
                        return "H2X2";
                    case H0X0:
                        return "H0X0";
                    case H1_1PH:
                        return "H1\u00a0(1ph)";
                    case H0_1PH:
                        return "H0\u00a0(1ph)";
                    case X1_1PH:
                        return "X1\u00a0(1ph)";
                    case X0_1PH:
                        return "X0\u00a0(1ph)";
                    //Y
                    case YV0:
                        return "Y0";
                    case YV1:
                        return "Y1";
                    case YV2:
                        return "Y2";
                    case YV3:
                        return "Y3";
                    case Y1_1PH:
                        return "Y1\u00a0(1ph)";
                    case Y0_1PH:
                        return "Y0\u00a0(1ph)";
                }
            }
            break;
        }
        return ret;
    }

	Standard standard = null;

    /**
     * Parses a label back into a constant and accepts ANSI and IEC labels alike, so both "X2" and
     * "2V" give XV2. "UN" and "H01" both give HV01, "2" and "H2X2" give H2X2, and "N" and "H0X0"
     * give H0X0. "L1" and "L2" are extra aliases for XV1 and XV2. A null hookup throws
     * NullPointerException from the string switch.
     */
    public static Winding toEnum(String hookup)
    {
        // Labels must match exactly and case-sensitively, so a label with surrounding spaces or
        // the "(1ph)" suffix is not recognised.
        switch (hookup)
        {
            case "H1":
                return Winding.HV1;
            case "H2":
                return Winding.HV2;
            case "H3":
                return Winding.HV3;
            case "H0":
                return Winding.HV0;
            case "X1":
                return Winding.XV1;
            case "X2":
                return Winding.XV2;
            case "X3":
                return Winding.XV3;
            case "X0":
                return Winding.XV0;
            case "Y1":
                return Winding.YV1;
            case "Y2":
                return Winding.YV2;
            case "Y3":
                return Winding.YV3;
            case "Y0":
                return Winding.YV0;
            //IEC
            case "1U":
                return Winding.HV1;
            case "1V":
                return Winding.HV2;
            case "1W":
                return Winding.HV3;
            case "1N":
                return Winding.HV0;
            case "2U":
                return Winding.XV1;
            case "2V":
                return Winding.XV2;
            case "2W":
                return Winding.XV3;
            case "2N":
                return Winding.XV0;
            case "3U":
                return Winding.YV1;
            case "3V":
                return Winding.YV2;
            case "3W":
                return Winding.YV3;
            case "3N":
                return Winding.YV0;
            case "1.1":
                return Winding.H1_1PH;
            case "1.2":
                return Winding.H0_1PH;
            case "2.1":
                return Winding.X1_1PH;
            case "2.2":
                return Winding.X0_1PH;
            case "2":
                return Winding.H2X2;
            case "3.1":
                return Winding.Y1_1PH;
            case "3.2":
                return Winding.Y0_1PH;
            case "H2X2":
                return Winding.H2X2;
            case "H0X0":
                return Winding.H0X0;
            case "N":
                return Winding.H0X0;

            case "UN":
            case "H01":
                return Winding.HV01;
            case "VN":
            case "H02":
                return Winding.HV02;
            case "WN":
            case "H03":
                return Winding.HV03;

            case "L1":
                return Winding.XV1;
            case "L2":
                return Winding.XV2;
        }

        // An unknown label is logged. With assertions enabled, the assert then throws
        // AssertionError; otherwise null is returned, and WindingDesc.parseWinding checks for that
        // before adding a short.
        Logger.getLogger("CoreLeg").warning("toEnum() Unknown hookup: " + hookup);
        assert (false);
        return null;
    }

    /**
     * Membership is tested with a linear contains on these fixed-size lists. HV01 to HV03, H0X0
     * and the H and X single-phase constants belong to none of the three groups.
     */
    private static List<CoreLeg.Winding> primaryWindings = Arrays.asList(
            Winding.HV0, Winding.HV1, Winding.HV2, Winding.HV3
    );
    /**
     * H2X2 counts as secondary even though it is not an XV constant.
     */
    private static List<CoreLeg.Winding> secondaryWindings = Arrays.asList(
            Winding.XV0, Winding.XV1, Winding.XV2, Winding.XV3, Winding.H2X2
    );
    /**
     * Y1_1PH and Y0_1PH are grouped here as tertiary, unlike the H and X single-phase constants,
     * which have no group.
     */
    private static List<CoreLeg.Winding> tertiaryWindings = Arrays.asList(
            Winding.YV0, Winding.YV1, Winding.YV2, Winding.YV3, Winding.Y1_1PH, Winding.Y0_1PH
    );

    /**
     * True only for HV0 to HV3. For example, isPrimaryWinding(HV01) is false, and a null argument
     * returns false instead of throwing.
     */
    public static boolean isPrimaryWinding(Winding winding)
    {
        return primaryWindings.contains(winding);
    }

    /**
     * True for XV0 to XV3 and for H2X2; H0X0 returns false.
     */
    public static boolean isSecondaryWinding(Winding winding)
    {
        return secondaryWindings.contains(winding);
    }

    /**
     * True for YV0 to YV3 and for both Y single-phase constants.
     */
    public static boolean isTertiaryWinding(Winding winding)
    {
        return tertiaryWindings.contains(winding);
    }

}
