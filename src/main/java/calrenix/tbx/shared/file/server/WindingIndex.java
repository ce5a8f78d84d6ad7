/*
 * Three winding positions mapped to the wire numbers 0 to 2 that the schema classes write as enum
 * fields, and back again.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.EnumLite;

public enum WindingIndex implements EnumLite<WindingIndex>
{
    PRIMARY(0),
    SECONDARY(1),
    TERTIARY(2);

    public final int number;

    private WindingIndex (int number)
    {
        this.number = number;
    }

    public int getNumber()
    {
        return number;
    }

    /**
     * Returns null outside 0 to 2, and the WindingConfigurationId getters then fall back to
     * PRIMARY.
     */
    public static WindingIndex valueOf(int number)
    {
        switch(number)
        {
            case 0: return PRIMARY;
            case 1: return SECONDARY;
            case 2: return TERTIARY;
            default: return null;
        }
    }
}
