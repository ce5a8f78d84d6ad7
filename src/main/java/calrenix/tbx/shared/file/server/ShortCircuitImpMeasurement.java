/*
 * Holds a short-circuit impedance measurement record and serializes it with protostuff. Each class
 * here is both the message and its own schema, so a single shared DEFAULT_INSTANCE per class
 * answers getSchema, getDefaultInstance and cachedSchema. Writing flows down the tree: the outer
 * writeTo emits its own fields by tag number and hands settings, each Result and the other nested
 * objects to their schemas, and Result hands its Calculated block to the Calculated schema the
 * same way. Reading runs the mirror loop in each mergeFrom until the input reports field 0,
 * merging into objects already present. Tag numbers must agree across mergeFrom, writeTo,
 * getFieldName and __fieldMap in every class.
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
 * Top-level message with an id, settings, a repeated list of results and four more nested objects;
 * every field is optional, may stay null, and a null field is simply not written.
 */
public final class ShortCircuitImpMeasurement implements Externalizable, Message<ShortCircuitImpMeasurement>, Schema<ShortCircuitImpMeasurement>
{

    /**
     * The schema methods only read and write the message passed to them, never this instance's own
     * fields, so one shared instance can serve as the schema for every message.
     */
    public static Schema<ShortCircuitImpMeasurement> getSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    public static ShortCircuitImpMeasurement getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
    
    /**
     * Built once at class load and handed out by getSchema, getDefaultInstance and cachedSchema;
     * any field set on it would be seen by every caller of getDefaultInstance.
     */
    static final ShortCircuitImpMeasurement DEFAULT_INSTANCE = new ShortCircuitImpMeasurement();
    
    

    private String id;
    private ShortCircuitImpMeasurement.ShortCircuitSettings settings;
    /**
     * Created lazily: it stays null until addResults, setResultsList or mergeFrom supplies it, so
     * readers must allow for null as well as an empty list.
     */
    private List<ShortCircuitImpMeasurement.Result> results;
    private TestSetup setup;
    private Comment comment;
    private CalculatedTaps calculatedTaps;
    private MeasurementMetaData metaData;

    /**
     * Leaves every field null, so writeTo on a fresh instance emits no fields at all.
     */
    public ShortCircuitImpMeasurement()
    {
        
    }
    
    // getters and setters

    // id

