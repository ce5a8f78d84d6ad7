/*
 * Holds a settings message for protostuff with one optional integer, dontUseMe, under field number
 * 1. The class is its own schema through DEFAULT_INSTANCE, and readExternal and writeExternal
 * route Java serialization through GraphIOUtil in length-prefixed form.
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

public final class CtBurdenSettings implements Externalizable, Message<CtBurdenSettings>, Schema<CtBurdenSettings>
{

    public static Schema<CtBurdenSettings> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static CtBurdenSettings getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final CtBurdenSettings DEFAULT_INSTANCE = new CtBurdenSettings();

    
    /**
     * Boxed so that null means not set. Null is not written and stays null after a round trip,
     * while an explicit 0 is written and reads back as 0.
     */
    private Integer dontUseMe;

    public CtBurdenSettings()
    {
        
    }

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
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes a length prefix followed by the field, or only an empty body when dontUseMe is
        // null.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<CtBurdenSettings> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public CtBurdenSettings newMessage()
    {
        return new CtBurdenSettings();
    }

    public Class<CtBurdenSettings> typeClass()
    {
        return CtBurdenSettings.class;
    }

    public String messageName()
    {
        return CtBurdenSettings.class.getSimpleName();
    }

    public String messageFullName()
    {
        return CtBurdenSettings.class.getName();
    }

    public boolean isInitialized(CtBurdenSettings message)
    {
        // No field is required, so an empty settings message counts as complete.
        return true;
    }

    public void mergeFrom(Input input, CtBurdenSettings message) throws IOException
    {
        // The loop returns when readFieldNumber gives 0 at the end of the message, and other
        // numbers go to handleUnknownField.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // The int that is read is boxed into the field, and a second field-1 entry
                    // replaces the first.
                    message.dontUseMe = input.readInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, CtBurdenSettings message) throws IOException
    {
        // The check comes first because passing the Integer to writeInt32 unboxes it, which would
        // throw NullPointerException on null.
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
        // Any name other than dontUseMe gives 0, the end-of-message number.
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String, Integer> __fieldMap = new java.util.HashMap<String, Integer>();
    static
    {
        __fieldMap.put("dontUseMe", 1);
    }
}
