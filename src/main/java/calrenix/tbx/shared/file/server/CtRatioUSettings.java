/*
 * Carries a set of optional enum, number and flag settings as a protostuff message that is also
 * its own schema, with the shared DEFAULT_INSTANCE used as the schema by getSchema and
 * cachedSchema. Values come in through setters or mergeFrom and go out through getters or writeTo,
 * and Java serialization goes through the same two methods via GraphIOUtil. The enum getters fall
 * back to a constant when the field is null, but writeTo reads the raw fields, so an unset enum is
 * left off the wire and reads back as the same fallback. Field numbers 2 to 9 must match across
 * mergeFrom, writeTo, getFieldName and __fieldMap.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.GraphIOUtil;
import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.Schema;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Implementing Message and Schema in one class lets any instance act as the codec, and the schema
 * methods read and write only their message argument.
 */
public final class CtRatioUSettings implements java.io.Externalizable, Message<CtRatioUSettings>, Schema<CtRatioUSettings>
{


    public static Schema<CtRatioUSettings> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static CtRatioUSettings getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * writeTo compares against these exact objects with !=, so it skips a field only while that
     * field still holds this shared object; any other Double, even one equal to 0.005, is written.
     */
    static final java.lang.Double DEFAULT_MAX_RATIO_ERROR = new java.lang.Double(0.005D);
    static final java.lang.Boolean DEFAULT_SHOW_POLARITY_COLUMN = new java.lang.Boolean(false);
    static final java.lang.Boolean DEFAULT_SHOW_FREQUENCY_COLUMN = new java.lang.Boolean(false);
    /**
     * Must stay after the DEFAULT_ constants, because static fields initialize in order and an
     * earlier DEFAULT_INSTANCE would get null in maxRatioError and both flag fields.
     */
    static final CtRatioUSettings DEFAULT_INSTANCE = new CtRatioUSettings();

    
    /**
     * The three enum fields stay null until set, and null means unset both here and on the wire.
     */
    private Ratio ratio;
    private PhaseDeviation phase;
    private VoltageUnit nominalUUnit;
    private java.lang.Double maxRatioError = DEFAULT_MAX_RATIO_ERROR;
    /**
     * The manual voltages have no default and stay null until set.
     */
    private java.lang.Double manualHighVoltage;
    private java.lang.Double manualLowVoltage;
    private java.lang.Boolean showPolarityColumn = DEFAULT_SHOW_POLARITY_COLUMN;
    private java.lang.Boolean showFrequencyColumn = DEFAULT_SHOW_FREQUENCY_COLUMN;

    public CtRatioUSettings()
    {
        
    }
    

    // getters and setters

    // ratio

