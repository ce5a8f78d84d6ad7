/*
 * Four winding types with wire numbers 1 to 4 for protostuff enum fields, converted back by
 * valueOf.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.EnumLite;

public enum WindingType implements EnumLite<WindingType>
{
    DELTA(1),
    Y(2),
    ZETA(3),
    SINGLE_PHASE(4);

    public final int number;

    private WindingType (int number)
    {
        this.number = number;
    }

    public int getNumber()
    {
        return number;
    }

    /**
     * Returns null for numbers other than 1 to 4, such as 0, and Winding.getType then reports Y.
     */
    public static WindingType valueOf(int number)
    {
        switch(number)
        {
            case 1: return DELTA;
            case 2: return Y;
            case 3: return ZETA;
            case 4: return SINGLE_PHASE;
            default: return null;
        }
    }
}
