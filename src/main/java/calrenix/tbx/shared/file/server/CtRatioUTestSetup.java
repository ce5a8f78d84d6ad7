/*
 * Carries generator, voltage and two factor settings as a protostuff message that is also its own
 * schema, with the shared DEFAULT_INSTANCE returned by getSchema and cachedSchema. Setters or
 * mergeFrom fill the fields; getters or writeTo read them, and readExternal and writeExternal pass
 * through the same pair via GraphIOUtil. The enum getters substitute ACGenerator.OUTPUT2K or
 * KFactor.VALUE_1 for null without storing it, while writeTo omits null fields. The used numbers
 * are 1, 3, 6, 7, 8 and 9, and they must agree across mergeFrom, writeTo, getFieldName and
 * __fieldMap.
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

public final class CtRatioUTestSetup implements java.io.Externalizable, Message<CtRatioUTestSetup>, Schema<CtRatioUTestSetup>
{


    public static Schema<CtRatioUTestSetup> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static CtRatioUTestSetup getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * writeTo skips testVoltage only while it holds this very object (a != check), so a separately
     * boxed 1.0 is still written.
     */
    static final java.lang.Double DEFAULT_TEST_VOLTAGE = new java.lang.Double(1.0D);
    /**
     * Declared after DEFAULT_TEST_VOLTAGE so the instance's testVoltage initializer sees the
     * constant rather than null.
     */
    static final CtRatioUTestSetup DEFAULT_INSTANCE = new CtRatioUTestSetup();

    
    /**
     * Null here means unset, and getAcGenerator then reports OUTPUT2K.
     */
    private ACGenerator acGenerator;
    private java.lang.Double testVoltage = DEFAULT_TEST_VOLTAGE;
    /**
     * Both manual voltages default to null and have no getter fallback.
     */
    private java.lang.Double manualHighVoltage;
    private java.lang.Double manualLowVoltage;
    private KFactor primarySqrt3;
    private KFactor secondarySqrt3;

    public CtRatioUTestSetup()
    {
        
    }
    

    // getters and setters

    // acGenerator

    public ACGenerator getAcGenerator()
    {
        // Returns the fallback without storing it, so an unset field is still left out by writeTo.
        return acGenerator == null ? ACGenerator.OUTPUT2K : acGenerator;
    }


    public void setAcGenerator(ACGenerator acGenerator)
    {
        this.acGenerator = acGenerator;
    }

    // testVoltage

    public java.lang.Double getTestVoltage()
    {
        // No fallback: returns null if null was set, otherwise 1.0 until changed.
        return testVoltage;
    }


    public void setTestVoltage(java.lang.Double testVoltage)
    {
        this.testVoltage = testVoltage;
    }

    // manualHighVoltage

    public java.lang.Double getManualHighVoltage()
    {
        return manualHighVoltage;
    }


    public void setManualHighVoltage(java.lang.Double manualHighVoltage)
    {
        this.manualHighVoltage = manualHighVoltage;
    }

    // manualLowVoltage

    public java.lang.Double getManualLowVoltage()
    {
        return manualLowVoltage;
    }


    public void setManualLowVoltage(java.lang.Double manualLowVoltage)
    {
        this.manualLowVoltage = manualLowVoltage;
    }

    // primarySqrt3

    public KFactor getPrimarySqrt3()
    {
        // Both factor getters fall back to VALUE_1 independently of each other.
        return primarySqrt3 == null ? KFactor.VALUE_1 : primarySqrt3;
    }


    public void setPrimarySqrt3(KFactor primarySqrt3)
    {
        this.primarySqrt3 = primarySqrt3;
    }

    // secondarySqrt3

    public KFactor getSecondarySqrt3()
    {
        return secondarySqrt3 == null ? KFactor.VALUE_1 : secondarySqrt3;
    }


    public void setSecondarySqrt3(KFactor secondarySqrt3)
    {
        this.secondarySqrt3 = secondarySqrt3;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into the current fields, so any field missing from the stream keeps its value.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<CtRatioUTestSetup> cachedSchema()
    {
        // The shared instance can serve as schema because mergeFrom and writeTo act only on their
        // message argument.
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public CtRatioUTestSetup newMessage()
    {
        return new CtRatioUTestSetup();
    }

    public Class<CtRatioUTestSetup> typeClass()
    {
        return CtRatioUTestSetup.class;
    }

    public String messageName()
    {
        return CtRatioUTestSetup.class.getSimpleName();
    }

    public String messageFullName()
    {
        return CtRatioUTestSetup.class.getName();
    }

    public boolean isInitialized(CtRatioUTestSetup message)
    {
        // No field is required, so every message is accepted.
        return true;
    }

    public void mergeFrom(Input input, CtRatioUTestSetup message) throws IOException
    {
        // Loops until readFieldNumber gives 0; a repeated number overwrites the earlier value.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Enum values arrive as numbers and valueOf maps them back to constants.
                    message.acGenerator = ACGenerator.valueOf(input.readEnum());
                    break;
                case 3:
                    message.testVoltage = input.readDouble();
                    break;
                case 6:
                    message.manualHighVoltage = input.readDouble();
                    break;
                case 7:
                    message.manualLowVoltage = input.readDouble();
                    break;
                case 8:
                    message.primarySqrt3 = KFactor.valueOf(input.readEnum());
                    break;
                case 9:
                    message.secondarySqrt3 = KFactor.valueOf(input.readEnum());
                    break;
                default:
                    // Numbers without a case, such as 2, 4 or 5, go to the input, and the loop
                    // reads the next field.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, CtRatioUTestSetup message) throws IOException
    {
        // Each field is written only when non-null, with false marking a single value.
        if(message.acGenerator != null)
             output.writeEnum(1, message.acGenerator.number, false);

        // Example: setTestVoltage(2.5) writes 2.5 as field 3; an untouched instance writes
        // nothing, and the reader keeps its own 1.0.
        if(message.testVoltage != null && message.testVoltage != DEFAULT_TEST_VOLTAGE)
            output.writeDouble(3, message.testVoltage, false);

        if(message.manualHighVoltage != null)
            output.writeDouble(6, message.manualHighVoltage, false);

        if(message.manualLowVoltage != null)
            output.writeDouble(7, message.manualLowVoltage, false);

        if(message.primarySqrt3 != null)
             output.writeEnum(8, message.primarySqrt3.number, false);

        if(message.secondarySqrt3 != null)
             output.writeEnum(9, message.secondarySqrt3.number, false);
    }

    /**
     * Returns null for any number not used by this message.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "acGenerator";
            case 3: return "testVoltage";
            case 6: return "manualHighVoltage";
            case 7: return "manualLowVoltage";
            case 8: return "primarySqrt3";
            case 9: return "secondarySqrt3";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // Unknown or null names map to 0, the number mergeFrom treats as end of input.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Filled once at class load with the same pairs as getFieldName, which must be kept in step
     * with it.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("acGenerator", 1);
        __fieldMap.put("testVoltage", 3);
        __fieldMap.put("manualHighVoltage", 6);
        __fieldMap.put("manualLowVoltage", 7);
        __fieldMap.put("primarySqrt3", 8);
        __fieldMap.put("secondarySqrt3", 9);
    }
    
}
