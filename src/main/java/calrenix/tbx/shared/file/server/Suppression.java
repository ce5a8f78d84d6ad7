/*
 * Two suppression modes with protostuff wire numbers starting at 1. valueOf maps 1 and 2 back to
 * their constants and returns null for anything else, including 0.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.EnumLite;

public enum Suppression implements EnumLite<Suppression>
{
    FREQ_VARIATION(1), 
    NONE(2);    
    public final int number;
    
    private Suppression (int number)
    {
        this.number = number;
    }

    public int getNumber()
    {
        return number;
    }
    
    public static Suppression valueOf(int number)
    {
        switch(number)
        {
            case 1: return FREQ_VARIATION;
            case 2: return NONE;
            default: return null;
        }
    }
}
