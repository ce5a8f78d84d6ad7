/*
 * Sixteen constants numbered 0 to 15 in declaration order, so each number equals the constant's
 * ordinal; getNumber and valueOf convert them for protostuff.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.EnumLite;

public enum BinaryChannel implements EnumLite<BinaryChannel>
{
    /**
     * Number 0 is also the constant that BinaryChannelData.getBinaryChannelId reports when its
     * field is null.
     */
    TIM_CHB(0),
    TIM_CHB2(1),
    INV_EN(2),
    DC_EN(3),
    TIM_CHC(4),
    TIM_CHC2(5),
    CNT_1(6),
    CNT_2(7),
    TRIG_1(8),
    TRIG_2(9),
    INV_AMP(10),
    DC_AMP(11),
    TIM_CHA(12),
    TIM_CHA2(13),
    PAD3(14),
    PAD4(15);
    
    public final int number;
    
    private BinaryChannel (int number) { this.number = number; }
    
    public int getNumber() { return number; }
    
    /**
     * Negative numbers or numbers above 15 return null; BinaryChannelData.mergeFrom stores that
     * null when a stream holds an unknown channel number.
     */
    public static BinaryChannel valueOf(int number)
    {
        switch(number)
        {
            case 0: return TIM_CHB;
            case 1: return TIM_CHB2;
            case 2: return INV_EN;
            case 3: return DC_EN;
            case 4: return TIM_CHC;
            case 5: return TIM_CHC2;
            case 6: return CNT_1;
            case 7: return CNT_2;
            case 8: return TRIG_1;
            case 9: return TRIG_2;
            case 10: return INV_AMP;
            case 11: return DC_AMP;
            case 12: return TIM_CHA;
            case 13: return TIM_CHA2;
            case 14: return PAD3;
            case 15: return PAD4;
            default: return null;
        }
    }
}
