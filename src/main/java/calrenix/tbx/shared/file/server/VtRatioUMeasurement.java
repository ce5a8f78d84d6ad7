/*
 * Groups one VT ratio measurement and serializes the whole tree with protostuff, acting as its own
 * message and schema. It holds an id, a default VtRatioUTestSetup, a list of VtRatioUResult
 * entries, settings, a Comment, a common TestSetup and MeasurementMetaData. writeTo sends each
 * non-null part under its tag and hands nested objects to their classes' getSchema. mergeFrom
 * reads them back, merging single objects into what is already held and appending one result for
 * each tag 3 it meets. readExternal and writeExternal route Java serialization through the same
 * methods via GraphIOUtil.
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

public final class VtRatioUMeasurement implements Externalizable, Message<VtRatioUMeasurement>, Schema<VtRatioUMeasurement>
{

    public static Schema<VtRatioUMeasurement> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static VtRatioUMeasurement getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared instance that doubles as the schema; changing it through setters affects every caller
     * of getSchema or getDefaultInstance.
     */
    static final VtRatioUMeasurement DEFAULT_INSTANCE = new VtRatioUMeasurement();


    private String id;
    private VtRatioUTestSetup defaultTestSetup;
    /**
     * Stays null until a result is added, set or read; getTestResultsCount and getTestResults
     * treat null as an empty list.
     */
    private List<VtRatioUResult> testResults;
    private VtRatioUSettings settings;
    private Comment comment;
    private TestSetup commonTestSetup;
    private MeasurementMetaData metaData;

    public VtRatioUMeasurement()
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

    // defaultTestSetup

    public VtRatioUTestSetup getDefaultTestSetup()
    {
        return defaultTestSetup;
    }


    public void setDefaultTestSetup(VtRatioUTestSetup defaultTestSetup)
    {
        this.defaultTestSetup = defaultTestSetup;
    }

    // testResults

    public List<VtRatioUResult> getTestResultsList()
    {
        return testResults;
    }


    public void setTestResultsList(List<VtRatioUResult> testResults)
    {
        // Stores the caller's list itself, so later changes to that list show up here and in what
        // writeTo sends.
        this.testResults = testResults;
    }

    // testResults

    public VtRatioUResult getTestResults(int index)
    {
        // With no list, any index returns null; with a list, the index must lie in 0 to size-1, as
        // List.get requires.
        return testResults == null ? null : testResults.get(index);
    }

    public int getTestResultsCount()
    {
        return testResults == null ? 0 : testResults.size();
    }


    public void addTestResults(VtRatioUResult testResults)
    {
        // Creates the ArrayList on the first add, so the first call on a fresh measurement yields
        // a list of one element.
        if(this.testResults == null)
            this.testResults = new ArrayList<VtRatioUResult>();
        this.testResults.add(testResults);
    }

    // settings

    public VtRatioUSettings getSettings()
    {
        return settings;
    }


    public void setSettings(VtRatioUSettings settings)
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

    // commonTestSetup

    public TestSetup getCommonTestSetup()
    {
        return commonTestSetup;
    }


    public void setCommonTestSetup(TestSetup commonTestSetup)
    {
        this.commonTestSetup = commonTestSetup;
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
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<VtRatioUMeasurement> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public VtRatioUMeasurement newMessage()
    {
        return new VtRatioUMeasurement();
    }

    public Class<VtRatioUMeasurement> typeClass()
    {
        return VtRatioUMeasurement.class;
    }

    public String messageName()
    {
        return VtRatioUMeasurement.class.getSimpleName();
    }

    public String messageFullName()
    {
        return VtRatioUMeasurement.class.getName();
    }

    public boolean isInitialized(VtRatioUMeasurement message)
    {
        return true;
    }

    public void mergeFrom(Input input, VtRatioUMeasurement message) throws IOException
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
                    // Passing the current value lets a repeated tag 2 merge into the existing
                    // setup instead of replacing it; with null, the schema creates a new one.
                    message.defaultTestSetup = input.mergeObject(message.defaultTestSetup, VtRatioUTestSetup.getSchema());
                    break;

                case 3:
                    // Each tag 3 is one result, and mergeObject with null builds a fresh entry.
                    // Three occurrences therefore give three entries, appended after any already
                    // held.
                    if(message.testResults == null)
                        message.testResults = new ArrayList<VtRatioUResult>();
                    message.testResults.add(input.mergeObject(null, VtRatioUResult.getSchema()));
                    break;

                case 4:
                    message.settings = input.mergeObject(message.settings, VtRatioUSettings.getSchema());
                    break;

                case 5:
                    message.comment = input.mergeObject(message.comment, Comment.getSchema());
                    break;

                case 6:
                    message.commonTestSetup = input.mergeObject(message.commonTestSetup, TestSetup.getSchema());
                    break;

                // metaData uses tag 1000, and writeTo, getFieldName and __fieldMap must keep that
                // same number.
                case 1000:
                    message.metaData = input.mergeObject(message.metaData, MeasurementMetaData.getSchema());
                    break;

                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, VtRatioUMeasurement message) throws IOException
    {
        if(message.id != null)
            output.writeString(1, message.id, false);

        if(message.defaultTestSetup != null)
             output.writeObject(2, message.defaultTestSetup, VtRatioUTestSetup.getSchema(), false);


        if(message.testResults != null)
        {
            // Null entries are dropped, so a list [a, null, b] reads back as [a, b]; the true
            // argument marks tag 3 as repeated.
            for(VtRatioUResult testResults : message.testResults)
            {
                if(testResults != null)
                    output.writeObject(3, testResults, VtRatioUResult.getSchema(), true);
            }
        }


        if(message.settings != null)
             output.writeObject(4, message.settings, VtRatioUSettings.getSchema(), false);


        if(message.comment != null)
             output.writeObject(5, message.comment, Comment.getSchema(), false);


        if(message.commonTestSetup != null)
             output.writeObject(6, message.commonTestSetup, TestSetup.getSchema(), false);


        // Written last; the output follows the order of these statements, while mergeFrom accepts
        // the tags in any order.
        if(message.metaData != null)
             output.writeObject(1000, message.metaData, MeasurementMetaData.getSchema(), false);

    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "id";
            case 2: return "defaultTestSetup";
            case 3: return "testResults";
            case 4: return "settings";
            case 5: return "comment";
            case 6: return "commonTestSetup";
            case 1000: return "metaData";
            default: return null;
        }
    }

    /**
     * Returns 0 for an unknown name, the tag mergeFrom treats as end of message.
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
        __fieldMap.put("defaultTestSetup", 2);
        __fieldMap.put("testResults", 3);
        __fieldMap.put("settings", 4);
        __fieldMap.put("comment", 5);
        __fieldMap.put("commonTestSetup", 6);
        __fieldMap.put("metaData", 1000);
    }

}
