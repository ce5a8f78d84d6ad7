/*
 * Bundles one measurement and serves as its own protostuff schema: an id string, two nested setup
 * objects, a list of Demag2Result entries, settings, a comment object and metadata. writeTo sends
 * the id, then each non-null nested object through the getSchema of its own type under numbers 2,
 * 3, 5, 6 and 1000. Test results are written one by one as repeated field 4. mergeFrom reads the
 * same numbers back and merges each singular nested object into any instance already present.
 * Results, their data and curve points are all read and written through this one entry point.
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

public final class Demag2Measurement implements Externalizable, Message<Demag2Measurement>, Schema<Demag2Measurement>
{

    public static Schema<Demag2Measurement> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static Demag2Measurement getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared instance handed out as the schema. Its schema methods touch only the message passed
     * in, so it can serve any number of measurements.
     */
    static final Demag2Measurement DEFAULT_INSTANCE = new Demag2Measurement();

    
    private String id;
    private TestSetup commonTestSetup;
    private Demag2Setup demagTestSetup;
    /**
     * Null until the first add or merge. While it is null, getTestResultsCount returns 0 and
     * getTestResults returns null for every index.
     */
    private List<Demag2Result> testResults;
    private Demag2Settings settings;
    private Comment comment;
    private MeasurementMetaData metaData;

    public Demag2Measurement()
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

    // demagTestSetup

    public Demag2Setup getDemagTestSetup()
    {
        return demagTestSetup;
    }


    public void setDemagTestSetup(Demag2Setup demagTestSetup)
    {
        this.demagTestSetup = demagTestSetup;
    }

    // testResults

    public List<Demag2Result> getTestResultsList()
    {
        return testResults;
    }


    /**
     * Keeps the caller's list object, not a copy, so later edits to it are seen by writeTo.
     */
    public void setTestResultsList(List<Demag2Result> testResults)
    {
        this.testResults = testResults;
    }
    
    public Demag2Result getTestResults(int index)
    {
        return testResults == null ? null : testResults.get(index);
    }
    
    public int getTestResultsCount()
    {
        return testResults == null ? 0 : testResults.size();
    }
    
    /**
     * Creates the list on first use. A null argument is accepted and stored, but writeTo later
     * skips it.
     */
    public void addTestResults(Demag2Result testResults)
    {
        if(this.testResults == null)
            this.testResults = new ArrayList<Demag2Result>();
        this.testResults.add(testResults);
    }
    
    // settings

    public Demag2Settings getSettings()
    {
        return settings;
    }


    public void setSettings(Demag2Settings settings)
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
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<Demag2Measurement> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public Demag2Measurement newMessage()
    {
        return new Demag2Measurement();
    }

    public Class<Demag2Measurement> typeClass()
    {
        return Demag2Measurement.class;
    }

    public String messageName()
    {
        return Demag2Measurement.class.getSimpleName();
    }

    public String messageFullName()
    {
        return Demag2Measurement.class.getName();
    }

    public boolean isInitialized(Demag2Measurement message)
    {
        return true;
    }

    public void mergeFrom(Input input, Demag2Measurement message) throws IOException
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
                    // Passing the current value lets the nested schema merge into an existing
                    // object, so fields that were set before the read and are absent from the
                    // input survive. With null, the schema builds a new one.
                    message.commonTestSetup = input.mergeObject(message.commonTestSetup, TestSetup.getSchema());
                    break;

                case 3:
                    message.demagTestSetup = input.mergeObject(message.demagTestSetup, Demag2Setup.getSchema());
                    break;

                case 4:
                    if(message.testResults == null)
                        message.testResults = new ArrayList<Demag2Result>();
                    // Each field-4 occurrence appends a newly built result, unlike the singular
                    // fields around it, which merge into one object.
                    message.testResults.add(input.mergeObject(null, Demag2Result.getSchema()));
                    break;

                case 5:
                    message.settings = input.mergeObject(message.settings, Demag2Settings.getSchema());
                    break;

                case 6:
                    message.comment = input.mergeObject(message.comment, Comment.getSchema());
                    break;

                // Metadata uses field number 1000, far from 1 to 6. getFieldName and
                // getFieldNumber map the same value, and writeTo emits it last.
                case 1000:
                    message.metaData = input.mergeObject(message.metaData, MeasurementMetaData.getSchema());
                    break;

                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, Demag2Measurement message) throws IOException
    {
        if(message.id != null)
            output.writeString(1, message.id, false);

        if(message.commonTestSetup != null)
             output.writeObject(2, message.commonTestSetup, TestSetup.getSchema(), false);


        if(message.demagTestSetup != null)
             output.writeObject(3, message.demagTestSetup, Demag2Setup.getSchema(), false);


        if(message.testResults != null)
        {
            // Null entries are dropped: a list of size 3 holding one null writes 2 entries and
            // reads back with a count of 2.
            for(Demag2Result testResults : message.testResults)
            {
                if(testResults != null)
                    output.writeObject(4, testResults, Demag2Result.getSchema(), true);
            }
        }


        if(message.settings != null)
             output.writeObject(5, message.settings, Demag2Settings.getSchema(), false);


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
            case 3: return "demagTestSetup";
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
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("id", 1);
        __fieldMap.put("commonTestSetup", 2);
        __fieldMap.put("demagTestSetup", 3);
        __fieldMap.put("testResults", 4);
        __fieldMap.put("settings", 5);
        __fieldMap.put("comment", 6);
        __fieldMap.put("metaData", 1000);
    }
    
}
