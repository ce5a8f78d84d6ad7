/*
 * Holds a measurement record and two nested record types, each acting as its own data object,
 * protostuff Message and protostuff Schema, so one class describes both the fields and how they
 * are encoded. Writing goes through writeTo, which emits only non-null fields under fixed numbers.
 * Reading goes through mergeFrom, which loops over field numbers until it reads 0 and fills the
 * matching field. Nested objects are handed to the schema returned by each type's static
 * getSchema. Java serialization reuses the same path through GraphIOUtil in readExternal and
 * writeExternal. The static DEFAULT_INSTANCE of each class serves as the shared schema object,
 * while newMessage supplies fresh instances to fill.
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

/**
 * Top-level record: an id, several optional nested objects, a repeated list of Result entries, and
 * metaData stored under field number 1000 rather than 6. Numbers 6 to 999 are therefore unused by
 * this message, and any such field read from input goes to handleUnknownField.
 */
@SuppressWarnings("all")
public final class WrmMeasurement
implements Externalizable, Message<WrmMeasurement>, Schema<WrmMeasurement>
{

    /**
     * The schema is the default instance itself. mergeFrom and writeTo never touch the schema's
     * own fields, only those of the message passed to them, so one instance can serve every encode
     * and decode.
     */
    public static Schema<WrmMeasurement> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static WrmMeasurement getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Created once during class initialisation and shared by getSchema, getDefaultInstance and
     * cachedSchema. Its setters still work, so values stored in it would be seen by every caller
     * of those methods.
     */
    static final WrmMeasurement DEFAULT_INSTANCE = new WrmMeasurement();

    
    private String id;
    private WrmSettings settings;
    private List<Result> results;
    private TestSetup setup;
    private Comment comment;
    private MeasurementMetaData metaData;

    /**
     * Externalizable needs a public no-argument constructor, because deserialization creates an
     * empty instance before calling readExternal; newMessage also relies on it.
     */
    public WrmMeasurement()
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

    // settings

    public WrmSettings getSettings()
    {
        return settings;
    }

    public void setSettings(WrmSettings settings)
    {
        this.settings = settings;
    }

    // results

    public List<Result> getResultsList()
    {
        return results;
    }

    public void setResultsList(List<Result> results)
    {
        this.results = results;
    }

    /**
     * Returns null when no list exists, whatever the index. Once a list exists, an out-of-range
     * index throws from List.get, for example index 2 on a two-element list.
     */
    public Result getResults(int index)
    {
        return results == null ? null : results.get(index);
    }

    public int getResultsCount()
    {
        // Counts null elements too, although writeTo skips them, so a count of 3 for [a, null, b]
        // becomes 2 after a round trip.
        return results == null ? 0 : results.size();
    }

    public void addResults(Result results)
    {
        // The list is created lazily, so a measurement with no results keeps a null list and
        // writeTo emits nothing for field 3. The parameter shadows the field, hence this.results.
        if(this.results == null)
            this.results = new ArrayList<Result>();
        
        this.results.add(results);
    }

    // setup

    public TestSetup getSetup()
    {
        return setup;
    }

    public void setSetup(TestSetup setup)
    {
        this.setup = setup;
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
        // Reads a length-delimited graph stream and merges it into this instance, using this as
        // the schema. Fields not carried by the stream keep their current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes this instance in length-delimited graph format, which the matching readExternal
        // expects.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<WrmMeasurement> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public WrmMeasurement newMessage()
    {
        // Returns a fresh empty instance for decoders to fill, never DEFAULT_INSTANCE, so decoding
        // leaves the shared schema object unchanged.
        return new WrmMeasurement();
    }

    public Class<WrmMeasurement> typeClass()
    {
        return WrmMeasurement.class;
    }

    public String messageName()
    {
        return WrmMeasurement.class.getSimpleName();
    }

    public String messageFullName()
    {
        return WrmMeasurement.class.getName();
    }

    public boolean isInitialized(WrmMeasurement message)
    {
        // No field is required, so every message counts as complete, including one with every
        // field null.
        return true;
    }

    public void mergeFrom(Input input, WrmMeasurement message) throws IOException
    {
        // readFieldNumber returns the next field's number and 0 at the end of the message. The
        // loop therefore has no condition and ends normally only through case 0.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // A repeated tag 1 overwrites the earlier id, so the last value read wins.
                    message.id = input.readString();
                    break;
                case 2:
                    // Passing the current settings lets a second tag 2 merge into the same object
                    // instead of replacing it. The same holds for setup, comment and metaData
                    // below.
                    message.settings = input.mergeObject(message.settings, WrmSettings.getSchema());
                    break;

                case 3:
                    if(message.results == null)
                        message.results = new ArrayList<Result>();
                    // Passing null makes mergeObject build a new Result for each tag 3, so every
                    // occurrence appends one element. Merging into an instance that already has
                    // results adds to its list rather than replacing it.
                    message.results.add(input.mergeObject(null, Result.getSchema()));
                    break;

                case 4:
                    message.setup = input.mergeObject(message.setup, TestSetup.getSchema());
                    break;
                case 5:
                    message.comment = input.mergeObject(message.comment, Comment.getSchema());
                    break;

                case 1000:
                    message.metaData = input.mergeObject(message.metaData, MeasurementMetaData.getSchema());
                    break;

                default:
                    // Numbers with no case here, such as 6 or 999, are passed back to the input
                    // together with this schema instead of failing in this method.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, WrmMeasurement message) throws IOException
    {
        // Each field is written only when non-null, so null and never-set look the same to a
        // reader. The last argument, false, marks these as single, non-repeated values.
        if(message.id != null)
            output.writeString(1, message.id, false);

        if(message.settings != null)
             output.writeObject(2, message.settings, WrmSettings.getSchema(), false);


        // Writes one tag-3 entry per non-null element with the repeated flag true. Null elements
        // are dropped, and an empty list writes nothing, so it reads back as null rather than as
        // an empty list.
        if(message.results != null)
        {
            for(Result results : message.results)
            {
                if(results != null)
                    output.writeObject(3, results, Result.getSchema(), true);
            }
        }

        if(message.setup != null)
             output.writeObject(4, message.setup, TestSetup.getSchema(), false);


        if(message.comment != null)
             output.writeObject(5, message.comment, Comment.getSchema(), false);


        // Field 1000 is written last, after field 5, keeping the output in ascending number order.
        if(message.metaData != null)
             output.writeObject(1000, message.metaData, MeasurementMetaData.getSchema(), false);

    }

    public String getFieldName(int number)
    {
        // This is the reverse of __fieldMap; a number not listed here returns null.
        switch(number)
        {
            case 1: return "id";
            case 2: return "settings";
            case 3: return "results";
            case 4: return "setup";
            case 5: return "comment";
            case 1000: return "metaData";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        // Returns 0 for unknown names, the same value mergeFrom treats as end of message, so 0
        // never names a real field.
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Filled once in the static block below. The names and numbers must stay in step with
     * getFieldName, mergeFrom and writeTo, because changing a number alters the encoded form and
     * stops existing data from decoding into that field.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("id", 1);
        __fieldMap.put("settings", 2);
        __fieldMap.put("results", 3);
        __fieldMap.put("setup", 4);
        __fieldMap.put("comment", 5);
        __fieldMap.put("metaData", 1000);
    }
    
    
    /**
     * One result entry: seven optional nested objects numbered 1 to 7 with no gaps. Each is merged
     * or written through its own type's schema, following the same pattern as the outer class.
     */
    public static final class Result
    implements Externalizable, Message<Result>, Schema<Result>
    {

        public static Schema<Result> getSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public static Result getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        /**
         * Shared schema instance, also returned by getSchema, which the outer mergeFrom and
         * writeTo pass for every element of the results list.
         */
        static final Result DEFAULT_INSTANCE = new Result();

        private WindingConfigurationId windingConfigurationId;
        private TapId tapId;
        private VersionInformation versionInformation;
        private TestData data;
        private Calculated calculated;
        private Tsx tsx;
        private SystemInformation systemInformation;

        public Result()
        {
            
        }

        // getters and setters

        // windingConfigurationId

        public WindingConfigurationId getWindingConfigurationId()
        {
            return windingConfigurationId;
        }

        public void setWindingConfigurationId(WindingConfigurationId windingConfigurationId)
        {
            this.windingConfigurationId = windingConfigurationId;
        }

        // tapId

        public TapId getTapId()
        {
            return tapId;
        }

        public void setTapId(TapId tapId)
        {
            this.tapId = tapId;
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

        public TestData getData()
        {
            return data;
        }

        public void setData(TestData data)
        {
            this.data = data;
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

        // tsx

        public Tsx getTsx()
        {
            return tsx;
        }

        public void setTsx(Tsx tsx)
        {
            this.tsx = tsx;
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
            // The same graph-format reading as the outer readExternal, applied to a single entry.
            GraphIOUtil.mergeDelimitedFrom(in, this, this);
        }

        public void writeExternal(ObjectOutput out) throws IOException
        {
            GraphIOUtil.writeDelimitedTo(out, this, this);
        }

        // message method

        public Schema<Result> cachedSchema()
        {
            return DEFAULT_INSTANCE;
        }

        // schema methods

        public Result newMessage()
        {
            return new Result();
        }

        public Class<Result> typeClass()
        {
            return Result.class;
        }

        public String messageName()
        {
            return Result.class.getSimpleName();
        }

        public String messageFullName()
        {
            // For this nested class, getName gives the binary name with a dollar sign,
            // calrenix.tbx.shared.file.server.WrmMeasurement$Result, while messageName gives just
            // Result.
            return Result.class.getName();
        }

        public boolean isInitialized(Result message)
        {
            return true;
        }

        public void mergeFrom(Input input, Result message) throws IOException
        {
            // Same loop as the outer mergeFrom. Each case passes the existing nested object, so a
            // repeated tag merges into it rather than replacing it.
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    case 1:
                        message.windingConfigurationId = input.mergeObject(message.windingConfigurationId, WindingConfigurationId.getSchema());
                        break;
                    case 2:
                        message.tapId = input.mergeObject(message.tapId, TapId.getSchema());
                        break;
                    case 3:
                        message.versionInformation = input.mergeObject(message.versionInformation, VersionInformation.getSchema());
                        break;
                    case 4:
                        message.data = input.mergeObject(message.data, TestData.getSchema());
                        break;
                    case 5:
                        message.calculated = input.mergeObject(message.calculated, Calculated.getSchema());
                        break;
                    case 6:
                        message.tsx = input.mergeObject(message.tsx, Tsx.getSchema());
                        break;
                    case 7:
                        message.systemInformation = input.mergeObject(message.systemInformation, SystemInformation.getSchema());
                        break;
                    default:
                        // Any number outside 1 to 7 is handed to the input's unknown-field
                        // handling, and the loop continues with the next field.
                        input.handleUnknownField(number, this);
                }   
            }
        }


        public void writeTo(Output output, Result message) throws IOException
        {
            // Writes fields 1 to 7 in order, skipping nulls. None of them is repeated, so each
            // call passes false.
            if(message.windingConfigurationId != null)
                 output.writeObject(1, message.windingConfigurationId, WindingConfigurationId.getSchema(), false);


            if(message.tapId != null)
                 output.writeObject(2, message.tapId, TapId.getSchema(), false);


            if(message.versionInformation != null)
                 output.writeObject(3, message.versionInformation, VersionInformation.getSchema(), false);


            if(message.data != null)
                 output.writeObject(4, message.data, TestData.getSchema(), false);


            if(message.calculated != null)
                 output.writeObject(5, message.calculated, Calculated.getSchema(), false);


            if(message.tsx != null)
                 output.writeObject(6, message.tsx, Tsx.getSchema(), false);


            if(message.systemInformation != null)
                 output.writeObject(7, message.systemInformation, SystemInformation.getSchema(), false);

        }

        public String getFieldName(int number)
        {
            switch(number)
            {
                case 1: return "windingConfigurationId";
                case 2: return "tapId";
                case 3: return "versionInformation";
                case 4: return "data";
                case 5: return "calculated";
                case 6: return "tsx";
                case 7: return "systemInformation";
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
            __fieldMap.put("windingConfigurationId", 1);
            __fieldMap.put("tapId", 2);
            __fieldMap.put("versionInformation", 3);
            __fieldMap.put("data", 4);
            __fieldMap.put("calculated", 5);
            __fieldMap.put("tsx", 6);
            __fieldMap.put("systemInformation", 7);
        }
    }    
    
    
    /**
     * Holds computed values as boxed Double and String, so that null can mean not present. A
     * primitive double could not be skipped and would always hold at least 0.0.
     */
    public static final class Calculated
    implements Externalizable, Message<Calculated>, Schema<Calculated>
    {

        public static Schema<Calculated> getSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public static Calculated getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        static final Calculated DEFAULT_INSTANCE = new Calculated();

        private Double correctedR1;
        private Double correctedR2;
        private String connection;
        private Double variation;
        private Double variation2;

        public Calculated()
        {
            
        }

        // getters and setters

        // correctedR1

        public Double getCorrectedR1()
        {
            return correctedR1;
        }

        public void setCorrectedR1(Double correctedR1)
        {
            this.correctedR1 = correctedR1;
        }

        // correctedR2

        public Double getCorrectedR2()
        {
            return correctedR2;
        }

        public void setCorrectedR2(Double correctedR2)
        {
            this.correctedR2 = correctedR2;
        }

        // connection

        public String getConnection()
        {
            return connection;
        }

        public void setConnection(String connection)
        {
            this.connection = connection;
        }

        // variation

        public Double getVariation()
        {
            return variation;
        }

        public void setVariation(Double variation)
        {
            this.variation = variation;
        }

        // variation2

        public Double getVariation2()
        {
            return variation2;
        }

        public void setVariation2(Double variation2)
        {
            this.variation2 = variation2;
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
            return true;
        }

        public void mergeFrom(Input input, Calculated message) throws IOException
        {
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    case 1:
                        // readDouble returns a primitive that is boxed here, so a field present in
                        // the input is never null after reading, while an absent one keeps its
                        // previous value.
                        message.correctedR1 = input.readDouble();
                        break;
                    case 2:
                        message.correctedR2 = input.readDouble();
                        break;
                    case 3:
                        message.connection = input.readString();
                        break;
                    case 4:
                        message.variation = input.readDouble();
                        break;
                    case 5:
                        message.variation2 = input.readDouble();
                        break;
			      // Any number other than 1 to 5 goes to the input's unknown-field handling.
			      default:
			    	  input.handleUnknownField(number, this);
                }   
            }
        }


        public void writeTo(Output output, Calculated message) throws IOException
        {
            // The null check must come first, because the boxed value is unboxed when passed to
            // writeDouble's double parameter, which would throw NullPointerException for null.
            if(message.correctedR1 != null)
                output.writeDouble(1, message.correctedR1, false);

            if(message.correctedR2 != null)
                output.writeDouble(2, message.correctedR2, false);

            if(message.connection != null)
                output.writeString(3, message.connection, false);

            if(message.variation != null)
                output.writeDouble(4, message.variation, false);

            if(message.variation2 != null)
                output.writeDouble(5, message.variation2, false);
        }

        public String getFieldName(int number)
        {
            switch(number)
            {
                case 1: return "correctedR1";
                case 2: return "correctedR2";
                case 3: return "connection";
                case 4: return "variation";
                case 5: return "variation2";
                default: return null;
            }
        }

        public int getFieldNumber(String name)
        {
            // Looks the name up in the static map below and returns 0 for names that are not
            // listed, such as variation3.
            final Integer number = __fieldMap.get(name);
            return number == null ? 0 : number.intValue();
        }

        private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
        /**
         * The same five numbers as getFieldName, mergeFrom and writeTo. A new field needs an entry
         * in all four places to be named, read and written consistently.
         */
        static
        {
            __fieldMap.put("correctedR1", 1);
            __fieldMap.put("correctedR2", 2);
            __fieldMap.put("connection", 3);
            __fieldMap.put("variation", 4);
            __fieldMap.put("variation2", 5);
        }
    }    
    
    
}
