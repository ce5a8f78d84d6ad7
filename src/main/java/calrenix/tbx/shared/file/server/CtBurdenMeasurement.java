/*
 * Holds one measurement as a protostuff message: an id, a common and a specific test setup, a list
 * of results, settings, a comment and metadata, each under a fixed field number. The class is its
 * own schema. The shared DEFAULT_INSTANCE returned by getSchema and cachedSchema runs mergeFrom
 * and writeTo, which read and fill the message argument rather than the instance itself. Java
 * serialization goes through readExternal and writeExternal, which pass the stream to GraphIOUtil
 * with this object as both message and schema. mergeFrom, writeTo, getFieldName and the name map
 * must all agree on the same seven numbers.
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

public final class CtBurdenMeasurement implements Externalizable, Message<CtBurdenMeasurement>, Schema<CtBurdenMeasurement>
{

    public static Schema<CtBurdenMeasurement> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static CtBurdenMeasurement getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * The one instance handed out by getSchema, getDefaultInstance and cachedSchema, so every
     * encode and decode of this type goes through it.
     */
    static final CtBurdenMeasurement DEFAULT_INSTANCE = new CtBurdenMeasurement();

    
    /**
     * All fields start null, and writeTo emits only non-null ones, so a null field and an absent
     * field look the same after a round trip.
     */
    private String id;
    private TestSetup commonTestSetup;
    private CtBurdenTestSetup burdenTestSetup;
    private List<CtBurdenResult> testResults;
    private CtBurdenSettings settings;
    private Comment comment;
    private MeasurementMetaData metaData;

    public CtBurdenMeasurement()
    {
        
    }

    // file id.
    public String getId()
    {
        return id;
    }

    // file id.
    public void setId(String id)
    {
        this.id = id;
    }

    // common test setup for a measurement.
    public TestSetup getCommonTestSetup()
    {
        return commonTestSetup;
    }

    // common test setup for a measurement.
    public void setCommonTestSetup(TestSetup commonTestSetup)
    {
        this.commonTestSetup = commonTestSetup;
    }

    // specific test setup.
    public CtBurdenTestSetup getBurdenTestSetup()
    {
        return burdenTestSetup;
    }

    // specific test setup.
    public void setBurdenTestSetup(CtBurdenTestSetup burdenTestSetup)
    {
        this.burdenTestSetup = burdenTestSetup;
    }

    // multiple results of the measurement.
    public List<CtBurdenResult> getTestResultsList()
    {
        // Returns the stored list itself, not a copy, so changes made through it appear in this
        // message and in later writes; it stays null until a result is added or a list is set.
        return testResults;
    }

    // multiple results of the measurement.
    public void setTestResultsList(List<CtBurdenResult> testResults)
    {
        this.testResults = testResults;
    }

    // multiple results of the measurement.
    public CtBurdenResult getTestResults(int index)
    {
        // With no list yet, any index gives null; with a list, an index outside 0 to size minus
        // one makes List.get throw IndexOutOfBoundsException.
        return testResults == null ? null : testResults.get(index);
    }

    // multiple results of the measurement.
    public int getTestResultsCount()
    {
        return testResults == null ? 0 : testResults.size();
    }

    // multiple results of the measurement.
    public void addTestResults(CtBurdenResult testResults)
    {
        // The list is created on the first add; a null argument is stored as well, but writeTo
        // skips null entries.
        if (this.testResults == null)
            this.testResults = new ArrayList<CtBurdenResult>();
        this.testResults.add(testResults);
    }

    // specific burden settings.
    public CtBurdenSettings getSettings()
    {
        return settings;
    }

    // specific burden settings.
    public void setSettings(CtBurdenSettings settings)
    {
        this.settings = settings;
    }

    // maps a device comment to a measurement.
    public Comment getComment()
    {
        return comment;
    }

    // maps a device comment to a measurement.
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
        // Reads a length-prefixed message and merges it into this object; fields already set stay
        // unless the stream carries them.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes a length prefix and then this object's fields, the form readExternal expects.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<CtBurdenMeasurement> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public CtBurdenMeasurement newMessage()
    {
        // Gives protostuff a fresh empty instance to fill when it decodes a message of this type.
        return new CtBurdenMeasurement();
    }

    public Class<CtBurdenMeasurement> typeClass()
    {
        return CtBurdenMeasurement.class;
    }

    public String messageName()
    {
        return CtBurdenMeasurement.class.getSimpleName();
    }

    public String messageFullName()
    {
        return CtBurdenMeasurement.class.getName();
    }

    public boolean isInitialized(CtBurdenMeasurement message)
    {
        // No field is required, so any message counts as complete, even an empty one.
        return true;
    }

    public void mergeFrom(Input input, CtBurdenMeasurement message) throws IOException
    {
        // readFieldNumber returns 0 at the end of the message, so the loop only exits through case
        // 0.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // If field 1 appears twice, the later value replaces the earlier one.
                    message.id = input.readString();
                    break;
                case 2:
                    // mergeObject merges into an existing setup when there is one, so repeated
                    // occurrences of field 2 combine instead of replacing each other.
                    message.commonTestSetup = input.mergeObject(message.commonTestSetup, TestSetup.getSchema());
                    break;

                case 3:
                    message.burdenTestSetup = input.mergeObject(message.burdenTestSetup, CtBurdenTestSetup.getSchema());
                    break;

                case 4:
                    if(message.testResults == null)
                        message.testResults = new ArrayList<CtBurdenResult>();
                    // Each field-4 entry is one list element, and passing null makes mergeObject
                    // build a fresh result. Three field-4 entries therefore yield three results in
                    // stream order, appended to any already present.
                    message.testResults.add(input.mergeObject(null, CtBurdenResult.getSchema()));
                    break;

                case 5:
                    message.settings = input.mergeObject(message.settings, CtBurdenSettings.getSchema());
                    break;

                case 6:
                    message.comment = input.mergeObject(message.comment, Comment.getSchema());
                    break;

                case 1000:
                    message.metaData = input.mergeObject(message.metaData, MeasurementMetaData.getSchema());
                    break;

                default:
                    // Any number not listed, such as 7, goes to the input's unknown-field
                    // handling, and the loop then moves on to the next field.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, CtBurdenMeasurement message) throws IOException
    {
        // Fields are written in ascending number order, each only when non-null.
        if(message.id != null)
            output.writeString(1, message.id, false);

        if(message.commonTestSetup != null)
             output.writeObject(2, message.commonTestSetup, TestSetup.getSchema(), false);


        if(message.burdenTestSetup != null)
             output.writeObject(3, message.burdenTestSetup, CtBurdenTestSetup.getSchema(), false);


        if(message.testResults != null)
        {
            for(CtBurdenResult testResults : message.testResults)
            {
                // Null entries are skipped and the repeated flag is set, so a list [a, null, b] is
                // written as two field-4 entries and reads back as [a, b].
                if(testResults != null)
                    output.writeObject(4, testResults, CtBurdenResult.getSchema(), true);
            }
        }


        if(message.settings != null)
             output.writeObject(5, message.settings, CtBurdenSettings.getSchema(), false);


        if(message.comment != null)
             output.writeObject(6, message.comment, Comment.getSchema(), false);


        // metaData sits at number 1000, apart from 1 to 6. Data written under 1000 would reach
        // handleUnknownField if this number changed.
        if(message.metaData != null)
             output.writeObject(1000, message.metaData, MeasurementMetaData.getSchema(), false);

    }

    /**
     * Maps a number to its field name and returns null for anything else.
     */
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

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // An unknown name gives 0, the number that mergeFrom treats as end of message and never
        // uses for a field.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Filled once when the class loads and only read after that.
     */
    private static final java.util.HashMap<String, Integer> __fieldMap = new java.util.HashMap<String, Integer>();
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
