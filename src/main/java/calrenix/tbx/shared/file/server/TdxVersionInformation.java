/*
 * Holds two strings, a version and a serial, and encodes them with protostuff; the class is both
 * the message and its own schema. The shared default instance is the schema object that every
 * instance hands out. mergeFrom decodes tagged fields 1 and 2 into a message, and writeTo emits
 * them. The Externalizable methods send standard Java serialization through the same
 * length-prefixed graph encoding.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.ByteString;
import com.dyuproject.protostuff.GraphIOUtil;
import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class TdxVersionInformation implements Externalizable, Message<TdxVersionInformation>, Schema<TdxVersionInformation>
{

    public static Schema<TdxVersionInformation> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static TdxVersionInformation getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    
    static final String DEFAULT_VERSION = ByteString.stringDefaultValue("");
    
    
    
    static final String DEFAULT_SERIAL = ByteString.stringDefaultValue("");
    /**
     * Declared after both default strings because the field initializers of this instance read
     * those constants while the class initializes; placed above them, the shared instance would
     * hold nulls.
     */
    static final TdxVersionInformation DEFAULT_INSTANCE = new TdxVersionInformation();

    
    private String version = DEFAULT_VERSION;
    
    
    private String serial = DEFAULT_SERIAL;
    

    public TdxVersionInformation()
    {
        
    }
    
    // getters and setters

    // version

    public String getVersion()
    {
        return version;
    }


    public void setVersion(String version)
    {
        this.version = version;
    }
    
    // serial

    public String getSerial()
    {
        return serial;
    }


    public void setSerial(String serial)
    {
        this.serial = serial;
    }
    

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-prefixed graph from the stream and merges it into this object, which also
        // acts as the schema; values absent from the data keep their current contents.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<TdxVersionInformation> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public TdxVersionInformation newMessage()
    {
        return new TdxVersionInformation();
    }

    public Class<TdxVersionInformation> typeClass()
    {
        return TdxVersionInformation.class;
    }

    public String messageName()
    {
        return TdxVersionInformation.class.getSimpleName();
    }

    public String messageFullName()
    {
        return TdxVersionInformation.class.getName();
    }

    public boolean isInitialized(TdxVersionInformation message)
    {
        return true;
    }

    public void mergeFrom(Input input, TdxVersionInformation message) throws IOException
    {
        // readFieldNumber returns 0 at the end of the message, which ends the loop; if a number
        // appears twice, the later value overwrites the earlier one.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
				case 1:
                    message.version = input.readString();
                    break;
				case 2:
                    message.serial = input.readString();
                    break;
                default:
                    // Numbers other than 1 and 2 go to the input's unknown-field handling, and
                    // decoding continues with the next field.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, TdxVersionInformation message) throws IOException
    {
        // A field is left out when it is null or still the very default object; the test is by
        // reference, so a separate string with the same text is written.
        if(message.version != null && message.version != DEFAULT_VERSION)
            output.writeString(1, message.version, false);

        if(message.serial != null && message.serial != DEFAULT_SERIAL)
            output.writeString(2, message.serial, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "version";
            case 2: return "serial";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // An unknown name such as "build" gives 0, the same number that ends the loop in
        // mergeFrom.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Mirrors the switch in getFieldName; add a new field to both.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("version", 1);
        __fieldMap.put("serial", 2);
    }
    

}
