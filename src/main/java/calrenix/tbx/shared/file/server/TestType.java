/*
 * Identifies the kind of test by a fixed protostuff number from 1 to 5. getNumber gives the number
 * and valueOf(int) maps it back.
 */
package calrenix.tbx.shared.file.server;

/**
 * Enumeration to identify the type of test that was carried out.
 */

public enum TestType implements com.dyuproject.protostuff.EnumLite<TestType>
{
    PFTAND (1),
    EXCITATION (2),
    TIPUP (3),
    MANUAL (4),
    FREQUENCY (5);

    public final int number;

    private TestType (int number)
    {
        this.number = number;
    }

    public int getNumber()
    {
        return number;
    }

    public static TestType valueOf(int number)
    {
        switch(number)
        {
            case 1: return PFTAND;
            case 2: return EXCITATION;
            case 3: return TIPUP;
            case 4: return MANUAL;
            case 5: return FREQUENCY;
            // Unmatched numbers, 0 included, return null.
            default: return null;
        }
    }
}
