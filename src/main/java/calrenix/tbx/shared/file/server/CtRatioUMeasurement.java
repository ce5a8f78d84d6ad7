/*
 * Represents one measurement record with an id, a default test setup, a list of results, settings,
 * a comment, a common test setup and metadata. It is serialized with protostuff and acts as its
 * own Schema through a shared DEFAULT_INSTANCE. writeTo writes each non-null field, nested objects
 * via their classes' getSchema(), and mergeFrom reads them back by field number until 0. The
 * results list is the only repeated field: it is created lazily by addTestResults or mergeFrom,
 * and each element is written separately under number 3. readExternal and writeExternal route Java
 * serialization through GraphIOUtil.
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

public final class CtRatioUMeasurement implements Externalizable, Message<CtRatioUMeasurement>, Schema<CtRatioUMeasurement>
{

    public static Schema<CtRatioUMeasurement> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static CtRatioUMeasurement getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returned by getSchema, getDefaultInstance and cachedSchema. The schema methods read and
     * write only the message argument, never this instance's own fields.
     */
    static final CtRatioUMeasurement DEFAULT_INSTANCE = new CtRatioUMeasurement();

    
    private String id;
    private CtRatioUTestSetup defaultTestSetup;
    /**
     * Stays null until the first result is added, set or read; getTestResultsCount treats null as
     * zero results.
     */
    private List<CtRatioUResult> testResults;
    private CtRatioUSettings settings;
    private Comment comment;
    private TestSetup commonTestSetup;
    private MeasurementMetaData metaData;

    public CtRatioUMeasurement()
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

    public CtRatioUTestSetup getDefaultTestSetup()
    {
        return defaultTestSetup;
    }

    public void setDefaultTestSetup(CtRatioUTestSetup defaultTestSetup)
    {
        this.defaultTestSetup = defaultTestSetup;
    }

    // testResults

    public List<CtRatioUResult> getTestResultsList()
    {
        return testResults;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to that list show up here
     * and in serialization.
     */
    public void setTestResultsList(List<CtRatioUResult> testResults)
    {
        this.testResults = testResults;
    }

    // testResults

    public CtRatioUResult getTestResults(int index)
    {
        // Returns null when no list exists, but an index outside a present list is passed to
        // List.get, which throws IndexOutOfBoundsException.
        return testResults == null ? null : testResults.get(index);
    }

    public int getTestResultsCount()
    {
        return testResults == null ? 0 : testResults.size();
    }

    /**
     * Creates an ArrayList on first use, so callers can add without setting a list first.
     */
    public void addTestResults(CtRatioUResult testResults)
    {
        if(this.testResults == null)
            this.testResults = new ArrayList<CtRatioUResult>();
        this.testResults.add(testResults);
    }

    // settings

    public CtRatioUSettings getSettings()
    {
        return settings;
    }

    public void setSettings(CtRatioUSettings settings)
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

    public Schema<CtRatioUMeasurement> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public CtRatioUMeasurement newMessage()
    {
        return new CtRatioUMeasurement();
    }

    public Class<CtRatioUMeasurement> typeClass()
    {
        return CtRatioUMeasurement.class;
    }

    public String messageName()
    {
        return CtRatioUMeasurement.class.getSimpleName();
    }

    public String messageFullName()
    {
        return CtRatioUMeasurement.class.getName();
    }

    public boolean isInitialized(CtRatioUMeasurement message)
    {
        return true;
    }

    public void mergeFrom(Input input, CtRatioUMeasurement message) throws IOException
    {
        // Loops over field numbers until 0; numbers not listed here, such as 7 to 999, go to
        // handleUnknownField.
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
                    // Passing the current value merges into it rather than replacing it, so a
                    // second occurrence of field 2 updates the existing setup.
                    message.defaultTestSetup = input.mergeObject(message.defaultTestSetup, CtRatioUTestSetup.getSchema());

                    break;
                case 3:
                    // Each field 3 entry is one element, read into a fresh object (null passed to
                    // mergeObject) and appended. Merging into a message that already has 2 results
                    // and reading 3 more therefore leaves 5.
                    if(message.testResults == null)
                        message.testResults = new ArrayList<CtRatioUResult>();
                    message.testResults.add(input.mergeObject(null, CtRatioUResult.getSchema()));
                    break;

                case 4:
                    message.settings = input.mergeObject(message.settings, CtRatioUSettings.getSchema());

                    break;
                case 5:
                    message.comment = input.mergeObject(message.comment, Comment.getSchema());

                    break;
                case 6:
                    message.commonTestSetup = input.mergeObject(message.commonTestSetup, TestSetup.getSchema());

                    break;
                case 1000:
                    // metaData sits at number 1000, and writeTo, getFieldName and __fieldMap must
                    // use the same number.
                    message.metaData = input.mergeObject(message.metaData, MeasurementMetaData.getSchema());

                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, CtRatioUMeasurement message) throws IOException
    {
        if(message.id != null)
            output.writeString(1, message.id, false);

        if(message.defaultTestSetup != null)
             output.writeObject(2, message.defaultTestSetup, CtRatioUTestSetup.getSchema(), false);


        if(message.testResults != null)
        {
            // Null elements are skipped, so a list [a, null, b] is written as two entries and
            // reads back with two elements, shifting the index of b from 2 to 1.
            for(CtRatioUResult testResults : message.testResults)
            {
                if(testResults != null)
                    output.writeObject(3, testResults, CtRatioUResult.getSchema(), true);
            }
        }


        if(message.settings != null)
             output.writeObject(4, message.settings, CtRatioUSettings.getSchema(), false);


        if(message.comment != null)
             output.writeObject(5, message.comment, Comment.getSchema(), false);


        if(message.commonTestSetup != null)
             output.writeObject(6, message.commonTestSetup, TestSetup.getSchema(), false);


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

    public int getFieldNumber(String name)
    {
        // Unknown names map to 0, which no field uses.
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Name-to-number map that must match getFieldName, mergeFrom and writeTo, including the 1000
     * for metaData.
     */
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
