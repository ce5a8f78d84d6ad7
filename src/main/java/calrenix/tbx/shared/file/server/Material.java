/*
 * Three material codes, each with a fixed wire number; valueOf maps 0, 1 and 2 back to constants
 * and returns null for any other number.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.EnumLite;

public enum Material implements EnumLite<Material>
{
    CU(0),
    AL(1),
    CUSTOM(2);
    
    public final int number;
    
    private Material (int number)
    {
        this.number = number;
    }
    
    public int getNumber()
    {
        return number;
    }
    
    public static Material valueOf(int number)
    {
        switch(number)
        {
            case 0: return CU;
            case 1: return AL;
            case 2: return CUSTOM;
            default: return null;
        }
    }
}
