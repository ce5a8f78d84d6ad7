/*
 * Holds four optional settings (a generator enum, a test current, and manual high and low
 * currents) as a protostuff message that is also its own schema. Java serialization goes through
 * readExternal and writeExternal, which hand this object to protostuff's graph utilities as both
 * message and schema, so those utilities call mergeFrom and writeTo. The field numbers 1, 2, 5 and
 * 6 link mergeFrom, writeTo, getFieldName and __fieldMap, so any change must be made in all four.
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

public final class CtRatioITestSetup implements Externalizable, Message<CtRatioITestSetup>, Schema<CtRatioITestSetup>
{

    public static Schema<CtRatioITestSetup> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static CtRatioITestSetup getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * writeTo compares testCurrent against this exact object by reference, so only a field still
     * holding this instance is left out when writing; a separately created Double of 1.0 is
     * written.
     */
    static final Double DEFAULT_TEST_CURRENT = new Double(1.0);
    /**
     * Returned by getSchema and cachedSchema; the schema methods act on their message argument, so
     * one instance serves every message.
     */
    static final CtRatioITestSetup DEFAULT_INSTANCE = new CtRatioITestSetup();
    

   
    private ACIGenerator aciGenerator;
    /**
     * New objects start at the default, and mergeFrom leaves it in place when field 2 is absent
     * from the input.
     */
    private Double testCurrent = DEFAULT_TEST_CURRENT ;
    private Double manualHighCurrent;
    private Double manualLowCurrent;

    public CtRatioITestSetup()
    {
        
    }

    // getters and setters

    // aciGenerator

    public ACIGenerator getAciGenerator()
    {
        // A null field reads as OUTPUT10A here, but writeTo checks the raw field, so this fallback
        // is never written out.
        return aciGenerator == null ? ACIGenerator.OUTPUT10A : aciGenerator;
    }

    public void setAciGenerator(ACIGenerator aciGenerator)
    {
        this.aciGenerator = aciGenerator;
    }

    // testCurrent

    public Double getTestCurrent()
    {
        return testCurrent;
    }

    public void setTestCurrent(Double testCurrent)
    {
        this.testCurrent = testCurrent;
    }

    // manualHighCurrent

    public Double getManualHighCurrent()
    {
        return manualHighCurrent;
    }

    public void setManualHighCurrent(Double manualHighCurrent)
    {
        this.manualHighCurrent = manualHighCurrent;
    }

    // manualLowCurrent

    public Double getManualLowCurrent()
    {
        return manualLowCurrent;
    }

    public void setManualLowCurrent(Double manualLowCurrent)
    {
        this.manualLowCurrent = manualLowCurrent;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-delimited graph and merges it over the current values, so fields missing
        // from the input keep what they held.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<CtRatioITestSetup> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public CtRatioITestSetup newMessage()
    {
        return new CtRatioITestSetup();
    }

    public Class<CtRatioITestSetup> typeClass()
    {
        return CtRatioITestSetup.class;
    }

    public String messageName()
    {
        return CtRatioITestSetup.class.getSimpleName();
    }

    public String messageFullName()
    {
        return CtRatioITestSetup.class.getName();
    }

    public boolean isInitialized(CtRatioITestSetup message)
    {
        return true;
    }

    public void mergeFrom(Input input, CtRatioITestSetup message) throws IOException
    {
        // Loops until readFieldNumber returns 0, which marks the end of the message and returns
        // through case 0.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.aciGenerator = ACIGenerator.valueOf(input.readEnum());
                    break;
                case 2:
                    message.testCurrent = input.readDouble();
                    break;
                case 5:
                    message.manualHighCurrent = input.readDouble();
                    break;
                case 6:
                    message.manualLowCurrent = input.readDouble();
                    break;
                default:
                    // Numbers with no case (for example 3 or 4) go to the input's unknown-field
                    // handling instead of being stored.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, CtRatioITestSetup message) throws IOException
    {
        if(message.aciGenerator != null)
             output.writeEnum(1, message.aciGenerator.number, false);

        // Skips null and the shared default instance; a value of 2.5 is written as field 2.
        if(message.testCurrent != null && message.testCurrent != DEFAULT_TEST_CURRENT)
            output.writeDouble(2, message.testCurrent, false);

        if(message.manualHighCurrent != null)
            output.writeDouble(5, message.manualHighCurrent, false);

        if(message.manualLowCurrent != null)
            output.writeDouble(6, message.manualLowCurrent, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "aciGenerator";
            case 2: return "testCurrent";
            case 5: return "manualHighCurrent";
            case 6: return "manualLowCurrent";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // An unknown name gives 0, the same number mergeFrom treats as the end of the message.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Reverse of getFieldName and filled once in the static block below; the two must list the
     * same pairs.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("aciGenerator", 1);
        __fieldMap.put("testCurrent", 2);
        __fieldMap.put("manualHighCurrent", 5);
        __fieldMap.put("manualLowCurrent", 6);
    }
    
}
