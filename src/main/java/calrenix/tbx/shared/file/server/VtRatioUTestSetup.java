/*
 * Holds six optional fields and serializes itself through protostuff, acting as its own Message
 * and Schema with the shared DEFAULT_INSTANCE as both default object and schema. It follows the
 * same pattern as VtRatioUSettings but uses its own field numbers. manualHighVoltage and
 * manualLowVoltage keep 6 and 7, while primarySqrt3 and secondarySqrt3 use 8 and 9, so the two
 * messages' numbers are not interchangeable. Only testVoltage has a constructor default;
 * acGenerator and the two KFactor fields fall back in their getters when null.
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

public final class VtRatioUTestSetup implements Externalizable, Message<VtRatioUTestSetup>, Schema<VtRatioUTestSetup>
{

    public static Schema<VtRatioUTestSetup> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static VtRatioUTestSetup getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    
    /**
     * Declared above DEFAULT_INSTANCE because static initializers run in text order and the
     * constructor reads this value.
     */
    static final Double DEFAULT_TEST_VOLTAGE = new Double(1.0);
    static final VtRatioUTestSetup DEFAULT_INSTANCE = new VtRatioUTestSetup();
    
    private ACGenerator acGenerator;
    private Double testVoltage;
    private Double manualHighVoltage;
    private Double manualLowVoltage;
    private KFactor primarySqrt3;
    private KFactor secondarySqrt3;

    /**
     * testVoltage starts as the shared default object. writeTo omits that object, and this
     * constructor restores it when a message is read.
     */
    public VtRatioUTestSetup()
    {
        
        this.testVoltage = DEFAULT_TEST_VOLTAGE;
    }

    // getters and setters

    // acGenerator

    public ACGenerator getAcGenerator()
    {
        // The OUTPUT2K fallback applies only when reading the field. A null acGenerator is not
        // written, so the fallback never reaches the stream.
        return acGenerator == null ? ACGenerator.OUTPUT2K : acGenerator;
    }

    public void setAcGenerator(ACGenerator acGenerator)
    {
        this.acGenerator = acGenerator;
    }

    // testVoltage

    public Double getTestVoltage()
    {
        // No fallback: this returns null if null was set, even though the constructor starts the
        // field at 1.0.
        return testVoltage;
    }

    public void setTestVoltage(Double testVoltage)
    {
        this.testVoltage = testVoltage;
    }

    // manualHighVoltage

    public Double getManualHighVoltage()
    {
        return manualHighVoltage;
    }

    public void setManualHighVoltage(Double manualHighVoltage)
    {
        this.manualHighVoltage = manualHighVoltage;
    }

    // manualLowVoltage

    public Double getManualLowVoltage()
    {
        return manualLowVoltage;
    }

    public void setManualLowVoltage(Double manualLowVoltage)
    {
        this.manualLowVoltage = manualLowVoltage;
    }

    // primarySqrt3

    public KFactor getPrimarySqrt3()
    {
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
        // Merges into this object, so fields not present in the stream keep their constructor
        // values, such as testVoltage at 1.0.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<VtRatioUTestSetup> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public VtRatioUTestSetup newMessage()
    {
        return new VtRatioUTestSetup();
    }

    public Class<VtRatioUTestSetup> typeClass()
    {
        return VtRatioUTestSetup.class;
    }

    public String messageName()
    {
        return VtRatioUTestSetup.class.getSimpleName();
    }

    public String messageFullName()
    {
        return VtRatioUTestSetup.class.getName();
    }

    public boolean isInitialized(VtRatioUTestSetup message)
    {
        return true;
    }

    /**
     * The loop ends when field number 0 is read. Each known number overwrites one field, and when
     * a number repeats, the last value read wins.
     */
    public void mergeFrom(Input input, VtRatioUTestSetup message) throws IOException
    {
        for (int number = input.readFieldNumber(this);; number = input
                .readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 1:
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
                // Numbers 2, 4 and 5 have no field here and go to handleUnknownField along with
                // any other unknown number.
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }


    /**
     * Fields are written under the same numbers mergeFrom reads. A null field produces no output,
     * so it reads back as null and the getter fallbacks apply.
     */
    public void writeTo(Output output, VtRatioUTestSetup message) throws IOException
    {
        if(message.acGenerator != null)
            output.writeEnum(1, message.acGenerator.number, false);

        // The check compares objects, so only the exact constant from the constructor is skipped.
        // A testVoltage set to a separately boxed 1.0 is still written.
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

    public String getFieldName(int number)
    {
        switch (number)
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

    /**
     * Unknown names map to 0, the end-of-message number in mergeFrom.
     */
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Must stay in step with getFieldName and with the numbers used in mergeFrom and writeTo.
     */
    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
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
