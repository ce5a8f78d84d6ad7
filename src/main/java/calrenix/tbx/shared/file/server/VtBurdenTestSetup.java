/*
 * Holds the settings for a VT burden test and serializes them with protostuff, acting as both the
 * message and its own schema. A shared DEFAULT_INSTANCE serves as the schema returned by getSchema
 * and cachedSchema. Java serialization goes through GraphIOUtil, which calls back into writeTo and
 * mergeFrom. Fields travel under numbers 1 to 9, and getFieldName and getFieldNumber map between
 * those numbers and the names in __fieldMap. Fields that start from the DEFAULT_* constants are
 * skipped on write while they still hold those exact objects.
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

public final class VtBurdenTestSetup implements Externalizable, Message<VtBurdenTestSetup>, Schema<VtBurdenTestSetup>
{

    public static Schema<VtBurdenTestSetup> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static VtBurdenTestSetup getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * writeTo compares against these constants with != (by reference), so a field is left out only
     * while it holds this very object; an equal value from a setter, such as new Double(1.0), is
     * still written.
     */
    static final Double DEFAULT_TEST_CURRENT = new Double(1.0D);
    static final Double DEFAULT_VTVA_RATING = new Double(1.0D);
    static final Boolean DEFAULT_SHOW_PF = new Boolean(true);
    static final Boolean DEFAULT_SHOW_PHASE = new Boolean(false);
    static final Boolean DEFAULT_SHOW_IMPEDANCE = new Boolean(false);
    static final Double DEFAULT_TEST_VOLTAGE = new Double(110.0D);
    /**
     * Must stay below the DEFAULT_* constants, because static fields initialize in order and the
     * constructor reads them; placed earlier, the shared instance would get null defaults.
     */
    static final VtBurdenTestSetup DEFAULT_INSTANCE = new VtBurdenTestSetup();

    /**
     * aciGenerator, testFrequency and nominalVoltageSec have no default and stay null until set or
     * read, and null fields are never written.
     */
    private ACIGenerator aciGenerator;
    private Double testCurrent;
    private Double testFrequency;
    private Double vtvaRating;
    private Boolean showPF;
    private Boolean showPhase;
    private Boolean showImpedance;
    private Double nominalVoltageSec;
    private Double testVoltage;

    public VtBurdenTestSetup()
    {
        testCurrent = DEFAULT_TEST_CURRENT;
        vtvaRating = DEFAULT_VTVA_RATING;
        showPF = DEFAULT_SHOW_PF;
        showPhase = DEFAULT_SHOW_PHASE;
        showImpedance = DEFAULT_SHOW_IMPEDANCE;
        testVoltage = DEFAULT_TEST_VOLTAGE;
    }

    // getters and setters

    // aciGenerator

    public ACIGenerator getAciGenerator()
    {
        // Callers see OUTPUT10A for an unset generator, but writeTo reads the field directly, so
        // an unset generator is still left out of the stream.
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

    // testFrequency

    public Double getTestFrequency()
    {
        return testFrequency;
    }


    public void setTestFrequency(Double testFrequency)
    {
        this.testFrequency = testFrequency;
    }

    // vtvaRating

    public Double getVtvaRating()
    {
        return vtvaRating;
    }


    public void setVtvaRating(Double vtvaRating)
    {
        this.vtvaRating = vtvaRating;
    }

    // showPF

    public Boolean getShowPF()
    {
        return showPF;
    }


    public void setShowPF(Boolean showPF)
    {
        this.showPF = showPF;
    }

    // showPhase

    public Boolean getShowPhase()
    {
        return showPhase;
    }


    public void setShowPhase(Boolean showPhase)
    {
        this.showPhase = showPhase;
    }

    // showImpedance

    public Boolean getShowImpedance()
    {
        return showImpedance;
    }


    public void setShowImpedance(Boolean showImpedance)
    {
        this.showImpedance = showImpedance;
    }

    // nominalVoltageSec

    public Double getNominalVoltageSec()
    {
        return nominalVoltageSec;
    }


    public void setNominalVoltageSec(Double nominalVoltageSec)
    {
        this.nominalVoltageSec = nominalVoltageSec;
    }

    // testVoltage

    public Double getTestVoltage()
    {
        return testVoltage;
    }


    public void setTestVoltage(Double testVoltage)
    {
        this.testVoltage = testVoltage;
    }


    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges a length-delimited message into this object, with this object as the schema.
        // Fields absent from the stream keep their constructor defaults.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes this object as a length-delimited message, using this object as the schema, so
        // the payload comes from writeTo.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<VtBurdenTestSetup> cachedSchema()
    {
        // Sharing DEFAULT_INSTANCE works because writeTo and mergeFrom act only on their message
        // argument and never on this.
        return DEFAULT_INSTANCE;
    }

    public VtBurdenTestSetup newMessage()
    {
        return new VtBurdenTestSetup();
    }

    public Class<VtBurdenTestSetup> typeClass()
    {
        return VtBurdenTestSetup.class;
    }

    public String messageName()
    {
        return VtBurdenTestSetup.class.getSimpleName();
    }

    public String messageFullName()
    {
        return VtBurdenTestSetup.class.getName();
    }

    /**
     * Every field is optional, so any message counts as complete.
     */
    public boolean isInitialized(VtBurdenTestSetup message)
    {
        return true;
    }

    public void mergeFrom(Input input, VtBurdenTestSetup message) throws IOException
    {
        // Reads field numbers until the input returns 0, which marks the end of the message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Reverses writeTo, which writes the enum's number field.
                    message.aciGenerator = ACIGenerator.valueOf(input.readEnum());
                    break;
                case 2:
                    // The boxed result is a new object, not DEFAULT_TEST_CURRENT, so a value of
                    // 1.0 read here is written again on the next writeTo.
                    message.testCurrent = input.readDouble();
                    break;
                case 3:
                    message.testFrequency = input.readDouble();
                    break;
                case 4:
                    message.vtvaRating = input.readDouble();
                    break;
                case 5:
                    message.showPF = input.readBool();
                    break;
                case 6:
                    message.showPhase = input.readBool();
                    break;
                case 7:
                    message.showImpedance = input.readBool();
                    break;
                case 8:
                    message.nominalVoltageSec = input.readDouble();
                    break;
                case 9:
                    message.testVoltage = input.readDouble();
                    break;
                default:
                    // Field numbers outside 1 to 9 go to the input's unknown-field handling rather
                    // than to this switch.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, VtBurdenTestSetup message) throws IOException
    {
        if(message.aciGenerator != null)
            output.writeEnum(1, message.aciGenerator.number, false);

        // A new instance leaves field 2 out, because testCurrent still references
        // DEFAULT_TEST_CURRENT; after setTestCurrent(2.0), field 2 is written with 2.0.
        if(message.testCurrent != null && message.testCurrent != DEFAULT_TEST_CURRENT)
            output.writeDouble(2, message.testCurrent, false);

        if(message.testFrequency != null)
            output.writeDouble(3, message.testFrequency, false);

        if(message.vtvaRating != null && message.vtvaRating != DEFAULT_VTVA_RATING)
            output.writeDouble(4, message.vtvaRating, false);

        if(message.showPF != null && message.showPF != DEFAULT_SHOW_PF)
            output.writeBool(5, message.showPF, false);

        if(message.showPhase != null && message.showPhase != DEFAULT_SHOW_PHASE)
            output.writeBool(6, message.showPhase, false);

        if(message.showImpedance != null && message.showImpedance != DEFAULT_SHOW_IMPEDANCE)
            output.writeBool(7, message.showImpedance, false);

        if(message.nominalVoltageSec != null)
            output.writeDouble(8, message.nominalVoltageSec, false);

        if(message.testVoltage != null && message.testVoltage != DEFAULT_TEST_VOLTAGE)
            output.writeDouble(9, message.testVoltage, false);
    }

    /**
     * Returns null for any number outside 1 to 9.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "aciGenerator";
            case 2: return "testCurrent";
            case 3: return "testFrequency";
            case 4: return "vtvaRating";
            case 5: return "showPF";
            case 6: return "showPhase";
            case 7: return "showImpedance";
            case 8: return "nominalVoltageSec";
            case 9: return "testVoltage";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // Names not in the map give 0, the same number mergeFrom treats as end of message.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Filled once in the static block. Its name-to-number pairs must match getFieldName, mergeFrom
     * and writeTo, or lookups by name would give the wrong field.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("aciGenerator", 1);
        __fieldMap.put("testCurrent", 2);
        __fieldMap.put("testFrequency", 3);
        __fieldMap.put("vtvaRating", 4);
        __fieldMap.put("showPF", 5);
        __fieldMap.put("showPhase", 6);
        __fieldMap.put("showImpedance", 7);
        __fieldMap.put("nominalVoltageSec", 8);
        __fieldMap.put("testVoltage", 9);
    }

}
