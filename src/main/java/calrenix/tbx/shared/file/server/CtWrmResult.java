/*
 * Holds one test result record and serializes it with protostuff. The class is its own Schema, so
 * one shared instance serves both getSchema and cachedSchema. writeTo emits each non-null member
 * under a fixed tag (1, 2, 3, 6, 7, 8 or 12), writing nested messages through the schemas of their
 * own types. mergeFrom reads tags until the end marker 0 and dispatches on the same numbers.
 * readExternal and writeExternal route Java serialization through GraphIOUtil, so that path uses
 * the same tag layout. The nested Calculated message follows the same pattern with one string
 * under tag 1, and getFieldName, getFieldNumber and __fieldMap must stay in step with the tags
 * used in mergeFrom and writeTo.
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

//This is the Ct/Wrm test result wrapper

public final class CtWrmResult implements
        Externalizable, Message<CtWrmResult>, Schema<CtWrmResult>
{

    /**
     * Returns the shared DEFAULT_INSTANCE; the schema methods read and write only the message
     * passed to them, so this one object can act as the schema for every CtWrmResult.
     */
    public static Schema<CtWrmResult> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static CtWrmResult getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * getDefaultInstance hands out this same object to every caller, so changing it through the
     * public setters would be seen by all of them.
     */
    static final CtWrmResult DEFAULT_INSTANCE = new CtWrmResult();

    
    /**
     * Every member starts null; writeTo omits null members, and mergeFrom leaves a member
     * unchanged when its tag is absent from the input.
     */
    private String id;
    private CtWrmTestSetup testSetup;
    private VersionInformation versionInformation;
    private TestData data;
    private String comment;
    private Calculated calculated;
    private SystemInformation systemInformation;

    /**
     * Externalizable needs a public no-argument constructor to create the object before
     * readExternal fills it; newMessage also uses it.
     */
    public CtWrmResult()
    {
        
    }


    public String getId()
    {
        return id;
    }

   
    public void setId(String id)
    {
        this.id = id;
    }

  
    public CtWrmTestSetup getTestSetup()
    {
        return testSetup;
    }

    
    public void setTestSetup(CtWrmTestSetup testSetup)
    {
        this.testSetup = testSetup;
    }

   
    public VersionInformation getVersionInformation()
    {
        return versionInformation;
    }

    
    public void setVersionInformation(VersionInformation versionInformation)
    {
        this.versionInformation = versionInformation;
    }

  
    public TestData getData()
    {
        return data;
    }

   
    public void setData(TestData data)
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
        // Reads one length-delimited message from the stream and merges it into this object,
        // passing this as both target and schema; members whose tags are not in the stream keep
        // their current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes this object length-delimited in protostuff's graph format, using the tags defined
        // in writeTo.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<CtWrmResult> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public CtWrmResult newMessage()
    {
        // Gives the runtime a new, empty target when it has no existing CtWrmResult to merge into.
        return new CtWrmResult();
    }

    public Class<CtWrmResult> typeClass()
    {
        return CtWrmResult.class;
    }

    public String messageName()
    {
        // Yields "CtWrmResult".
        return CtWrmResult.class.getSimpleName();
    }

    public String messageFullName()
    {
        // Yields "calrenix.tbx.shared.file.server.CtWrmResult".
        return CtWrmResult.class.getName();
    }

    public boolean isInitialized(CtWrmResult message)
    {
        // No member is required, so any decoded message is accepted, including an empty one.
        return true;
    }

    public void mergeFrom(Input input, CtWrmResult message) throws IOException
    {
        // The loop has no condition of its own; it ends only through the case 0 return or an
        // exception thrown by input.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                // Tag 0 marks the end of the message.
                case 0:
                    return;
                case 1:
                    // If tag 1 appears twice, the last value read wins.
                    message.id = input.readString();
                    break;
                case 2:
                    // mergeObject merges into the existing testSetup when one is present, so
                    // decoding onto a populated result combines nested values rather than
                    // replacing the whole object.
                    message.testSetup = input.mergeObject(message.testSetup, CtWrmTestSetup.getSchema());
                    break;

                case 3:
                    message.versionInformation = input.mergeObject(message.versionInformation, VersionInformation.getSchema());
                    break;

                // No case exists for 4, 5 or 9 to 11; those tags reach the default branch.
                case 6:
                    message.data = input.mergeObject(message.data, TestData.getSchema());
                    break;

                case 7:
                    message.comment = input.readString();
                    break;
                case 8:
                    message.calculated = input.mergeObject(message.calculated, Calculated.getSchema());
                    break;
                case 12:
                    message.systemInformation = input.mergeObject(message.systemInformation, SystemInformation.getSchema());
                    break;
                default:
                    // Any unlisted tag is passed to handleUnknownField so the input can move past
                    // its value before the next readFieldNumber.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, CtWrmResult message) throws IOException
    {
        // Each member is written only when non-null; the final false marks the field as not
        // repeated.
        if(message.id != null)
            output.writeString(1, message.id, false);

        if(message.testSetup != null)
             output.writeObject(2, message.testSetup, CtWrmTestSetup.getSchema(), false);


        // Each nested message is written with the same schema that mergeFrom uses for its tag.
        if(message.versionInformation != null)
             output.writeObject(3, message.versionInformation, VersionInformation.getSchema(), false);


        // Tag 6 must stay matched with case 6 in mergeFrom, getFieldName and __fieldMap.
        if(message.data != null)
             output.writeObject(6, message.data, TestData.getSchema(), false);


        if(message.comment != null)
            output.writeString(7, message.comment, false);

        if(message.calculated != null)
             output.writeObject(8, message.calculated, Calculated.getSchema(), false);


        if(message.systemInformation != null)
             output.writeObject(12, message.systemInformation, SystemInformation.getSchema(), false);

    }

    /**
     * Maps a tag to its member name; for example, 6 gives "data".
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "id";
            case 2: return "testSetup";
            case 3: return "versionInformation";
            case 6: return "data";
            case 7: return "comment";
            case 8: return "calculated";
            case 12: return "systemInformation";
            // Tag 0, the unused tags 4, 5 and 9 to 11, and any other unlisted number give null.
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // An unknown name yields 0, which is not a member tag and is the value mergeFrom treats as
        // the end of the message.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Filled once by the static block below and only read after that; its entries must mirror
     * getFieldName.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("id", 1);
        __fieldMap.put("testSetup", 2);
        __fieldMap.put("versionInformation", 3);
        __fieldMap.put("data", 6);
        __fieldMap.put("comment", 7);
        __fieldMap.put("calculated", 8);
        __fieldMap.put("systemInformation", 12);
    }


    /**
     * The calculated message.
     */
    public static final class Calculated implements
            Externalizable, Message<Calculated>, Schema<Calculated>
    {

        /**
         * Shared schema for the nested message; the outer writeTo and mergeFrom pass it for tag 8.
         */
        public static Schema<Calculated> getSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public static Calculated getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        static final Calculated DEFAULT_INSTANCE = new Calculated();

        /**
         * The only member; while it is null, writeTo writes nothing for this message.
         */
        private String connection;

        public Calculated()
        {
            
        }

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
            // Uses the same delimited graph round trip as the outer class, applied to a standalone
            // Calculated.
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
            // Because Calculated is nested, this gives "Calculated", while messageFullName gives
            // "calrenix.tbx.shared.file.server.CtWrmResult$Calculated".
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
            // Reads tags until 0, storing tag 1 as connection and passing any other tag to
            // handleUnknownField.
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    case 1:
                        message.connection = input.readString();
                        break;
                    default:
                        input.handleUnknownField(number, this);
                }
            }
        }


        public void writeTo(Output output, Calculated message) throws IOException
        {
            // With connection null, a Calculated encodes as an empty message.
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

        /**
         * Returns 1 for "connection" and 0 for any other name.
         */
        public int getFieldNumber(String name)
        {
            final Integer number = __fieldMap.get(name);
            return number == null ? 0 : number.intValue();
        }

        /**
         * This map is private to Calculated and separate from the outer class's __fieldMap of the
         * same name.
         */
        private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
        static
        {
            __fieldMap.put("connection", 1);
        }

    }
}