    public String getId()
    {
        // Returns null until an id is set or read; the empty string is a set value and is written.
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    // settings

    public ShortCircuitImpMeasurement.ShortCircuitSettings getSettings()
    {
        return settings;
    }

    public void setSettings(ShortCircuitImpMeasurement.ShortCircuitSettings settings)
    {
        this.settings = settings;
    }

    // results

    public List<ShortCircuitImpMeasurement.Result> getResultsList()
    {
        // Returns the stored list itself, not a copy, so changes the caller makes show up in this
        // message; it may be null.
        return results;
    }
    

    public void setResultsList(List<ShortCircuitImpMeasurement.Result> results)
    {
        // Stores the given list as is; later addResults and mergeFrom append to that same list, so
        // a list that rejects add would make them fail.
        this.results = results;
    }

    public ShortCircuitImpMeasurement.Result getResults(int index)
    {
        // Returns null when no list exists yet, but on an existing list an index outside 0 to
        // size-1 throws IndexOutOfBoundsException from List.get.
        return results == null ? null : results.get(index);
    }

    public int getResultsCount()
    {
        // Counts null elements too, even though writeTo skips them; a list of [r1, null] reports 2
        // here but reads back with 1 entry after a round trip.
        return results == null ? 0 : results.size();
    }

    public void addResults(ShortCircuitImpMeasurement.Result results)
    {
        // The ArrayList is made on first add, so an unused results field stays null and is left
        // out of the output.
        if(this.results == null)
            this.results = new ArrayList<ShortCircuitImpMeasurement.Result>();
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

    // calculatedTaps

    public CalculatedTaps getCalculatedTaps()
    {
        return calculatedTaps;
    }

    public void setCalculatedTaps(CalculatedTaps calculatedTaps)
    {
        this.calculatedTaps = calculatedTaps;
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
        // Merges rather than replaces: fields already set here survive unless the stream
        // overwrites them, and results in the stream are appended. Graph mode restores shared
        // references in the object tree as shared objects.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes a length prefix followed by the graph-encoded fields, which is exactly the layout
        // readExternal consumes; the two calls must stay paired.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<ShortCircuitImpMeasurement> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public ShortCircuitImpMeasurement newMessage()
    {
        // Supplies a fresh, all-null instance whenever the library needs a new target to read
        // into.
        return new ShortCircuitImpMeasurement();
    }

    public Class<ShortCircuitImpMeasurement> typeClass()
    {
        return ShortCircuitImpMeasurement.class;
    }

    public String messageName()
    {
        return ShortCircuitImpMeasurement.class.getSimpleName();
    }

    public String messageFullName()
    {
        return ShortCircuitImpMeasurement.class.getName();
    }

    public boolean isInitialized(ShortCircuitImpMeasurement message)
    {
        // No field is required, so every message counts as initialized, even one whose fields are
        // all null.
        return true;
    }

    public void mergeFrom(Input input, ShortCircuitImpMeasurement message) throws IOException
    {
        // Reads tag numbers until readFieldNumber returns 0, which marks the end of this message;
        // that return and an exception from the input are the only ways out of the loop.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // A repeated tag 1 overwrites the earlier id, so the last value in the stream
                    // wins.
                    message.id = input.readString();
                    break;
                case 2:
                    // mergeObject fills the settings object already present, so settings missing
                    // from the stream keep their current values; when none is present, the schema
                    // makes a new one whose fields start at their defaults.
                    message.settings = input.mergeObject(message.settings, ShortCircuitImpMeasurement.ShortCircuitSettings.getSchema());
                    break;
                case 3:
                    // Each tag-3 entry becomes its own Result, decoded into a new object because
                    // null is passed as the target, then appended; a message holding 2 results
                    // merged with a stream carrying 3 ends up with 5.
                    if(message.results == null)
                        message.results = new ArrayList<ShortCircuitImpMeasurement.Result>();
                    message.results.add(input.mergeObject(null, ShortCircuitImpMeasurement.Result.getSchema()));
                    break;

                case 4:
                    message.setup = input.mergeObject(message.setup, TestSetup.getSchema());
                    break;

                case 5:
                    message.comment = input.mergeObject(message.comment, Comment.getSchema());
                    break;

                case 6:
                    message.calculatedTaps = input.mergeObject(message.calculatedTaps, CalculatedTaps.getSchema());
                    break;

                // Tag 1000 sits apart from tags 1 to 6; it must match writeTo, getFieldName and
                // __fieldMap, otherwise the metaData in the stream is handled as unknown.
                case 1000:
                    message.metaData = input.mergeObject(message.metaData, MeasurementMetaData.getSchema());
                    break;

                default:
                    // Unknown tags go back to the input together with this schema, which skips
                    // them, so a stream that carries extra fields can still be read.
                    input.handleUnknownField(number, this);
            }   
        }
    }


  
    public void writeTo(Output output, ShortCircuitImpMeasurement message) throws IOException
    {
        // Fields are written in tag order and null ones are left out; the final false marks a
        // single value rather than a list element.
        if(message.id != null)
            output.writeString(1, message.id, false);

        if(message.settings != null)
             output.writeObject(2, message.settings, ShortCircuitImpMeasurement.ShortCircuitSettings.getSchema(), false);


        if(message.results != null)
        {
            // Each non-null result goes out under the same tag 3 with the repeated flag set, so
            // the list becomes a run of tag-3 entries that mergeFrom appends back in order; null
            // elements are dropped.
            for(ShortCircuitImpMeasurement.Result results : message.results)
            {
                if(results != null)
                    output.writeObject(3, results, ShortCircuitImpMeasurement.Result.getSchema(), true);
            }
        }


        if(message.setup != null)
             output.writeObject(4, message.setup, TestSetup.getSchema(), false);


        if(message.comment != null)
             output.writeObject(5, message.comment, Comment.getSchema(), false);


        if(message.calculatedTaps != null)
             output.writeObject(6, message.calculatedTaps, CalculatedTaps.getSchema(), false);


        // Written last, after tags 1 to 6, so the output stays in ascending tag order.
        if(message.metaData != null)
             output.writeObject(1000, message.metaData, MeasurementMetaData.getSchema(), false);

    }

    /**
     * Reverse of getFieldNumber; any number other than the seven tags gives null.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "id";
            case 2: return "settings";
            case 3: return "results";
            case 4: return "setup";
            case 5: return "comment";
            case 6: return "calculatedTaps";
            case 1000: return "metaData";
            default: return null;
        }
    }

    /**
     * An unknown name yields 0, a number no field uses.
     */
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Filled once in the static block below and only read after that; the names must match the
     * getFieldName switch exactly, including case, so "calculatedTaps" maps to 6.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("id", 1);
        __fieldMap.put("settings", 2);
        __fieldMap.put("results", 3);
        __fieldMap.put("setup", 4);
        __fieldMap.put("comment", 5);
        __fieldMap.put("calculatedTaps", 6);
        __fieldMap.put("metaData", 1000);
    }
    
