/*
 * Gathers one knee measurement record (id, common and knee-specific test setups, a list of
 * results, settings, a comment and metadata) and serializes it with protostuff. Each nested part
 * is written and read through that part's own schema, so the record forms a tree of messages, with
 * the shared DEFAULT_INSTANCE as the schema for this level. The result list is the only repeated
 * field: each element goes out as its own field 4 entry and is reassembled in arrival order on
 * read. Metadata sits at field number 1000, apart from the other fields.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.GraphIOUtil;
import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.Schema;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CtKneeMeasurement implements java.io.Externalizable, Message<CtKneeMeasurement>, Schema<CtKneeMeasurement>
{

    public static Schema<CtKneeMeasurement> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static CtKneeMeasurement getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final CtKneeMeasurement DEFAULT_INSTANCE = new CtKneeMeasurement();

    
    private String id;
    private TestSetup commonTestSetup;
    private CtKneeTestSetup kneeTestSetup;
    /**
     * Null until a result is added or a list is set. setTestResultsList stores the given list
     * itself, so later changes the caller makes to that list show up here.
     */
    private List<CtKneeResult> testResults;
    private CtKneeSettings settings;
    private Comment comment;
    private MeasurementMetaData metaData;
    

    public CtKneeMeasurement()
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

    // kneeTestSetup

    public CtKneeTestSetup getKneeTestSetup()
    {
        return kneeTestSetup;
    }

    public void setKneeTestSetup(CtKneeTestSetup kneeTestSetup)
    {
        this.kneeTestSetup = kneeTestSetup;
    }

    // testResults

    public List<CtKneeResult> getTestResultsList()
    {
        return testResults;
    }

    public void setTestResultsList(List<CtKneeResult> testResults)
    {
        this.testResults = testResults;
    }

    /**
     * Returns null for any index when the list is null. Otherwise the list checks the index and
     * throws for anything outside 0..size-1.
     */
    public CtKneeResult getTestResults(int index)
    {
        return testResults == null ? null : testResults.get(index);
    }

    public int getTestResultsCount()
    {
        return testResults == null ? 0 : testResults.size();
    }

    /**
     * Creates the list on the first add, so a measurement with no results keeps a null list and
     * getTestResultsCount reports 0.
     */
    public void addTestResults(CtKneeResult testResults)
    {
        if(this.testResults == null)
            this.testResults = new ArrayList<CtKneeResult>();

        this.testResults.add(testResults);
    }

    // settings

    public CtKneeSettings getSettings()
    {
        return settings;
    }

    public void setSettings(CtKneeSettings settings)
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
    /**
     * Java serialization uses the same length-prefixed protostuff graph format, and reading merges
     * into the current fields.
     */
    public void readExternal(java.io.ObjectInput in) throws java.io.IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<CtKneeMeasurement> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public CtKneeMeasurement newMessage()
    {
        return new CtKneeMeasurement();
    }

    public Class<CtKneeMeasurement> typeClass()
    {
        return CtKneeMeasurement.class;
    }

    public String messageName()
    {
        return CtKneeMeasurement.class.getSimpleName();
    }

    public String messageFullName()
    {
        return CtKneeMeasurement.class.getName();
    }

    public boolean isInitialized(CtKneeMeasurement message)
    {
        return true;
    }

    /**
     * Reads until field number 0. Single nested fields merge into any object already present, so
     * reading into a reused instance combines its old content with the new.
     */
    public void mergeFrom(Input input, CtKneeMeasurement message) throws IOException
    {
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
                    message.commonTestSetup = input.mergeObject(message.commonTestSetup, TestSetup.getSchema());
                    break;
                case 3:
                    message.kneeTestSetup = input.mergeObject(message.kneeTestSetup, CtKneeTestSetup.getSchema());
                    break;

                // Each field 4 entry is one result. It is merged into null, so a new CtKneeResult
                // is built for every entry and appended in arrival order. An instance that already
                // holds results gains more rather than being replaced.
                case 4:
                    if(message.testResults == null)
                        message.testResults = new ArrayList<CtKneeResult>();
                    message.testResults.add(input.mergeObject(null, CtKneeResult.getSchema()));
                    break;

                case 5:
                    message.settings = input.mergeObject(message.settings, CtKneeSettings.getSchema());
                    break;
                case 6:
                    message.comment = input.mergeObject(message.comment, Comment.getSchema());
                    break;
                // Field 1000 holds the metadata. Numbers 7 to 999 have no case here and go to
                // handleUnknownField.
                case 1000:
                    message.metaData = input.mergeObject(message.metaData, MeasurementMetaData.getSchema());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, CtKneeMeasurement message) throws IOException
    {
        if(message.id != null)
            output.writeString(1, message.id, false);

        if(message.commonTestSetup != null)
             output.writeObject(2, message.commonTestSetup, TestSetup.getSchema(), false);


        if(message.kneeTestSetup != null)
             output.writeObject(3, message.kneeTestSetup, CtKneeTestSetup.getSchema(), false);


        // Writes the elements one by one as repeated field 4 entries and skips null elements, so a
        // list [a, null, b] reads back as [a, b].
        if(message.testResults != null)
        {
            for(CtKneeResult testResults : message.testResults)
            {
                if(testResults != null)
                    output.writeObject(4, testResults, CtKneeResult.getSchema(), true);
            }
        }


        if(message.settings != null)
             output.writeObject(5, message.settings, CtKneeSettings.getSchema(), false);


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
            case 3: return "kneeTestSetup";
            case 4: return "testResults";
            case 5: return "settings";
            case 6: return "comment";
            case 1000: return "metaData";
            default: return null;
        }
    }

    /**
     * Lookup is an exact, case-sensitive match: "metaData" gives 1000, while "metadata" gives 0,
     * the same value mergeFrom treats as end of message.
     */
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("id", 1);
        __fieldMap.put("commonTestSetup", 2);
        __fieldMap.put("kneeTestSetup", 3);
        __fieldMap.put("testResults", 4);
        __fieldMap.put("settings", 5);
        __fieldMap.put("comment", 6);
        __fieldMap.put("metaData", 1000);
    }
}
