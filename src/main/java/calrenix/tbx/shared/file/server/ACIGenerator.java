/*
 * Protostuff EnumLite with four constants numbered 1 to 4; getNumber supplies the wire number and
 * valueOf turns it back into a constant.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.EnumLite;

public enum ACIGenerator implements EnumLite<ACIGenerator>
{
    OUTPUT10A(1),
    OUTPUT500A(2),
    OUTPUT_TCXP(3),
    OUTPUT_TCXS(4);
    
    public final int number;
    
    private ACIGenerator (int number) { this.number = number; }
    
    public int getNumber() { return number; }
    
    /**
     * Numbers outside 1 to 4, such as 0 or 5, return null instead of throwing; this int overload
     * sits beside the String valueOf that Java generates.
     */
    public static ACIGenerator valueOf(int number)
    {
        switch(number)
        {
            case 1: return OUTPUT10A;
            case 2: return OUTPUT500A;
            case 3: return OUTPUT_TCXP;
            case 4: return OUTPUT_TCXS;
            default: return null;
        }
    }
}
