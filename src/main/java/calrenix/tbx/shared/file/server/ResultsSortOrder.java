/*
 * Gives the two result sort orders their protostuff wire numbers, 1 for BY_TAP and 2 for
 * BY_WINDING.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.EnumLite;

public enum ResultsSortOrder implements EnumLite<ResultsSortOrder>
{
    BY_TAP(1), BY_WINDING(2);

    public final int number;

    private ResultsSortOrder (int number)
    {
        this.number = number;
    }

    public int getNumber()
    {
        return number;
    }

    /**
     * Unknown numbers return null, so callers must check the result before use.
     */
    public static ResultsSortOrder valueOf(int number)
    {
        switch(number)
        {
            case 1: return BY_TAP;
            case 2: return BY_WINDING;
            default: return null;
        }   
    }
}
