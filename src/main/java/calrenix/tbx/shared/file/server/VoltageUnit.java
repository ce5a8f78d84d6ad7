/*
 * Lists the two voltage units with fixed wire numbers, and valueOf(int) maps a decoded number back
 * to its constant.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.EnumLite;

public enum VoltageUnit implements EnumLite<VoltageUnit>
{
    Volt(0),
    kVolt(1);
    
    public final int number;
    
    private VoltageUnit (int number)
    {
        this.number = number;
    }

    public int getNumber()
    {
        return number;
    }
    
    /**
     * Numbers other than 0 and 1, such as 2, return null.
     */
    public static VoltageUnit valueOf(int number)
    {
        switch(number)
        {
            case 0: return Volt;
            case 1: return kVolt;
            default: return null;
        }
    }
}
