/*
 * Lists two unit choices, each tied to the number used on the wire; valueOf(int) maps a number
 * back and yields null for any other number.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.EnumLite;

public enum VAUnit implements EnumLite<VAUnit>
{
    kVA(0),
    MVA(1);

    public final int number;

    private VAUnit (int number)
    {
        this.number = number;
    }

    public int getNumber()
    {
        return number;
    }

    public static VAUnit valueOf(int number)
    {
        switch(number)
        {
            case 0: return kVA;
            case 1: return MVA;
            default: return null;
        }
    }
}
