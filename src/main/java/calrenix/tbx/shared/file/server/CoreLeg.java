/*
 * Three legs, A to C, each carrying a fixed protostuff enum number from 1 to 3.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.EnumLite;

public enum CoreLeg implements EnumLite<CoreLeg>
{
    
    CORELEG_A(1),
    CORELEG_B(2),
    CORELEG_C(3);
    

    public final int number;

    private CoreLeg (int number)
    {
        this.number = number;
    }

    public int getNumber()
    {
        return number;
    }
    

    /**
     * Looks up a leg by its number, overloading the built-in valueOf(String); any number other
     * than 1, 2 or 3 gives null.
     */
    public static CoreLeg valueOf(int number)
    {
        switch(number)
        {
            case 1: return CORELEG_A;
            case 2: return CORELEG_B;
            case 3: return CORELEG_C;
            
            default: return null;
        }
    }
    
}
