/*
 * Pairs an optional TapId with a free-text info string and serializes them with protostuff, the
 * class being its own message and schema. The TapId travels as nested field 1 through TapId's
 * schema, and the info travels as string field 2. writeTo skips null fields and mergeFrom stops at
 * field number 0, so whatever was not set comes back as null. readExternal and writeExternal wrap
 * the same schema in a length-delimited graph stream.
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

public final class TapInfo implements Externalizable, Message<TapInfo>, Schema<TapInfo>
{

    public static Schema<TapInfo> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static TapInfo getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * The instance that getSchema, getDefaultInstance and cachedSchema all return, used as the
     * schema for every TapInfo; the constructor does not touch __fieldMap, so creating this before
     * the static block fills the map is fine.
     */
    static final TapInfo DEFAULT_INSTANCE = new TapInfo();

    private TapId tapId;
    private String info;

    public TapInfo()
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

    public String getInfo()
    {
        return this.info;
    }

    public void setInfo(String info)
    {
        this.info = info;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Passing this twice makes the object both the message read into and the schema that reads
        // it.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<TapInfo> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public TapInfo newMessage()
    {
        return new TapInfo();
    }

    public Class<TapInfo> typeClass()
    {
        return TapInfo.class;
    }

    public String messageName()
    {
        return TapInfo.class.getSimpleName();
    }

    public String messageFullName()
    {
        return TapInfo.class.getName();
    }

    public boolean isInitialized(TapInfo message)
    {
        return true;
    }

    public void mergeFrom(Input input, TapInfo message) throws IOException
    {
        // The loop ends only when readFieldNumber returns 0; unknown numbers are skipped by
        // handleUnknownField.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // The existing tapId goes into mergeObject, so a second read into the same
                    // object merges into it instead of starting over.
                    message.tapId = input.mergeObject(message.tapId, TapId.getSchema());
                    break;
                case 2:
                    message.info = input.readString();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, TapInfo message) throws IOException
    {
        if(message.tapId != null)
            output.writeObject(1, message.tapId, TapId.getSchema(), false);

        if(message.info != null)
            output.writeString(2, message.info, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "tapId";
            case 2: return "info";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // 0 for an unknown name, which mergeFrom reads as end of message, so it cannot clash with
        // fields 1 and 2.
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("tapId", 1);
        __fieldMap.put("info", 2);
    }

}
