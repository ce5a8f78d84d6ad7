/*
 * Holds one set of measurement values and acts as its own protostuff schema, so a single class
 * both stores the data and reads and writes it. Serialization goes through mergeFrom and writeTo,
 * and the Java Externalizable hooks route into them through GraphIOUtil. The shared
 * DEFAULT_INSTANCE is the schema for every message. The analysis-succeeded flag starts as a
 * specific default object, and writeTo omits it only while it is still that exact object. Field
 * numbers are kept in four places that must agree: mergeFrom, writeTo, getFieldName and
 * __fieldMap.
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

public final class TestData implements Externalizable, Message<TestData>, Schema<TestData>
{

    public static Schema<TestData> getSchema()
    {
        // The class implements Schema itself, so the shared default instance serves as the schema.
        // Its schema methods work only on their message argument and static tables, so one
        // instance handles every message.
        return DEFAULT_INSTANCE;
    }

    public static TestData getDefaultInstance()
    {
        // This is the same object that getSchema and cachedSchema return, and it has public
        // setters, so a change made through it is seen by every caller.
        return DEFAULT_INSTANCE;
    }

	
	/**
	 * This must be declared before DEFAULT_INSTANCE because static initializers run in order. If
	 * it came after, the constructor run for DEFAULT_INSTANCE would copy null into the flag.
	 */
	static final java.lang.Boolean DEFAULT_OLTC_ANALYSIS_SUCCEEDED = new java.lang.Boolean(true);
    static final TestData DEFAULT_INSTANCE = new TestData();
    /**
     * Every field is boxed, and null means unset: writeTo omits null fields and mergeFrom fills
     * only the numbers present in the input.
     */
    private java.lang.Double voltage;
    private java.lang.Double current;
    private java.lang.Double phase;
    private java.lang.Double freq;
    private java.lang.Double voltage2;
    private java.lang.Double current2;
    private java.lang.Double delta;
    private java.lang.Double delta2;
    private java.lang.Boolean oltcContinuityOk;
    private java.lang.String oltcRecordingId;
    private java.lang.Double voltage3;
    private calrenix.tbx.shared.file.server.TapId transitionTapId;
    private java.lang.Double resistance;
    private java.lang.Double resistance2;
    private java.lang.Boolean oltcAnalysisSucceeded;

    public TestData()
    {
		// The flag is assigned the default object itself, not an equal value, because writeTo
		// skips field 19 by reference. All other fields start as null.
		oltcAnalysisSucceeded = DEFAULT_OLTC_ANALYSIS_SUCCEEDED;
    }
    
    // getters and setters

    // voltage

    public java.lang.Double getVoltage()
    {
        return voltage;
    }

    public void setVoltage(java.lang.Double voltage)
    {
        this.voltage = voltage;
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

    // phase

    public java.lang.Double getPhase()
    {
        return phase;
    }

    public void setPhase(java.lang.Double phase)
    {
        this.phase = phase;
    }

    // freq

    public java.lang.Double getFreq()
    {
        return freq;
    }

    public void setFreq(java.lang.Double freq)
    {
        this.freq = freq;
    }

    // voltage2

    public java.lang.Double getVoltage2()
    {
        return voltage2;
    }

    public void setVoltage2(java.lang.Double voltage2)
    {
        this.voltage2 = voltage2;
    }

    // current2

    public java.lang.Double getCurrent2()
    {
        return current2;
    }

    public void setCurrent2(java.lang.Double current2)
    {
        this.current2 = current2;
    }

    // delta

    public java.lang.Double getDelta()
    {
        return delta;
    }

    public void setDelta(java.lang.Double delta)
    {
        this.delta = delta;
    }

    // delta2

    public java.lang.Double getDelta2()
    {
        return delta2;
    }

    public void setDelta2(java.lang.Double delta2)
    {
        this.delta2 = delta2;
    }

    // oltcContinuityOk

    public java.lang.Boolean getOltcContinuityOk()
    {
        return oltcContinuityOk;
    }

    public void setOltcContinuityOk(java.lang.Boolean oltcContinuityOk)
    {
        this.oltcContinuityOk = oltcContinuityOk;
    }

    // oltcRecordingId

    public java.lang.String getOltcRecordingId()
    {
        return oltcRecordingId;
    }

    public void setOltcRecordingId(java.lang.String oltcRecordingId)
    {
        this.oltcRecordingId = oltcRecordingId;
    }

    // voltage3

    public java.lang.Double getVoltage3()
    {
        return voltage3;
    }

    public void setVoltage3(java.lang.Double voltage3)
    {
        this.voltage3 = voltage3;
    }

    // transitionTapId

    public calrenix.tbx.shared.file.server.TapId getTransitionTapId()
    {
        return transitionTapId;
    }

    public void setTransitionTapId(calrenix.tbx.shared.file.server.TapId transitionTapId)
    {
        this.transitionTapId = transitionTapId;
    }

    // resistance

    public java.lang.Double getResistance()
    {
        return resistance;
    }

    public void setResistance(java.lang.Double resistance)
    {
        this.resistance = resistance;
    }

    // resistance2

    public java.lang.Double getResistance2()
    {
        return resistance2;
    }

    public void setResistance2(java.lang.Double resistance2)
    {
        this.resistance2 = resistance2;
    }

    // oltcAnalysisSucceeded

    public java.lang.Boolean getOltcAnalysisSucceeded()
    {
        return oltcAnalysisSucceeded;
    }

    public void setOltcAnalysisSucceeded(java.lang.Boolean oltcAnalysisSucceeded)
    {
        this.oltcAnalysisSucceeded = oltcAnalysisSucceeded;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-delimited protostuff graph from the stream and merges it into this
        // object, using this object as the schema. Fields absent from the stream keep their
        // current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes this object as a length-delimited protostuff graph through writeTo, the
        // counterpart of readExternal.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<TestData> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public TestData newMessage()
    {
        // A fresh message starts with the flag set to the default object and every other field
        // null, so merging into it gives the same starting state as the constructor.
        return new TestData();
    }

    public Class<TestData> typeClass()
    {
        return TestData.class;
    }

    public String messageName()
    {
        return TestData.class.getSimpleName();
    }

    public String messageFullName()
    {
        return TestData.class.getName();
    }

    public boolean isInitialized(TestData message)
    {
        // No field is required, so any combination of values, including all null, counts as
        // initialized.
        return true;
    }

    public void mergeFrom(Input input, TestData message) throws IOException
    {
        // Reads field numbers until readFieldNumber returns 0, which ends the message. If a number
        // appears more than once, the later value overwrites the earlier one.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 4:
                    message.voltage = input.readDouble();
                    break;
                case 5:
                    message.current = input.readDouble();
                    break;
                case 6:
                    message.phase = input.readDouble();
                    break;
                case 7:
                    message.freq = input.readDouble();
                    break;
                case 8:
                    message.voltage2 = input.readDouble();
                    break;
                case 9:
                    message.current2 = input.readDouble();
                    break;
                case 10:
                    message.delta = input.readDouble();
                    break;
                case 11:
                    message.delta2 = input.readDouble();
                    break;
                case 12:
                    message.oltcContinuityOk = input.readBool();
                    break;
                case 13:
                    message.oltcRecordingId = input.readString();
                    break;
                case 14:
                    message.voltage3 = input.readDouble();
                    break;
                case 16:
                    // The current TapId is passed in so nested data merges into the existing
                    // object under TapId's own schema instead of replacing it outright.
                    message.transitionTapId = input.mergeObject(message.transitionTapId, calrenix.tbx.shared.file.server.TapId.getSchema());
                    break;
                case 17:
                    message.resistance = input.readDouble();
                    break;
                case 18:
                    message.resistance2 = input.readDouble();
                    break;
                case 19:
                    // readBool returns a primitive, which autoboxes to a Boolean object other than
                    // the default one. A true read here is therefore written out again by writeTo.
                    message.oltcAnalysisSucceeded = input.readBool();
                    break;
                default:
                    // Numbers with no case here, such as 1 to 3 and 15, are handed to the input's
                    // own unknown-field handling instead of being stored.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, TestData message) throws IOException
    {
        // Fields are written in ascending number order, and null fields are skipped. The final
        // false argument marks each field as not repeated.
        if(message.voltage != null)
            output.writeDouble(4, message.voltage, false);
        if(message.current != null)
            output.writeDouble(5, message.current, false);
        if(message.phase != null)
            output.writeDouble(6, message.phase, false);
        if(message.freq != null)
            output.writeDouble(7, message.freq, false);
        if(message.voltage2 != null)
            output.writeDouble(8, message.voltage2, false);
        if(message.current2 != null)
            output.writeDouble(9, message.current2, false);
        if(message.delta != null)
            output.writeDouble(10, message.delta, false);
        if(message.delta2 != null)
            output.writeDouble(11, message.delta2, false);
        if(message.oltcContinuityOk != null)
            output.writeBool(12, message.oltcContinuityOk, false);
        if(message.oltcRecordingId != null)
            output.writeString(13, message.oltcRecordingId, false);
        if(message.voltage3 != null)
            output.writeDouble(14, message.voltage3, false);
        if(message.transitionTapId != null)
            output.writeObject(16, message.transitionTapId, calrenix.tbx.shared.file.server.TapId.getSchema(), false);
        if(message.resistance != null)
            output.writeDouble(17, message.resistance, false);
        if(message.resistance2 != null)
            output.writeDouble(18, message.resistance2, false);
        // This check compares references, not values. A flag still holding the constructor's
        // default object is skipped, but setOltcAnalysisSucceeded(true) autoboxes to Boolean.TRUE,
        // a different object, so field 19 is written with true.
        if(message.oltcAnalysisSucceeded != null && message.oltcAnalysisSucceeded != DEFAULT_OLTC_ANALYSIS_SUCCEEDED)
            output.writeBool(19, message.oltcAnalysisSucceeded, false);
    }

    public String getFieldName(int number)
    {
        // This is the inverse of __fieldMap. Numbers with no field, such as 15, give null.
        switch(number)
        {
            case 4: return "voltage";
            case 5: return "current";
            case 6: return "phase";
            case 7: return "freq";
            case 8: return "voltage2";
            case 9: return "current2";
            case 10: return "delta";
            case 11: return "delta2";
            case 12: return "oltcContinuityOk";
            case 13: return "oltcRecordingId";
            case 14: return "voltage3";
            case 16: return "transitionTapId";
            case 17: return "resistance";
            case 18: return "resistance2";
            case 19: return "oltcAnalysisSucceeded";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // An unknown name maps to 0, the same number mergeFrom treats as the end of a message.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Maps each field name to its number and is filled once in the static block below. Its entries
     * must match getFieldName, mergeFrom and writeTo.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("voltage", 4);
        __fieldMap.put("current", 5);
        __fieldMap.put("phase", 6);
        __fieldMap.put("freq", 7);
        __fieldMap.put("voltage2", 8);
        __fieldMap.put("current2", 9);
        __fieldMap.put("delta", 10);
        __fieldMap.put("delta2", 11);
        __fieldMap.put("oltcContinuityOk", 12);
        __fieldMap.put("oltcRecordingId", 13);
        __fieldMap.put("voltage3", 14);
        __fieldMap.put("transitionTapId", 16);
        __fieldMap.put("resistance", 17);
        __fieldMap.put("resistance2", 18);
        __fieldMap.put("oltcAnalysisSucceeded", 19);
    }
    
}
