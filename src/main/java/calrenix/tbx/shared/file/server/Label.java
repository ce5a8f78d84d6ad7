/*
 * Carries a key and a text string in a protostuff message class that doubles as its own schema.
 * mergeFrom fills key from field 1 and text from field 2 and stops at field 0, and writeTo writes
 * each field only when it is set. getFieldName, getFieldNumber and the static __fieldMap translate
 * between those numbers and names. The shared DEFAULT_INSTANCE is the schema object, and
 * newMessage creates the instances that a read fills. readExternal and writeExternal route Java
 * serialization through the same methods.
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

public final class Label implements Externalizable, Message<Label>, Schema<Label>
{

    public static Schema<Label> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static Label getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Created during class initialisation and returned by every schema getter, so all callers
     * share one object.
     */
    static final Label DEFAULT_INSTANCE = new Label();

    private String key;
    private String text;

    public Label()
    {

    }

    public String getKey()
    {
        return this.key;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public String getText()
    {
        return this.text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-prefixed, graph-format message and merges it into this object,
        // overwriting key and text only when they appear in the input.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<Label> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public Label newMessage()
    {
        return new Label();
    }

    public Class<Label> typeClass()
    {
        return Label.class;
    }

    public String messageName()
    {
        return Label.class.getSimpleName();
    }

    public String messageFullName()
    {
        return Label.class.getName();
    }

    public boolean isInitialized(Label message)
    {
        return true;
    }

    /**
     * Merges into the given message rather than a fresh one, so fields missing from the input keep
     * their old values.
     */
    public void mergeFrom(Input input, Label message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.key = input.readString();
                    break;
                case 2:
                    message.text = input.readString();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, Label message) throws IOException
    {
        if(message.key != null)
            output.writeString(1, message.key, false);

        if(message.text != null)
            output.writeString(2, message.text, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "key";
            case 2: return "text";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Filled once in the static block below and only read after that.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("key", 1);
        __fieldMap.put("text", 2);
    }

}
