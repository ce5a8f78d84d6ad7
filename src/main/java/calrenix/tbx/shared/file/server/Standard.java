/*
 * Two standards with protostuff wire numbers 0 and 1. valueOf(int) maps a number back to its
 * constant and returns null for any other number, such as 2.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.EnumLite;

public enum Standard implements EnumLite<Standard>
{
    IEC(0), 
    ANSI(1);    
    public final int number;
    
    private Standard (int number)
    {
        this.number = number;
    }

    public int getNumber()
    {
        return number;
    }
    
    public static Standard valueOf(int number)
    {
        switch(number)
        {
            case 0: return IEC;
            case 1: return ANSI;
            default: return null;
        }
    }
}
