/*
 * Holds four settings (phase deviation unit, maximum ratio error, test frequency and whether a
 * frequency column is shown) and serializes them with protostuff, the class acting as both the
 * message and its own schema. The shared DEFAULT_INSTANCE serves as the schema, so the schema
 * methods work only on the message passed to them and keep no state of their own. Java
 * serialization goes through writeTo and mergeFrom via GraphIOUtil. The instance initializer fills
 * defaults that writeTo then leaves out of the output.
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

public final class CtRatioISettings implements Externalizable, Message<CtRatioISettings>, Schema<CtRatioISettings>
{

    public static Schema<CtRatioISettings> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static CtRatioISettings getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final Double DEFAULT_MAX_RATIO_ERROR = new Double(0.0050d);
    static final Boolean DEFAULT_SHOW_FREQUENCY_COLUMN = new Boolean(false);
    /**
     * Declared after the two default constants so they are already set when this instance runs the
     * initializer; moved above them, the default instance would start with null defaults.
     */
    static final CtRatioISettings DEFAULT_INSTANCE = new CtRatioISettings();

    private PhaseDeviation phase;
    private Double maxRatioError;
    private Double testFrequency;
    private Boolean showFrequencyColumn;

    {
        maxRatioError = DEFAULT_MAX_RATIO_ERROR;
        showFrequencyColumn = DEFAULT_SHOW_FREQUENCY_COLUMN;
    };

    public CtRatioISettings()
    {
        
    }

    // getters and setters

    // phase

    public PhaseDeviation getPhase()
    {
        // A null phase reads as DEGREES, so a phase never set, which writeTo leaves out, still
        // yields DEGREES after a round trip.
        return phase == null ? PhaseDeviation.DEGREES : phase;
    }

    public void setPhase(PhaseDeviation phase)
    {
        this.phase = phase;
    }

    // maxRatioError

    public Double getMaxRatioError()
    {
        return maxRatioError;
    }

    public void setMaxRatioError(Double maxRatioError)
    {
        this.maxRatioError = maxRatioError;
    }

    // testFrequency

    public Double getTestFrequency()
    {
        return testFrequency;
    }

    public void setTestFrequency(Double testFrequency)
    {
        this.testFrequency = testFrequency;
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
        // Merges into this object, so fields absent from the stream keep their initializer
        // defaults.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<CtRatioISettings> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public CtRatioISettings newMessage()
    {
        return new CtRatioISettings();
    }

    public Class<CtRatioISettings> typeClass()
    {
        return CtRatioISettings.class;
    }

    public String messageName()
    {
        return CtRatioISettings.class.getSimpleName();
    }

    public String messageFullName()
    {
        return CtRatioISettings.class.getName();
    }

    /**
     * No field is required, so every message counts as complete.
     */
    public boolean isInitialized(CtRatioISettings message)
    {
        return true;
    }

    public void mergeFrom(Input input, CtRatioISettings message) throws IOException
    {
        // readFieldNumber yields 0 at the end of the message, and the return for case 0 is what
        // ends this loop.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // The enum travels as its number, matching the phase.number that writeTo emits
                    // for field 1.
                    message.phase = PhaseDeviation.valueOf(input.readEnum());
                    break;
                case 2:
                    message.maxRatioError = input.readDouble();
                    break;
                case 3:
                    message.testFrequency = input.readDouble();
                    break;
                case 4:
                    message.showFrequencyColumn = input.readBool();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, CtRatioISettings message) throws IOException
    {
        if(message.phase != null)
             output.writeEnum(1, message.phase.number, false);

        // The field is skipped only while it holds the very default object the initializer set,
        // compared by reference; after setMaxRatioError(0.01) field 2 is written as 0.01, while an
        // untouched instance writes nothing and the reader keeps 0.005 from its own initializer.
        if(message.maxRatioError != null && message.maxRatioError != DEFAULT_MAX_RATIO_ERROR)
             output.writeDouble(2, message.maxRatioError, false);

        // testFrequency has no default, so null means unset and the field is left out.
        if(message.testFrequency != null)
             output.writeDouble(3, message.testFrequency, false);

        if(message.showFrequencyColumn != null && message.showFrequencyColumn != DEFAULT_SHOW_FREQUENCY_COLUMN)
             output.writeBool(4, message.showFrequencyColumn, false);
    }
    
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "phase";
            case 2: return "maxRatioError";
            case 3: return "testFrequency";
            case 4: return "showFrequencyColumn";
            default: return null;
        }
    }
    
    /**
     * Any name outside the map gives 0, the same number mergeFrom treats as the end of a message.
     */
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);            
        return number == null ? 0 : number.intValue();
    }
    
    private static final HashMap<String, Integer> __fieldMap = new HashMap<String, Integer>();
    /**
     * These name-to-number pairs must stay in step with getFieldName and with the field numbers
     * used in mergeFrom and writeTo.
     */
    static
    {
        __fieldMap.put("phase", 1);
        __fieldMap.put("maxRatioError", 2);
        __fieldMap.put("testFrequency", 3);
        __fieldMap.put("showFrequencyColumn", 4);
    }

}
