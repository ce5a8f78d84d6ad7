/*
 * Two-valued protostuff enum sent on the wire as its number field. valueOf(int) maps 0 and 1 back
 * to their constants and returns null for any other number.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.EnumLite;

@SuppressWarnings("all")
public enum DeltaMethod implements EnumLite<DeltaMethod>
{
    STABILITY(0),
    DEVIATION(1);

    public final int number;

    private DeltaMethod (int number)
    {
        this.number = number;
    }

    public int getNumber()
    {
        return number;
    }

    public static DeltaMethod valueOf(int number)
    {
        switch(number)
        {
            case 0: return STABILITY;
            case 1: return DEVIATION;
            default: return null;
        }
    }
}
