/*
 * Holds one burden result as a protostuff message, with a nested Calculated message that carries a
 * connection string. Both classes are their own schema. A static DEFAULT_INSTANCE is returned by
 * getSchema and cachedSchema, and its mergeFrom and writeTo read or fill the message argument. The
 * outer codec reads and writes Calculated as field 8 through Calculated.getSchema, so the nested
 * codec runs inside the outer one. readExternal and writeExternal route Java serialization through
 * GraphIOUtil in length-prefixed form.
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

public final class CtBurdenResult implements Externalizable, Message<CtBurdenResult>, Schema<CtBurdenResult>
{
    /**
     * A one-field message, connection at number 1. It is stored in a result as field 8, and its
     * decode loop follows the same pattern as the outer class.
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
         * The schema instance the outer mergeFrom and writeTo reach through Calculated.getSchema.
         */
        static final Calculated DEFAULT_INSTANCE = new Calculated();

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

        public void readExternal(ObjectInput in) throws IOException
        {
            // Merges a length-prefixed Calculated into this object, using this object as schema.
            GraphIOUtil.mergeDelimitedFrom(in, this, this);
        }

        public void writeExternal(ObjectOutput out) throws IOException
        {
            GraphIOUtil.writeDelimitedTo(out, this, this);
        }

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
            // No field is required, so an empty Calculated counts as complete.
            return true;
        }

        public void mergeFrom(Input input, Calculated message) throws IOException
        {
            // The loop runs until readFieldNumber returns 0 at the end of the nested message, and
            // any number other than 1 goes to handleUnknownField.
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    case 1:
                        // A later field 1 replaces an earlier connection.
                        message.connection = input.readString();
                        break;
                    default:
                        input.handleUnknownField(number, this);
                }
            }
        }

        public void writeTo(Output output, Calculated message) throws IOException
        {
            // With a null connection nothing is written, so an empty Calculated inside a result
            // becomes a nested message of length zero.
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
            // Any name other than connection gives 0.
            return number == null ? 0 : number.intValue();
        }

        private static final java.util.HashMap<String, Integer> __fieldMap = new java.util.HashMap<String, Integer>();
        static
        {
            __fieldMap.put("connection", 1);
        }
    }

    public static Schema<CtBurdenResult> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static CtBurdenResult getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared instance returned by getSchema, getDefaultInstance and cachedSchema for every encode
     * and decode of a result.
     */
    static final CtBurdenResult DEFAULT_INSTANCE = new CtBurdenResult();

    /**
     * Field numbers run 1, 2, 3, 6, 7, 8 and 9, so 4 and 5 have no field here, and input carrying
     * them reaches handleUnknownField.
     */
    private String id;
    private CtBurdenTestSetup testSetup;
    private VersionInformation versionInformation;
    private BurdenTestData data;
    private String comment;
    private Calculated calculated;
    private SystemInformation systemInformation;

    public CtBurdenResult()
    {

    }

    // file id of the result.
    public String getId()
    {
        return id;
    }

    // file id of the result.
    public void setId(String id)
    {
        this.id = id;
    }

    // test setup for each result.
    public CtBurdenTestSetup getTestSetup()
    {
        return testSetup;
    }

    // test setup for each result.
    public void setTestSetup(CtBurdenTestSetup testSetup)
    {
        this.testSetup = testSetup;
    }

    // version information.
    public VersionInformation getVersionInformation()
    {
        return versionInformation;
    }

    // version information.
    public void setVersionInformation(VersionInformation versionInformation)
    {
        this.versionInformation = versionInformation;
    }

    // burden measurement data.
    public BurdenTestData getData()
    {
        return data;
    }

    // burden measurement data.
    public void setData(BurdenTestData data)
    {
        this.data = data;
    }

    // result comment.
    public String getComment()
    {
        return comment;
    }

    // result comment.
    public void setComment(String comment)
    {
        this.comment = comment;
    }

    // calculated values.
    public Calculated getCalculated()
    {
        return calculated;
    }

    // calculated values.
    public void setCalculated(Calculated calculated)
    {
        this.calculated = calculated;
    }

    // system information of the measurement device.
    public SystemInformation getSystemInformation()
    {
        return systemInformation;
    }

    // system information of the measurement device.
    public void setSystemInformation(SystemInformation systemInformation)
    {
        this.systemInformation = systemInformation;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges a length-prefixed result from the stream into this object; fields missing from
        // the stream keep their current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes a length prefix followed by this object's non-null fields, matching readExternal.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<CtBurdenResult> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public CtBurdenResult newMessage()
    {
        // Fresh empty result for protostuff to fill during decoding, including when results arrive
        // as list entries of a measurement.
        return new CtBurdenResult();
    }

    public Class<CtBurdenResult> typeClass()
    {
        return CtBurdenResult.class;
    }

    public String messageName()
    {
        return CtBurdenResult.class.getSimpleName();
    }

    public String messageFullName()
    {
        return CtBurdenResult.class.getName();
    }

    public boolean isInitialized(CtBurdenResult message)
    {
        // No field is required, so every result counts as complete.
        return true;
    }

    public void mergeFrom(Input input, CtBurdenResult message) throws IOException
    {
        // The loop returns when readFieldNumber gives 0 at the end of the result.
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
                    // An existing testSetup is merged into rather than replaced, so a second
                    // field-2 entry adds to the first.
                    message.testSetup = input.mergeObject(message.testSetup, CtBurdenTestSetup.getSchema());
                    break;

                case 3:
                    message.versionInformation = input.mergeObject(message.versionInformation, VersionInformation.getSchema());
                    break;

                // Case 6 follows case 3 directly, so numbers 4 and 5 fall to the default branch.
                case 6:
                    message.data = input.mergeObject(message.data, BurdenTestData.getSchema());
                    break;

                case 7:
                    // comment is a plain string here, not a Comment message as in
                    // CtBurdenMeasurement, and a later field-7 entry replaces an earlier one.
                    message.comment = input.readString();
                    break;

                case 8:
                    // Runs the nested Calculated codec; when calculated is already set, the
                    // stream's values are merged into that same object.
                    message.calculated = input.mergeObject(message.calculated, CtBurdenResult.Calculated.getSchema());
                    break;

                case 9:
                    message.systemInformation = input.mergeObject(message.systemInformation, SystemInformation.getSchema());
                    break;

                default:
                    // Numbers with no case, including 4 and 5, go to the input's unknown-field
                    // handling, and reading continues.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, CtBurdenResult message) throws IOException
    {
        // Fields are written in ascending number order, each only when non-null, which matches
        // what mergeFrom reads.
        if(message.id != null)
            output.writeString(1, message.id, false);

        if(message.testSetup != null)
            output.writeObject(2, message.testSetup, CtBurdenTestSetup.getSchema(), false);


        if(message.versionInformation != null)
            output.writeObject(3, message.versionInformation, VersionInformation.getSchema(), false);


        if(message.data != null)
            output.writeObject(6, message.data, BurdenTestData.getSchema(), false);


        if(message.comment != null)
            output.writeString(7, message.comment, false);


        // Field 8 uses Calculated's own schema, so its writeTo decides what goes inside the nested
        // message.
        if(message.calculated != null)
            output.writeObject(8, message.calculated, CtBurdenResult.Calculated.getSchema(), false);


        if(message.systemInformation != null)
            output.writeObject(9, message.systemInformation, SystemInformation.getSchema(), false);

    }

    /**
     * Maps a number to its field name, or null for 4, 5 and any other unused number; the cases
     * must track mergeFrom and writeTo.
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
            case 9: return "systemInformation";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // An unknown name gives 0, which mergeFrom treats as end of message and never uses for a
        // field.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Filled once when the class loads and only read after that.
     */
    private static final java.util.HashMap<String, Integer> __fieldMap = new java.util.HashMap<String, Integer>();
    static
    {
        __fieldMap.put("id", 1);
        __fieldMap.put("testSetup", 2);
        __fieldMap.put("versionInformation", 3);
        __fieldMap.put("data", 6);
        __fieldMap.put("comment", 7);
        __fieldMap.put("calculated", 8);
        __fieldMap.put("systemInformation", 9);
    }
}
