/*
 * Two-constant protostuff EnumLite numbered 1 and 2; getNumber and valueOf convert between a
 * constant and its wire number.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.EnumLite;

public enum AssessmentMethod implements EnumLite<AssessmentMethod>
{
    VARIATION(1),
    DEVIATION(2);
    
    public final int number;
    
    private AssessmentMethod (int number) { this.number = number; }
    
    public int getNumber() { return number; }
    
    /**
     * Returns null for any number besides 1 and 2, so valueOf(3) gives null.
     */
    public static AssessmentMethod valueOf(int number)
    {
        switch(number)
        {
            case 1: return VARIATION;
            case 2: return DEVIATION;
            default: return null;
        }
    }
}
