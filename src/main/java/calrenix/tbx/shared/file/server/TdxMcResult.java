/*
 * Describes one test result and serializes it with protostuff. The result holds an id, a setup,
 * version and system information, measured data, a text comment and a calculated block. The type
 * is its own Schema: the static DEFAULT_INSTANCE serves as the schema, and mergeFrom and writeTo
 * work on the message argument. The nested Calculated type has no fields; it writes nothing and
 * stores nothing it reads, so on the wire it is an empty nested message that only records
 * presence. Field number 4 has no mapping here, so data tagged 4 falls through to
 * handleUnknownField.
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
import java.util.HashMap;

public final class TdxMcResult implements Externalizable, Message<TdxMcResult>, Schema<TdxMcResult>
{

    /**
     * A message with no fields: a non-null instance only records that field 7 was present, since
     * writeTo emits no content and mergeFrom stores nothing it reads.
     */
    public static final class Calculated implements Externalizable, Message<Calculated>, Schema<Calculated>
    {

        public static Schema<Calculated> getSchema()
        {
            return DEFAULT_INSTANCE;
        }
        
        public static Calculated getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }
        
        /**
         * Shared schema instance for Calculated; it carries no state at all.
         */
        static final Calculated DEFAULT_INSTANCE = new Calculated();
        
        public Calculated(){}

        public void readExternal(ObjectInput in) throws IOException
        {
            // With no known fields, this consumes the delimited message from the stream and leaves
            // the object unchanged.
            GraphIOUtil.mergeDelimitedFrom(in, this, this);
        }

        public void writeExternal(ObjectOutput out) throws IOException
        {
            GraphIOUtil.writeDelimitedTo(out, this, this);
        }
        
        // message method

        public Schema<Calculated> cachedSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public Calculated newMessage()
        {
            return new Calculated();
        }
        
        public Class<Calculated> typeClass()
        {
            return Calculated.class;
        }
        
        public String messageName()
        {
            return Calculated.class.getSimpleName();
        }
        
        public String messageFullName()
        {
            return Calculated.class.getName();
        }
        
        public boolean isInitialized(Calculated message)
        {
            return true;
        }
        
        public void mergeFrom(Input input, Calculated message) throws IOException
        {
            // Loops until the end marker 0; every other number is handed to handleUnknownField and
            // not stored.
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    default:
                        input.handleUnknownField(number, this);
                }   
            }
        }


        /**
         * Writes nothing, so a non-null Calculated appears in its parent as field 7 with an empty
         * body.
         */
        public void writeTo(Output output, Calculated message) throws IOException
        {
            
        }
        
        /**
         * Always returns null, since no field numbers are defined.
         */
        public String getFieldName(int number)
        {
            switch(number)
            {
                default: return null;
            }
        }
        
        /**
         * The map is never filled, so every name yields 0.
         */
        public int getFieldNumber(String name)
        {
            final Integer number = __fieldMap.get(name);
            return number == null ? 0 : number.intValue();
        }
        
        private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
        
    }
public static Schema<TdxMcResult> getSchema()
{
    return DEFAULT_INSTANCE;
}

public static TdxMcResult getDefaultInstance()
{
    return DEFAULT_INSTANCE;
}

/**
 * Shared schema instance; getSchema and cachedSchema return it, and the schema methods only modify
 * the message argument.
 */
static final TdxMcResult DEFAULT_INSTANCE = new TdxMcResult();


private String id;

private TestSetup testSetup;

private VersionInformation versionInformation;

private TdxMcTestData data;

/**
 * Plain text, unlike the Comment message held by TdxMcMeasurement.
 */
private String comment;

/**
 * Null means field 7 is absent; a non-null value is written as an empty nested message.
 */
private Calculated calculated;
private SystemInformation systemInformation;

public TdxMcResult(){}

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

public VersionInformation getVersionInformation() {
    return versionInformation;
}

    public void setVersionInformation(VersionInformation versionInformation) {
        this.versionInformation = versionInformation;
    }

    public TdxMcTestData getData()
{
    return data;
}
public void setData(TdxMcTestData data)
{
    this.data = data;
}

public String getComment()
{
    return comment;
}
public void setComment(String comment)
{
    this.comment = comment;
}



public Calculated getCalculated()
{
    return calculated;
}
public void setCalculated(Calculated calculated)
{
    this.calculated = calculated;
}

