/*
 * Names the kinds of tested object, each tied to a fixed protostuff wire number from 0 to 16.
 * getNumber returns that number and valueOf(int) maps it back.
 */
package calrenix.tbx.shared.file.server;

/**
 * Describes the type of object that was tested.
 */

public enum TestObjectType implements com.dyuproject.protostuff.EnumLite<TestObjectType>
{
    TRANSFORMER_OVERALL (0),
    CUSTOM_OVERALL (1),
    BUSHING_C1 (2),
    BUSHING_C2 (3),
    BUSHING_HOTCOLLAR (4),
    TRANSFORMER_EXCITATION (5),
    CUSTOM_EXCITATION (6),
    CURRENT_TRANSFORMER (7),
    VOLTAGE_TRANSFORMER (8),
    RECLOSER_1PH (9),
    RECLOSER_3PH (10),
    CR_1PH (11),
    CR_3PH (12),
    CAP_VOLTAGE_TRANSFORMER (13),
    ROTATING_MACHINE (14),
    CB_1PH (15),
    CB_3PH (16);

    /**
     * The number used on the wire. Here it equals the constant's ordinal, but it is passed
     * explicitly and valueOf(int) uses its own table, so reordering the constants leaves their
     * numbers unchanged.
     */
    public final int number;

    private TestObjectType (int number)
    {
        this.number = number;
    }

    public int getNumber()
    {
        return number;
    }

    public static TestObjectType valueOf(int number)
    {
        switch(number)
        {
            case 0: return TRANSFORMER_OVERALL;
            case 1: return CUSTOM_OVERALL;
            case 2: return BUSHING_C1;
            case 3: return BUSHING_C2;
            case 4: return BUSHING_HOTCOLLAR;
            case 5: return TRANSFORMER_EXCITATION;
            case 6: return CUSTOM_EXCITATION;
            case 7: return CURRENT_TRANSFORMER;
            case 8: return VOLTAGE_TRANSFORMER;
            case 9: return RECLOSER_1PH;
            case 10: return RECLOSER_3PH;
            case 11: return CR_1PH;
            case 12: return CR_3PH;
            case 13: return CAP_VOLTAGE_TRANSFORMER;
            case 14: return ROTATING_MACHINE;
            case 15: return CB_1PH;
            case 16: return CB_3PH;
            // Numbers outside 0 to 16, negative ones included, give null instead of throwing.
            default: return null;
        }
    }
}
