/*
 * Lists fourteen constants, each tied to a protostuff enum number from 1 to 14, which getNumber
 * returns and valueOf(int) maps back to the constant.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.EnumLite;

public enum TempCorrectionType implements EnumLite<TempCorrectionType>
{
    NONE(1),
    T11(2),
    T19(3),
    ITC1(4),
    ITC2(5),
    FREQUENCY_CORRECTED(6),
    RMT1(7),
    RMT2(8),
    T22(9),
    OIL_CVT(10),
    SYNTHETIC(11),
    T7(12),
    OIP(13),
    RIP(14);
    
    public final int number;
    
    private TempCorrectionType (int number)
    {
        this.number = number;
    }
    
    public int getNumber() { return number; }
    
    /**
     * Reverses getNumber. Any number outside 1 to 14, such as 0 or 15, gives null rather than an
     * exception, so callers must check the result.
     */
    public static TempCorrectionType valueOf(int number)
    {
        switch(number)
        {
            case 1: return NONE;
            case 2: return T11;
            case 3: return T19;
            case 4: return ITC1;
            case 5: return ITC2;
            case 6: return FREQUENCY_CORRECTED;
            case 7: return RMT1;
            case 8: return RMT2;
            case 9: return T22;
            case 10: return OIL_CVT;
            case 11: return SYNTHETIC;
            case 12: return T7;
            case 13: return OIP;
            case 14: return RIP;
            default: return null;
        }
    }
}
