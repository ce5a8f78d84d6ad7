/*
 * Records the settings a test was run with and acts as its own protostuff schema through one
 * shared default instance. Fields are numbered 1, 2, 4, 5 and 6; number 3 has no case, so
 * mergeFrom hands it to handleUnknownField. Unset enum fields are stored as null, skipped on
 * write, and replaced by fixed fallbacks in their getters. The boxed number and flag fields start
 * from shared default objects.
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

 //This contains the settings that were used to perform the test
  
public final class CtWrmTestSetup implements Externalizable, Message<CtWrmTestSetup>,
        Schema<CtWrmTestSetup>
{

    public static Schema<CtWrmTestSetup> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static CtWrmTestSetup getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared default objects. writeTo compares fields against these with != and skips a field only
     * while it still references one of these exact objects.
     */
    static final Double DEFAULT_TEST_CURRENT = new Double(0.2);
    static final Boolean DEFAULT_MANUAL_R2 = new Boolean(false);
    static final Double DEFAULT_INSULATION_TEMPERATURE = new Double(273.0);
    /**
     * Placed after the defaults so the constructor copies non-null values, since static fields
     * initialise in textual order.
     */
    static final CtWrmTestSetup DEFAULT_INSTANCE = new CtWrmTestSetup();

    /**
     * Null means unset; getDcGenerator reports GEN_1A for it and writeTo omits field 1.
     */
    private DCGenerator dcGenerator;
    private Double testCurrent = DEFAULT_TEST_CURRENT;
    private Boolean manualR2 = DEFAULT_MANUAL_R2;
    /**
     * Null means unset; getDeltaMethod reports STABILITY for it and writeTo omits field 5.
     */
    private DeltaMethod deltaMethod;
    private Double insulationTemperature = DEFAULT_INSULATION_TEMPERATURE;

    public CtWrmTestSetup()
    {
        
    }


    public DCGenerator getDcGenerator()
    {
        return dcGenerator == null ? DCGenerator.GEN_1A : dcGenerator;
    }


    public void setDcGenerator(DCGenerator dcGenerator)
    {
        this.dcGenerator = dcGenerator;
    }

   
    public Double getTestCurrent()
    {
        return testCurrent;
    }

    
    public void setTestCurrent(Double testCurrent)
    {
        this.testCurrent = testCurrent;
    }

  
    public Boolean getManualR2()
    {
        return manualR2;
    }

    
    public void setManualR2(Boolean manualR2)
    {
        this.manualR2 = manualR2;
    }

   
    public DeltaMethod getDeltaMethod()
    {
        return deltaMethod == null ? DeltaMethod.STABILITY : deltaMethod;
    }

   
    public void setDeltaMethod(DeltaMethod deltaMethod)
    {
        this.deltaMethod = deltaMethod;
    }

   
    public Double getInsulationTemperature()
    {
        return insulationTemperature;
    }

 
    public void setInsulationTemperature(Double insulationTemperature)
    {
        this.insulationTemperature = insulationTemperature;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges a length-delimited stream into this object, leaving absent fields at their
        // current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<CtWrmTestSetup> cachedSchema()
    {
        // Every instance returns the same shared schema object.
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public CtWrmTestSetup newMessage()
    {
        return new CtWrmTestSetup();
    }

    public Class<CtWrmTestSetup> typeClass()
    {
        return CtWrmTestSetup.class;
    }

    public String messageName()
    {
        return CtWrmTestSetup.class.getSimpleName();
    }

    public String messageFullName()
    {
        return CtWrmTestSetup.class.getName();
    }

    /**
     * Every field is optional, so any message passes.
     */
    public boolean isInitialized(CtWrmTestSetup message)
    {
        return true;
    }

    public void mergeFrom(Input input, CtWrmTestSetup message) throws IOException
    {
        // Loops until readFieldNumber returns 0. Each listed field overwrites the target, and the
        // others keep their current values.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.dcGenerator = DCGenerator.valueOf(input.readEnum());
                    break;
                case 2:
                    message.testCurrent = input.readDouble();
                    break;
                // Number 3 has no case here and falls through to the default branch.
                case 4:
                    message.manualR2 = input.readBool();
                    break;
                case 5:
                    message.deltaMethod = DeltaMethod.valueOf(input.readEnum());
                    break;
                case 6:
                    message.insulationTemperature = input.readDouble();
                    break;
                default:
                    // Unlisted numbers, including 3, go to the Input's unknown-field handling.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, CtWrmTestSetup message) throws IOException
    {
        if(message.dcGenerator != null)
            output.writeEnum(1, message.dcGenerator.number, false);

        // Example: a fresh setup writes nothing here, while after setTestCurrent(0.5) field 2
        // carries 0.5.
        if(message.testCurrent != null && message.testCurrent != DEFAULT_TEST_CURRENT)
            output.writeDouble(2, message.testCurrent, false);

        if(message.manualR2 != null && message.manualR2 != DEFAULT_MANUAL_R2)
            output.writeBool(4, message.manualR2, false);

        // Written whenever it is set, even if equal to STABILITY, because only null is skipped.
        if(message.deltaMethod != null)
            output.writeEnum(5, message.deltaMethod.number, false);

        if(message.insulationTemperature != null && message.insulationTemperature != DEFAULT_INSULATION_TEMPERATURE)
            output.writeDouble(6, message.insulationTemperature, false);

    }

    /**
     * Inverse of __fieldMap; 3 and other unlisted numbers give null.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "dcGenerator";
            case 2: return "testCurrent";
            case 4: return "manualR2";
            case 5: return "deltaMethod";
            case 6: return "insulationTemperature";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // An unknown name gives 0, the end-of-input number.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Keep these numbers in step with mergeFrom, writeTo and getFieldName.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("dcGenerator", 1);
        __fieldMap.put("testCurrent", 2);
        __fieldMap.put("manualR2", 4);
        __fieldMap.put("deltaMethod", 5);
        __fieldMap.put("insulationTemperature", 6);
    }

}
