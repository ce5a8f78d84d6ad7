/*
 * Lists the test modes, each with a fixed protostuff wire number from 1 to 8. getNumber gives the
 * number and valueOf(int) turns it back into the constant.
 */
package calrenix.tbx.shared.file.server;

public enum TestMode implements com.dyuproject.protostuff.EnumLite<TestMode>
{
    USTR (1),
    GSTgR (2),
    USTB (3),
    GSTgB (4),
    USTRB (5),
    GSTgRB (6),
    GSTGND (7),
    Nothing (8);

    public final int number;

    private TestMode (int number)
    {
        this.number = number;
    }

    public int getNumber()
    {
        return number;
    }

    /**
     * Any number outside 1 to 8, including 0, gives null rather than an exception, so callers must
     * check the result.
     */
    public static TestMode valueOf(int number)
    {
        switch(number)
        {
            case 1: return USTR;
            case 2: return GSTgR;
            case 3: return USTB;
            case 4: return GSTgB;
            case 5: return USTRB;
            case 6: return GSTgRB;
            case 7: return GSTGND;
            case 8: return Nothing;
            default: return null;
        }
    }
}
