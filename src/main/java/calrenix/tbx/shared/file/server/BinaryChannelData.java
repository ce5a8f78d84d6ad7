/*
 * Holds one binary channel sample (a channel, a sample index and a level flag) and serves as its
 * own protostuff schema. One shared default instance answers schema lookups, while other instances
 * carry data. Decoding runs through mergeFrom, which reads numbered fields until it gets field 0,
 * and encoding runs through writeTo, which emits only the fields that are set. Java serialization
 * passes through both via GraphIOUtil's delimited form, so Externalizable and protostuff streams
 * share the same field numbers 1 to 3.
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

public final class BinaryChannelData implements Externalizable, Message<BinaryChannelData>, Schema<BinaryChannelData>
{

    public static Schema<BinaryChannelData> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static BinaryChannelData getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final java.lang.Long DEFAULT_SAMPLE_INDEX = new java.lang.Long(0L);
    /**
     * Declared after DEFAULT_SAMPLE_INDEX so that the instance's sampleIndex initializer reads a
     * non-null value while the class is being initialized.
     */
    static final BinaryChannelData DEFAULT_INSTANCE = new BinaryChannelData();

    private BinaryChannel binaryChannelId;
    private java.lang.Long sampleIndex = DEFAULT_SAMPLE_INDEX;
    private java.lang.Boolean levelHigh;

    
    /**
     * Externalizable needs a public no-argument constructor, because it instantiates the object
     * before calling readExternal.
     */
    public BinaryChannelData()
    {
        
    }
    
    // binaryChannelId

    public BinaryChannel getBinaryChannelId()
    {
        // An unset channel reads as TIM_CHB, although writeTo still omits field 1 for it.
        return binaryChannelId == null ? BinaryChannel.TIM_CHB : binaryChannelId;
    }

    public void setBinaryChannelId(BinaryChannel binaryChannelId)
    {
        this.binaryChannelId = binaryChannelId;
    }

    // sampleIndex

    public java.lang.Long getSampleIndex()
    {
        return sampleIndex;
    }

    public void setSampleIndex(java.lang.Long sampleIndex)
    {
        this.sampleIndex = sampleIndex;
    }

    // levelHigh

    public java.lang.Boolean getLevelHigh()
    {
        return levelHigh;
    }

    public void setLevelHigh(java.lang.Boolean levelHigh)
    {
        this.levelHigh = levelHigh;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into the current values rather than resetting them, so fields absent from the
        // stream keep what they held.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<BinaryChannelData> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public BinaryChannelData newMessage()
    {
        return new BinaryChannelData();
    }

    public Class<BinaryChannelData> typeClass()
    {
        return BinaryChannelData.class;
    }

    public String messageName()
    {
        return BinaryChannelData.class.getSimpleName();
    }

    public String messageFullName()
    {
        return BinaryChannelData.class.getName();
    }

    public boolean isInitialized(BinaryChannelData message)
    {
        // No field is required, so every instance counts as complete, even one whose fields are
        // all null.
        return true;
    }

    public void mergeFrom(Input input, BinaryChannelData message) throws IOException
    {
        // readFieldNumber yields 0 at the end of the message, which returns at case 0; numbers
        // outside 1 to 3 go to handleUnknownField.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.binaryChannelId = BinaryChannel.valueOf(input.readEnum());
                    break;
                case 2:
                    message.sampleIndex = input.readInt64();
                    break;
                case 3:
                    message.levelHigh = input.readBool();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, BinaryChannelData message) throws IOException
    {
        // A null field is left out of the output, and when read back its absence leaves the
        // target's value unchanged.
        if(message.binaryChannelId != null)
             output.writeEnum(1, message.binaryChannelId.number, false);

        if(message.sampleIndex != null && message.sampleIndex != DEFAULT_SAMPLE_INDEX)
            output.writeInt64(2, message.sampleIndex, false);

        if(message.levelHigh != null)
            output.writeBool(3, message.levelHigh, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "binaryChannelId";
            case 2: return "sampleIndex";
            case 3: return "levelHigh";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // Unknown names map to 0, the same number mergeFrom treats as the end of input.
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("binaryChannelId", 1);
        __fieldMap.put("sampleIndex", 2);
        __fieldMap.put("levelHigh", 3);
    }
    
}
