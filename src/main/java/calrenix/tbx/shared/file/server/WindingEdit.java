/*
 * Mutable record of a string key and two optional doubles, refL and refR, which doubles as its own
 * protostuff schema. Each field starts null, is written by writeTo only when non-null and is read
 * back by mergeFrom under the same number, while Java serialization delegates to GraphIOUtil
 * through readExternal and writeExternal.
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

public final class WindingEdit implements Externalizable, Message<WindingEdit>, Schema<WindingEdit>
{

    public static Schema<WindingEdit> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static WindingEdit getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared instance returned by getSchema, getDefaultInstance and cachedSchema; the schema
     * methods only touch the message they are given.
     */
    static final WindingEdit DEFAULT_INSTANCE = new WindingEdit();

    /**
     * No defaults: each getter returns null until a setter or mergeFrom assigns a value.
     */
    private String stringKey;
    private Double refL;
    private Double refR;

    public WindingEdit()
    {

    }

    public String getStringKey()
    {
        return this.stringKey;
    }

    public void setStringKey(String stringKey)
    {
        this.stringKey = stringKey;
    }

    public Double getRefL()
    {
        return this.refL;
    }

    public void setRefL(Double refL)
    {
        this.refL = refL;
    }

    public Double getRefR()
    {
        return this.refR;
    }

    public void setRefR(Double refR)
    {
        this.refR = refR;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges a length-delimited message, leaving fields absent from the stream unchanged.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<WindingEdit> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public WindingEdit newMessage()
    {
        return new WindingEdit();
    }

    public Class<WindingEdit> typeClass()
    {
        return WindingEdit.class;
    }

    public String messageName()
    {
        return WindingEdit.class.getSimpleName();
    }

    public String messageFullName()
    {
        return WindingEdit.class.getName();
    }

    public boolean isInitialized(WindingEdit message)
    {
        return true;
    }

    public void mergeFrom(Input input, WindingEdit message) throws IOException
    {
        // Reads numbers until 0; numbers 1 to 3 overwrite the matching field, so the last
        // occurrence wins.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.stringKey = input.readString();
                    break;
                case 2:
                    message.refL = input.readDouble();
                    break;
                case 3:
                    message.refR = input.readDouble();
                    break;
                default:
                    // Any other number is handed to handleUnknownField.
                    input.handleUnknownField(number, this);
            }
        }
    }


    /**
     * Null fields produce no output; for example, with only refL set just field 2 is written and
     * the reader's refR stays null.
     */
    public void writeTo(Output output, WindingEdit message) throws IOException
    {
        if(message.stringKey != null)
            output.writeString(1, message.stringKey, false);

        if(message.refL != null)
            output.writeDouble(2, message.refL, false);

        if(message.refR != null)
            output.writeDouble(3, message.refR, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "stringKey";
            case 2: return "refL";
            case 3: return "refR";
            default: return null;
        }
    }

    /**
     * Unknown names give 0, which names no field.
     */
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("stringKey", 1);
        __fieldMap.put("refL", 2);
        __fieldMap.put("refR", 3);
    }

}
