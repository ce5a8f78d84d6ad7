/*
 * Enumerates two core kinds with fixed protostuff wire numbers 0 and 1; valueOf maps those numbers
 * back and returns null for any other number.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.EnumLite;

public enum CTCoreType implements EnumLite<CTCoreType>
{
    Meter(0),
    Protection(1);
    
    public final int number;
    
    private CTCoreType (int number)
    {
        this.number = number;
    }
    
    public int getNumber()
    {
        return number;
    }
    
    public static CTCoreType valueOf(int number)
    {
        switch(number)
        {
            case 0: return Meter;
            case 1: return Protection;
            default: return null;
        }
    }
    
}
