/*
 * Six material type codes numbered 0 to 5 for protostuff enum fields; valueOf returns null for any
 * other number, and MaterialLimits.getMaterialType reports OTHER in that case.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.EnumLite;

public enum MaterialType implements EnumLite<MaterialType>
{
    OTHER(0),
    OIP(1),
    RIP(2),
    RBP(3),
    TX(4),
    RM(5);
    
    public final int number;
    
    private MaterialType (int number)
    {
        this.number = number;
    }
    
    public int getNumber()
    {
        return number;
    }
    
    public static MaterialType valueOf(int number)
    {
        switch(number)
        {
            case 0: return OTHER;
            case 1: return OIP;
            case 2: return RIP;
            case 3: return RBP;
            case 4: return TX;
            case 5: return RM;
            default: return null;
        }
    }
}
