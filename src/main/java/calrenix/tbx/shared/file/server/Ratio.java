/*
 * Maps the two ratio kinds to the fixed wire numbers 0 and 1 for protostuff enum encoding;
 * valueOf(int) reverses that and returns null for any other number.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.EnumLite;

public enum Ratio implements EnumLite<Ratio>
{
    VOLTAGE(0), NAMEPLATE(1);

    public final int number;

    private Ratio (int number)
    {
        this.number = number;
    }

    public int getNumber()
    {
        return number;
    }

    public static Ratio valueOf(int number)
    {
        switch(number)
        {
            case 0: return VOLTAGE;
            case 1: return NAMEPLATE;
            default: return null;
        }
    }
}
