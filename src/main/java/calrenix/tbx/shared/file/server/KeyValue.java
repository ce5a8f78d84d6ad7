/*
 * Stores one string key and one string value as a protostuff message that is also its own schema.
 * A read loops over field numbers, setting key for 1 and value for 2 until the end marker 0, and a
 * write emits only the fields that are not null. The static DEFAULT_INSTANCE is shared through
 * getSchema, getDefaultInstance and cachedSchema, while newMessage gives each read a fresh object.
 * Java serialization delegates to the same schema through GraphIOUtil's delimited form.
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

public final class KeyValue implements Externalizable, Message<KeyValue>, Schema<KeyValue>
{

    public static Schema<KeyValue> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static KeyValue getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final KeyValue DEFAULT_INSTANCE = new KeyValue();

    private String key;
    private String value;

    public KeyValue()
    {

    }

    public String getKey()
    {
        return this.key;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public String getValue()
    {
        return this.value;
    }

    public void setValue(String value)
    {
        this.value = value;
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

    public Schema<KeyValue> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public KeyValue newMessage()
    {
        return new KeyValue();
    }

    public Class<KeyValue> typeClass()
    {
        return KeyValue.class;
    }

    public String messageName()
    {
        return KeyValue.class.getSimpleName();
    }

    public String messageFullName()
    {
        return KeyValue.class.getName();
    }

    /**
     * No field is required, so a message with a null key or a null value still counts as complete.
     */
    public boolean isInitialized(KeyValue message)
    {
        return true;
    }

    public void mergeFrom(Input input, KeyValue message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // A second field 1 in the same input replaces the first key; strings are never
                    // merged or joined.
                    message.key = input.readString();
                    break;
                case 2:
                    message.value = input.readString();
                    break;
                default:
                    // Unrecognised field numbers are passed back to the input to handle, so extra
                    // fields do not stop the read.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, KeyValue message) throws IOException
    {
        // An empty string is not null and is still written; only null leaves the field out.
        if(message.key != null)
            output.writeString(1, message.key, false);

        if(message.value != null)
            output.writeString(2, message.value, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "key";
            case 2: return "value";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // Unknown names yield 0, which no field uses.
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("key", 1);
        __fieldMap.put("value", 2);
    }

}
