/*
 * Holds the settings of a CT burden test and serializes them with protostuff, with the class
 * acting as both its own message and its own schema. DEFAULT_INSTANCE is the shared schema
 * returned by getSchema and cachedSchema, and newMessage creates fresh instances for reading.
 * writeTo emits tags 1 to 8 in order, skipping nulls and fields left at their default constants.
 * mergeFrom reads tagged fields until it reaches tag 0. Java serialization goes through
 * readExternal and writeExternal, which hand this object to the same schema methods in delimited
 * graph form.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.GraphIOUtil;
import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.Schema;

import java.io.IOException;

public final class CtBurdenTestSetup implements java.io.Externalizable, Message<CtBurdenTestSetup>, Schema<CtBurdenTestSetup>
{

    public static Schema<CtBurdenTestSetup> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static CtBurdenTestSetup getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

	 /**
	  * These constants are declared before DEFAULT_INSTANCE because static fields initialize in
	  * textual order. If they came later, the default instance's testCurrent, showPF, showPhase
	  * and showImpedance would start as null.
	  */
	 static final Double DEFAULT_TEST_CURRENT = new Double(5.000000);

	 static final Boolean DEFAULT_SHOW_PF = new Boolean(true);

	 static final Boolean DEFAULT_SHOW_PHASE = new Boolean(false);

	 static final Boolean DEFAULT_SHOW_IMPEDANCE = new Boolean(false);
    /**
     * Acts as the schema for every instance, since the schema methods work only on the message
     * passed to them and never on their own fields.
     */
    static final CtBurdenTestSetup DEFAULT_INSTANCE = new CtBurdenTestSetup();

    
    /**
     * Fields without an initializer stay null until set or read. writeTo omits null fields, and
     * for aciGenerator and ctvaRating the getters substitute a fallback instead.
     */
    private ACIGenerator aciGenerator;
    private Double testCurrent = DEFAULT_TEST_CURRENT;
    private Double testFrequency;
    private CTVARatingEnum ctvaRating;
    private Boolean showPF = DEFAULT_SHOW_PF;
    private Boolean showPhase = DEFAULT_SHOW_PHASE;
    private Boolean showImpedance = DEFAULT_SHOW_IMPEDANCE;
    private Double nominalCurrentSec;
    

    public CtBurdenTestSetup()
    {
        
    }
    
    // getters and setters

    // aciGenerator

    public ACIGenerator getAciGenerator()
    {
        // A null field, whether never set or absent from the data read, reports OUTPUT10A here,
        // while writeTo still leaves out tag 1.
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

    // ctvaRating

    public CTVARatingEnum getCtvaRating()
    {
        // A null field reports VA1_5 here, while writeTo still leaves out tag 4.
        return ctvaRating == null ? CTVARatingEnum.VA1_5 : ctvaRating;
    }

    public void setCtvaRating(CTVARatingEnum ctvaRating)
    {
        this.ctvaRating = ctvaRating;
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

    // nominalCurrentSec

    public Double getNominalCurrentSec()
    {
        return nominalCurrentSec;
    }

    public void setNominalCurrentSec(Double nominalCurrentSec)
    {
        this.nominalCurrentSec = nominalCurrentSec;
    }
    /**
     * Merges into this object rather than replacing it, so fields missing from the stream keep
     * their current values, including the defaults from the field initializers.
     */
    public void readExternal(java.io.ObjectInput in) throws java.io.IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    /**
     * Writes this object's fields through writeTo in delimited graph form, which readExternal
     * reads back with the same schema.
     */
    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<CtBurdenTestSetup> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public CtBurdenTestSetup newMessage()
    {
        return new CtBurdenTestSetup();
    }

    public Class<CtBurdenTestSetup> typeClass()
    {
        return CtBurdenTestSetup.class;
    }

    public String messageName()
    {
        return CtBurdenTestSetup.class.getSimpleName();
    }

    public String messageFullName()
    {
        return CtBurdenTestSetup.class.getName();
    }

    /**
     * No field is required, so every message counts as complete.
     */
    public boolean isInitialized(CtBurdenTestSetup message)
    {
        return true;
    }

    public void mergeFrom(Input input, CtBurdenTestSetup message) throws IOException
    {
    	// Each pass reads the next tag. readFieldNumber returns 0 at the end of the message, which
    	// ends the loop through case 0.
    	for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // The wire carries the enum's number, the same number field that writeTo emits
                    // for tag 1.
                    message.aciGenerator = ACIGenerator.valueOf(input.readEnum());
                    break;
                case 2:
                    message.testCurrent = input.readDouble();
                    break;
                case 3:
                    message.testFrequency = input.readDouble();
                    break;
                case 4:
                    message.ctvaRating = CTVARatingEnum.valueOf(input.readEnum());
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
                    message.nominalCurrentSec = input.readDouble();
                    break;
                default:
                    // Unrecognized tags, such as those of a field this class lacks, are passed
                    // back to the input together with this schema instead of being stored.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, CtBurdenTestSetup message) throws IOException
    {
        if(message.aciGenerator != null)
             output.writeEnum(1, message.aciGenerator.number, false);


        // Tag 2 is written only when the value is non-null and is not the DEFAULT_TEST_CURRENT
        // object. An omitted value comes back as the initializer default when it is read into a
        // new message.
        if(message.testCurrent != null && message.testCurrent != DEFAULT_TEST_CURRENT)
             output.writeDouble(2, message.testCurrent, false);


        if(message.testFrequency != null)
             output.writeDouble(3, message.testFrequency, false);


        if(message.ctvaRating != null)
             output.writeEnum(4, message.ctvaRating.number, false);


        // The same rule applies to the three booleans: a value is skipped when it is null or is
        // the default constant object.
        if(message.showPF != null && message.showPF != DEFAULT_SHOW_PF)
             output.writeBool(5, message.showPF, false);


        if(message.showPhase != null && message.showPhase != DEFAULT_SHOW_PHASE)
             output.writeBool(6, message.showPhase, false);


        if(message.showImpedance != null && message.showImpedance != DEFAULT_SHOW_IMPEDANCE)
             output.writeBool(7, message.showImpedance, false);


        if(message.nominalCurrentSec != null)
             output.writeDouble(8, message.nominalCurrentSec, false);

    }

    /**
     * Inverse of getFieldNumber, so unknown numbers, including 0, give null.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "aciGenerator";
            case 2: return "testCurrent";
            case 3: return "testFrequency";
            case 4: return "ctvaRating";
            case 5: return "showPF";
            case 6: return "showPhase";
            case 7: return "showImpedance";
            case 8: return "nominalCurrentSec";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // An unknown name gives 0, the same number that ends the loop in mergeFrom.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Maps each name to its tag and is filled once in the static block. Its entries must stay in
     * step with getFieldName and with the tags used in mergeFrom and writeTo.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("aciGenerator", 1);
        __fieldMap.put("testCurrent", 2);
        __fieldMap.put("testFrequency", 3);
        __fieldMap.put("ctvaRating", 4);
        __fieldMap.put("showPF", 5);
        __fieldMap.put("showPhase", 6);
        __fieldMap.put("showImpedance", 7);
        __fieldMap.put("nominalCurrentSec", 8);
    }
    
}
