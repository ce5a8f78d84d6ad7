/*
 * Pairs a WindingIndex with a name string and serializes them with protostuff, the class serving
 * as its own schema. The winding is field 1, sent as its enum number and restored through
 * WindingIndex.valueOf, and the name is string field 2. writeTo only writes non-null fields, and
 * mergeFrom reads until field number 0, so missing fields stay null. Java serialization goes
 * through the same schema in length-delimited graph form.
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

public final class WindingName implements Externalizable, Message<WindingName>, Schema<WindingName>
{

    public static Schema<WindingName> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static WindingName getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returned from getSchema, getDefaultInstance and cachedSchema, so all WindingName objects
     * share it as their schema.
     */
    static final WindingName DEFAULT_INSTANCE = new WindingName();

    private WindingIndex winding;
    private String name;

    public WindingName()
    {

    }

    public WindingIndex getWinding()
    {
        return this.winding;
    }

    public void setWinding(WindingIndex winding)
    {
        this.winding = winding;
    }

    public String getName()
    {
        return this.name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // The object acts as both message and schema, so the read fills its own fields.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<WindingName> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public WindingName newMessage()
    {
        return new WindingName();
    }

    public Class<WindingName> typeClass()
    {
        return WindingName.class;
    }

    public String messageName()
    {
        return WindingName.class.getSimpleName();
    }

    public String messageFullName()
    {
        return WindingName.class.getName();
    }

    public boolean isInitialized(WindingName message)
    {
        return true;
    }

    public void mergeFrom(Input input, WindingName message) throws IOException
    {
        // readFieldNumber returns 0 once the message is done, which exits; each other number is
        // dispatched below.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Restores the constant from the number writeTo wrote with winding.number.
                    message.winding = WindingIndex.valueOf(input.readEnum());
                    break;
                case 2:
                    message.name = input.readString();
                    break;
                default:
                    // Unrecognised field numbers are skipped, so extra fields do not stop the
                    // read.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, WindingName message) throws IOException
    {
        if(message.winding != null)
            output.writeEnum(1, message.winding.number, false);

        if(message.name != null)
            output.writeString(2, message.name, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "winding";
            case 2: return "name";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // A missing name gives 0, which mergeFrom treats as end of message, so it never selects a
        // field.
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("winding", 1);
        __fieldMap.put("name", 2);
    }

}
