/*
 * Holds the settings of one test and serializes them with protostuff. The class acts as its own
 * message and its own schema. Field numbers 1 to 7 tie each property to the wire format. mergeFrom
 * reads those numbers back into an instance, and writeTo emits only non-null values that are not
 * the default objects themselves. getFieldName and getFieldNumber translate between numbers and
 * property names, and Java Externalizable serialization goes through the same protostuff path.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.ByteString;
import com.dyuproject.protostuff.GraphIOUtil;
import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * CbTestSettings
 *
 */
public final class CbTestSettings implements Externalizable, Message<CbTestSettings>, Schema<CbTestSettings>{


    /**
     * Returns the shared default instance, which serves as the schema because the class implements
     * Schema itself.
     */
    public static Schema<CbTestSettings> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static CbTestSettings getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }


    /**
     * These defaults must stay above DEFAULT_INSTANCE because static initializers run in textual
     * order and the constructor copies them. If they were moved below it, the default instance
     * would hold nulls.
     */
    static final String DEFAULT_OPERATION = ByteString.stringDefaultValue("O");
    static final Integer DEFAULT_MEASURE_TIME = new Integer(1000);
    static final String DEFAULT_RECORDING_TYPE = ByteString.stringDefaultValue("SRM");
    static final String DEFAULT_COMMENT = ByteString.stringDefaultValue("");
    static final CbTestSettings DEFAULT_INSTANCE = new CbTestSettings();
    private String operation;
    private Integer measureTime;
    private List<CbPulseElement> pulse;
    private CbPIR pir;
    private String recordingType;
    private String comment;
    private TestObjectType testObjectType;

    /**
     * pulse, pir and testObjectType start as null here; the pulse list is only created when an
     * element is first added or read.
     */
    public CbTestSettings()
    {
        this.operation = DEFAULT_OPERATION;
        this.measureTime = DEFAULT_MEASURE_TIME;
        this.recordingType = DEFAULT_RECORDING_TYPE;
        this.comment = DEFAULT_COMMENT;
        
    }

    /**
	 * operation of the test
	 * 
	 */
    public String getOperation()
    {
        return operation;
    }

    /**
	 * operation of the test
	 * 
	 */
    public void setOperation(String operation)
    {
        this.operation = operation;
    }
    // measureTime

    /**
	 * measure time
	 * 
	 */
    public Integer getMeasureTime()
    {
        return measureTime;
    }

    /**
	 * measure time
	 * 
	 */
    public void setMeasureTime(Integer measureTime)
    {
        this.measureTime = measureTime;
    }
    // pulse

    /**
	 * pulse(List) settings
	 * 
	 */
    public List<CbPulseElement> getPulseList()
    {
        return pulse;
    }

    /**
	 * pulse(List) settings
	 * 
	 */
    public void setPulseList(List<CbPulseElement> pulse)
    {
        this.pulse = pulse;
    }

    /**
	 * pulse(List) settings
	 * 
	 */
    public CbPulseElement getPulse(int index)
    {
        // A null list yields null for any index. Otherwise List.get applies, so an index outside 0
        // to size-1 throws.
        return pulse == null ? null : pulse.get(index);
    }

    /**
	 * Gets the number of <code>pulse</code>s in this list
	 * 
	 */
    public int getPulseCount()
    {
        return pulse == null ? 0 : pulse.size();
    }

    /**
	 * Adds a new element to <code>pulse</code>
	 * 
	 */
    public void addPulse(CbPulseElement pulse)
    {
        // The list is created lazily, so the first add on a fresh instance works without calling
        // setPulseList.
        if (this.pulse == null)
            this.pulse = new ArrayList<CbPulseElement>();
        this.pulse.add(pulse);
    }
    // pir

    /**
	 * PIR settings
	 * 
	 */
    public CbPIR getPir()
    {
        return pir;
    }

    /**
	 * PIR settings
	 * 
	 */
    public void setPir(CbPIR pir)
    {
        this.pir = pir;
    }
    /**
	 * recording type
	 * 
	 */
    public String getRecordingType()
    {
        return recordingType;
    }

    /**
	 * recording type
	 * 
	 */
    public void setRecordingType(String recordingType)
    {
        this.recordingType = recordingType;
    }
    // comment

    /**
	 * test settings comment
	 * 
	 */
    public String getComment()
    {
        return comment;
    }

    /**
	 * test settings comment
	 * 
	 */
    public void setComment(String comment)
    {
        this.comment = comment;
    }
    /**
	 * Test object type, CUSTOM_OVERALL when unset
	 * 
	 */
    public TestObjectType getTestObjectType()
    {
        // While the field is null the getter reports CUSTOM_OVERALL, so callers cannot tell an
        // unset value from an explicit one. writeTo still skips field 7 in that case.
        return testObjectType == null ? TestObjectType.CUSTOM_OVERALL : testObjectType;
    }

    /**
	 * Test object type
	 * 
	 */
    public void setTestObjectType(TestObjectType testObjectType)
    {
        this.testObjectType = testObjectType;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads one length-delimited, graph-format message and merges it into this instance, with
        // this instance also acting as the schema.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<CbTestSettings> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public CbTestSettings newMessage()
    {
        return new CbTestSettings();
    }

    public Class<CbTestSettings> typeClass()
    {
        return CbTestSettings.class;
    }

    public String messageName()
    {
        return CbTestSettings.class.getSimpleName();
    }

    public String messageFullName()
    {
        return CbTestSettings.class.getName();
    }

    /**
     * No field is required, so every message counts as initialized.
     */
    public boolean isInitialized(CbTestSettings message)
    {
        return true;
    }

    public void mergeFrom(Input input, CbTestSettings message) throws IOException
    {
        // Field numbers are read until 0 comes back, which marks the end of the message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.operation = input.readString();
                    break;
                case 2:
                    message.measureTime = input.readInt32();
                    break;

                case 3:
                    // Each field-3 entry appends a new element. Merging into an instance that
                    // already has pulses therefore extends the list rather than replacing it.
                    if(message.pulse == null)
                        message.pulse = new ArrayList<CbPulseElement>();
                    message.pulse.add(input.mergeObject(null, CbPulseElement.getSchema()));
                    break;

                case 4:
                    // A pir that is already set is passed in as the merge target, so incoming
                    // values combine with existing ones instead of discarding them.
                    message.pir = input.mergeObject(message.pir, CbPIR.getSchema());
                    break;

                case 5:
                    message.recordingType = input.readString();
                    break;
                case 6:
                    message.comment = input.readString();
                    break;
                case 7:
                    message.testObjectType = TestObjectType.valueOf(input.readEnum());
                    break;
                default:
                    // Unrecognized numbers are handed to the input to deal with, so a message
                    // carrying extra fields can still be read.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, CbTestSettings message) throws IOException
    {
        // This compares references, not content, so only the exact default object is skipped. A
        // fresh instance writes nothing for fields 1, 2, 5 and 6. setMeasureTime(1000), by
        // contrast, boxes a different Integer object than the one made with new Integer(1000), so
        // field 2 is written with 1000.
        if(message.operation != null && message.operation != DEFAULT_OPERATION)
             output.writeString(1, message.operation, false);

        if(message.measureTime != null && message.measureTime != DEFAULT_MEASURE_TIME)
             output.writeInt32(2, message.measureTime, false);


        if(message.pulse != null)
        {
            // Each non-null element is written as its own repeated field 3 entry, and null entries
            // are dropped from the output.
            for(CbPulseElement pulse : message.pulse)
            {
                if(pulse != null)
                    output.writeObject(3, pulse, CbPulseElement.getSchema(), true);
            }
        }


        if(message.pir != null)
             output.writeObject(4, message.pir, CbPIR.getSchema(), false);

        if(message.recordingType != null && message.recordingType != DEFAULT_RECORDING_TYPE)
             output.writeString(5, message.recordingType, false);

        if(message.comment != null && message.comment != DEFAULT_COMMENT)
             output.writeString(6, message.comment, false);

        // The enum goes onto the wire as its number, and mergeFrom turns that number back through
        // TestObjectType.valueOf.
        if(message.testObjectType  != null)
             output.writeEnum(7, message.testObjectType.number, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "operation";
            case 2: return "measureTime";
            case 3: return "pulse";
            case 4: return "pir";
            case 5: return "recordingType";
            case 6: return "comment";
            case 7: return "testObjectType";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // Unknown names map to 0, which no field uses.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Maps each name to its number, the reverse of getFieldName, and is filled once by the static
     * block below.
     */
    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("operation", 1);
        __fieldMap.put("measureTime", 2);
        __fieldMap.put("pulse", 3);
        __fieldMap.put("pir", 4);
        __fieldMap.put("recordingType", 5);
        __fieldMap.put("comment", 6);
        __fieldMap.put("testObjectType", 7);
    }
    
    
}
