/*
 * Lists fifteen ratings with wire numbers 1 through 15 for protostuff; valueOf maps a number back
 * to its constant and returns null for anything else, including 0.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.EnumLite;

public enum CTVARatingEnum implements EnumLite<CTVARatingEnum>
{
    /**
     * The number is the position in this list plus one, not the figure in the name: VA5 carries 4
     * and VA200 carries 15. A new constant needs a new number and a matching valueOf case.
     */
    VA1_5(1),
    VA2_5(2),
    VA3(3),
    VA5(4),
    VA10(5),
    VA12_5(6),
    VA15(7),
    VA22_5(8),
    VA25(9),
    VA30(10),
    VA45(11),
    VA50(12),
    VA60(13),
    VA100(14),
    VA200(15);

    public final int number;

    private CTVARatingEnum (int number)
    {
        this.number = number;
    }

    public int getNumber()
    {
        return number;
    }

    public static CTVARatingEnum valueOf(int number)
    {
        switch(number)
        {
            case 1: return VA1_5;
            case 2: return VA2_5;
            case 3: return VA3;
            case 4: return VA5;
            case 5: return VA10;
            case 6: return VA12_5;
            case 7: return VA15;
            case 8: return VA22_5;
            case 9: return VA25;
            case 10: return VA30;
            case 11: return VA45;
            case 12: return VA50;
            case 13: return VA60;
            case 14: return VA100;
            case 15: return VA200;
            default: return null;
        }
    }

}
