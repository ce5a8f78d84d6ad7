/*
 * Holds one curve sample of two optional doubles, energy and current, and acts as its own
 * protostuff message and schema. writeTo emits each non-null value under field number 1 or 2.
 * mergeFrom reads them back until the input reports field 0, and the name and number lookups map
 * the same two numbers both ways. Java serialization goes through GraphIOUtil with this instance
 * as both message and schema, so readExternal fills the object in place.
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

public final class Demag2CurvePoint implements Externalizable, Message<Demag2CurvePoint>, Schema<Demag2CurvePoint>
{

    public static Schema<Demag2CurvePoint> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static Demag2CurvePoint getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * This one shared instance is returned by getSchema, getDefaultInstance and cachedSchema. The
     * schema methods act only on their message argument, so this instance's own fields stay null
     * unless a caller sets them.
     */
    static final Demag2CurvePoint DEFAULT_INSTANCE = new Demag2CurvePoint();

    
    /**
     * Boxed so that null means absent: writeTo skips null values, and a value missing from the
     * input stays null after mergeFrom.
     */
    private Double energy;
    private Double current;

    public Demag2CurvePoint()
    {
        
    }

    // getters and setters

    // energy

    public Double getEnergy()
    {
        return energy;
    }


    public void setEnergy(Double energy)
    {
        this.energy = energy;
    }

    // current

    public Double getCurrent()
    {
        return current;
    }


    public void setCurrent(Double current)
    {
        this.current = current;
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

    public Schema<Demag2CurvePoint> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public Demag2CurvePoint newMessage()
    {
        return new Demag2CurvePoint();
    }

    public Class<Demag2CurvePoint> typeClass()
    {
        return Demag2CurvePoint.class;
    }

    public String messageName()
    {
        return Demag2CurvePoint.class.getSimpleName();
    }

    public String messageFullName()
    {
        return Demag2CurvePoint.class.getName();
    }

    /**
     * No field is required, so any instance counts as complete, even one with both values null.
     */
    public boolean isInitialized(Demag2CurvePoint message)
    {
        return true;
    }

    public void mergeFrom(Input input, Demag2CurvePoint message) throws IOException
    {
        // Reads field numbers until 0, which the input returns at the end of the message. A number
        // seen twice overwrites the earlier value, and unknown numbers go to handleUnknownField.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.energy = input.readDouble();
                    break;
                case 2:
                    message.current = input.readDouble();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, Demag2CurvePoint message) throws IOException
    {
        if(message.energy != null)
            output.writeDouble(1, message.energy, false);

        if(message.current != null)
            output.writeDouble(2, message.current, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "energy";
            case 2: return "current";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // Unknown names map to 0, the same value that ends mergeFrom, so 0 never names a real
        // field.
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("energy", 1);
        __fieldMap.put("current", 2);
    }
    
}