    public Ratio getRatio()
    {
        // The fallback is returned but not stored, so writeTo still treats the field as unset.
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

    public java.lang.Double getMaxRatioError()
    {
        // Unlike the enum getters, there is no fallback: an explicit null set here is returned as
        // null.
        return maxRatioError;
    }


    public void setMaxRatioError(java.lang.Double maxRatioError)
    {
        this.maxRatioError = maxRatioError;
    }

    // manualHighVoltage

    public java.lang.Double getManualHighVoltage()
    {
        return manualHighVoltage;
    }


    public void setManualHighVoltage(java.lang.Double manualHighVoltage)
    {
        this.manualHighVoltage = manualHighVoltage;
    }

    // manualLowVoltage

    public java.lang.Double getManualLowVoltage()
    {
        return manualLowVoltage;
    }


    public void setManualLowVoltage(java.lang.Double manualLowVoltage)
    {
        this.manualLowVoltage = manualLowVoltage;
    }

    // showPolarityColumn

    public java.lang.Boolean getShowPolarityColumn()
    {
        return showPolarityColumn;
    }


    public void setShowPolarityColumn(java.lang.Boolean showPolarityColumn)
    {
        this.showPolarityColumn = showPolarityColumn;
    }

    // showFrequencyColumn

    public java.lang.Boolean getShowFrequencyColumn()
    {
        return showFrequencyColumn;
    }


    public void setShowFrequencyColumn(java.lang.Boolean showFrequencyColumn)
    {
        this.showFrequencyColumn = showFrequencyColumn;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this instance instead of replacing it, so fields absent from the stream keep
        // their current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<CtRatioUSettings> cachedSchema()
    {
        // Returning the shared instance is enough because its schema methods never touch its own
        // fields.
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public CtRatioUSettings newMessage()
    {
        // The new instance starts with the three defaults and null everywhere else.
        return new CtRatioUSettings();
    }

    public Class<CtRatioUSettings> typeClass()
    {
        return CtRatioUSettings.class;
    }

    public String messageName()
    {
        return CtRatioUSettings.class.getSimpleName();
    }

    public String messageFullName()
    {
        return CtRatioUSettings.class.getName();
    }

    public boolean isInitialized(CtRatioUSettings message)
    {
        // No field is required, so every message counts as complete.
        return true;
    }

    public void mergeFrom(Input input, CtRatioUSettings message) throws IOException
    {
        // Reads until readFieldNumber returns 0, the end marker; each known number overwrites its
        // field, so if a number repeats the last value wins.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 2:
                    // Enums travel as their number field, and valueOf turns the read number back
                    // into a constant.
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
                case 9:
                    message.showFrequencyColumn = input.readBool();
                    break;
                default:
                    // Numbers not listed here, such as 1, are passed to the input, and reading
                    // goes on with the next field.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, CtRatioUSettings message) throws IOException
    {
        // Null fields are skipped; the trailing false marks each write as a single, not repeated,
        // value.
        if(message.ratio != null)
             output.writeEnum(2, message.ratio.number, false);

        if(message.phase != null)
             output.writeEnum(3, message.phase.number, false);

        if(message.nominalUUnit != null)
             output.writeEnum(4, message.nominalUUnit.number, false);

        // Example: after setMaxRatioError(0.01) the value 0.01 is written as field 5, while a
        // fresh instance writes nothing here and a reader then keeps its own 0.005.
        if(message.maxRatioError != null && message.maxRatioError != DEFAULT_MAX_RATIO_ERROR)
            output.writeDouble(5, message.maxRatioError, false);

        if(message.manualHighVoltage != null)
            output.writeDouble(6, message.manualHighVoltage, false);

        if(message.manualLowVoltage != null)
            output.writeDouble(7, message.manualLowVoltage, false);

        if(message.showPolarityColumn != null && message.showPolarityColumn != DEFAULT_SHOW_POLARITY_COLUMN)
            output.writeBool(8, message.showPolarityColumn, false);

        if(message.showFrequencyColumn != null && message.showFrequencyColumn != DEFAULT_SHOW_FREQUENCY_COLUMN)
            output.writeBool(9, message.showFrequencyColumn, false);
    }

    /**
     * Returns null for a number outside 2 to 9, mirroring __fieldMap.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 2: return "ratio";
            case 3: return "phase";
            case 4: return "nominalUUnit";
            case 5: return "maxRatioError";
            case 6: return "manualHighVoltage";
            case 7: return "manualLowVoltage";
            case 8: return "showPolarityColumn";
            case 9: return "showFrequencyColumn";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // An unknown or null name gives 0, which is the same value mergeFrom treats as the end of
        // a message.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Filled once at class load; it must list the same name-number pairs as getFieldName.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("ratio", 2);
        __fieldMap.put("phase", 3);
        __fieldMap.put("nominalUUnit", 4);
        __fieldMap.put("maxRatioError", 5);
        __fieldMap.put("manualHighVoltage", 6);
        __fieldMap.put("manualLowVoltage", 7);
        __fieldMap.put("showPolarityColumn", 8);
        __fieldMap.put("showFrequencyColumn", 9);
    }
    
}
