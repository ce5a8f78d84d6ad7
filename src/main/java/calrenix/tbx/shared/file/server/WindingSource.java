/*
 * Two source values with wire numbers 1 and 2 for protostuff enum fields, converted back by
 * valueOf.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.EnumLite;

public enum WindingSource implements EnumLite<WindingSource>
{
    IEC(1),
    ANSI(2);

    public final int number;

    private WindingSource (int number)
    {
        this.number = number;
    }

    public int getNumber()
    {
        return number;
    }

    /**
     * Returns null for other numbers, including 0, and getSource then reports IEC.
     */
    public static WindingSource valueOf(int number)
    {
        switch(number)
        {
            case 1: return IEC;
            case 2: return ANSI;
            default: return null;
        }
    }
}
