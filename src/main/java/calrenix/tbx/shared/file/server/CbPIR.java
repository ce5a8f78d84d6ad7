/*
 * Holds two optional settings, a boolean include flag (field 1, default false) and an int
 * threshold (field 2, default 200), and serializes them with protostuff. The class is its own
 * schema, so one shared default instance is handed out by getSchema, getDefaultInstance and
 * cachedSchema. mergeFrom and writeTo carry the field numbers, and Java serialization runs through
 * them via GraphIOUtil's length-delimited format.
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

public final class CbPIR
implements java.io.Externalizable, Message<CbPIR>, Schema<CbPIR>
{


    public static Schema<CbPIR> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static CbPIR getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final Boolean DEFAULT_INCLUDE = new Boolean(false);
    static final Integer DEFAULT_THRESHOLD = new Integer(200);
    /**
     * Static fields initialize in textual order, so this must follow the two defaults; placed
     * earlier, its field initializers would read null and the default instance would hold null
     * include and threshold.
     */
    static final CbPIR DEFAULT_INSTANCE = new CbPIR();
    
    private Boolean include = DEFAULT_INCLUDE;
    private Integer threshold = DEFAULT_THRESHOLD;

    public CbPIR()
    {
        
    }

    // getters and setters

    // include

    public Boolean getInclude()
    {
        return include;
    }

    public void setInclude(Boolean include)
    {
        this.include = include;
    }

    // threshold

    public Integer getThreshold()
    {
        return threshold;
    }

    public void setThreshold(Integer threshold)
    {
        this.threshold = threshold;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this object, so a field absent from the stream keeps its current value,
        // normally the construction default.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<CbPIR> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public CbPIR newMessage()
    {
        return new CbPIR();
    }

    public Class<CbPIR> typeClass()
    {
        return CbPIR.class;
    }

    public String messageName()
    {
        return CbPIR.class.getSimpleName();
    }

    public String messageFullName()
    {
        return CbPIR.class.getName();
    }

    public boolean isInitialized(CbPIR message)
    {
        return true;
    }

    public void mergeFrom(Input input, CbPIR message) throws IOException
    {
        // Field number 0 marks the end of the message and returns; repeated numbers simply
        // overwrite, so for a stream with field 2 set to 50 only threshold changes.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.include = input.readBool();
                    break;
                case 2:
                    message.threshold = input.readInt32();
                    break;

                default:
                    // Any number other than 1 or 2 is handed back to the input to skip or keep.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, CbPIR message) throws IOException
    {
        // Comparison is by reference, so a field still holding the default object is omitted; a
        // freshly built message writes no fields.
        if(message.include != null && message.include != DEFAULT_INCLUDE)
            output.writeBool(1, message.include, false);

        if(message.threshold != null && message.threshold != DEFAULT_THRESHOLD)
            output.writeInt32(2, message.threshold, false);

    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "include";
            case 2: return "threshold";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // Unknown names map to 0, the same value mergeFrom treats as end of message.
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("include", 1);
        __fieldMap.put("threshold", 2);
    }
    
}
