/*
 * Lists two result recalculation choices with their protostuff wire numbers 1 and 2; valueOf maps
 * a number back to its constant.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.EnumLite;

public enum ResultRecalculation implements EnumLite<ResultRecalculation>
{
    EQUIVALENT_10KV(1), NO_RECALCULATION(2);

    public final int number;

    private ResultRecalculation (int number)
    {
        this.number = number;
    }

    public int getNumber()
    {
        return number;
    }

    /**
     * Any other number yields null rather than an exception.
     */
    public static ResultRecalculation valueOf(int number)
    {
        switch(number)
        {
            case 1: return EQUIVALENT_10KV;
            case 2: return NO_RECALCULATION;
            default: return null;
        }   
    }
}
