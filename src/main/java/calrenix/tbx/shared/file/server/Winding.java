/*
 * Holds one winding's tap counts, tap voltages, ratings, material, connection type and flags as
 * nullable boxed fields, and serializes them with protostuff, the class acting as both message and
 * schema. One shared DEFAULT_INSTANCE serves as the schema. writeTo emits each set field under a
 * fixed number, and mergeFrom reads numbered fields back into an existing object. getFieldName and
 * the __fieldMap table translate between those numbers and the field names. Java serialization in
 * readExternal and writeExternal goes through GraphIOUtil, which calls back into the same two
 * schema methods.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.ByteString;
import com.dyuproject.protostuff.GraphIOUtil;
import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Because the class is its own schema, the schema methods work on the message passed in, not on
 * the instance they are called on; readExternal and writeExternal pass this for both roles.
 */
public final class Winding implements Externalizable, Message<Winding>, Schema<Winding>
{

    /**
     * Returns the shared instance rather than a new one; the schema methods keep no per-call state
     * in it.
     */
    public static Schema<Winding> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static Winding getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * These constants supply the initial values of each new Winding, and writeTo checks a field
     * against the same constant before deciding whether to emit it.
     */
    static final Integer DEFAULT_TAPS = new Integer(1);
    static final Integer DEFAULT_TAP = new Integer(1);
    static final Integer DEFAULT_NOMINAL_TAP = new Integer(1);
    static final Double DEFAULT_TAP_FIRST_U = new Double(0.0);
    static final Double DEFAULT_TAP_NOMINAL_U = new Double(0.0);
    static final Double DEFAULT_TAP_LAST_U = new Double(0.0);
    static final Double DEFAULT_VA_RATING = new Double(0.0);
    static final Double DEFAULT_RATED_I = new Double(0.0);
    /**
     * Material starts as "Cu"; unlike id or changerModel, it is only written when it differs from
     * this constant.
     */
    static final String DEFAULT_MATERIAL = ByteString.stringDefaultValue("Cu");
    static final Integer DEFAULT_PHASE_GROUP = new Integer(0);
    static final Boolean DEFAULT_ZERO = new Boolean(false);
    /**
     * Static fields initialize in textual order, so this must stay below the default constants;
     * placed above them, its fields would be copied from constants that are still null.
     */
    static final Winding DEFAULT_INSTANCE = new Winding();

    /**
     * id, changer, type, index, auto and changerModel start null and have no default constant, so
     * writeTo emits each one whenever it is non-null.
     */
    private String id;
    private Integer taps = DEFAULT_TAPS;
    private Integer tap = DEFAULT_TAP;
    private Integer nominalTap = DEFAULT_NOMINAL_TAP;
    private Double tapFirstU = DEFAULT_TAP_FIRST_U;
    private Double tapNominalU = DEFAULT_TAP_NOMINAL_U;
    private Double tapLastU = DEFAULT_TAP_LAST_U;
    private ChangerType changer;
    private Double vaRating = DEFAULT_VA_RATING;
    private Double ratedI = DEFAULT_RATED_I;
    private String material = DEFAULT_MATERIAL;
    private WindingType type;
    private Integer phaseGroup = DEFAULT_PHASE_GROUP;
    private Boolean zero = DEFAULT_ZERO;
    private Integer index;

    private Boolean auto;
    private String changerModel;

    public Winding()
    {

    }

    // getters and setters

    // id

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    // taps

    public Integer getTaps()
    {
        return taps;
    }

    public void setTaps(Integer taps)
    {
        this.taps = taps;
    }

    // tap

    public Integer getTap()
    {
        return tap;
    }

    public void setTap(Integer tap)
    {
        this.tap = tap;
    }

    // nominalTap

    public Integer getNominalTap()
    {
        return nominalTap;
    }

    public void setNominalTap(Integer nominalTap)
    {
        this.nominalTap = nominalTap;
    }

    // tapFirstU

    public Double getTapFirstU()
    {
        return tapFirstU;
    }

    public void setTapFirstU(Double tapFirstU)
    {
        this.tapFirstU = tapFirstU;
    }

    // tapNominalU

    public Double getTapNominalU()
    {
        return tapNominalU;
    }

    public void setTapNominalU(Double tapNominalU)
    {
        this.tapNominalU = tapNominalU;
    }

    // tapLastU

