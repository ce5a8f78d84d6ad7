/*
 * Holds an operation name and a time value as a protostuff message that is also its own schema. A
 * read fills a new instance from newMessage field by field, and a write skips any field that is
 * null. Java serialization wraps the same schema calls in a length-delimited graph stream.
 * getSchema, getDefaultInstance and cachedSchema all return the one shared DEFAULT_INSTANCE, so
 * setting fields on it would be visible to every caller.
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

public final class CbPulseElement implements Externalizable, Message<CbPulseElement>, Schema<CbPulseElement>
{

    public static Schema<CbPulseElement> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static CbPulseElement getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final CbPulseElement DEFAULT_INSTANCE = new CbPulseElement();

    private String operation;
    /**
     * The value is boxed so that null can mean the time was never set; 0.0 is a real value and is
     * still written.
     */
    private Double time;

    public CbPulseElement()
    {

    }

    public String getOperation()
    {
        return this.operation;
    }

    public void setOperation(String operation)
    {
        this.operation = operation;
    }

    public Double getTime()
    {
        return this.time;
    }

    public void setTime(Double time)
    {
        this.time = time;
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

    public Schema<CbPulseElement> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public CbPulseElement newMessage()
    {
        return new CbPulseElement();
    }

    public Class<CbPulseElement> typeClass()
    {
        return CbPulseElement.class;
    }

    public String messageName()
    {
        return CbPulseElement.class.getSimpleName();
    }

    public String messageFullName()
    {
        return CbPulseElement.class.getName();
    }

    public boolean isInitialized(CbPulseElement message)
    {
        return true;
    }

    public void mergeFrom(Input input, CbPulseElement message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.operation = input.readString();
                    break;
                case 2:
                    // readDouble returns a primitive that is boxed here, so a time present in the
                    // input is never null after reading.
                    message.time = input.readDouble();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, CbPulseElement message) throws IOException
    {
        // Only non-null fields are written, so an element with neither field set produces an empty
        // message.
        if(message.operation != null)
            output.writeString(1, message.operation, false);

        if(message.time != null)
            output.writeDouble(2, message.time, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "operation";
            case 2: return "time";
            default: return null;
        }
    }

    /**
     * Names are looked up in __fieldMap, while getFieldName does the reverse with a switch; the
     * two must list the same pairs.
     */
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("operation", 1);
        __fieldMap.put("time", 2);
    }

}
