/*
 * Holds an id string and a serial string, and acts as its own protostuff schema, so one class both
 * carries the data and tells protostuff how to read and write it. The shared DEFAULT_INSTANCE is
 * what getSchema and cachedSchema return. newMessage makes the fresh objects that a read fills.
 * Java serialization goes through the same schema using protostuff's length-prefixed graph format,
 * and field numbers 1 and 2 map to id and serial in both directions.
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

public final class Breaker implements Externalizable, Message<Breaker>, Schema<Breaker>
{

    public static Schema<Breaker> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static Breaker getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final Breaker DEFAULT_INSTANCE = new Breaker();

    private String id;
    private String serial;

    public Breaker()
    {

    }

    public String getId()
    {
        return this.id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getSerial()
    {
        return this.serial;
    }

    public void setSerial(String serial)
    {
        this.serial = serial;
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

    public Schema<Breaker> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public Breaker newMessage()
    {
        return new Breaker();
    }

    public Class<Breaker> typeClass()
    {
        return Breaker.class;
    }

    public String messageName()
    {
        return Breaker.class.getSimpleName();
    }

    public String messageFullName()
    {
        return Breaker.class.getName();
    }

    public boolean isInitialized(Breaker message)
    {
        return true;
    }

    public void mergeFrom(Input input, Breaker message) throws IOException
    {
        // Field number 0 marks the end of the message. Any number other than 1 or 2 goes to
        // handleUnknownField, and a repeated number overwrites the earlier value.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.id = input.readString();
                    break;
                case 2:
                    message.serial = input.readString();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, Breaker message) throws IOException
    {
        // Null fields are left out of the output; the false says the field is not an element of a
        // repeated list.
        if(message.id != null)
            output.writeString(1, message.id, false);

        if(message.serial != null)
            output.writeString(2, message.serial, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "id";
            case 2: return "serial";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // An unknown name maps to 0, the same number that ends a read, so it never matches a real
        // field.
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("id", 1);
        __fieldMap.put("serial", 2);
    }

}
