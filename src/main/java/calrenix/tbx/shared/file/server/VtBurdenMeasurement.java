/*
 * Holds one burden measurement: an id, two test setups, a list of results, settings, a comment and
 * metadata. The class is also its own protostuff schema, and getSchema and cachedSchema return the
 * shared DEFAULT_INSTANCE. writeTo and mergeFrom walk the fields by tag and pass each nested
 * object to its own type's getSchema, so the whole tree is encoded in one pass. The results are
 * the only repeated field, and each decoded tag 4 appends one new element. Java serialization
 * hands off to GraphIOUtil, which calls the same writeTo and mergeFrom.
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
import java.util.List;

public final class VtBurdenMeasurement implements Externalizable, Message<VtBurdenMeasurement>, Schema<VtBurdenMeasurement>
{

    public static Schema<VtBurdenMeasurement> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static VtBurdenMeasurement getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared instance handed out as schema and default message. The schema methods act only on
     * their message argument.
     */
    static final VtBurdenMeasurement DEFAULT_INSTANCE = new VtBurdenMeasurement();


    private String id;
    private TestSetup commonTestSetup;
    private VtBurdenTestSetup burdenTestSetup;
    /**
     * Null until the first result is added or decoded. The count and indexed getters treat null as
     * an empty list.
     */
    private List<VtBurdenResult> testResults;
    private VtBurdenSettings settings;
    private Comment comment;
    private MeasurementMetaData metaData;

    public VtBurdenMeasurement()
    {

    }

    // getters and setters

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public TestSetup getCommonTestSetup()
    {
        return commonTestSetup;
    }

    public void setCommonTestSetup(TestSetup commonTestSetup)
    {
        this.commonTestSetup = commonTestSetup;
    }

    public VtBurdenTestSetup getBurdenTestSetup()
    {
        return burdenTestSetup;
    }

    public void setBurdenTestSetup(VtBurdenTestSetup burdenTestSetup)
    {
        this.burdenTestSetup = burdenTestSetup;
    }

    // testResults

    public List<VtBurdenResult> getTestResultsList()
    {
        return testResults;
    }

    /**
     * Keeps a reference to the given list, not a copy, so later changes made through either
     * reference show up in both.
     */
    public void setTestResultsList(List<VtBurdenResult> testResults)
    {
        this.testResults = testResults;
    }
    
    /**
     * Returns null when no list exists. Otherwise index must be between 0 and count minus 1, or
     * the list's get throws.
     */
    public VtBurdenResult getTestResults(int index)
    {
        return testResults == null ? null : testResults.get(index);
    }

    public int getTestResultsCount()
    {
        return testResults == null ? 0 : testResults.size();
    }

    /**
     * Creates the list on the first add, so an instance with no results never allocates one.
     */
    public void addTestResults(VtBurdenResult testResults)
    {
        if(this.testResults == null)
            this.testResults = new ArrayList<VtBurdenResult>();
        this.testResults.add(testResults);
    }

    public VtBurdenSettings getSettings()
    {
        return settings;
    }

    public void setSettings(VtBurdenSettings settings)
    {
        this.settings = settings;
    }

    public Comment getComment()
    {
        return comment;
    }

    public void setComment(Comment comment)
    {
        this.comment = comment;
    }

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
        // Merges a length-prefixed graph encoding into this instance through mergeFrom.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<VtBurdenMeasurement> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public VtBurdenMeasurement newMessage()
    {
        return new VtBurdenMeasurement();
    }

    public Class<VtBurdenMeasurement> typeClass()
    {
        return VtBurdenMeasurement.class;
    }

    public String messageName()
    {
        return VtBurdenMeasurement.class.getSimpleName();
    }

    public String messageFullName()
    {
        return VtBurdenMeasurement.class.getName();
    }

    /**
     * No field is required, so decoding never fails a completeness check.
     */
    public boolean isInitialized(VtBurdenMeasurement message)
    {
        return true;
    }

    public void mergeFrom(Input input, VtBurdenMeasurement message) throws IOException
    {
        // Reads tags until 0, which ends the message. Tags may arrive in any order.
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
                    // Passing the current value means a repeated tag 2, or a decode into an
                    // already filled instance, updates the existing setup instead of starting a
                    // new one.
                    message.commonTestSetup = input.mergeObject(message.commonTestSetup, TestSetup.getSchema());
                    break;
                case 3:
                    message.burdenTestSetup = input.mergeObject(message.burdenTestSetup, VtBurdenTestSetup.getSchema());
                    break;
                case 4:
                    // Results are appended, never replaced. Decoding three tag 4 entries into an
                    // instance that already holds two leaves five.
                    if(message.testResults == null)
                        message.testResults = new ArrayList<VtBurdenResult>();
                    // Passing null as the current value makes protostuff build a new result for
                    // every entry.
                    message.testResults.add(input.mergeObject(null, VtBurdenResult.getSchema()));
                    break;
                case 5:
                    message.settings = input.mergeObject(message.settings, VtBurdenSettings.getSchema());
                    break;
                case 6:
                    message.comment = input.mergeObject(message.comment, Comment.getSchema());
                    break;
                // Metadata uses tag 1000, well apart from 1 to 6. Any other tag, such as 7, goes
                // to the default branch.
                case 1000:
                    message.metaData = input.mergeObject(message.metaData, MeasurementMetaData.getSchema());
                    break;
                default:
                    // Tags with no case go back to the input to be skipped.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    /**
     * Writes the non-null fields in tag order, and each nested object goes through its own type's
     * schema.
     */
    public void writeTo(Output output, VtBurdenMeasurement message) throws IOException
    {
        if(message.id != null)
            output.writeString(1, message.id, false);

        if(message.commonTestSetup != null)
            output.writeObject(2, message.commonTestSetup, TestSetup.getSchema(), false);


        if(message.burdenTestSetup != null)
            output.writeObject(3, message.burdenTestSetup, VtBurdenTestSetup.getSchema(), false);


        // A null list and an empty list both write nothing. Null elements are skipped, so they are
        // lost on a write and read: [a, null, b] comes back as [a, b].
        if(message.testResults != null)
        {
            for(VtBurdenResult testResults : message.testResults)
            {
                if(testResults != null)
                    output.writeObject(4, testResults, VtBurdenResult.getSchema(), true);
            }
        }


        if(message.settings != null)
            output.writeObject(5, message.settings, VtBurdenSettings.getSchema(), false);


        if(message.comment != null)
            output.writeObject(6, message.comment, Comment.getSchema(), false);


        if(message.metaData != null)
            output.writeObject(1000, message.metaData, MeasurementMetaData.getSchema(), false);

    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "id";
            case 2: return "commonTestSetup";
            case 3: return "burdenTestSetup";
            case 4: return "testResults";
            case 5: return "settings";
            case 6: return "comment";
            case 1000: return "metaData";
            default: return null;
        }
    }

    /**
     * Returns 0 for unknown names, a value mergeFrom reads as the end of the message.
     */
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Must hold the same name-tag pairs as getFieldName, including 1000 for metaData.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("id", 1);
        __fieldMap.put("commonTestSetup", 2);
        __fieldMap.put("burdenTestSetup", 3);
        __fieldMap.put("testResults", 4);
        __fieldMap.put("settings", 5);
        __fieldMap.put("comment", 6);
        __fieldMap.put("metaData", 1000);
    }

}
