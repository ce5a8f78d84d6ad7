/*
 * Holds one measurement record and converts it to and from protostuff's wire format: an id, two
 * test setups, a list of CtRatioIResult entries, settings, a comment and metadata. The class is
 * its own Schema, and the shared DEFAULT_INSTANCE is the schema object for every instance.
 * mergeFrom reads tagged fields until it gets field number 0. writeTo emits only non-null fields.
 * Java serialization goes through readExternal and writeExternal, which pass the instance as both
 * message and schema to GraphIOUtil's delimited read and write.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CtRatioIMeasurement implements Externalizable, Message<CtRatioIMeasurement>, Schema<CtRatioIMeasurement>
{

    public static Schema<CtRatioIMeasurement> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static CtRatioIMeasurement getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Singleton returned by getSchema, getDefaultInstance and cachedSchema. The schema methods
     * read and write only their message argument and never touch this instance's own fields.
     */
    static final CtRatioIMeasurement DEFAULT_INSTANCE = new CtRatioIMeasurement();

    private String id;
    private TestSetup commonTestSetup;
    private CtRatioITestSetup defaultTestSetup;
    /**
     * Stays null until addTestResults or mergeFrom creates it. The count and index accessors treat
     * null as an empty list.
     */
    private List<CtRatioIResult> testResults;
    private CtRatioISettings settings;
    private Comment comment;
    private MeasurementMetaData metaData;

    public CtRatioIMeasurement()
    {
        
    }

    // getters and setters

    // id

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    // commonTestSetup

    public TestSetup getCommonTestSetup()
    {
        return commonTestSetup;
    }

    public void setCommonTestSetup(TestSetup commonTestSetup)
    {
        this.commonTestSetup = commonTestSetup;
    }

    // defaultTestSetup

    public CtRatioITestSetup getDefaultTestSetup()
    {
        return defaultTestSetup;
    }

    public void setDefaultTestSetup(CtRatioITestSetup defaultTestSetup)
    {
        this.defaultTestSetup = defaultTestSetup;
    }

    // testResults

    public List<CtRatioIResult> getTestResultsList()
    {
        // Returns the stored list itself, which may be null. Changes made through it change this
        // message.
        return testResults;
    }

    public void setTestResultsList(List<CtRatioIResult> testResults)
    {
        this.testResults = testResults;
    }

    // indexed access to the testResults list
    public CtRatioIResult getTestResults(int index)
    {
        // Returns null when no list exists. Otherwise List.get applies, so an out-of-range index
        // throws IndexOutOfBoundsException.
        return testResults == null ? null : testResults.get(index);
    }

    public int getTestResultsCount()
    {
        return testResults == null ? 0 : testResults.size();
    }

    public void addTestResults(CtRatioIResult testResults)
    {
        // Creates the list on first add so that callers never need to set it up first.
        if(this.testResults == null)
            this.testResults = new ArrayList<CtRatioIResult>();
        this.testResults.add(testResults);
    }

    // settings

    public CtRatioISettings getSettings()
    {
        return settings;
    }

    public void setSettings(CtRatioISettings settings)
    {
        this.settings = settings;
    }

    // comment

    public Comment getComment()
    {
        return comment;
    }

    public void setComment(Comment comment)
    {
        this.comment = comment;
    }

    // metaData

    public MeasurementMetaData getMetaData()
    {
        return metaData;
    }

    public void setMetaData(MeasurementMetaData metaData)
    {
        this.metaData = metaData;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into the current state rather than resetting it. Strings are overwritten, nested
        // objects are merged, and test results are appended to any already present.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<CtRatioIMeasurement> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public CtRatioIMeasurement newMessage()
    {
        return new CtRatioIMeasurement();
    }

    public Class<CtRatioIMeasurement> typeClass()
    {
        return CtRatioIMeasurement.class;
    }

    public String messageName()
    {
        return CtRatioIMeasurement.class.getSimpleName();
    }

    public String messageFullName()
    {
        return CtRatioIMeasurement.class.getName();
    }

    public boolean isInitialized(CtRatioIMeasurement message)
    {
        // No field is required, so any combination of set and null fields is accepted.
        return true;
    }

    public void mergeFrom(Input input, CtRatioIMeasurement message) throws IOException
    {
        // readFieldNumber returns 0 when the message ends, and case 0 is the only exit from this
        // otherwise endless loop.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.id = input.readString();
                    break;
                case 2:
                    // Passing the existing value makes mergeObject fill that object in place. When
                    // the value is null, mergeObject builds a new one through the schema's
                    // newMessage.
                    message.commonTestSetup = input.mergeObject(message.commonTestSetup, TestSetup.getSchema());
                    break;

                case 3:
                    message.defaultTestSetup = input.mergeObject(message.defaultTestSetup, CtRatioITestSetup.getSchema());
                    break;

                case 4:
                    if(message.testResults == null)
                        message.testResults = new ArrayList<CtRatioIResult>();
                    // Field 4 is repeated, so each occurrence becomes a new element. Reading the
                    // same data twice into one instance therefore doubles the list.
                    message.testResults.add(input.mergeObject(null, CtRatioIResult.getSchema()));
                    break;

                case 5:
                    message.settings = input.mergeObject(message.settings, CtRatioISettings.getSchema());
                    break;

                case 6:
                    message.comment = input.mergeObject(message.comment, Comment.getSchema());
                    break;

                case 1000:
                    message.metaData = input.mergeObject(message.metaData, MeasurementMetaData.getSchema());
                    break;

                default:
                    // Any number not listed above, for example one written by a schema with extra
                    // fields, is handed back to the input instead of ending the read.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, CtRatioIMeasurement message) throws IOException
    {
        // A null field is left out of the output. On reading, a missing field leaves the target's
        // value as it was.
        if(message.id != null)
             output.writeString(1, message.id, false);

        if(message.commonTestSetup != null)
             output.writeObject(2, message.commonTestSetup, TestSetup.getSchema(), false);


        if(message.defaultTestSetup != null)
             output.writeObject(3, message.defaultTestSetup, CtRatioITestSetup.getSchema(), false);


        if(message.testResults != null)
        {
            for(CtRatioIResult testResults : message.testResults)
            {
                // Null elements are skipped. For example, a list of [a, null, b] is written as two
                // entries and reads back with a size of 2.
                if(testResults != null)
                    output.writeObject(4, testResults, CtRatioIResult.getSchema(), true);
            }
        }


        if(message.settings != null)
             output.writeObject(5, message.settings, CtRatioISettings.getSchema(), false);


        if(message.comment != null)
             output.writeObject(6, message.comment, Comment.getSchema(), false);


        // Field 1000 must agree across writeTo, mergeFrom, getFieldName and __fieldMap.
        if(message.metaData != null)
             output.writeObject(1000, message.metaData, MeasurementMetaData.getSchema(), false);

    }
    
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "id";
            case 2: return "commonTestSetup";
            case 3: return "defaultTestSetup";
            case 4: return "testResults";
            case 5: return "settings";
            case 6: return "comment";
            case 1000: return "metaData";
            default: return null;
        }
    }
    
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);            
        // An unknown name gives 0, the same number that mergeFrom treats as end of message.
        return number == null ? 0 : number.intValue();
    }
    
    /**
     * Maps each field name to its number, the inverse of getFieldName. It is filled once in the
     * static block below.
     */
    private static final HashMap<String, Integer> __fieldMap = new HashMap<String, Integer>();
    static
    {
        __fieldMap.put("id", 1);
        __fieldMap.put("commonTestSetup", 2);
        __fieldMap.put("defaultTestSetup", 3);
        __fieldMap.put("testResults", 4);
        __fieldMap.put("settings", 5);
        __fieldMap.put("comment", 6);
        __fieldMap.put("metaData", 1000);
    }

}
