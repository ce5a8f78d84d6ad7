/*
 * Holds the settings for a CT knee-point test and acts as its own protostuff message and schema.
 * writeTo and mergeFrom map each field to a numbered protostuff field, and Java serialization goes
 * through them via the delimited graph format. DEFAULT_INSTANCE is shared as the schema for every
 * instance. Getters supply fallback values for unset enums, while the wire methods read the raw
 * fields.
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

@SuppressWarnings("all")
public final  class CtKneeTestSetup implements Externalizable, Message<CtKneeTestSetup>, Schema<CtKneeTestSetup>
{

	public static Schema<CtKneeTestSetup> getSchema()
	{
		return DEFAULT_INSTANCE;
	}

	public static CtKneeTestSetup getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}


	/**
	 * These default objects are assigned to new instances, and writeTo skips a field only while it
	 * still holds this exact object; an equal value held in a different object is still written.
	 */
	static final Double DEFAULT_TARGET_CURRENT = new Double(1.0);
	static final Double DEFAULT_MAX_VOLTAGE = new Double(250.0);
	static final Boolean DEFAULT_SHOW_FREQUENCY_COLUMN = new Boolean(true);
	/**
	 * Must be declared after the defaults: static fields initialize in text order, so placing it
	 * earlier would give the shared instance null fields.
	 */
	static final CtKneeTestSetup DEFAULT_INSTANCE = new CtKneeTestSetup();
    
    private ACGenerator acGenerator;
    private Double targetCurrent = DEFAULT_TARGET_CURRENT;
    private Double maxVoltage = DEFAULT_MAX_VOLTAGE;
    private Double testFrequency;
    private CtKneeStandard kneeStandard;
    private Boolean showFrequencyColumn = DEFAULT_SHOW_FREQUENCY_COLUMN;

    public CtKneeTestSetup()
    {

    }
    
    // getters and setters

    // ACGenerator acGenerator = 1

    public ACGenerator getAcGenerator()
    {
        // The fallback applies only to reads through the getter; writeTo checks the raw field, so
        // a null generator is left out of the output rather than written as OUTPUT250.
        return acGenerator == null ? ACGenerator.OUTPUT250 : acGenerator;
    }
    public void setAcGenerator(ACGenerator acGenerator)
    {
        this.acGenerator = acGenerator;
    }

    // double targetCurrent = 3

    public Double getTargetCurrent()
    {
        return targetCurrent;
    }
    public void setTargetCurrent(Double targetCurrent)
    {
        this.targetCurrent = targetCurrent;
    }

    // double maxVoltage = 4

    public Double getMaxVoltage()
    {
        return maxVoltage;
    }
    public void setMaxVoltage(Double maxVoltage)
    {
        this.maxVoltage = maxVoltage;
    }

    // double testFrequency = 5

    public Double getTestFrequency()
    {
        return testFrequency;
    }
    public void setTestFrequency(Double testFrequency)
    {
        this.testFrequency = testFrequency;
    }

    // CtKneeStandard kneeStandard = 6

    public CtKneeStandard getKneeStandard()
    {
        // As with the generator, a null standard reads as IECDS here but is not written by
        // writeTo.
        return kneeStandard == null ? CtKneeStandard.IECDS : kneeStandard;
    }
    public void setKneeStandard(CtKneeStandard kneeStandard)
    {
        this.kneeStandard = kneeStandard;
    }

    // bool showFrequencyColumn = 7

    public Boolean getShowFrequencyColumn()
    {
        return showFrequencyColumn;
    }
    public void setShowFrequencyColumn(Boolean showFrequencyColumn)
    {
        this.showFrequencyColumn = showFrequencyColumn;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges the stream's fields into this object with itself as the schema, so fields absent
        // from the stream keep their current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<CtKneeTestSetup> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public CtKneeTestSetup newMessage()
    {
        return new CtKneeTestSetup();
    }
    
    public Class<CtKneeTestSetup> typeClass()
    {
        return CtKneeTestSetup.class;
    }
    
    public String messageName()
    {
        return CtKneeTestSetup.class.getSimpleName();
    }
    
    public String messageFullName()
    {
        return CtKneeTestSetup.class.getName();
    }

    public boolean isInitialized(CtKneeTestSetup message)
    {
        return true;
    }

    public void mergeFrom(Input input, CtKneeTestSetup message) throws IOException
    {
        // Reads field numbers until the input reports 0, which marks the end of the message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Converts the wire enum number back to a constant; field number 2 has no case
                    // here, so it goes to the default branch.
                    message.acGenerator = ACGenerator.valueOf(input.readEnum());
                    break;
                case 3:
                    message.targetCurrent = input.readDouble();
                    break;
                case 4:
                    message.maxVoltage = input.readDouble();
                    break;
                case 5:
                    message.testFrequency = input.readDouble();
                    break;
                case 6:
                    message.kneeStandard = CtKneeStandard.valueOf(input.readEnum());
                    break;
                case 7:
                    message.showFrequencyColumn = input.readBool();
                    break;

                // Field numbers with no case, such as 2, are handed back to the input to skip or
                // keep.
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, CtKneeTestSetup message) throws IOException
    {
        if(message.acGenerator != null)
             output.writeEnum(1, message.acGenerator.number, false);
        // For example, a fresh instance writes neither field 3 nor field 4, because both fields
        // still hold the shared default objects; after setMaxVoltage(300.0), field 4 is written.
        if(message.targetCurrent != null && message.targetCurrent != DEFAULT_TARGET_CURRENT)
             output.writeDouble(3, message.targetCurrent, false);
        if(message.maxVoltage != null && message.maxVoltage != DEFAULT_MAX_VOLTAGE)
             output.writeDouble(4, message.maxVoltage, false);
        if(message.testFrequency != null)
             output.writeDouble(5, message.testFrequency, false);
        if(message.kneeStandard != null)
             output.writeEnum(6, message.kneeStandard.number, false);
        if(message.showFrequencyColumn != null && message.showFrequencyColumn != DEFAULT_SHOW_FREQUENCY_COLUMN)
             output.writeBool(7, message.showFrequencyColumn, false);
    }


    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "acGenerator";
            case 3: return "targetCurrent";
            case 4: return "maxVoltage";
            case 5: return "testFrequency";
            case 6: return "kneeStandard";
            case 7: return "showFrequencyColumn";
            // Returns null for numbers outside the schema.
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // Unknown names map to 0, the same number that mergeFrom treats as the end of the message.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Must stay in step with getFieldName and the cases in mergeFrom and writeTo; the map is
     * filled once, when the class initializes.
     */
    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("acGenerator", 1);
        __fieldMap.put("targetCurrent", 3);
        __fieldMap.put("maxVoltage", 4);
        __fieldMap.put("testFrequency", 5);
        __fieldMap.put("kneeStandard", 6);
        __fieldMap.put("showFrequencyColumn", 7);
    }
    
    
}
