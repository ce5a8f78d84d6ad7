/*
 * Protostuff EnumLite whose constants carry wire numbers 1 and 2; getNumber gives a constant's
 * number and valueOf maps it back.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.EnumLite;

public enum ACGenerator implements EnumLite<ACGenerator>
{
    OUTPUT2K(1),
    OUTPUT250(2);
    
    public final int number;
    
    private ACGenerator (int number) { this.number = number; }
    
    public int getNumber() { return number; }
    
    /**
     * Any number other than 1 or 2 yields null rather than throwing, so results need a null check.
     */
    public static ACGenerator valueOf(int number)
    {
        switch(number)
        {
            case 1: return OUTPUT2K;
            case 2: return OUTPUT250;
            default: return null;
        }
    }
}
