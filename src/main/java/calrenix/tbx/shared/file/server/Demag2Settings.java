/*
 * Holds one optional boolean, showPercent, and serializes it with protostuff under field tag 5.
 * The class is its own Schema, so the shared DEFAULT_INSTANCE is handed out as the schema, and
 * writeTo and mergeFrom do the encoding. Java serialization goes through the same schema, because
 * readExternal and writeExternal pass this object to GraphIOUtil as both message and schema.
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

public final class Demag2Settings implements Externalizable, Message<Demag2Settings>, Schema<Demag2Settings>
{

    public static Schema<Demag2Settings> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static Demag2Settings getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    
    /**
     * Must be declared before DEFAULT_INSTANCE. Static fields initialize in order, so otherwise
     * the default instance's showPercent would start out null.
     */
    static final Boolean DEFAULT_SHOW_PERCENT = new Boolean(true);
    static final Demag2Settings DEFAULT_INSTANCE = new Demag2Settings();

    private Boolean showPercent = DEFAULT_SHOW_PERCENT;

    public Demag2Settings()
    {
        
    }
    
    // getters and setters

    public Boolean getShowPercent()
    {
        return showPercent;
    }

    public void setShowPercent(Boolean showPercent)
    {
        this.showPercent = showPercent;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into the current state, so a stream without the field leaves showPercent at its
        // current value, which is true by default.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<Demag2Settings> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public Demag2Settings newMessage()
    {
        return new Demag2Settings();
    }

    public Class<Demag2Settings> typeClass()
    {
        return Demag2Settings.class;
    }

    public String messageName()
    {
        return Demag2Settings.class.getSimpleName();
    }

    public String messageFullName()
    {
        return Demag2Settings.class.getName();
    }

    public boolean isInitialized(Demag2Settings message)
    {
        return true;
    }

    public void mergeFrom(Input input, Demag2Settings message) throws IOException
    {
        // Reads tag numbers until the input reports 0, the end of the message, and hands any tag
        // other than 5 to handleUnknownField.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 5:
                    message.showPercent = input.readBool();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, Demag2Settings message) throws IOException
    {
        // The field is left out only when it is null or still references the shared default
        // object. Any other non-null value is written, even an equal true.
        if(message.showPercent != null && message.showPercent != DEFAULT_SHOW_PERCENT)
            output.writeBool(5, message.showPercent, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 5: return "showPercent";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // Unknown names map to 0, the same number mergeFrom treats as the end of the message.
        return number == null ? 0 : number.intValue();
    }
    
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("showPercent", 5);
    }
    
}
