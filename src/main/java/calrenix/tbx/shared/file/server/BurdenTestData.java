/*
 * Protostuff message holding six optional Double readings for current, voltage, power factor,
 * phase angle, impedance and frequency. The class is its own Schema, so mergeFrom and writeTo move
 * values directly between the stream and the fields, with null meaning absent. Field numbers are
 * 1, 2 and 4 to 7, and writeTo, mergeFrom, getFieldName and the name map must agree on them for
 * data to round-trip. Java serialization wraps the same schema through GraphIOUtil.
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

public final class BurdenTestData implements Externalizable, Message<BurdenTestData>, Schema<BurdenTestData>
{

    public static Schema<BurdenTestData> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static BurdenTestData getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returned by getSchema, getDefaultInstance and cachedSchema, so a setter called on it changes
     * the object every caller receives.
     */
    static final BurdenTestData DEFAULT_INSTANCE = new BurdenTestData();

    

    /**
     * All six fields start null, and no getter substitutes a default, so a value never set or
     * never read stays null.
     */
    private java.lang.Double current;
    private java.lang.Double voltage;
    private java.lang.Double powerFactor;
    private java.lang.Double phaseAngle;
    private java.lang.Double impedance;
    private java.lang.Double frequency;

    
    public BurdenTestData()
    {
        
    }
    
    // current

    public java.lang.Double getCurrent()
    {
        return current;
    }

    public void setCurrent(java.lang.Double current)
    {
        this.current = current;
    }

    // voltage

    public java.lang.Double getVoltage()
    {
        return voltage;
    }

    public void setVoltage(java.lang.Double voltage)
    {
        this.voltage = voltage;
    }

    // powerFactor

    public java.lang.Double getPowerFactor()
    {
        return powerFactor;
    }

    public void setPowerFactor(java.lang.Double powerFactor)
    {
        this.powerFactor = powerFactor;
    }

    // phaseAngle

    public java.lang.Double getPhaseAngle()
    {
        return phaseAngle;
    }

    public void setPhaseAngle(java.lang.Double phaseAngle)
    {
        this.phaseAngle = phaseAngle;
    }

    // impedance

    public java.lang.Double getImpedance()
    {
        return impedance;
    }

    public void setImpedance(java.lang.Double impedance)
    {
        this.impedance = impedance;
    }

    // frequency

    public java.lang.Double getFrequency()
    {
        return frequency;
    }

    public void setFrequency(java.lang.Double frequency)
    {
        this.frequency = frequency;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into the current object, so values already set survive unless the stream carries
        // that field number.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<BurdenTestData> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public BurdenTestData newMessage()
    {
        return new BurdenTestData();
    }

    public Class<BurdenTestData> typeClass()
    {
        return BurdenTestData.class;
    }

    public String messageName()
    {
        return BurdenTestData.class.getSimpleName();
    }

    public String messageFullName()
    {
        return BurdenTestData.class.getName();
    }

    public boolean isInitialized(BurdenTestData message)
    {
        // No field is required, so any instance passes.
        return true;
    }

    public void mergeFrom(Input input, BurdenTestData message) throws IOException
    {
        // The loop ends only when readFieldNumber returns 0; each recognised number overwrites one
        // field of message, so a number seen twice keeps the last value.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.current = input.readDouble();
                    break;
                case 2:
                    message.voltage = input.readDouble();
                    break;
                // Number 3 has no case, so field 3 in a stream falls to the default branch and is
                // passed to handleUnknownField rather than stored.
                case 4:
                    message.powerFactor = input.readDouble();
                    break;
                case 5:
                    message.phaseAngle = input.readDouble();
                    break;
                case 6:
                    message.impedance = input.readDouble();
                    break;
                case 7:
                    message.frequency = input.readDouble();
                    break;
                default:
                    // Unrecognised numbers are passed to the Input, and reading continues with the
                    // next number.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    /**
     * Writes present values in field-number order with repeated set to false; a message whose
     * fields are all null writes no fields.
     */
    public void writeTo(Output output, BurdenTestData message) throws IOException
    {
        if(message.current != null)
            output.writeDouble(1, message.current, false);

        if(message.voltage != null)
            output.writeDouble(2, message.voltage, false);

        if(message.powerFactor != null)
            output.writeDouble(4, message.powerFactor, false);

        if(message.phaseAngle != null)
            output.writeDouble(5, message.phaseAngle, false);

        if(message.impedance != null)
            output.writeDouble(6, message.impedance, false);

        if(message.frequency != null)
            output.writeDouble(7, message.frequency, false);
    }

    /**
     * Mirrors the numbers used by mergeFrom and writeTo; 3 and anything unlisted give null.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "current";
            case 2: return "voltage";
            case 4: return "powerFactor";
            case 5: return "phaseAngle";
            case 6: return "impedance";
            case 7: return "frequency";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // A name missing from the map gives 0, which mergeFrom treats as end of message.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Filled once by the static block below when the class loads, before getFieldNumber can run.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("current", 1);
        __fieldMap.put("voltage", 2);
        __fieldMap.put("powerFactor", 4);
        __fieldMap.put("phaseAngle", 5);
        __fieldMap.put("impedance", 6);
        __fieldMap.put("frequency", 7);
    }
    
}
