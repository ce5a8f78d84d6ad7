/*
 * Holds an optional vertical scale and offset pair and serializes itself with protostuff, acting
 * as its own schema. A shared default instance answers every schema call, and mergeFrom and
 * writeTo read and write only the message passed to them, never the schema object's own fields.
 * Java serialization goes through the same schema as a length-delimited protostuff graph, so both
 * paths use field numbers 1 and 2.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.GraphIOUtil;
import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.Schema;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;

@SuppressWarnings("serial")
public final class CurveScale implements java.io.Externalizable, Message<CurveScale>, Schema<CurveScale>
{

    public static Schema<CurveScale> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static CurveScale getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final CurveScale DEFAULT_INSTANCE = new CurveScale();

    /**
     * Both values are boxed so that null can mean absent: writeTo skips a null value, and
     * mergeFrom leaves a value null when the input does not carry its number.
     */
    private Double scaleY;
    private Double offsetY;

    public CurveScale()
    {
        
    }

    // getters and setters

    // scaleY

    public Double getScaleY()
    {
        return scaleY;
    }


    public void setScaleY(Double scaleY)
    {
        this.scaleY = scaleY;
    }

    // offsetY

    public Double getOffsetY()
    {
        return offsetY;
    }


    public void setOffsetY(Double offsetY)
    {
        this.offsetY = offsetY;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Passes this object as both message and schema, which works because the schema methods
        // act only on their message argument.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<CurveScale> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public CurveScale newMessage()
    {
        return new CurveScale();
    }

    public Class<CurveScale> typeClass()
    {
        return CurveScale.class;
    }

    public String messageName()
    {
        return CurveScale.class.getSimpleName();
    }

    public String messageFullName()
    {
        return CurveScale.class.getName();
    }

    public boolean isInitialized(CurveScale message)
    {
        // No field is required, so any message counts as complete, even one with both values null.
        return true;
    }

    public void mergeFrom(Input input, CurveScale message) throws IOException
    {
        // Field number 0 marks the end of a message in protostuff, so the loop returns there. If a
        // number repeats, such as two entries for field 1, the last value read is kept.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.scaleY = input.readDouble();
                    break;
                case 2:
                    message.offsetY = input.readDouble();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, CurveScale message) throws IOException
    {
        // The null check is needed because unboxing a null Double would throw. The false argument
        // marks the value as a single field, not a repeated one.
        if(message.scaleY != null)
             output.writeDouble(1, message.scaleY, false);

        if(message.offsetY != null)
             output.writeDouble(2, message.offsetY, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "scaleY";
            case 2: return "offsetY";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // Unknown names map to 0, which no field uses, so getFieldNumber("scale") returns 0.
        return number == null ? 0 : number.intValue();
    }

    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("scaleY", 1);
        __fieldMap.put("offsetY", 2);
    }
    
}
