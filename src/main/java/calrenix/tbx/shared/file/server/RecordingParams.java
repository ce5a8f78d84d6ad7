/*
 * Holds two recording time limits and serializes them with protostuff, acting as its own message
 * and schema, so one shared default instance supplies the schema. Limits start at the default
 * objects, writeTo emits only fields that differ from those objects, and mergeFrom reads numbered
 * fields back into an existing instance. Java serialization goes through the same path, delimited
 * with GraphIOUtil.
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

public final class RecordingParams implements Externalizable, Message<RecordingParams>, Schema<RecordingParams>
{

    public static Schema<RecordingParams> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static RecordingParams getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final Double DEFAULT_MAX_TAP_TIME = new Double(15.0);
    static final Double DEFAULT_MAX_TOTAL_TIME = new Double(1200.0);
    /**
     * This must stay below the two constants, because static fields initialize in order and the
     * constructor copies them into this instance's fields; moved above, its limits would be null.
     */
    static final RecordingParams DEFAULT_INSTANCE = new RecordingParams();

    private Double maxTapTime = DEFAULT_MAX_TAP_TIME;
    private Double maxTotalTime = DEFAULT_MAX_TOTAL_TIME;

    public RecordingParams () {
    }

    public Double getMaxTapTime()
    {
        return maxTapTime;
    }

    public void setMaxTapTime(Double maxTapTime)
    {
        this.maxTapTime = maxTapTime;
    }

    public Double getMaxTotalTime()
    {
        return maxTotalTime;
    }

    public void setMaxTotalTime(Double maxTotalTime)
    {
        this.maxTotalTime = maxTotalTime;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<RecordingParams> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public RecordingParams newMessage()
    {
        return new RecordingParams();
    }

    public Class<RecordingParams> typeClass()
    {
        return RecordingParams.class;
    }

    public String messageName()
    {
        return RecordingParams.class.getSimpleName();
    }

    public String messageFullName()
    {
        return RecordingParams.class.getName();
    }

    /**
     * There are no required fields, so every message passes.
     */
    public boolean isInitialized(RecordingParams message)
    {
        return true;
    }

    public void mergeFrom(Input input, RecordingParams message) throws IOException
    {
        // Fields absent from the input keep their current values, so defaults that writeTo skipped
        // come back from a new instance.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                // Field number 0 marks the end of the message.
                case 0:
                    return;
                case 1:
                    message.maxTapTime = input.readDouble();
                    break;
                case 2:
                    message.maxTotalTime = input.readDouble();
                    break;
                default:
                    // Unknown numbers go to the input, so data with more fields can still be read.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, RecordingParams message) throws IOException
    {
        // The test is by reference, so only the shared default object is skipped; a separately
        // created 15.0 is still written as field 1.
        if(message.maxTapTime != null && message.maxTapTime != DEFAULT_MAX_TAP_TIME)
            output.writeDouble(1, message.maxTapTime, false);

        if(message.maxTotalTime != null && message.maxTotalTime != DEFAULT_MAX_TOTAL_TIME)
            output.writeDouble(2, message.maxTotalTime, false);

    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "maxTapTime";
            case 2: return "maxTotalTime";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // Unknown names map to 0, the same number that ends mergeFrom.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Must match the numbers in getFieldName, mergeFrom and writeTo.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("maxTapTime", 1);
        __fieldMap.put("maxTotalTime", 2);
    }

}