    /**
     * Holds six nested messages under tags 1 to 6, each optional and written only when non-null;
     * the outer class writes and reads one of these per results entry.
     */
    public static final class Result implements Externalizable, Message<ShortCircuitImpMeasurement.Result>, Schema<ShortCircuitImpMeasurement.Result>
    {

        public static Schema<ShortCircuitImpMeasurement.Result> getSchema()
        {
            return DEFAULT_INSTANCE;
        }
        
        public static ShortCircuitImpMeasurement.Result getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }
        
        /**
         * Shared schema for every Result the outer class reads or writes; like the outer default,
         * its fields stay null.
         */
        static final ShortCircuitImpMeasurement.Result DEFAULT_INSTANCE = new ShortCircuitImpMeasurement.Result();
        
        

        private WindingConfigurationId windingConfigurationId;
        private TapId tapId;
        private VersionInformation versionInformation;
        private TestData data;
        private ShortCircuitImpMeasurement.Calculated calculated;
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

        public ShortCircuitImpMeasurement.Calculated getCalculated()
        {
            return calculated;
        }

        public void setCalculated(ShortCircuitImpMeasurement.Calculated calculated)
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
            // Uses the same length-delimited graph format as the outer message, so a Result can
            // also go through Java serialization on its own.
            GraphIOUtil.mergeDelimitedFrom(in, this, this);
        }

        public void writeExternal(ObjectOutput out) throws IOException
        {
            GraphIOUtil.writeDelimitedTo(out, this, this);
        }

        // message method

        public Schema<ShortCircuitImpMeasurement.Result> cachedSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public ShortCircuitImpMeasurement.Result newMessage()
        {
            return new ShortCircuitImpMeasurement.Result();
        }

        public Class<ShortCircuitImpMeasurement.Result> typeClass()
        {
            return ShortCircuitImpMeasurement.Result.class;
        }

        public String messageName()
        {
            return ShortCircuitImpMeasurement.Result.class.getSimpleName();
        }

        public String messageFullName()
        {
            return ShortCircuitImpMeasurement.Result.class.getName();
        }

        public boolean isInitialized(ShortCircuitImpMeasurement.Result message)
        {
            return true;
        }

        public void mergeFrom(Input input, ShortCircuitImpMeasurement.Result message) throws IOException
        {
            // Unlike the outer results list, every Result field holds a single object, so a
            // repeated tag merges into the object already present instead of adding a new one.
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
                        // Delegates to the Calculated schema; an existing Calculated keeps any
                        // values the stream does not carry.
                        message.calculated = input.mergeObject(message.calculated, ShortCircuitImpMeasurement.Calculated.getSchema());
                        break;

                    case 6:
                        message.systemInformation = input.mergeObject(message.systemInformation, SystemInformation.getSchema());
                        break;

                    default:
                        // Unknown tags are passed back to the input, as in the outer message, so
                        // they are skipped instead of stopping the read.
                        input.handleUnknownField(number, this);
                }   
            }
        }


      
        public void writeTo(Output output, ShortCircuitImpMeasurement.Result message) throws IOException
        {
            // All six fields are nested objects written with the repeated flag false, in tag order
            // 1 to 6.
            if(message.windingConfigurationId != null)
                 output.writeObject(1, message.windingConfigurationId, WindingConfigurationId.getSchema(), false);


            if(message.tapId != null)
                 output.writeObject(2, message.tapId, TapId.getSchema(), false);


            if(message.versionInformation != null)
                 output.writeObject(3, message.versionInformation, VersionInformation.getSchema(), false);


            if(message.data != null)
                 output.writeObject(4, message.data, TestData.getSchema(), false);


            if(message.calculated != null)
                 output.writeObject(5, message.calculated, ShortCircuitImpMeasurement.Calculated.getSchema(), false);


            if(message.systemInformation != null)
                 output.writeObject(6, message.systemInformation, SystemInformation.getSchema(), false);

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
                case 6: return "systemInformation";
                default: return null;
            }
        }

        public int getFieldNumber(String name)
        {
            final Integer number = __fieldMap.get(name);
            return number == null ? 0 : number.intValue();
        }

        /**
         * Keyed by the same six names that getFieldName returns; the two must change together.
         */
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
     * Flat message of six Double values and one String under tags 1 to 7, where null means not set
     * and is left out of the output.
     */
    public static final class Calculated implements Externalizable, Message<ShortCircuitImpMeasurement.Calculated>, Schema<ShortCircuitImpMeasurement.Calculated>
    {

        public static Schema<ShortCircuitImpMeasurement.Calculated> getSchema()
        {
            return DEFAULT_INSTANCE;
        }
        
        public static ShortCircuitImpMeasurement.Calculated getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }
        
        static final ShortCircuitImpMeasurement.Calculated DEFAULT_INSTANCE = new ShortCircuitImpMeasurement.Calculated();
        
        

        /**
         * Boxed Double lets an unset value be null rather than 0.0, so a real 0.0 is still written
         * and read back.
         */
        private Double i;
        private Double z;
        private Double ls;
        private Double pf;
        private Double rs;
        private Double xs;
        private String connection;

        public Calculated()
        {
            
        }
        
        // getters and setters

        // i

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

        // ls

        public Double getLs()
        {
            return ls;
        }

        public void setLs(Double ls)
        {
            this.ls = ls;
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

        // rs

        public Double getRs()
        {
            return rs;
        }

        public void setRs(Double rs)
        {
            this.rs = rs;
        }

        // xs

        public Double getXs()
        {
            return xs;
        }

        public void setXs(Double xs)
        {
            this.xs = xs;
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

        public Schema<ShortCircuitImpMeasurement.Calculated> cachedSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public ShortCircuitImpMeasurement.Calculated newMessage()
        {
            return new ShortCircuitImpMeasurement.Calculated();
        }

        public Class<ShortCircuitImpMeasurement.Calculated> typeClass()
        {
            return ShortCircuitImpMeasurement.Calculated.class;
        }

        public String messageName()
        {
            return ShortCircuitImpMeasurement.Calculated.class.getSimpleName();
        }

        public String messageFullName()
        {
            return ShortCircuitImpMeasurement.Calculated.class.getName();
        }

        public boolean isInitialized(ShortCircuitImpMeasurement.Calculated message)
        {
            return true;
        }

        public void mergeFrom(Input input, ShortCircuitImpMeasurement.Calculated message) throws IOException
        {
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    case 1:
                        // readDouble returns a primitive double that is boxed on assignment; a
                        // repeated tag replaces the earlier value.
                        message.i = input.readDouble();
                        break;
                    case 2:
                        message.z = input.readDouble();
                        break;
                    case 3:
                        message.ls = input.readDouble();
                        break;
                    case 4:
                        message.pf = input.readDouble();
                        break;
                    case 5:
                        message.rs = input.readDouble();
                        break;
                    case 6:
                        message.xs = input.readDouble();
                        break;
                    case 7:
                        message.connection = input.readString();
                        break;
                    default:
                        // Any tag beyond 7 is skipped through the input, leaving the seven known
                        // values untouched.
                        input.handleUnknownField(number, this);
                }   
            }
        }


      
        public void writeTo(Output output, ShortCircuitImpMeasurement.Calculated message) throws IOException
        {
            // Each Double is unboxed for writeDouble only after its null check; without that check
            // a null would throw NullPointerException.
            if(message.i != null)
                output.writeDouble(1, message.i, false);
            if(message.z != null)
                output.writeDouble(2, message.z, false);
            if(message.ls != null)
                output.writeDouble(3, message.ls, false);
            if(message.pf != null)
                output.writeDouble(4, message.pf, false);
            if(message.rs != null)
                output.writeDouble(5, message.rs, false);
            if(message.xs != null)
                output.writeDouble(6, message.xs, false);
            // Tag 7 is the only String in this message; the other six tags carry Double values.
            if(message.connection != null)
                output.writeString(7, message.connection, false);
        }

        public String getFieldName(int number)
        {
            switch(number)
            {
                case 1: return "i";
                case 2: return "z";
                case 3: return "ls";
                case 4: return "pf";
                case 5: return "rs";
                case 6: return "xs";
                case 7: return "connection";
                default: return null;
            }
        }

        public int getFieldNumber(String name)
        {
            final Integer number = __fieldMap.get(name);
            return number == null ? 0 : number.intValue();
        }

        /**
         * Seven entries, one per tag 1 to 7, matching getFieldName.
         */
        private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
        static
        {
            __fieldMap.put("i", 1);
            __fieldMap.put("z", 2);
            __fieldMap.put("ls", 3);
            __fieldMap.put("pf", 4);
            __fieldMap.put("rs", 5);
            __fieldMap.put("xs", 6);
            __fieldMap.put("connection", 7);
        }
    }
    
    /**
     * Five Boolean flags and two Double limits that start at the DEFAULT_ constants rather than
     * null, unlike the other classes in this tree.
     */
    public static final class ShortCircuitSettings implements Externalizable, Message<ShortCircuitImpMeasurement.ShortCircuitSettings>, Schema<ShortCircuitImpMeasurement.ShortCircuitSettings>
    {

        public static Schema<ShortCircuitImpMeasurement.ShortCircuitSettings> getSchema()
        {
            return DEFAULT_INSTANCE;
        }
        
        public static ShortCircuitImpMeasurement.ShortCircuitSettings getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }
        
        
        /**
         * Created as separate objects with new; the instance fields start at these constants, and
         * writeTo checks each field against its constant before writing.
         */
        static final Boolean DEFAULT_SHOW_Z = new Boolean(true);
        static final Boolean DEFAULT_SHOW_XS = new Boolean(true);
        static final Boolean DEFAULT_SHOW_LS = new Boolean(false);
        static final Boolean DEFAULT_SHOW_PF = new Boolean(false);
        static final Boolean DEFAULT_SHOW_RS = new Boolean(false);
        /**
         * Both limits default to 0.03.
         */
        static final Double DEFAULT_ASSESSMENT_LIMIT_XS = new Double(0.03d);
        static final Double DEFAULT_ASSESSMENT_LIMIT_ERROR = new Double(0.03d);
        /**
         * Must stay after the DEFAULT_ constants: static fields initialize in order, so the field
         * initializers below read constants already built; placed earlier, this instance would
         * copy null into every field.
         */
        static final ShortCircuitImpMeasurement.ShortCircuitSettings DEFAULT_INSTANCE = new ShortCircuitImpMeasurement.ShortCircuitSettings();

        /**
         * Each new instance starts holding the default constant objects, so settings fresh from
         * the constructor write no fields at all.
         */
        private Boolean showZ = DEFAULT_SHOW_Z;
        private Boolean showXs = DEFAULT_SHOW_XS;
        private Boolean showLs = DEFAULT_SHOW_LS;
        private Boolean showPF = DEFAULT_SHOW_PF;
        private Boolean showRs = DEFAULT_SHOW_RS;
        private Double assessmentLimitXs = DEFAULT_ASSESSMENT_LIMIT_XS;
        private Double assessmentLimitError = DEFAULT_ASSESSMENT_LIMIT_ERROR;

        public ShortCircuitSettings()
        {
            
        }
        
        // getters and setters

        // showZ

        public Boolean getShowZ()
        {
            return showZ;
        }

        /**
         * Passing null makes writeTo leave this field out, so a reader filling a new instance sees
         * the default true again rather than null.
         */
        public void setShowZ(Boolean showZ)
        {
            this.showZ = showZ;
        }

        // showXs

        public Boolean getShowXs()
        {
            return showXs;
        }

        public void setShowXs(Boolean showXs)
        {
            this.showXs = showXs;
        }

        // showLs

        public Boolean getShowLs()
        {
            return showLs;
        }

        public void setShowLs(Boolean showLs)
        {
            this.showLs = showLs;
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

        // showRs

        public Boolean getShowRs()
        {
            return showRs;
        }

        public void setShowRs(Boolean showRs)
        {
            this.showRs = showRs;
        }

        // assessmentLimitXs

        public Double getAssessmentLimitXs()
        {
            return assessmentLimitXs;
        }

        public void setAssessmentLimitXs(Double assessmentLimitXs)
        {
            this.assessmentLimitXs = assessmentLimitXs;
        }

        // assessmentLimitError

        public Double getAssessmentLimitError()
        {
            return assessmentLimitError;
        }

        public void setAssessmentLimitError(Double assessmentLimitError)
        {
            this.assessmentLimitError = assessmentLimitError;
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

        public Schema<ShortCircuitImpMeasurement.ShortCircuitSettings> cachedSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public ShortCircuitImpMeasurement.ShortCircuitSettings newMessage()
        {
            return new ShortCircuitImpMeasurement.ShortCircuitSettings();
        }

        public Class<ShortCircuitImpMeasurement.ShortCircuitSettings> typeClass()
        {
            return ShortCircuitImpMeasurement.ShortCircuitSettings.class;
        }

        public String messageName()
        {
            return ShortCircuitImpMeasurement.ShortCircuitSettings.class.getSimpleName();
        }

        public String messageFullName()
        {
            return ShortCircuitImpMeasurement.ShortCircuitSettings.class.getName();
        }

        public boolean isInitialized(ShortCircuitImpMeasurement.ShortCircuitSettings message)
        {
            return true;
        }

        public void mergeFrom(Input input, ShortCircuitImpMeasurement.ShortCircuitSettings message) throws IOException
        {
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    case 1:
                        // A repeated tag replaces the earlier value; tags 1 to 5 are all single
                        // Boolean flags.
                        message.showZ = input.readBool();
                        break;
                    case 2:
                        message.showXs = input.readBool();
                        break;
                    case 3:
                        message.showLs = input.readBool();
                        break;
                    case 4:
                        message.showPF = input.readBool();
                        break;
                    case 5:
                        message.showRs = input.readBool();
                        break;
                    case 6:
                        // Tags 6 and 7 carry the two Double limits, read as primitive doubles and
                        // boxed on assignment.
                        message.assessmentLimitXs = input.readDouble();
                        break;
                    case 7:
                        message.assessmentLimitError = input.readDouble();
                        break;
                    default:
                        input.handleUnknownField(number, this);
                }   
            }
        }


      
        /**
         * Each field is written only when it is non-null and is not the default constant object
         * itself; a reader filling a new instance restores the default for every tag it does not
         * see.
         */
        public void writeTo(Output output, ShortCircuitImpMeasurement.ShortCircuitSettings message) throws IOException
        {
            if(message.showZ != null && message.showZ != DEFAULT_SHOW_Z)
                output.writeBool(1, message.showZ, false);

            if(message.showXs != null && message.showXs != DEFAULT_SHOW_XS)
                output.writeBool(2, message.showXs, false);

            if(message.showLs != null && message.showLs != DEFAULT_SHOW_LS)
                output.writeBool(3, message.showLs, false);

            if(message.showPF != null && message.showPF != DEFAULT_SHOW_PF)
                output.writeBool(4, message.showPF, false);

            if(message.showRs != null && message.showRs != DEFAULT_SHOW_RS)
                output.writeBool(5, message.showRs, false);

            if(message.assessmentLimitXs != null && message.assessmentLimitXs != DEFAULT_ASSESSMENT_LIMIT_XS)
                output.writeDouble(6, message.assessmentLimitXs, false);

            if(message.assessmentLimitError != null && message.assessmentLimitError != DEFAULT_ASSESSMENT_LIMIT_ERROR)
                output.writeDouble(7, message.assessmentLimitError, false);
        }

        public String getFieldName(int number)
        {
            switch(number)
            {
                case 1: return "showZ";
                case 2: return "showXs";
                case 3: return "showLs";
                case 4: return "showPF";
                case 5: return "showRs";
                case 6: return "assessmentLimitXs";
                case 7: return "assessmentLimitError";
                default: return null;
            }
        }

        public int getFieldNumber(String name)
        {
            final Integer number = __fieldMap.get(name);
            return number == null ? 0 : number.intValue();
        }

        /**
         * Names such as "showPF", with its capital F, must match getFieldName exactly, since
         * HashMap lookups are case-sensitive.
         */
        private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
        static
        {
            __fieldMap.put("showZ", 1);
            __fieldMap.put("showXs", 2);
            __fieldMap.put("showLs", 3);
            __fieldMap.put("showPF", 4);
            __fieldMap.put("showRs", 5);
            __fieldMap.put("assessmentLimitXs", 6);
            __fieldMap.put("assessmentLimitError", 7);
        }
    }
    
}
