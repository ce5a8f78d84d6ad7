/*
 * Pairs a complex voltage with a complex current as one knee data point and serializes the pair
 * with protostuff, using the shared DEFAULT_INSTANCE as its schema. Both values are nested Complex
 * messages, written as fields 1 and 2 and read back through Complex.getSchema(). Java
 * serialization goes through the same schema, so both paths give one layout.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.GraphIOUtil;
import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.Schema;

import java.io.IOException;

public final class CtKneeDataPoint implements java.io.Externalizable, Message<CtKneeDataPoint>, Schema<CtKneeDataPoint>
{

    public static Schema<CtKneeDataPoint> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static CtKneeDataPoint getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final CtKneeDataPoint DEFAULT_INSTANCE = new CtKneeDataPoint();

    
    /**
     * Either field may be null. writeTo omits a null one, and mergeFrom leaves a field untouched
     * when the input does not carry it.
     */
    private Complex voltage;
    private Complex current;
    

    public CtKneeDataPoint()
    {
        
    }
    
    // getters and setters

    // voltage

    public Complex getVoltage()
    {
        return voltage;
    }

    public void setVoltage(Complex voltage)
    {
        this.voltage = voltage;
    }

    // current

    public Complex getCurrent()
    {
        return current;
    }

    public void setCurrent(Complex current)
    {
        this.current = current;
    }
    public void readExternal(java.io.ObjectInput in) throws java.io.IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<CtKneeDataPoint> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public CtKneeDataPoint newMessage()
    {
        return new CtKneeDataPoint();
    }

    public Class<CtKneeDataPoint> typeClass()
    {
        return CtKneeDataPoint.class;
    }

    public String messageName()
    {
        return CtKneeDataPoint.class.getSimpleName();
    }

    public String messageFullName()
    {
        return CtKneeDataPoint.class.getName();
    }

    public boolean isInitialized(CtKneeDataPoint message)
    {
        return true;
    }

    /**
     * Loops until readFieldNumber returns 0. mergeObject receives the current value, so if voltage
     * already holds a Complex, the incoming fields are merged into that object. When the value is
     * null, the Complex schema builds a new one.
     */
    public void mergeFrom(Input input, CtKneeDataPoint message) throws IOException
    {
    	for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.voltage = input.mergeObject(message.voltage, Complex.getSchema());
                    break;
                case 2:
                    message.current = input.mergeObject(message.current, Complex.getSchema());
                    break;
                default:
                    // Numbers other than 1 and 2 are passed to the input's unknown-field handling
                    // instead of ending the loop.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    /**
     * Writes voltage, then current, as nested non-repeated messages. A point with both values null
     * produces an empty message.
     */
    public void writeTo(Output output, CtKneeDataPoint message) throws IOException
    {
        if(message.voltage != null)
             output.writeObject(1, message.voltage, Complex.getSchema(), false);


        if(message.current != null)
             output.writeObject(2, message.current, Complex.getSchema(), false);

    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "voltage";
            case 2: return "current";
            default: return null;
        }
    }

    /**
     * Returns 0 for any name other than "voltage" and "current", matching mergeFrom's end marker.
     */
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("voltage", 1);
        __fieldMap.put("current", 2);
    }
    
}
