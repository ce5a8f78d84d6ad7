/*
 * Holds one test result and converts it to and from protostuff's wire format. A result has an id,
 * its test setup, version information, measured data, a plain-text comment, a nested Calculated
 * entry and system information. Each class here is its own Schema and uses a static
 * DEFAULT_INSTANCE as that schema. mergeFrom loops over tagged field numbers until 0. writeTo
 * emits only non-null fields in ascending field order. Calculated follows the same pattern with a
 * single string field, and the outer class nests it as field 6 through Calculated.getSchema().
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

public final class CtRatioIResult implements Externalizable, Message<CtRatioIResult>, Schema<CtRatioIResult>
{
    /**
     * Nested message with one optional string, connection, written as field 1. Because it is a
     * nested type, its own DEFAULT_INSTANCE and __fieldMap are separate from the outer class's.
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
         * Shared schema object for every Calculated. Its schema methods act only on the message
         * they are given.
         */
        static final Calculated DEFAULT_INSTANCE = new Calculated();

        private String connection;

        public Calculated()
        {
            
        }

        // getters and setters

        // connection

        public String getConnection()
        {
            return connection;
        }

        public void setConnection(String connection)
        {
            this.connection = connection;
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

        public Schema<Calculated> cachedSchema()
        {
            return DEFAULT_INSTANCE;
        }

        // schema methods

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
            // Its single field is optional, so every instance counts as complete.
            return true;
        }

        public void mergeFrom(Input input, Calculated message) throws IOException
        {
            // The loop ends only when readFieldNumber returns 0.
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    case 1:
                        // A later occurrence of field 1 replaces the earlier value rather than
                        // combining with it.
                        message.connection = input.readString();
                        break;
                    default:
                        // Unrecognised numbers go back to the input so that the read can continue
                        // past them.
                        input.handleUnknownField(number, this);
                }   
            }
        }


        public void writeTo(Output output, Calculated message) throws IOException
        {
            // A null connection is omitted. An empty string is not null, so it is still written.
            if(message.connection != null)
                 output.writeString(1, message.connection, false);
        }
        
        public String getFieldName(int number)
        {
            switch(number)
            {
                case 1: return "connection";
                default: return null;
            }
        }
        
        public int getFieldNumber(String name)
        {
            final Integer number = __fieldMap.get(name);            
            // Unknown names map to 0, which mergeFrom reads as the end marker.
            return number == null ? 0 : number.intValue();
        }
        
        /**
         * Name-to-number map for Calculated only, kept in step with getFieldName above.
         */
        private static final HashMap<String, Integer> __fieldMap = new HashMap<String, Integer>();
        static
        {
            __fieldMap.put("connection", 1);
        }

    }


    public static Schema<CtRatioIResult> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static CtRatioIResult getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returned by getSchema, getDefaultInstance and cachedSchema, and used as the schema for every
     * CtRatioIResult.
     */
    static final CtRatioIResult DEFAULT_INSTANCE = new CtRatioIResult();

    private String id;
    private CtRatioITestSetup testSetup;
    private VersionInformation versionInformation;
    private CtRatioITestData data;
    /**
     * Stored as a plain String (field 5), unlike the Comment object held by CtRatioIMeasurement.
     */
    private String comment;
    private Calculated calculated;
    private SystemInformation systemInformation;

    public CtRatioIResult()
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

    // testSetup

    public CtRatioITestSetup getTestSetup()
    {
        return testSetup;
    }

    public void setTestSetup(CtRatioITestSetup testSetup)
    {
        this.testSetup = testSetup;
    }

    // versionInformation

    public VersionInformation getVersionInformation()
    {
        return versionInformation;
    }

    public void setVersionInformation(VersionInformation versionInformation)
    {
        this.versionInformation = versionInformation;
    }

    // data

    public CtRatioITestData getData()
    {
        return data;
    }

    public void setData(CtRatioITestData data)
    {
        this.data = data;
    }

    // comment

    public String getComment()
    {
        return comment;
    }

    public void setComment(String comment)
    {
        this.comment = comment;
    }

    // calculated

    public Calculated getCalculated()
    {
        return calculated;
    }

    public void setCalculated(Calculated calculated)
    {
        this.calculated = calculated;
    }

    // systemInformation

    public SystemInformation getSystemInformation()
    {
        return systemInformation;
    }

    public void setSystemInformation(SystemInformation systemInformation)
    {
        this.systemInformation = systemInformation;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges the stream into this existing object. Fields absent from the stream keep their
        // current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<CtRatioIResult> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public CtRatioIResult newMessage()
    {
        return new CtRatioIResult();
    }

    public Class<CtRatioIResult> typeClass()
    {
        return CtRatioIResult.class;
    }

    public String messageName()
    {
        return CtRatioIResult.class.getSimpleName();
    }

    public String messageFullName()
    {
        return CtRatioIResult.class.getName();
    }

    public boolean isInitialized(CtRatioIResult message)
    {
        // No field is required, so every result passes this check.
        return true;
    }

    public void mergeFrom(Input input, CtRatioIResult message) throws IOException
    {
        // Case 0 is the only exit, reached when readFieldNumber reports the end of the message.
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
                    // Merges into any test setup already present. A fresh one is created only when
                    // the field is null.
                    message.testSetup = input.mergeObject(message.testSetup, CtRatioITestSetup.getSchema());
                    break;

                case 3:
                    message.versionInformation = input.mergeObject(message.versionInformation, VersionInformation.getSchema());
                    break;

                case 4:
                    message.data = input.mergeObject(message.data, CtRatioITestData.getSchema());
                    break;

                case 5:
                    // Strings are replaced outright, so the last occurrence of field 5 wins.
                    message.comment = input.readString();
                    break;
                case 6:
                    // The nested Calculated is read with its own schema and merged into an
                    // existing instance if there is one.
                    message.calculated = input.mergeObject(message.calculated, Calculated.getSchema());
                    break;

                case 7:
                    message.systemInformation = input.mergeObject(message.systemInformation, SystemInformation.getSchema());
                    break;

                default:
                    // Field numbers not handled above are passed back to the input instead of
                    // stopping the read.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, CtRatioIResult message) throws IOException
    {
        // Each field is written only when non-null. Null fields stay absent and read back as null
        // on a fresh instance.
        if(message.id != null)
             output.writeString(1, message.id, false);

        if(message.testSetup != null)
             output.writeObject(2, message.testSetup, CtRatioITestSetup.getSchema(), false);


        if(message.versionInformation != null)
             output.writeObject(3, message.versionInformation, VersionInformation.getSchema(), false);


        if(message.data != null)
             output.writeObject(4, message.data, CtRatioITestData.getSchema(), false);


        // Only null is skipped, so an empty comment is still written as field 5.
        if(message.comment != null)
             output.writeString(5, message.comment, false);

        if(message.calculated != null)
             output.writeObject(6, message.calculated, Calculated.getSchema(), false);


        if(message.systemInformation != null)
             output.writeObject(7, message.systemInformation, SystemInformation.getSchema(), false);

    }
    
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "id";
            case 2: return "testSetup";
            case 3: return "versionInformation";
            case 4: return "data";
            case 5: return "comment";
            case 6: return "calculated";
            case 7: return "systemInformation";
            default: return null;
        }
    }
    
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);            
        // An unknown name yields 0, which is never a real field number here.
        return number == null ? 0 : number.intValue();
    }
    
    /**
     * Maps names to numbers 1 through 7, matching getFieldName and the cases in mergeFrom and
     * writeTo.
     */
    private static final HashMap<String, Integer> __fieldMap = new HashMap<String, Integer>();
    static
    {
        __fieldMap.put("id", 1);
        __fieldMap.put("testSetup", 2);
        __fieldMap.put("versionInformation", 3);
        __fieldMap.put("data", 4);
        __fieldMap.put("comment", 5);
        __fieldMap.put("calculated", 6);
        __fieldMap.put("systemInformation", 7);
    }

}
