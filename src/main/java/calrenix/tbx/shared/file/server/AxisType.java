/*
 * Protostuff EnumLite with two constants numbered 1 and 2, converted to and from wire numbers by
 * getNumber and valueOf.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.EnumLite;

public enum AxisType implements EnumLite<AxisType>
{
    LINEAR(1),
    LOGARITHMIC(2);
    
    public final int number;
    
    private AxisType (int number) { this.number = number; }
    
    public int getNumber() { return number; }
    
    /**
     * Numbers other than 1 or 2 return null rather than raising an error.
     */
    public static AxisType valueOf(int number)
    {
        switch(number)
        {
            case 1: return LINEAR;
            case 2: return LOGARITHMIC;
            default: return null;
        }
    }
}
