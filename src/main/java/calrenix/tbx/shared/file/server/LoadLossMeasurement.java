/*
 * Holds one load-loss measurement record and turns it to and from protostuff's tagged binary form,
 * with nested settings, a list of results and per-result calculated values. Each message class is
 * its own Schema: a shared default instance is handed out as the schema, mergeFrom reads tagged
 * fields into a target object and writeTo emits its non-null fields in field-number order. Nested
 * objects are read and written by passing the nested class's getSchema() to Input.mergeObject and
 * Output.writeObject. Java serialization is routed through GraphIOUtil, so Externalizable streams
 * carry the same delimited protostuff bytes.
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
 * Top-level message; each reference field may be null, meaning the field is absent, and writeTo
 * then leaves it out of the output.
 */
public final class LoadLossMeasurement implements Externalizable, Message<LoadLossMeasurement>, Schema<LoadLossMeasurement>
{

    /**
     * Returns the shared DEFAULT_INSTANCE, which acts as the stateless schema for every
     * LoadLossMeasurement; getDefaultInstance and cachedSchema return the same object, so setters
     * called on it would change what all three hand out.
     */
    public static Schema<LoadLossMeasurement> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static LoadLossMeasurement getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Created when the class is initialized and used only through the Schema methods here, which
     * read and write the message passed in rather than its own fields.
     */
    static final LoadLossMeasurement DEFAULT_INSTANCE = new LoadLossMeasurement();

    private String id;
    private LoadLossSettings settings;
    /**
     * Stays null until setResultsList, addResults or a field-3 read creates it; the accessors
     * below treat null as an empty list.
     */
    private List<Result> results;
    private TestSetup setup;
    private Comment comment;
    private MeasurementMetaData metaData;

    public LoadLossMeasurement()
    {
        
    }

    //id

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    // settings

    public LoadLossSettings getSettings()
    {
        return settings;
    }

    public void setSettings(LoadLossSettings settings)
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
     * A null list yields null for any index, while a non-null list throws
     * IndexOutOfBoundsException for an index outside 0..size-1.
     */
    public Result getResults(int index)
    {
        return results == null ? null : results.get(index);
    }

    public int getResultsCount()
    {
        // Reports 0 both for a null list and for an empty one, so callers cannot tell the two
        // apart here.
        return results == null ? 0 : results.size();
    }

