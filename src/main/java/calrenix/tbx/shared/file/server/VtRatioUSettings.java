/*
 * Holds ten optional settings fields and serializes itself with protostuff. The class is its own
 * Message and Schema, and the shared DEFAULT_INSTANCE serves as both the default object and the
 * schema. Setters store values as given. The enum getters replace null with a fixed fallback, but
 * writeTo and mergeFrom work on the raw fields, so a null enum is left out of the stream and reads
 * back as null. Java serialization goes through readExternal and writeExternal, which hand this
 * same schema to GraphIOUtil, so both paths share one field-number table.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.GraphIOUtil;
import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;

public final class VtRatioUSettings implements Externalizable, Message<VtRatioUSettings>, Schema<VtRatioUSettings>
{

    /**
     * Returns the shared default object, which can act as the schema because the class implements
     * Schema itself.
     */
    public static Schema<VtRatioUSettings> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static VtRatioUSettings getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    
    /**
     * These defaults must stay declared above DEFAULT_INSTANCE. Static initializers run in text
     * order, and the constructor of DEFAULT_INSTANCE reads them, so moving them below would leave
     * that instance holding nulls.
     */
    static final Double DEFAULT_MAX_RATIO_ERROR = new Double(0.005);
    static final Boolean DEFAULT_SHOW_POLARITY_COLUMN = new Boolean(false);
    static final Boolean DEFAULT_SHOW_FREQUENCY_COLUMN = new Boolean(true);
    /**
     * Returned alike by getSchema, getDefaultInstance and cachedSchema; it is built by the normal
     * constructor, so it carries the three defaults.
     */
    static final VtRatioUSettings DEFAULT_INSTANCE = new VtRatioUSettings();
    
    private Ratio ratio;
    private PhaseDeviation phase;
    private VoltageUnit nominalUUnit;
    private Double maxRatioError;
    private Double manualHighVoltage;
    private Double manualLowVoltage;
    private Boolean showPolarityColumn;
    private KFactor primarySqrt3;
    private KFactor secondarySqrt3;
    private Boolean showFrequencyColumn;

    /**
     * Only the three fields with declared defaults are preset; the rest start null. writeTo skips
     * a field that still holds its default object, and this constructor sets that object again on
     * read, so such a value round-trips without being written.
     */
    public VtRatioUSettings()
    {
        
        this.maxRatioError = DEFAULT_MAX_RATIO_ERROR;
        this.showPolarityColumn = DEFAULT_SHOW_POLARITY_COLUMN;
        this.showFrequencyColumn = DEFAULT_SHOW_FREQUENCY_COLUMN;
    }

    // getters and setters

    // ratio

    public Ratio getRatio()
    {
        // A null value, from a new object or a null setter call, reads as Ratio.VOLTAGE here.
        // writeTo still omits the field, so this fallback is never stored.
        return ratio == null ? Ratio.VOLTAGE : ratio;
    }

    public void setRatio(Ratio ratio)
    {
        this.ratio = ratio;
    }

    // phase

    public PhaseDeviation getPhase()
    {
        return phase == null ? PhaseDeviation.DEGREES : phase;
    }

    public void setPhase(PhaseDeviation phase)
    {
        this.phase = phase;
    }

    // nominalUUnit

    public VoltageUnit getNominalUUnit()
    {
        return nominalUUnit == null ? VoltageUnit.kVolt : nominalUUnit;
    }

    public void setNominalUUnit(VoltageUnit nominalUUnit)
    {
        this.nominalUUnit = nominalUUnit;
    }

    // maxRatioError

    public Double getMaxRatioError()
    {
        // Unlike the enum getters, this returns null if null was set; no fallback applies to the
        // Double and Boolean fields.
        return maxRatioError;
    }

    public void setMaxRatioError(Double maxRatioError)
    {
        this.maxRatioError = maxRatioError;
    }

    // manualHighVoltage

    public Double getManualHighVoltage()
    {
        return manualHighVoltage;
    }

    public void setManualHighVoltage(Double manualHighVoltage)
    {
        this.manualHighVoltage = manualHighVoltage;
    }

    // manualLowVoltage

    public Double getManualLowVoltage()
    {
        return manualLowVoltage;
    }

    public void setManualLowVoltage(Double manualLowVoltage)
    {
        this.manualLowVoltage = manualLowVoltage;
    }

    // showPolarityColumn

    public Boolean getShowPolarityColumn()
    {
        return showPolarityColumn;
    }

    public void setShowPolarityColumn(Boolean showPolarityColumn)
    {
        this.showPolarityColumn = showPolarityColumn;
    }

    // primarySqrt3

    public KFactor getPrimarySqrt3()
    {
        // Uses the same null fallback as the other enum getters; primary and secondary fall back
        // independently of each other.
        return primarySqrt3 == null ? KFactor.VALUE_1 : primarySqrt3;
    }

    public void setPrimarySqrt3(KFactor primarySqrt3)
    {
        this.primarySqrt3 = primarySqrt3;
    }

    // secondarySqrt3

    public KFactor getSecondarySqrt3()
    {
        return secondarySqrt3 == null ? KFactor.VALUE_1 : secondarySqrt3;
    }

    public void setSecondarySqrt3(KFactor secondarySqrt3)
    {
        this.secondarySqrt3 = secondarySqrt3;
    }

    // showFrequencyColumn

    public Boolean getShowFrequencyColumn()
    {
        return showFrequencyColumn;
    }

    public void setShowFrequencyColumn(Boolean showFrequencyColumn)
    {
        this.showFrequencyColumn = showFrequencyColumn;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this object, so fields absent from the stream keep the values the no-arg
        // constructor gave them. readExternal and writeExternal must use the same delimited format
        // to match.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<VtRatioUSettings> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public VtRatioUSettings newMessage()
    {
        return new VtRatioUSettings();
    }

    public Class<VtRatioUSettings> typeClass()
    {
        return VtRatioUSettings.class;
    }

    public String messageName()
    {
        return VtRatioUSettings.class.getSimpleName();
    }

    public String messageFullName()
    {
        return VtRatioUSettings.class.getName();
    }

    public boolean isInitialized(VtRatioUSettings message)
    {
        return true;
    }

    /**
     * Reads field numbers until it reads 0, which ends the message. Each known number overwrites
     * one field, so fields missing from the input keep their current values, and a number that
     * repeats keeps the last value read. Enum fields are looked up from their wire numbers with
     * valueOf.
     */
    public void mergeFrom(Input input, VtRatioUSettings message) throws IOException
    {
        for (int number = input.readFieldNumber(this);; number = input
                .readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 2:
                    message.ratio = Ratio.valueOf(input.readEnum());
                    break;
                case 3:
                    message.phase = PhaseDeviation.valueOf(input.readEnum());
                    break;
                case 4:
                    message.nominalUUnit = VoltageUnit.valueOf(input.readEnum());
                    break;
                case 5:
                    message.maxRatioError = input.readDouble();
                    break;
                case 6:
                    message.manualHighVoltage = input.readDouble();
                    break;
                case 7:
                    message.manualLowVoltage = input.readDouble();
                    break;
                case 8:
                    message.showPolarityColumn = input.readBool();
                    break;
                case 10:
                    message.primarySqrt3 = KFactor.valueOf(input.readEnum());
                    break;
                case 11:
                    message.secondarySqrt3 = KFactor.valueOf(input.readEnum());
                    break;
                case 12:
                    message.showFrequencyColumn = input.readBool();
                    break;
                // Numbers 1 and 9 have no field here, so they reach this branch along with any
                // other unknown number.
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }


    /**
     * Writes each non-null field under the number mergeFrom reads it from, as a single
     * non-repeated value; the write order does not affect reading.
     */
    public void writeTo(Output output, VtRatioUSettings message) throws IOException
    {
        if(message.ratio != null)
            output.writeEnum(2, message.ratio.number, false);

        if(message.phase != null)
            output.writeEnum(3, message.phase.number, false);

        if(message.nominalUUnit != null)
            output.writeEnum(4, message.nominalUUnit.number, false);

        // The default check compares objects, not values. Only the constant the constructor
        // assigned is skipped, so a separately boxed Double, even one equal to 0.005, is written.
        if(message.maxRatioError != null && message.maxRatioError != DEFAULT_MAX_RATIO_ERROR)
            output.writeDouble(5, message.maxRatioError, false);

        if(message.manualHighVoltage != null)
            output.writeDouble(6, message.manualHighVoltage, false);

        if(message.manualLowVoltage != null)
            output.writeDouble(7, message.manualLowVoltage, false);

        if(message.showPolarityColumn != null && message.showPolarityColumn != DEFAULT_SHOW_POLARITY_COLUMN)
            output.writeBool(8, message.showPolarityColumn, false);

        if(message.primarySqrt3 != null)
            output.writeEnum(10, message.primarySqrt3.number, false);

        if(message.secondarySqrt3 != null)
            output.writeEnum(11, message.secondarySqrt3.number, false);

        if(message.showFrequencyColumn != null && message.showFrequencyColumn != DEFAULT_SHOW_FREQUENCY_COLUMN)
            output.writeBool(12, message.showFrequencyColumn, false);
    }

    /**
     * Maps numbers to names, the reverse of __fieldMap; any number without a field gives null.
     */
    public String getFieldName(int number)
    {
        switch (number)
        {
            case 2: return "ratio";
            case 3: return "phase";
            case 4: return "nominalUUnit";
            case 5: return "maxRatioError";
            case 6: return "manualHighVoltage";
            case 7: return "manualLowVoltage";
            case 8: return "showPolarityColumn";
            case 10: return "primarySqrt3";
            case 11: return "secondarySqrt3";
            case 12: return "showFrequencyColumn";
            default: return null;
        }
    }

    /**
     * Returns 0 for an unknown name, the same number mergeFrom treats as the end of a message.
     */
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Filled once by the static block below. It must list the same pairs as getFieldName,
     * mergeFrom and writeTo, or name lookups and wire numbers drift apart.
     */
    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("ratio", 2);
        __fieldMap.put("phase", 3);
        __fieldMap.put("nominalUUnit", 4);
        __fieldMap.put("maxRatioError", 5);
        __fieldMap.put("manualHighVoltage", 6);
        __fieldMap.put("manualLowVoltage", 7);
        __fieldMap.put("showPolarityColumn", 8);
        __fieldMap.put("primarySqrt3", 10);
        __fieldMap.put("secondarySqrt3", 11);
        __fieldMap.put("showFrequencyColumn", 12);
    }

}
