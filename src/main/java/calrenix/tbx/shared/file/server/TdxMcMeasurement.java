/*
 * Holds one measurement record and serializes it with protostuff. The record has an id, an active
 * and a default test setup, a list of results, a comment and metadata. The class is its own
 * Schema: getSchema and cachedSchema hand out the shared DEFAULT_INSTANCE, whose mergeFrom and
 * writeTo read and write the message passed in, not the instance itself. Java serialization goes
 * through readExternal and writeExternal, which delegate to GraphIOUtil with this object as both
 * message and schema. Field numbers 1 to 5 and 1000 tie mergeFrom, writeTo, getFieldName and the
 * name map together.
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

public final class TdxMcMeasurement implements Externalizable, Message<TdxMcMeasurement>, Schema<TdxMcMeasurement>
{

    public static Schema<TdxMcMeasurement> getSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    public static TdxMcMeasurement getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
    
    /**
     * Shared instance that serves as the schema for every TdxMcMeasurement; the schema methods
     * only change their message argument and never touch this object's own fields.
     */
    static final TdxMcMeasurement DEFAULT_INSTANCE = new TdxMcMeasurement();
    

    private String id;
    private TestSetup testSetup;
    private TestSetup defaultTestSetup;
    /**
     * Null until the first addTestResults call or the first field 4 read; the count and indexed
     * getters treat null as an empty list.
     */
    private List<TdxMcResult> testResults;
    private Comment comment;
    
    private MeasurementMetaData metaData;
    
    public TdxMcMeasurement(){}
    
    public String getId()
    {
        return id;
    }
    public void setId(String id)
    {
        this.id = id;
    }
    
    public TestSetup getTestSetup()
    {
        return testSetup;
    }
    public void setTestSetup(TestSetup testSetup)
    {
        this.testSetup = testSetup;
    }
    
    public TestSetup getDefaultTestSetup()
    {
        return defaultTestSetup;
    }
    public void setDefaultTestSetup(TestSetup defaultTestSetup)
    {
        this.defaultTestSetup = defaultTestSetup;
    }
    
    // testResults
    
    public List<TdxMcResult> getTestResultsList()
    {
        return testResults;
    }
    /**
     * Stores the caller's list as is, so later appends through addTestResults or the decoder land
     * in that same list.
     */
    public void setTestResultsList(List<TdxMcResult> testResults)
    {
        this.testResults = testResults;
    }
    
    /**
     * Returns null when no list exists, but on an existing list an index outside 0 to size-1 makes
     * List.get throw.
     */
    public TdxMcResult getTestResults(int index)
    {
        return testResults == null ? null : testResults.get(index);
    }
    public int getTestResultsCount()
    {
        return testResults == null ? 0 : testResults.size();
    }
    /**
     * Creates an ArrayList on first use; a null element is accepted here, but writeTo drops it.
     */
    public void addTestResults(TdxMcResult testResults)
    {
        if(this.testResults==null)
            this.testResults = new ArrayList<TdxMcResult>();
        this.testResults.add(testResults);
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
        // Reads a length-delimited graph from the stream and merges it into this object, so fields
        // already set that are absent from the data keep their values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
    
    // message method

    public Schema<TdxMcMeasurement> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public TdxMcMeasurement newMessage()
    {
        return new TdxMcMeasurement();
    }
    
    public Class<TdxMcMeasurement> typeClass()
    {
        return TdxMcMeasurement.class;
    }
    
    public String messageName()
    {
        return TdxMcMeasurement.class.getSimpleName();
    }
    
    public String messageFullName()
    {
        return TdxMcMeasurement.class.getName();
    }
    
    public boolean isInitialized(TdxMcMeasurement message)
    {
        return true;
    }
    
    public void mergeFrom(Input input, TdxMcMeasurement message) throws IOException
    {
        // Reads field numbers until readFieldNumber returns 0, which marks the end of the message;
        // each case consumes exactly one field value.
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
                    // Nested messages merge into any existing value, so a second field 2 combines
                    // with the earlier setup rather than replacing it.
                    message.testSetup = input.mergeObject(message.testSetup, TestSetup.getSchema());
                    break;
                    
                case 3:
                    message.defaultTestSetup = input.mergeObject(message.defaultTestSetup, TestSetup.getSchema());
                    break;
                    
                case 4:
                	// Each field 4 occurrence is one list element: it is decoded into a fresh
                	// object (null base) and appended, so decoding into a message that already has
                	// results adds to them.
                	if(message.testResults==null)
                		message.testResults = new ArrayList<>();
                    message.testResults.add(input.mergeObject(null, TdxMcResult.getSchema()));
                    break;
                    
                case 5:
                    message.comment = input.mergeObject(message.comment, Comment.getSchema());
                    break;
                
                case 1000:
                    message.metaData = input.mergeObject(message.metaData, MeasurementMetaData.getSchema());
                    break;
                    
                default:
                    // Any other number, such as 6, is passed to the Input to handle together with
                    // this schema.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, TdxMcMeasurement message) throws IOException
    {
        // Only non-null fields are written, so a null field is absent on the wire and reads back
        // as null.
        if(message.id != null)
            output.writeString(1, message.id, false);
        
        if(message.testSetup != null)
             output.writeObject(2, message.testSetup, TestSetup.getSchema(), false);
 
        if(message.defaultTestSetup != null)
            output.writeObject(3, message.defaultTestSetup, TestSetup.getSchema(), false);
     
        if(message.testResults != null)
        {
            // Each non-null element becomes its own field 4 with the repeated flag set; the list
            // [a, null, b] is written as two entries and reads back as [a, b].
            for(TdxMcResult testResults : message.testResults)
            {
                if(testResults != null)
                    output.writeObject(4, testResults, TdxMcResult.getSchema(), true);
            }
        }
     
        if(message.comment != null)
            output.writeObject(5, message.comment, Comment.getSchema(), false);

        if(message.metaData != null)
            output.writeObject(1000, message.metaData, MeasurementMetaData.getSchema(), false);
    }
    
    /**
     * Gives the name for each number used by mergeFrom and writeTo; unknown numbers give null.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "id";
            case 2: return "testSetup";
            case 3: return "defaultTestSetup";
            case 4: return "testResults";
            case 5: return "comment";
            
            case 1000: return "metaData";
            default: return null;
        }
    }
    
    /**
     * Reverse lookup through __fieldMap; an unknown name yields 0, the value that mergeFrom treats
     * as end of message.
     */
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }
    
    /**
     * Has to hold the same name and number pairs as getFieldName, including 1000 for metaData.
     */
    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("id", 1);
        __fieldMap.put("testSetup", 2);
        __fieldMap.put("defaultTestSetup", 3);
        __fieldMap.put("testResults", 4);
        __fieldMap.put("comment", 5);
        
        __fieldMap.put("metaData", 1000);
    }
    
}
