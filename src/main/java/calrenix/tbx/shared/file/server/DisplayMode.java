/*
 * Lists three display modes, each with a fixed wire number from 1 to 3 for protostuff's EnumLite.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.EnumLite;

public enum DisplayMode implements EnumLite<DisplayMode>
{
    TAN_DELTA(1),
    
    DISSIPATION_FACTOR(2),
    
    POWER_FACTOR(3);
    
    public final int number;
    
    private DisplayMode (int number)
    {
        this.number = number;
    }
    
    public int getNumber()
    {
        return number;
    }
    
    /**
     * Any number outside 1 to 3 returns null instead of throwing, so callers must check for it.
     */
    public static DisplayMode valueOf(int number)
    {
        switch(number)
        {
            case 1: return TAN_DELTA;
            case 2: return DISSIPATION_FACTOR;
            case 3: return POWER_FACTOR;
            default: return null;
        }
    }
}
