/*
 * Enum of two changer types, each tied to a fixed number for protostuff enum encoding; valueOf
 * maps 1 and 2 back to OLTC and DETC and returns null for any other number.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.EnumLite;

public enum ChangerType implements EnumLite<ChangerType>
{
    OLTC(1),
    DETC(2);
    
    public final int number;
    
    private ChangerType (int number)
    {
        this.number = number;
    }
    
    public int getNumber()
    {
        return number;
    }
    
    public static ChangerType valueOf(int number)
    {
        switch(number)
        {
            case 1: return OLTC;
            case 2: return DETC;
            default: return null;
        }
    }
}
