/*
 * Lists connection modes and derives wiring text from each constant's name. The UST or GST prefix
 * selects a measure or guard connection, and the R, B or RB suffix selects the active contact
 * colors. Inactive colors are whichever of red and blue are not active.
 * getConnectionStringWithColors and getGroundStringWithColors build short labels from these
 * through getConnectionString and getColorString. toString gives the caption rather than the
 * constant name.
 */
package calrenix.tbx.shared.test.tandelta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum TestMode {
    NONE("Nothing"),
    UST_R("UST-R"),
    UST_B("UST-B"),
    UST_RB("UST-RB"),
    GST_GND("GST-GND"),
    GSTG_R("GSTg-R"),
    GSTG_B("GSTg-B"),
    GSTG_RB("GSTg-RB"),
    CALCULATED("Calculated");

    /**
     * Display text returned by toString. The other methods work on name(), so changing a caption
     * does not change any derived wiring.
     */
    private String caption;
    TestMode(String caption) {
        this.caption = caption;
    }

    @Override
    public String toString() {
        return caption;
    }

    /**
     * Tests the constant name, not the caption, so both GST_GND and GSTG_R count as guard. NONE
     * and CALCULATED get NO_CONNECTION.
     */
    public TestModeConnection getConnection() {
        if (name().startsWith("UST"))
            return TestModeConnection.MEASURE;
        else if (name().startsWith("GST"))
            return TestModeConnection.GUARD;
        else
            return TestModeConnection.NO_CONNECTION;
    }

    /**
     * RB is checked before B because every name ending in RB also ends in B. GST_GND ends in D,
     * so, like NONE and CALCULATED, it has no active colors. The returned lists are fixed-size.
     */
    public List<ContactColor> getActiveColors() {
        if (name().endsWith("RB"))
            return Arrays.asList(ContactColor.RED, ContactColor.BLUE);
        if (name().endsWith("B"))
            return Arrays.asList(ContactColor.BLUE);
        if (name().endsWith("R"))
            return Arrays.asList(ContactColor.RED);
        return Arrays.asList(new ContactColor[0]);
    }

    /**
     * Copies both colors into a modifiable list and removes the active ones. For example, UST_R
     * gives [BLUE], UST_RB gives an empty list and NONE gives both colors.
     */
    public List<ContactColor> getInactiveColors() {
        ArrayList<ContactColor> ar = new ArrayList<ContactColor>(Arrays.asList(
                ContactColor.RED, ContactColor.BLUE));
        ar.removeAll(getActiveColors());
        return ar;
    }

    /**
     * Returns a single space when no color is active. A single color appears by its enum name, so
     * UST_R gives "MEAS RED", GSTG_B gives "GUARD BLUE" and UST_RB gives "MEAS RB".
     */
    public String getConnectionStringWithColors() {
        List<ContactColor> colors = getActiveColors();
        String colorString = getColorString(colors);
        if (colorString == null)
            return " ";
        StringBuffer b = new StringBuffer();
        b.append(getConnectionString(getConnection()));
        b.append(" ");
        b.append(colorString);
        return b.toString();
    }

    /**
     * NO_CONNECTION maps to null rather than text. A null conn throws NullPointerException at the
     * switch. The exception after the switch is reached only when no case matches.
     */
    public static String getConnectionString(TestModeConnection conn) {
        switch (conn) {
            case MEASURE:
                return "MEAS";

            case GUARD:
                return "GUARD";

            case NO_CONNECTION:
                return null;
        }
        throw new RuntimeException("Unknown connection: " + conn);
    }

    /**
     * Two entries give "RB" whatever their order. One entry gives its enum name, such as "RED". An
     * empty list gives null, and a null list throws at isEmpty.
     */
    public static String getColorString(List<ContactColor> colors) {
        if (colors.isEmpty())
            return null;
        if (colors.size() == 2)
            return "RB";
        return colors.get(0).name();
    }

    /**
     * Uses the inactive colors and returns an empty string, not a space, when there are none. For
     * example, UST_RB gives "", UST_R gives "GND BLUE" and NONE gives "GND RB".
     */
    public String getGroundStringWithColors() {
        List<ContactColor> colors = getInactiveColors();
        String clr = getColorString(colors);
        if (clr == null)
            return "";
        return "GND " + clr;
    }
}
