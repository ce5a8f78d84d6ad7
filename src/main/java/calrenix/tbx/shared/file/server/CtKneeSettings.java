/*
 * A settings message with one optional int32 field, dontUseMe, at number 1, acting as both message
 * and protostuff schema like the other message classes here. Java serialization goes through
 * GraphIOUtil with the object as its own schema. mergeFrom and writeTo map the field to and from
 * its number.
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
import java.util.HashMap;

@SuppressWarnings("all")
public final  class CtKneeSettings implements Externalizable, Message<CtKneeSettings>, Schema<CtKneeSettings>
{

	public static Schema<CtKneeSettings> getSchema()
	{
		return DEFAULT_INSTANCE;
	}

	public static CtKneeSettings getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	static final CtKneeSettings DEFAULT_INSTANCE = new CtKneeSettings();
	

    
    /**
     * Boxed so that null can mean absent. writeTo skips it when null, and mergeFrom leaves it
     * untouched unless field 1 is present.
     */
    private Integer dontUseMe;
   
    
    public CtKneeSettings()
    {

    }
    
    // getters and setters

    // int32 dontUseMe = 1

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
        // Merges a delimited graph-format message into this instance, keeping any value that is
        // not present in the stream.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<CtKneeSettings> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public CtKneeSettings newMessage()
    {
        return new CtKneeSettings();
    }
    
    public Class<CtKneeSettings> typeClass()
    {
        return CtKneeSettings.class;
    }
    
    public String messageName()
    {
        return CtKneeSettings.class.getSimpleName();
    }
    
    public String messageFullName()
    {
        return CtKneeSettings.class.getName();
    }

    public boolean isInitialized(CtKneeSettings message)
    {
        return true;
    }

    public void mergeFrom(Input input, CtKneeSettings message) throws IOException
    {
        // Loops until readFieldNumber reports 0 at the end of the message. If field 1 occurs more
        // than once, the last value stays.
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
                    // Other numbers are handed to handleUnknownField so that reading can go on.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, CtKneeSettings message) throws IOException
    {
        // Unboxes the value for writeInt32. A value of zero is still written, because only null is
        // skipped.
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
        // Unknown names map to 0, the same number mergeFrom treats as the end of a message.
        return number == null ? 0 : number.intValue();
    }

    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("dontUseMe", 1);
    }
    
}
