/*
 * Holds one set of measured values (current, a second current, voltage, phase and frequency), each
 * an optional Double, and converts them to and from protostuff's wire format. The class is its own
 * Schema, with a static DEFAULT_INSTANCE serving as the schema. mergeFrom reads fields 1 to 5
 * until field number 0 ends the message. writeTo emits each value only when it is non-null. Java
 * serialization goes through GraphIOUtil's delimited read and write with the instance as both
 * message and schema.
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

public final class CtRatioITestData implements Externalizable, Message<CtRatioITestData>, Schema<CtRatioITestData>
{

    public static Schema<CtRatioITestData> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static CtRatioITestData getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared schema object. Its schema methods use only the message passed to them.
     */
    static final CtRatioITestData DEFAULT_INSTANCE = new CtRatioITestData();

    /**
     * Each value is null until set or read. Null means absent, and absent fields are not written.
     */
    private Double current;
    private Double current2;
    private Double voltage;
    private Double phase;
    private Double freq;

    public CtRatioITestData()
    {
        
    }

    // getters and setters

    // current

    public Double getCurrent()
    {
        return current;
    }

    public void setCurrent(Double current)
    {
        this.current = current;
    }

    // current2

    public Double getCurrent2()
    {
        return current2;
    }

    public void setCurrent2(Double current2)
    {
        this.current2 = current2;
    }

    // voltage

    public Double getVoltage()
    {
        return voltage;
    }

    public void setVoltage(Double voltage)
    {
        this.voltage = voltage;
    }

    // phase

    public Double getPhase()
    {
        return phase;
    }

    public void setPhase(Double phase)
    {
        this.phase = phase;
    }

    // freq

    public Double getFreq()
    {
        return freq;
    }

    public void setFreq(Double freq)
    {
        this.freq = freq;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this object, so any value missing from the stream keeps what it held before.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<CtRatioITestData> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public CtRatioITestData newMessage()
    {
        return new CtRatioITestData();
    }

    public Class<CtRatioITestData> typeClass()
    {
        return CtRatioITestData.class;
    }

    public String messageName()
    {
        return CtRatioITestData.class.getSimpleName();
    }

    public String messageFullName()
    {
        return CtRatioITestData.class.getName();
    }

    public boolean isInitialized(CtRatioITestData message)
    {
        // All five fields are optional, so any instance is complete.
        return true;
    }

    public void mergeFrom(Input input, CtRatioITestData message) throws IOException
    {
        // readFieldNumber returns 0 at the end of the message, which is the only way out of the
        // loop.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // The read value replaces any earlier one. A repeated field 1 keeps its last
                    // occurrence.
                    message.current = input.readDouble();
                    break;
                case 2:
                    message.current2 = input.readDouble();
                    break;
                case 3:
                    message.voltage = input.readDouble();
                    break;
                case 4:
                    message.phase = input.readDouble();
                    break;
                case 5:
                    message.freq = input.readDouble();
                    break;
                default:
                    // Numbers outside 1 to 5 go back to the input so that reading can continue.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, CtRatioITestData message) throws IOException
    {
        // Only null is skipped, so 0.0 is still written. For example, current = 0.0 produces field
        // 1, while current = null produces nothing.
        if(message.current != null)
             output.writeDouble(1, message.current, false);

        if(message.current2 != null)
             output.writeDouble(2, message.current2, false);

        if(message.voltage != null)
             output.writeDouble(3, message.voltage, false);

        if(message.phase != null)
             output.writeDouble(4, message.phase, false);

        if(message.freq != null)
             output.writeDouble(5, message.freq, false);
    }
    
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "current";
            case 2: return "current2";
            case 3: return "voltage";
            case 4: return "phase";
            case 5: return "freq";
            default: return null;
        }
    }
    
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);            
        // An unknown name gives 0, which mergeFrom treats as the end marker rather than a field.
        return number == null ? 0 : number.intValue();
    }
    
    /**
     * Name-to-number map for fields 1 to 5, kept in step with getFieldName and the switch in
     * mergeFrom.
     */
    private static final HashMap<String, Integer> __fieldMap = new HashMap<String, Integer>();
    static
    {
        __fieldMap.put("current", 1);
        __fieldMap.put("current2", 2);
        __fieldMap.put("voltage", 3);
        __fieldMap.put("phase", 4);
        __fieldMap.put("freq", 5);
    }

}
