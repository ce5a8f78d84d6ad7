/*
 * Holds three optional Double settings, startCurrent, decRate and resistance, with defaults of
 * 5.0, 0.5 and 0.0. It serializes them with protostuff under field tags 1, 2 and 4, and tag 3 is
 * not used. The class acts as its own Schema: the static DEFAULT_INSTANCE is returned as the
 * schema, and writeTo and mergeFrom do the encoding. Java serialization goes through the same
 * schema by passing this object as both message and schema to GraphIOUtil's delimited read and
 * write.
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

public final class Demag2Setup implements Externalizable, Message<Demag2Setup>, Schema<Demag2Setup>
{

    public static Schema<Demag2Setup> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static Demag2Setup getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * These three defaults must stay above DEFAULT_INSTANCE. Static initializers run in order and
     * the instance fields copy the defaults at construction, so if they were moved below, the
     * default instance would hold nulls.
     */
    static final Double DEFAULT_START_CURRENT = new Double(5.0);
    static final Double DEFAULT_DEC_RATE = new Double(0.5);
    static final Double DEFAULT_RESISTANCE = new Double(0.0);
    static final Demag2Setup DEFAULT_INSTANCE = new Demag2Setup();
    
    private Double startCurrent = DEFAULT_START_CURRENT;
    private Double decRate = DEFAULT_DEC_RATE;
    private Double resistance = DEFAULT_RESISTANCE;

    public Demag2Setup()
    {
        
    }
    
    // getters and setters

    public Double getStartCurrent() {
        return startCurrent;
    }

    public void setStartCurrent(Double startCurrent) {
        this.startCurrent = startCurrent;
    }

    public Double getDecRate() {
        return decRate;
    }

    public void setDecRate(Double decRate) {
        this.decRate = decRate;
    }

    public Double getResistance() {
        return resistance;
    }

    public void setResistance(Double resistance) {
        this.resistance = resistance;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this object, so any field missing from the stream keeps its current value,
        // defaults included.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<Demag2Setup> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public Demag2Setup newMessage()
    {
        return new Demag2Setup();
    }

    public Class<Demag2Setup> typeClass()
    {
        return Demag2Setup.class;
    }

    public String messageName()
    {
        return Demag2Setup.class.getSimpleName();
    }

    public String messageFullName()
    {
        return Demag2Setup.class.getName();
    }

    public boolean isInitialized(Demag2Setup message)
    {
        return true;
    }

    public void mergeFrom(Input input, Demag2Setup message) throws IOException
    {
        // Loops over tag numbers until 0 marks the end of the message. Each recognised tag
        // overwrites its field, and any other tag, such as 3, goes to handleUnknownField.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.startCurrent = input.readDouble();
                    break;
                case 2:
                    message.decRate = input.readDouble();
                    break;
                case 4:
                    message.resistance = input.readDouble();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, Demag2Setup message) throws IOException
    {
        // Each field is skipped when it is null or is the very default object. The test compares
        // references, so a separately boxed 5.0 for startCurrent is still written under tag 1.
        if(message.startCurrent != null && message.startCurrent != DEFAULT_START_CURRENT)
            output.writeDouble(1, message.startCurrent, false);

        if(message.decRate != null && message.decRate != DEFAULT_DEC_RATE)
            output.writeDouble(2, message.decRate, false);

        if(message.resistance != null && message.resistance != DEFAULT_RESISTANCE)
            output.writeDouble(4, message.resistance, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "startCurrent";
            case 2: return "decRate";
            case 4: return "resistance";
            // Returns null for tag numbers with no field, including 3.
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // Unknown names give 0, which matches no field tag.
        return number == null ? 0 : number.intValue();
    }
    
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("startCurrent", 1);
        __fieldMap.put("decRate", 2);
        __fieldMap.put("resistance", 4);
    }
    
}
