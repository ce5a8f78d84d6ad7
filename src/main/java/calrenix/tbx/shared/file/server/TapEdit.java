/*
 * Holds an optional TapId and a name and serializes them with protostuff, the class acting as its
 * own message and schema. Field 1 carries the nested TapId through TapId's schema, and field 2
 * carries the name as a string. writeTo emits only the fields that are set, and mergeFrom reads
 * numbered fields until the end marker 0, so an unset field reads back as null. Java serialization
 * goes through the same schema, as a length-delimited graph.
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

public final class TapEdit implements Externalizable, Message<TapEdit>, Schema<TapEdit>
{

    public static Schema<TapEdit> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static TapEdit getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returned by getSchema, getDefaultInstance and cachedSchema, so every TapEdit serializes
     * through this one instance; it is built before __fieldMap is filled, which works because the
     * constructor never reads the map.
     */
    static final TapEdit DEFAULT_INSTANCE = new TapEdit();

    private TapId tapId;
    private String name;

    public TapEdit()
    {

    }

    public TapId getTapId()
    {
        return this.tapId;
    }

    public void setTapId(TapId tapId)
    {
        this.tapId = tapId;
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
        // This object is both the target message and the schema, so the bytes are merged into its
        // current fields.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<TapEdit> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public TapEdit newMessage()
    {
        return new TapEdit();
    }

    public Class<TapEdit> typeClass()
    {
        return TapEdit.class;
    }

    public String messageName()
    {
        return TapEdit.class.getSimpleName();
    }

    public String messageFullName()
    {
        return TapEdit.class.getName();
    }

    public boolean isInitialized(TapEdit message)
    {
        return true;
    }

    public void mergeFrom(Input input, TapEdit message) throws IOException
    {
        // readFieldNumber gives 0 at the end of the message, which returns; numbers other than 1
        // and 2 go to handleUnknownField instead of ending the read.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // The current tapId is passed in, so reading into a filled object merges the
                    // nested fields rather than starting from a fresh TapId.
                    message.tapId = input.mergeObject(message.tapId, TapId.getSchema());
                    break;
                case 2:
                    message.name = input.readString();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, TapEdit message) throws IOException
    {
        if(message.tapId != null)
            output.writeObject(1, message.tapId, TapId.getSchema(), false);

        if(message.name != null)
            output.writeString(2, message.name, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "tapId";
            case 2: return "name";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // An unknown name maps to 0, the number mergeFrom treats as the end of a message, so 0
        // never names a field.
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("tapId", 1);
        __fieldMap.put("name", 2);
    }

}
