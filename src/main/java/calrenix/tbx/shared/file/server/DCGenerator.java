/*
 * Three generator choices, each fixing its own protostuff number from 0 to 2 so that the numbering
 * does not depend on declaration order.
 */
package calrenix.tbx.shared.file.server;

public enum DCGenerator implements com.dyuproject.protostuff.EnumLite<DCGenerator>
{
    GEN_1A(0),
    GEN_16A(1),
    GEN_100A(2);
    
    public final int number;
    
    private DCGenerator (int number)
    {
        this.number = number;
    }
    
    public int getNumber() { return number; }
    
    /**
     * Returns null for any number outside 0 to 2.
     */
    public static DCGenerator valueOf(int number)
    {
        switch(number)
        {
            case 0: return GEN_1A;
            case 1: return GEN_16A;
            case 2: return GEN_100A;
            default: return null;
        }
    }
}
