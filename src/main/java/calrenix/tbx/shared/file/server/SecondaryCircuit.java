/*
 * Names the two secondary circuit states, OPEN as 1 and SHORT as 2, as numbered protostuff enum
 * values.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.EnumLite;

public enum SecondaryCircuit implements EnumLite<SecondaryCircuit>
{
    OPEN(1), SHORT(2);

    public final int number;

    private SecondaryCircuit (int number)
    {
        this.number = number;
    }

    public int getNumber()
    {
        return number;
    }

    /**
     * Returns null for any number other than 1 or 2.
     */
    public static SecondaryCircuit valueOf(int number)
    {
        switch(number)
        {
            case 1: return OPEN;
            case 2: return SHORT;
            default: return null;
        }   
    }
}