public SystemInformation getSystemInformation() {
    return systemInformation;
}

    public void setSystemInformation(SystemInformation systemInformation) {
        this.systemInformation = systemInformation;
    }

    // java serialization

public void readExternal(ObjectInput in) throws IOException
{
    // Merges a length-delimited graph from the stream into this instance, which acts as its own
    // schema.
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
}

public void writeExternal(ObjectOutput out) throws IOException
{
    GraphIOUtil.writeDelimitedTo(out, this, this);
}

// message method

public Schema<TdxMcResult> cachedSchema()
{
    return DEFAULT_INSTANCE;
}

public TdxMcResult newMessage()
{
    return new TdxMcResult();
}

public Class<TdxMcResult> typeClass()
{
    return TdxMcResult.class;
}

public String messageName()
{
    return TdxMcResult.class.getSimpleName();
}

public String messageFullName()
{
    return TdxMcResult.class.getName();
}

public boolean isInitialized(TdxMcResult message)
{
    return true;
}

public void mergeFrom(Input input, TdxMcResult message) throws IOException
{
    // Fields may arrive in any order; the loop ends when readFieldNumber returns 0.
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
        switch(number)
        {
            case 0:
                return;
            case 1:
                // Strings overwrite any earlier value, while the object fields below merge into
                // the existing instance.
                message.id = input.readString();
                break;
            case 2:
                message.testSetup = input.mergeObject(message.testSetup, TestSetup.getSchema());
                break;

            case 3:
                message.versionInformation = input.mergeObject(message.versionInformation, VersionInformation.getSchema());
                break;

            // There is no case 4, so a field numbered 4 goes to the default branch.
            case 5:
                message.data = input.mergeObject(message.data, TdxMcTestData.getSchema());
                break;
                
            case 6:
                message.comment = input.readString();
                break;
                
            case 7:
                // The decoded Calculated always comes back empty, but the non-null result records
                // that field 7 was present.
                message.calculated = input.mergeObject(message.calculated, Calculated.getSchema());
                break;

            case 8:
                message.systemInformation = input.mergeObject(message.systemInformation, SystemInformation.getSchema());
                break;

            default:
                // Unknown numbers, including 4, are left to the Input together with this schema.
                input.handleUnknownField(number, this);
        }   
    }
}


public void writeTo(Output output, TdxMcResult message) throws IOException
{
    // Each field is written only when non-null, in ascending number order 1, 2, 3, 5, 6, 7, 8.
    if(message.id != null)
        output.writeString(1, message.id, false);
    
    if(message.testSetup != null)
         output.writeObject(2, message.testSetup, TestSetup.getSchema(), false);

    if(message.versionInformation != null)
        output.writeObject(3, message.versionInformation, VersionInformation.getSchema(), false);

    if(message.data != null)
         output.writeObject(5, message.data, TdxMcTestData.getSchema(), false);
 
    if(message.comment != null)
        output.writeString(6, message.comment, false);

    if(message.calculated != null)
        output.writeObject(7, message.calculated, Calculated.getSchema(), false);

        if(message.systemInformation != null)
            output.writeObject(8, message.systemInformation, SystemInformation.getSchema(), false);
    }

/**
 * Has to match mergeFrom, writeTo and __fieldMap; 4 returns null like any unmapped number.
 */
public String getFieldName(int number)
{
    switch(number)
    {
        case 1: return "id";
        case 2: return "testSetup";
        case 3: return "versionInformation";
        case 5: return "data";
        case 6: return "comment";
        
        case 7: return "calculated";
        case 8: return "systemInformation";
        
        default: return null;
    }
}

/**
 * Looks the name up in __fieldMap; an unknown name returns 0.
 */
public int getFieldNumber(String name)
{
    final Integer number = __fieldMap.get(name);
    return number == null ? 0 : number.intValue();
}

/**
 * Number 4 has no entry, which matches getFieldName.
 */
private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
static
{
    __fieldMap.put("id", 1);
    __fieldMap.put("testSetup", 2);
    __fieldMap.put("versionInformation", 3);
    __fieldMap.put("data", 5);
    __fieldMap.put("comment", 6);
    
    __fieldMap.put("calculated", 7);
    __fieldMap.put("systemInformation", 8);
}

}