    public Double getTapLastU()
    {
        return tapLastU;
    }

    public void setTapLastU(Double tapLastU)
    {
        this.tapLastU = tapLastU;
    }

    // changer

    public ChangerType getChanger()
    {
        // A null changer reads back as OLTC here, but writeTo still omits it, so a receiver also
        // sees OLTC only through this getter.
        return changer == null ? ChangerType.OLTC : changer;
    }

    public void setChanger(ChangerType changer)
    {
        this.changer = changer;
    }

    // vaRating

    public Double getVaRating()
    {
        return vaRating;
    }

    public void setVaRating(Double vaRating)
    {
        this.vaRating = vaRating;
    }

    // ratedI

    public Double getRatedI()
    {
        return ratedI;
    }

    public void setRatedI(Double ratedI)
    {
        this.ratedI = ratedI;
    }

    // material

    public String getMaterial()
    {
        return material;
    }

    public void setMaterial(String material)
    {
        this.material = material;
    }

    // type

    public WindingType getType()
    {
        // Same fallback as getChanger: an unset type reports Y without being stored or written.
        return type == null ? WindingType.Y : type;
    }

    public void setType(WindingType type)
    {
        this.type = type;
    }

    // phaseGroup

    public Integer getPhaseGroup()
    {
        return phaseGroup;
    }

    public void setPhaseGroup(Integer phaseGroup)
    {
        this.phaseGroup = phaseGroup;
    }

    // zero

    public Boolean getZero()
    {
        return zero;
    }

    public void setZero(Boolean zero)
    {
        this.zero = zero;
    }

    // index

    public Integer getIndex()
    {
        return index;
    }

    public void setIndex(Integer index)
    {
        this.index = index;
    }

    public Boolean getAuto() {
        return auto;
    }

    public void setAuto(Boolean auto) {
        this.auto = auto;
    }

    public String getChangerModel() {
        return changerModel;
    }

