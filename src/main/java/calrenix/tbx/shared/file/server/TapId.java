/*
 * Identifies a tap by a WindingIndex and a boxed Integer tap number, serialized with protostuff by
 * the class itself acting as its schema. The winding goes out as field 1, holding its enum number,
 * and comes back through WindingIndex.valueOf; the tap goes out as field 2, an int32. Unset fields
 * are not written, so an unset winding or tap reads back as null. TapEdit and TapInfo embed it
 * through getSchema.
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

public final class TapId implements Externalizable, Message<TapId>, Schema<TapId>
{

    public static Schema<TapId> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static TapId getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * The one schema instance handed out by getSchema and cachedSchema; TapEdit and TapInfo reach
     * it through getSchema.
     */
    static final TapId DEFAULT_INSTANCE = new TapId();

    private WindingIndex winding;
    /**
     * Boxed so an unset tap differs from tap 0: null is skipped by writeTo, while 0 is written as
     * field 2.
     */
    private Integer tap;

    public TapId()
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

    public Integer getTap()
    {
        return this.tap;
    }

    public void setTap(Integer tap)
    {
        this.tap = tap;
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

    public Schema<TapId> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public TapId newMessage()
    {
        return new TapId();
    }

    public Class<TapId> typeClass()
    {
        return TapId.class;
    }

    public String messageName()
    {
        return TapId.class.getSimpleName();
    }

    public String messageFullName()
    {
        return TapId.class.getName();
    }

    public boolean isInitialized(TapId message)
    {
        return true;
    }

    public void mergeFrom(Input input, TapId message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // readEnum yields the number writeTo wrote from winding.number, and valueOf
                    // turns it back into the constant.
                    message.winding = WindingIndex.valueOf(input.readEnum());
                    break;
                case 2:
                    message.tap = input.readInt32();
                    break;
                default:
                    // Field numbers this schema does not know are passed on and skipped rather
                    // than stopping the read.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, TapId message) throws IOException
    {
        if(message.winding != null)
            output.writeEnum(1, message.winding.number, false);

        if(message.tap != null)
            output.writeInt32(2, message.tap, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "winding";
            case 2: return "tap";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // A name not in __fieldMap gives 0, which is never a field number here.
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("winding", 1);
        __fieldMap.put("tap", 2);
    }

}
