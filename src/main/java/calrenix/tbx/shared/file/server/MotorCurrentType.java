/*
 * Enumerates AC and DC with fixed protostuff numbers 1 and 2; valueOf maps a number back to its
 * constant and returns null for any other number.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.EnumLite;

public enum MotorCurrentType implements EnumLite<MotorCurrentType>
{
    AC (1),
    DC (2);
    
    public final int number;
    
    private MotorCurrentType (int number) { this.number = number; }
    
    public int getNumber() { return number; }
    
    public static MotorCurrentType valueOf(int number)
    {
        switch(number)
        {
            case 1: return AC;
            case 2: return DC;
            default: return null;
        }   
    }
}