    /**
     * Creates the ArrayList on first use, so a fresh object can take results without a prior
     * setResultsList; a list given to setResultsList is appended to in place.
     */
    public void addResults(Result results)
    {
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
        // Merges into this object rather than replacing it: fields absent from the stream keep
        // their current values, and results read from it are appended after any already held.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes a length-delimited protostuff graph, which is the form readExternal expects back;
        // the object serves as both message and schema.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<LoadLossMeasurement> cachedSchema()
    {
        // Message side of the protostuff contract; returning the shared instance avoids building a
        // schema per call.
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public LoadLossMeasurement newMessage()
    {
        return new LoadLossMeasurement();
    }

    public Class<LoadLossMeasurement> typeClass()
    {
        return LoadLossMeasurement.class;
    }

    public String messageName()
    {
        return LoadLossMeasurement.class.getSimpleName();
    }

    public String messageFullName()
    {
        return LoadLossMeasurement.class.getName();
    }

    public boolean isInitialized(LoadLossMeasurement message)
    {
        // No field is required, so every message counts as complete and reading never fails for a
        // missing field.
        return true;
    }

    public void mergeFrom(Input input, LoadLossMeasurement message) throws IOException
    {
        // Reads field numbers until the input reports 0, the end of this message; the loop has no
        // other exit except an exception thrown by the input.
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
                    // Passing the current settings lets mergeObject fill that existing object, so
                    // a second settings field in the stream updates it rather than starting again.
                    message.settings = input.mergeObject(message.settings, LoadLossSettings.getSchema());
                    break;

                case 3:
                    if(message.results == null)
                        message.results = new ArrayList<Result>();
                    // Each field-3 entry is one list element read into a new object (null target),
                    // so repeated entries grow the list; merging the same bytes twice gives
                    // duplicate results.
                    message.results.add(input.mergeObject(null, Result.getSchema()));
                    break;

                case 4:
                    message.setup = input.mergeObject(message.setup, TestSetup.getSchema());
                    break;

                case 5:
                    message.comment = input.mergeObject(message.comment, Comment.getSchema());
                    break;

                // metaData keeps field number 1000, apart from 1 to 5; readers and writers must
                // agree on it, as getFieldName and __fieldMap also do.
                case 1000:
                    message.metaData = input.mergeObject(message.metaData, MeasurementMetaData.getSchema());
                    break;

                default:
                    // Any other field number goes to the input's unknown-field handling with this
                    // schema, so data from a writer with extra fields does not reach the switch
                    // cases.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, LoadLossMeasurement message) throws IOException
    {
        // Every field is guarded by a null check, so a new object writes nothing and reads back as
        // an object with all fields null.
        if(message.id != null)
            output.writeString(1, message.id, false);

        if(message.settings != null)
            output.writeObject(2, message.settings, LoadLossSettings.getSchema(), false);


        if(message.results != null)
        {
            for(Result results : message.results)
            {
                // Null entries in the list are dropped, so a list [a, null, b] reads back as [a,
                // b]; each element is written as a separate field 3 with the repeated flag set.
                if(results != null)
                    output.writeObject(3, results, Result.getSchema(), true);
            }
        }


        if(message.setup != null)
             output.writeObject(4, message.setup, TestSetup.getSchema(), false);


        if(message.comment != null)
            output.writeObject(5, message.comment, Comment.getSchema(), false);


        // Written last to keep the output in ascending field-number order, the same order as the
        // switch in mergeFrom.
        if(message.metaData != null)
             output.writeObject(1000, message.metaData, MeasurementMetaData.getSchema(), false);

    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "id";
            case 2: return "settings";
            case 3: return "results";
            case 4: return "setup";
            case 5: return "comment";
            case 1000: return "metaData";
            // Returns null for any number outside 1 to 5 and 1000, including 0.
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // An unknown name maps to 0, the same value mergeFrom treats as end of message, so 0 is
        // never a real field number here.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Name to number table filled once by the static block below; it must list the same pairs as
     * getFieldName, which answers the reverse lookup.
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
     * Display flags for the measurement, all Boolean objects; five default to false and
     * showFrequency to true.
     */
    public static final class LoadLossSettings implements Externalizable, Message<LoadLossSettings>, Schema<LoadLossSettings>
    {

        public static Schema<LoadLossSettings> getSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public static LoadLossSettings getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        /**
         * These defaults are declared above DEFAULT_INSTANCE so they already exist when its
         * constructor runs the field initializers; if they were moved below it, the shared
         * instance would start with all flags null.
         */
        static final Boolean DEFAULT_SHOW_Z = new Boolean(false);
        static final Boolean DEFAULT_SHOW_XP = new Boolean(false);
        static final Boolean DEFAULT_SHOW_LP = new Boolean(false);
        static final Boolean DEFAULT_SHOW_PF = new Boolean(false);
        static final Boolean DEFAULT_SHOW_POWER = new Boolean(false);
        static final Boolean DEFAULT_SHOW_FREQUENCY = new Boolean(true);
        /**
         * Built after the defaults, so its flags hold the very default objects that writeTo
         * compares against.
         */
        static final LoadLossSettings DEFAULT_INSTANCE = new LoadLossSettings();

        /**
         * Every new object starts with its flags pointing at the default objects, so writeTo
         * leaves an untouched flag out of the output.
         */
        private Boolean showZ = DEFAULT_SHOW_Z;
        private Boolean showXp = DEFAULT_SHOW_XP;
        private Boolean showLp = DEFAULT_SHOW_LP;
        private Boolean showPF = DEFAULT_SHOW_PF;
        private Boolean showPower = DEFAULT_SHOW_POWER;
        private Boolean showFrequency = DEFAULT_SHOW_FREQUENCY;

        public LoadLossSettings()
        {
            
        }

        //showZ

        public Boolean getShowZ()
        {
            return showZ;
        }

        public void setShowZ(Boolean showZ)
        {
            this.showZ = showZ;
        }

        // showXp

        public Boolean getShowXp()
        {
            return showXp;
        }

        public void setShowXp(Boolean showXp)
        {
            this.showXp = showXp;
        }

        // showLp

        public Boolean getShowLp()
        {
            return showLp;
        }

        public void setShowLp(Boolean showLp)
        {
            this.showLp = showLp;
        }

        // showPF

        public Boolean getShowPF()
        {
            return showPF;
        }

        public void setShowPF(Boolean showPF)
        {
            this.showPF = showPF;
        }

        // showPower

        public Boolean getShowPower()
        {
            return showPower;
        }

        public void setShowPower(Boolean showPower)
        {
            this.showPower = showPower;
        }

        // showFrequency

        public Boolean getShowFrequency()
        {
            return showFrequency;
        }

        public void setShowFrequency(Boolean showFrequency)
        {
            this.showFrequency = showFrequency;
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

        public Schema<LoadLossSettings> cachedSchema()
        {
            return DEFAULT_INSTANCE;
        }

        // schema methods

        public LoadLossSettings newMessage()
        {
            return new LoadLossSettings();
        }

        public Class<LoadLossSettings> typeClass()
        {
            return LoadLossSettings.class;
        }

        public String messageName()
        {
            return LoadLossSettings.class.getSimpleName();
        }

        public String messageFullName()
        {
            return LoadLossSettings.class.getName();
        }

        public boolean isInitialized(LoadLossSettings message)
        {
            return true;
        }

        public void mergeFrom(Input input, LoadLossSettings message) throws IOException
        {
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    case 1:
                        // readBool gives a primitive that is boxed on assignment, so the stored
                        // Boolean is never the DEFAULT_SHOW_Z object itself.
                        message.showZ = input.readBool();
                        break;
                    case 2:
                        message.showXp = input.readBool();
                        break;
                    case 3:
                        message.showLp = input.readBool();
                        break;
                    case 4:
                        message.showPF = input.readBool();
                        break;
                    case 5:
                        message.showPower = input.readBool();
                        break;
                    case 6:
                        message.showFrequency = input.readBool();
                        break;
                    default:
                        input.handleUnknownField(number, this);
                }   
            }
        }


        /**
         * A null flag is never written, and neither is a flag that still refers to its default
         * object; on reading, a missing flag keeps whatever the target already holds.
         */
        public void writeTo(Output output, LoadLossSettings message) throws IOException
        {
            // The check compares references, not values: only the DEFAULT_SHOW_Z object itself is
            // skipped, so a false flag that came from a read or from another Boolean is still
            // written as field 1.
            if(message.showZ != null && message.showZ != DEFAULT_SHOW_Z)
                output.writeBool(1, message.showZ, false);

            if(message.showXp != null && message.showXp != DEFAULT_SHOW_XP)
                output.writeBool(2, message.showXp, false);

            if(message.showLp != null && message.showLp != DEFAULT_SHOW_LP)
                output.writeBool(3, message.showLp, false);

            if(message.showPF != null && message.showPF != DEFAULT_SHOW_PF)
                output.writeBool(4, message.showPF, false);

            if(message.showPower != null && message.showPower != DEFAULT_SHOW_POWER)
                output.writeBool(5, message.showPower, false);

            // For this flag the default object is true; on a new object it is skipped, while a
            // false value is written as field 6.
            if(message.showFrequency != null && message.showFrequency != DEFAULT_SHOW_FREQUENCY)
                output.writeBool(6, message.showFrequency, false);
        }

        /**
         * Mirrors the field numbers used in mergeFrom and writeTo; any number outside 1 to 6 gives
         * null.
         */
        public String getFieldName(int number)
        {
            switch(number)
            {
                case 1: return "showZ";
                case 2: return "showXp";
                case 3: return "showLp";
                case 4: return "showPF";
                case 5: return "showPower";
                case 6: return "showFrequency";
                default: return null;
            }
        }

        public int getFieldNumber(String name)
        {
            final Integer number = __fieldMap.get(name);
            return number == null ? 0 : number.intValue();
        }

        /**
         * Same layout as the outer table; unknown names fall through to 0 in getFieldNumber.
         */
        private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
        static
        {
            __fieldMap.put("showZ", 1);
            __fieldMap.put("showXp", 2);
            __fieldMap.put("showLp", 3);
            __fieldMap.put("showPF", 4);
            __fieldMap.put("showPower", 5);
            __fieldMap.put("showFrequency", 6);
        }
    }

    /**
     * One result entry, made of six nested message objects; each may be null, and a null one is
     * absent from the output.
     */
    public static final class Result implements Externalizable, Message<Result>, Schema<Result>
    {

        public static Schema<Result> getSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public static Result getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        static final Result DEFAULT_INSTANCE = new Result();

        private WindingConfigurationId windingConfigurationId;
        private TapId tapId;
        private VersionInformation versionInformation;
        private TestData data;
        private Calculated calculated;
        private SystemInformation systemInformation;

        public Result()
        {
            
        }

        //windingConfigurationId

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
            return Result.class.getName();
        }

        public boolean isInitialized(Result message)
        {
            return true;
        }

        /**
         * Same read loop as the outer class: 0 ends the message, and unknown numbers go to the
         * input's unknown-field handling.
         */
        public void mergeFrom(Input input, Result message) throws IOException
        {
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    case 1:
                        // Each nested field is merged into its current object when it has one, so
                        // reading into a filled Result updates the objects it already holds rather
                        // than swapping them.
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
                        message.systemInformation = input.mergeObject(message.systemInformation, SystemInformation.getSchema());
                        break;

                    default:
                        input.handleUnknownField(number, this);
                }   
            }
        }


        /**
         * Writes fields 1 to 6 in order, skipping nulls; none is written as repeated because each
         * appears at most once per Result.
         */
        public void writeTo(Output output, Result message) throws IOException
        {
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


            if(message.systemInformation != null)
                 output.writeObject(6, message.systemInformation, SystemInformation.getSchema(), false);

        }

        /**
         * Names match the keys in __fieldMap below, so the two lookups agree both ways.
         */
        public String getFieldName(int number)
        {
            switch(number)
            {
                case 1: return "windingConfigurationId";
                case 2: return "tapId";
                case 3: return "versionInformation";
                case 4: return "data";
                case 5: return "calculated";
                case 6: return "systemInformation";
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
            __fieldMap.put("systemInformation", 6);
        }
    }

    /**
     * Holds computed values as boxed Doubles plus a connection string; a null value means not
     * present and is neither written nor needed on read.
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

        static final Calculated DEFAULT_INSTANCE = new Calculated();

        /**
         * These start null, not zero, so a reader can tell a missing value from a written 0.0.
         */
        private Double i;
        private Double z;
        private Double xp;
        private Double lp;
        private Double pf;
        private String connection;

        public Calculated()
        {
            
        }

        //i

        public Double getI()
        {
            return i;
        }

        public void setI(Double i)
        {
            this.i = i;
        }

        // z

        public Double getZ()
        {
            return z;
        }

        public void setZ(Double z)
        {
            this.z = z;
        }

        // xp

        public Double getXp()
        {
            return xp;
        }

        public void setXp(Double xp)
        {
            this.xp = xp;
        }

        // lp

        public Double getLp()
        {
            return lp;
        }

        public void setLp(Double lp)
        {
            this.lp = lp;
        }

        // pf

        public Double getPf()
        {
            return pf;
        }

        public void setPf(Double pf)
        {
            this.pf = pf;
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

        /**
         * Field 6 is read as a string; fields 1 to 5 are read as doubles and boxed when stored.
         */
        public void mergeFrom(Input input, Calculated message) throws IOException
        {
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    case 1:
                        // A repeated field number overwrites the earlier value, so the last one in
                        // the stream is kept.
                        message.i = input.readDouble();
                        break;
                    case 2:
                        message.z = input.readDouble();
                        break;
                    case 3:
                        message.xp = input.readDouble();
                        break;
                    case 4:
                        message.lp = input.readDouble();
                        break;
                    case 5:
                        message.pf = input.readDouble();
                        break;
                    case 6:
                        message.connection = input.readString();
                        break;
                    default:
                        input.handleUnknownField(number, this);
                }   
            }
        }


