/*
 * Lists the knee standards, each with the wire number (0 to 2) that is used when a setup's
 * kneeStandard is written as an enum.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.EnumLite;

/**
 * enum type: CtKneeStandard
 */

public enum CtKneeStandard implements EnumLite<CtKneeStandard>
{
    IECDS(0),
    
    ANSI45(1),
    
    ANSI30(2);
    
    public final int number;
    
    private CtKneeStandard (int number)
    {
        this.number = number;
    }
    
    public int getNumber()
    {
        return number;
    }

    /**
     * Maps a wire number back to a constant and returns null for any number outside 0 to 2.
     */
    public static CtKneeStandard valueOf(int number)
    {
        switch(number)
        {
            case 0: return IECDS;
            case 1: return ANSI45;
            case 2: return ANSI30;
            default: return null;
        }
    }
}
