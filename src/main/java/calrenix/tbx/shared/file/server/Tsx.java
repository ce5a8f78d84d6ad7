/*
 * Holds a TsxType and a serial string and serializes them with protostuff, acting as its own
 * message and schema. The type is written as enum field 1 from its number and read back through
 * TsxType.valueOf, and the serial is written as string field 2. Fields left null are omitted on
 * write and stay null on read. Java serialization reuses the same schema in delimited graph form.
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

public final class Tsx implements Externalizable, Message<Tsx>, Schema<Tsx>
{

    public static Schema<Tsx> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static Tsx getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Single schema instance for all Tsx objects, returned by getSchema, getDefaultInstance and
     * cachedSchema.
     */
    static final Tsx DEFAULT_INSTANCE = new Tsx();

    private TsxType type;
    private String serial;

    public Tsx()
    {

    }

    public TsxType getType()
    {
        return this.type;
    }

    public void setType(TsxType type)
    {
        this.type = type;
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

    public Schema<Tsx> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public Tsx newMessage()
    {
        return new Tsx();
    }

    public Class<Tsx> typeClass()
    {
        return Tsx.class;
    }

    public String messageName()
    {
        return Tsx.class.getSimpleName();
    }

    public String messageFullName()
    {
        return Tsx.class.getName();
    }

    public boolean isInitialized(Tsx message)
    {
        return true;
    }

    public void mergeFrom(Input input, Tsx message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // The enum number read here is the one writeTo wrote from type.number; valueOf
                    // maps it back to a constant.
                    message.type = TsxType.valueOf(input.readEnum());
                    break;
                case 2:
                    message.serial = input.readString();
                    break;
                default:
                    // Any number besides 0, 1 and 2 is skipped so the loop can go on to the next
                    // field.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, Tsx message) throws IOException
    {
        // A null type is left out entirely, so it reads back as null rather than as some default
        // constant.
        if(message.type != null)
            output.writeEnum(1, message.type.number, false);

        if(message.serial != null)
            output.writeString(2, message.serial, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "type";
            case 2: return "serial";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // Unknown names give 0, the end-of-message marker, never a real field number.
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("type", 1);
        __fieldMap.put("serial", 2);
    }

}