    public void setChangerModel(String changerModel) {
        this.changerModel = changerModel;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this object rather than replacing it, so fields missing from the stream keep
        // whatever values this object already held.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes a length-delimited record through writeTo, using this object as both the message
        // and its schema.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<Winding> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public Winding newMessage()
    {
        // A fresh message carries the field-initializer defaults, and any field absent from the
        // incoming stream keeps those defaults.
        return new Winding();
    }

    public Class<Winding> typeClass()
    {
        return Winding.class;
    }

    public String messageName()
    {
        return Winding.class.getSimpleName();
    }

    public String messageFullName()
    {
        return Winding.class.getName();
    }

    /**
     * No field is required, so a Winding with every field null still counts as complete and can be
     * written.
     */
    public boolean isInitialized(Winding message)
    {
        return true;
    }

    public void mergeFrom(Input input, Winding message) throws IOException
    {
        // The loop has no exit test of its own; input.readFieldNumber returns 0 once the message
        // ends, and case 0 returns.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Each case assigns directly, so if a number occurs twice in the stream, the
                    // later value wins.
                    message.id = input.readString();
                    break;
                case 2:
                    message.taps = input.readInt32();
                    break;
                case 3:
                    message.tap = input.readInt32();
                    break;
                case 4:
                    message.nominalTap = input.readInt32();
                    break;
                case 5:
                    message.tapFirstU = input.readDouble();
                    break;
                case 6:
                    message.tapNominalU = input.readDouble();
                    break;
                case 7:
                    message.tapLastU = input.readDouble();
                    break;
                case 8:
                    // The wire carries the enum's number, which ChangerType.valueOf(int) turns
                    // back into a constant.
                    message.changer = ChangerType.valueOf(input.readEnum());
                    break;
                case 9:
                    message.vaRating = input.readDouble();
                    break;
                case 10:
                    message.ratedI = input.readDouble();
                    break;
                case 11:
                    message.material = input.readString();
                    break;
                // Numbering jumps from 11 to 20. Any number added here must also be added to
                // writeTo, getFieldName and __fieldMap, or the field will be dropped or misnamed.
                case 20:
                    message.type = WindingType.valueOf(input.readEnum());
                    break;
                case 21:
                    message.phaseGroup = input.readInt32();
                    break;
                case 22:
                    message.zero = input.readBool();
                    break;
                case 23:
                    message.index = input.readInt32();
                    break;
                case 24:
                    message.auto = input.readBool();
                    break;
                case 25:
                    message.changerModel = input.readString();
                    break;
                default:
                    // Unknown numbers are passed to the input together with the schema, not the
                    // message, and reading then continues with the next field.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, Winding message) throws IOException
    {
        // Null fields are never written, so null does not survive a round trip. For example, tap
        // set to null is skipped here, and the reader's new Winding ends up with tap 1 from
        // DEFAULT_TAP.
        if(message.id != null)
            output.writeString(1, message.id, false);

        // A field matching its default constant is skipped. The reader's new Winding already
        // starts with that constant, so the value arrives unchanged.
        if(message.taps != null && message.taps != DEFAULT_TAPS)
            output.writeInt32(2, message.taps, false);

        if(message.tap != null && message.tap != DEFAULT_TAP)
            output.writeInt32(3, message.tap, false);

        if(message.nominalTap != null && message.nominalTap != DEFAULT_NOMINAL_TAP)
            output.writeInt32(4, message.nominalTap, false);

        if(message.tapFirstU != null && message.tapFirstU != DEFAULT_TAP_FIRST_U)
            output.writeDouble(5, message.tapFirstU, false);

        if(message.tapNominalU != null && message.tapNominalU != DEFAULT_TAP_NOMINAL_U)
            output.writeDouble(6, message.tapNominalU, false);

        if(message.tapLastU != null && message.tapLastU != DEFAULT_TAP_LAST_U)
            output.writeDouble(7, message.tapLastU, false);

        // Enums go out as their number field, which mergeFrom maps back through valueOf.
        if(message.changer != null)
            output.writeEnum(8, message.changer.number, false);

        if(message.vaRating != null && message.vaRating != DEFAULT_VA_RATING)
            output.writeDouble(9, message.vaRating, false);

        if(message.ratedI != null && message.ratedI != DEFAULT_RATED_I)
            output.writeDouble(10, message.ratedI, false);

        if(message.material != null && message.material != DEFAULT_MATERIAL)
            output.writeString(11, message.material, false);

        if(message.type != null)
            output.writeEnum(20, message.type.number, false);

        if(message.phaseGroup != null && message.phaseGroup != DEFAULT_PHASE_GROUP)
            output.writeInt32(21, message.phaseGroup, false);

        if(message.zero != null && message.zero != DEFAULT_ZERO)
            output.writeBool(22, message.zero, false);

        // index, auto and changerModel have no defaults to compare against, so any non-null value
        // is written, including 0 or false.
        if(message.index != null)
            output.writeInt32(23, message.index, false);

        if(message.auto != null)
            output.writeBool(24, message.auto, false);

        if(message.changerModel != null)
            output.writeString(25, message.changerModel, false);
    }

    /**
     * Reverse of __fieldMap. It returns null for numbers with no field, such as 12 through 19.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "id";
            case 2: return "taps";
            case 3: return "tap";
            case 4: return "nominalTap";
            case 5: return "tapFirstU";
            case 6: return "tapNominalU";
            case 7: return "tapLastU";
            case 8: return "changer";
            case 9: return "vaRating";
            case 10: return "ratedI";
            case 11: return "material";
            case 20: return "type";
            case 21: return "phaseGroup";
            case 22: return "zero";
            case 23: return "index";
            case 24: return "auto";
            case 25: return "changerModel";
            default: return null;
        }
    }

    /**
     * The lookup is by exact string: getFieldNumber("type") gives 20, while "Type" or an unknown
     * name gives 0, the same value mergeFrom treats as end of message.
     */
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Filled once in the static block below. Its entries must mirror getFieldName so that
     * number-to-name and name-to-number lookups stay inverse.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("id", 1);
        __fieldMap.put("taps", 2);
        __fieldMap.put("tap", 3);
        __fieldMap.put("nominalTap", 4);
        __fieldMap.put("tapFirstU", 5);
        __fieldMap.put("tapNominalU", 6);
        __fieldMap.put("tapLastU", 7);
        __fieldMap.put("changer", 8);
        __fieldMap.put("vaRating", 9);
        __fieldMap.put("ratedI", 10);
        __fieldMap.put("material", 11);
        __fieldMap.put("type", 20);
        __fieldMap.put("phaseGroup", 21);
        __fieldMap.put("zero", 22);
        __fieldMap.put("index", 23);
        __fieldMap.put("auto", 24);
        __fieldMap.put("changerModel", 25);
    }

}