        /**
         * Unlike LoadLossSettings there are no defaults to skip, so any non-null value is written,
         * 0.0 included.
         */
        public void writeTo(Output output, Calculated message) throws IOException
        {
            if(message.i != null)
                output.writeDouble(1, message.i, false);

            if(message.z != null)
                output.writeDouble(2, message.z, false);

            if(message.xp != null)
                output.writeDouble(3, message.xp, false);

            if(message.lp != null)
                output.writeDouble(4, message.lp, false);

            if(message.pf != null)
                output.writeDouble(5, message.pf, false);

            // Written last as field 6, after the five double fields, to keep the order used in
            // mergeFrom.
            if(message.connection != null)
                output.writeString(6, message.connection, false);
        }

        public String getFieldName(int number)
        {
            switch(number)
            {
                case 1: return "i";
                case 2: return "z";
                case 3: return "xp";
                case 4: return "lp";
                case 5: return "pf";
                case 6: return "connection";
                default: return null;
            }
        }

        /**
         * Returns 0 for a name not in the table, as the other classes do.
         */
        public int getFieldNumber(String name)
        {
            final Integer number = __fieldMap.get(name);
            return number == null ? 0 : number.intValue();
        }

        /**
         * Filled once by the static block below with the same six name and number pairs that
         * getFieldName and mergeFrom use.
         */
        private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
        static
        {
            __fieldMap.put("i", 1);
            __fieldMap.put("z", 2);
            __fieldMap.put("xp", 3);
            __fieldMap.put("lp", 4);
            __fieldMap.put("pf", 5);
            __fieldMap.put("connection", 6);
        }
    }
}
