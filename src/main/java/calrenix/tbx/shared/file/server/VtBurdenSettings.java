/*
 * Holds one optional Integer, dontUseMe, and serves as its own protostuff message and schema. The
 * shared DEFAULT_INSTANCE is what getSchema, getDefaultInstance and cachedSchema return, and
 * writeTo and mergeFrom map the field to tag 1. readExternal and writeExternal pass this object to
 * GraphIOUtil as both message and schema, so Java serialization uses the same wire layout.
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

public final class VtBurdenSettings implements Externalizable, Message<VtBurdenSettings>, Schema<VtBurdenSettings>
{

    public static Schema<VtBurdenSettings> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static VtBurdenSettings getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared instance that also acts as the schema; setters called on it change the object every
     * caller of getSchema or getDefaultInstance receives.
     */
    static final VtBurdenSettings DEFAULT_INSTANCE = new VtBurdenSettings();


    /**
     * Null means unset: writeTo then emits nothing, and a read that finds no tag 1 leaves the
     * current value in place.
     */
    private Integer dontUseMe;

    public VtBurdenSettings()
    {

    }

    // getters and setters

    // dontUseMe

    public Integer getDontUseMe()
    {
        return dontUseMe;
    }


    public void setDontUseMe(Integer dontUseMe)
    {
        this.dontUseMe = dontUseMe;
    }


    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this object rather than replacing it, so fields absent from the stream keep
        // their current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<VtBurdenSettings> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public VtBurdenSettings newMessage()
    {
        return new VtBurdenSettings();
    }

    public Class<VtBurdenSettings> typeClass()
    {
        return VtBurdenSettings.class;
    }

    public String messageName()
    {
        return VtBurdenSettings.class.getSimpleName();
    }

    public String messageFullName()
    {
        return VtBurdenSettings.class.getName();
    }

    public boolean isInitialized(VtBurdenSettings message)
    {
        return true;
    }

    public void mergeFrom(Input input, VtBurdenSettings message) throws IOException
    {
        // readFieldNumber yields 0 once the message ends, which is why 0 returns. Any tag other
        // than 1 goes to handleUnknownField, so the loop carries on past fields this class does
        // not know.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.dontUseMe = input.readInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, VtBurdenSettings message) throws IOException
    {
        if(message.dontUseMe != null)
            output.writeInt32(1, message.dontUseMe, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "dontUseMe";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // Unknown names map to 0, the same value mergeFrom treats as end of message, so 0 never
        // names a real field.
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("dontUseMe", 1);
    }

}
