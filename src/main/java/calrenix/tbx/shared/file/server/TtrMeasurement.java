/*
 * Holds a measurement record made of an id, a settings block, a setup, a comment, a list of
 * results and metadata, and makes it serializable with the protostuff library. Each class here is
 * both the data holder and its own protostuff schema. writeTo emits every non-null field under a
 * fixed field number, and mergeFrom reads numbered fields back until the input reports 0. Nested
 * types are handled by calling writeObject or mergeObject with their static getSchema(). Java
 * serialization is routed through GraphIOUtil, so an ObjectOutputStream carries the
 * length-delimited protostuff graph form rather than default field serialization.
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
 * The top-level record. Because it implements Message and Schema at once, the shared
 * DEFAULT_INSTANCE acts as the schema, and its schema methods touch only the message passed to
 * them, never their own fields.
 */
public final class TtrMeasurement implements Externalizable, Message<TtrMeasurement>, Schema<TtrMeasurement>
{

    /**
     * Returns the shared instance typed as a schema; nested lookups and cachedSchema both hand out
     * this same object.
     */
    public static Schema<TtrMeasurement> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static TtrMeasurement getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Built once at class load and returned by both getSchema() and getDefaultInstance(), so
     * callers of either share one object.
     */
    static final TtrMeasurement DEFAULT_INSTANCE = new TtrMeasurement();


    private String id;
    private TtrSettings settings;
    private TestSetup setup;
    private Comment comment;
    /**
     * Stays null until a result is added or a list is set; the accessors below treat null as an
     * empty list.
     */
    private List<Result> results;
    private MeasurementMetaData metaData;

    /**
     * Externalizable requires a public no-argument constructor, since readExternal is called on an
     * instance created this way.
     */
    public TtrMeasurement()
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

    public TtrSettings getSettings()
    {
        return settings;
    }


    public void setSettings(TtrSettings settings)
    {
        this.settings = settings;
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

    // results

    public List<Result> getResultsList()
    {
        // Returns the live list, or null if no result was ever added, so changes the caller makes
        // to it change this record.
        return results;
    }


    /**
     * Stores the given list reference as is; a later addResults appends into that same list.
     */
    public void setResultsList(List<Result> results)
    {
        this.results = results;
    }

    /**
     * Returns null when no list exists. With a list present, an index outside 0..size-1 makes
     * List.get throw, so null is not returned for a bad index.
     */
    public Result getResults(int index)
    {
        return results == null ? null : results.get(index);
    }

    /**
     * Reports 0 for a null list, letting callers loop from 0 to getResultsCount() without a null
     * check.
     */
    public int getResultsCount()
    {
        return results == null ? 0 : results.size();
    }

    public void addResults(Result results)
    {
        // The list is created lazily on the first add, so a record that never gets results keeps a
        // null list and writes no field 5.
        if(this.results == null)
            this.results = new ArrayList<Result>();
        this.results.add(results);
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
        // Merges into this existing object rather than replacing it, with this instance also
        // acting as the schema; fields absent from the stream keep their current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    /**
     * Writes a length-delimited graph form of this object; readExternal must be the matching
     * reader on the other side.
     */
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<TtrMeasurement> cachedSchema()
    {
        // Protostuff calls this to find the schema for a message instance; every TtrMeasurement
        // points back to the one shared instance.
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public TtrMeasurement newMessage()
    {
        // Used by protostuff when it must create a fresh record, for example when mergeObject is
        // given null.
        return new TtrMeasurement();
    }

    public Class<TtrMeasurement> typeClass()
    {
        return TtrMeasurement.class;
    }

    public String messageName()
    {
        // Gives the simple class name, while messageFullName gives the package-qualified one.
        return TtrMeasurement.class.getSimpleName();
    }

    public String messageFullName()
    {
        return TtrMeasurement.class.getName();
    }

    /**
     * No field is treated as required, so any decoded record, even an empty one, counts as
     * complete.
     */
    public boolean isInitialized(TtrMeasurement message)
    {
        return true;
    }

    public void mergeFrom(Input input, TtrMeasurement message) throws IOException
    {
        // Loops over the field numbers the input yields, with no fixed count. The number 0 signals
        // the end of the message, which is why the field numbers used here start at 1.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // A repeated field 1 simply overwrites the previous id, so the last value read
                    // wins.
                    message.id = input.readString();
                    break;
                case 2:
                    // mergeObject reuses the existing settings object when one is present and
                    // fills in only the fields that appear. With null it creates a new one through
                    // the nested schema.
                    message.settings = input.mergeObject(message.settings, TtrSettings.getSchema());
                    break;

                case 3:
                    message.setup = input.mergeObject(message.setup, TestSetup.getSchema());
                    break;

                case 4:
                    message.comment = input.mergeObject(message.comment, Comment.getSchema());
                    break;

                case 5:
                    // Unlike the single-object fields, each occurrence of field 5 appends a
                    // brand-new Result. For example, three field-5 entries in the stream add three
                    // elements, on top of whatever the list already held.
                    if(message.results == null)
                        message.results = new ArrayList<Result>();
                    // Passing null instead of an existing element makes every entry decode into
                    // its own fresh object, so entries are never merged together.
                    message.results.add(input.mergeObject(null, Result.getSchema()));
                    break;

                // Metadata uses the distant number 1000, keeping it apart from the contiguous body
                // fields 1 to 5.
                case 1000:
                    message.metaData = input.mergeObject(message.metaData, MeasurementMetaData.getSchema());
                    break;

                default:
                    // Numbers not listed here, such as 6 or 999, are handed to the input to
                    // process as unknown, and reading continues with the next field.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, TtrMeasurement message) throws IOException
    {
        // Only non-null fields are written, and reading leaves an absent field at its current
        // value; an empty record therefore produces no fields at all.
        if(message.id != null)
            output.writeString(1, message.id, false);

        if(message.settings != null)
             output.writeObject(2, message.settings, TtrSettings.getSchema(), false);


        if(message.setup != null)
             output.writeObject(3, message.setup, TestSetup.getSchema(), false);


        if(message.comment != null)
             output.writeObject(4, message.comment, Comment.getSchema(), false);


        // Each list element becomes its own field 5 entry, with the repeated flag set to true,
        // matching how mergeFrom appends one element per entry.
        if(message.results != null)
        {
            for(Result results : message.results)
            {
                // Null elements are skipped, so a list of [a, null, b] reads back as [a, b] with
                // two elements.
                if(results != null)
                    output.writeObject(5, results, Result.getSchema(), true);
            }
        }


        // Written last, after the results, following the numeric field order.
        if(message.metaData != null)
             output.writeObject(1000, message.metaData, MeasurementMetaData.getSchema(), false);

    }

    /**
     * Reverses the numbering used in writeTo and mergeFrom; an unknown number yields null.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "id";
            case 2: return "settings";
            case 3: return "setup";
            case 4: return "comment";
            case 5: return "results";
            case 1000: return "metaData";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        // Looks the name up in the static map and returns 0 when it is absent; 0 is never a real
        // field number here, so it cannot be mistaken for one.
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Filled once in the static block below; its entries must stay in step with getFieldName and
     * with the case labels in mergeFrom and writeTo.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("id", 1);
        __fieldMap.put("settings", 2);
        __fieldMap.put("setup", 3);
        __fieldMap.put("comment", 4);
        __fieldMap.put("results", 5);
        __fieldMap.put("metaData", 1000);
    }
    
    /**
     * Display and tolerance settings for a measurement. Enum fields fall back to fixed defaults in
     * their getters, while the Double and Boolean fields start out holding shared default objects.
     */
    public static final class TtrSettings implements Externalizable, Message<TtrSettings>, Schema<TtrSettings>
    {

        public static Schema<TtrSettings> getSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public static TtrSettings getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        /**
         * The shared boxed objects assigned as initial field values; writeTo compares against them
         * by identity to decide whether a field can be left out.
         */
        static final Double DEFAULT_MAX_RATIO_ERROR = new Double(0.005d);
        static final Boolean DEFAULT_SHOW_POLARITY_COLUMN = new Boolean(false);
        static final Boolean DEFAULT_SHOW_FREQUENCY_COLUMN = new Boolean(false);
        static final Boolean DEFAULT_AUTO_WINDING_SWITCH = new Boolean(false);
        /**
         * Declared after the default constants, so those constants are already set when this
         * instance's field initializers run.
         */
        static final TtrSettings DEFAULT_INSTANCE = new TtrSettings();


        private Ratio ratio;
        private PhaseDeviation phase;
        private VoltageUnit nominalUUnit;
        /**
         * Starts out as the exact DEFAULT_MAX_RATIO_ERROR object, which is what lets writeTo omit
         * field 5 for an untouched instance.
         */
        private Double maxRatioError = DEFAULT_MAX_RATIO_ERROR;
        private Double manualHighVoltage;
        private Double manualLowVoltage;
        /**
         * The three flags begin as their default objects, each holding false, for the same
         * identity check in writeTo.
         */
        private Boolean showPolarityColumn = DEFAULT_SHOW_POLARITY_COLUMN;
        private Boolean showFrequencyColumn = DEFAULT_SHOW_FREQUENCY_COLUMN;
        private Boolean autoWindingSwitch = DEFAULT_AUTO_WINDING_SWITCH;

        public TtrSettings()
        {
            
        }

        // getters and setters

        // ratio

        public Ratio getRatio()
        {
            // The stored field may stay null, and only this getter substitutes VOLTAGE. Because
            // writeTo checks the raw field, an unset ratio writes nothing even though callers see
            // VOLTAGE.
            return ratio == null ? Ratio.VOLTAGE : ratio;
        }


        public void setRatio(Ratio ratio)
        {
            this.ratio = ratio;
        }

        // phase

        public PhaseDeviation getPhase()
        {
            // Substitutes DEGREES when unset; the stored field stays null, so nothing is written
            // for field 3.
            return phase == null ? PhaseDeviation.DEGREES : phase;
        }


        public void setPhase(PhaseDeviation phase)
        {
            this.phase = phase;
        }

        // nominalUUnit

        public VoltageUnit getNominalUUnit()
        {
            // Substitutes kVolt when unset, again without storing it, so serialization still omits
            // field 4.
            return nominalUUnit == null ? VoltageUnit.kVolt : nominalUUnit;
        }


        public void setNominalUUnit(VoltageUnit nominalUUnit)
        {
            this.nominalUUnit = nominalUUnit;
        }

        // maxRatioError

        public Double getMaxRatioError()
        {
            // Returns the raw field with no fallback, so this getter gives null if null was set
            // explicitly.
            return maxRatioError;
        }


        public void setMaxRatioError(Double maxRatioError)
        {
            this.maxRatioError = maxRatioError;
        }

        // manualHighVoltage

        public Double getManualHighVoltage()
        {
            return manualHighVoltage;
        }


        public void setManualHighVoltage(Double manualHighVoltage)
        {
            this.manualHighVoltage = manualHighVoltage;
        }

        // manualLowVoltage

        public Double getManualLowVoltage()
        {
            return manualLowVoltage;
        }


        public void setManualLowVoltage(Double manualLowVoltage)
        {
            this.manualLowVoltage = manualLowVoltage;
        }

        // showPolarityColumn

        public Boolean getShowPolarityColumn()
        {
            return showPolarityColumn;
        }


        public void setShowPolarityColumn(Boolean showPolarityColumn)
        {
            this.showPolarityColumn = showPolarityColumn;
        }

        // showFrequencyColumn

        public Boolean getShowFrequencyColumn()
        {
            return showFrequencyColumn;
        }


        public void setShowFrequencyColumn(Boolean showFrequencyColumn)
        {
            this.showFrequencyColumn = showFrequencyColumn;
        }

        // autoWindingSwitch

        public Boolean getAutoWindingSwitch()
        {
            return autoWindingSwitch;
        }


        public void setAutoWindingSwitch(Boolean autoWindingSwitch)
        {
            this.autoWindingSwitch = autoWindingSwitch;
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

        public Schema<TtrSettings> cachedSchema()
        {
            return DEFAULT_INSTANCE;
        }

        // schema methods

        public TtrSettings newMessage()
        {
            return new TtrSettings();
        }

        public Class<TtrSettings> typeClass()
        {
            return TtrSettings.class;
        }

        public String messageName()
        {
            return TtrSettings.class.getSimpleName();
        }

        public String messageFullName()
        {
            return TtrSettings.class.getName();
        }

        public boolean isInitialized(TtrSettings message)
        {
            return true;
        }

        public void mergeFrom(Input input, TtrSettings message) throws IOException
        {
            // Field numbers start at 2 here, so an incoming field 1 falls through to the default
            // branch along with any other unknown number.
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    case 2:
                        // The wire value is an enum number that valueOf maps back to a constant;
                        // writeTo sends the constant's number field, and the two must correspond.
                        message.ratio = Ratio.valueOf(input.readEnum());
                        break;

                    case 3:
                        message.phase = PhaseDeviation.valueOf(input.readEnum());
                        break;

                    case 4:
                        message.nominalUUnit = VoltageUnit.valueOf(input.readEnum());
                        break;

                    case 5:
                        // The value read from the input is autoboxed into a new Double object, so
                        // it is never the identical default object, even when its value equals
                        // 0.005.
                        message.maxRatioError = input.readDouble();
                        break;

                    case 6:
                        message.manualHighVoltage = input.readDouble();
                        break;

                    case 7:
                        message.manualLowVoltage = input.readDouble();
                        break;

                    case 8:
                        // Autoboxing a boolean gives Boolean.TRUE or Boolean.FALSE, neither of
                        // which is the object created with new Boolean(false) in the defaults.
                        message.showPolarityColumn = input.readBool();
                        break;

                    case 9:
                        message.showFrequencyColumn = input.readBool();
                        break;

                    case 10:
                        message.autoWindingSwitch = input.readBool();
                        break;

                    // Unknown numbers are left to the input to process, and the loop goes on
                    // reading.
                    default:
                        input.handleUnknownField(number, this);
                }   
            }
        }


        public void writeTo(Output output, TtrSettings message) throws IOException
        {
            // Enums are written as their numeric code only when explicitly set, since the raw
            // field is checked here rather than the getter's default.
            if(message.ratio != null)
            {
                 output.writeEnum(2, message.ratio.number, false);
            }


            if(message.phase != null)
            {
                 output.writeEnum(3, message.phase.number, false);
            }


            if(message.nominalUUnit != null)
            {
                 output.writeEnum(4, message.nominalUUnit.number, false);
            }


            // != compares object identity, not value. A fresh instance skips field 5, but after
            // setMaxRatioError(0.01) it is written, and so is any value produced by mergeFrom,
            // even 0.005.
            if(message.maxRatioError != null && message.maxRatioError != DEFAULT_MAX_RATIO_ERROR)
                output.writeDouble(5, message.maxRatioError, false);


            if(message.manualHighVoltage != null)
                output.writeDouble(6, message.manualHighVoltage, false);


            if(message.manualLowVoltage != null)
                output.writeDouble(7, message.manualLowVoltage, false);


            // Same identity test as for maxRatioError. The false object created at construction is
            // skipped, while Boolean.FALSE set by a caller is a different object and is written.
            if(message.showPolarityColumn != null && message.showPolarityColumn != DEFAULT_SHOW_POLARITY_COLUMN)
                output.writeBool(8, message.showPolarityColumn, false);


            // Skipped only while the field still holds the shared default object; any other
            // Boolean, including a false read from input, is written as field 9.
            if(message.showFrequencyColumn != null && message.showFrequencyColumn != DEFAULT_SHOW_FREQUENCY_COLUMN)
                output.writeBool(9, message.showFrequencyColumn, false);


            // Identity check as above, so field 10 is left out only for the untouched default
            // object.
            if(message.autoWindingSwitch != null && message.autoWindingSwitch != DEFAULT_AUTO_WINDING_SWITCH)
                output.writeBool(10, message.autoWindingSwitch, false);

        }

        /**
         * Covers numbers 2 to 10; 1 and anything else give null.
         */
        public String getFieldName(int number)
        {
            switch(number)
            {
                case 2: return "ratio";
                case 3: return "phase";
                case 4: return "nominalUUnit";
                case 5: return "maxRatioError";
                case 6: return "manualHighVoltage";
                case 7: return "manualLowVoltage";
                case 8: return "showPolarityColumn";
                case 9: return "showFrequencyColumn";
                case 10: return "autoWindingSwitch";
                default: return null;
            }
        }

        /**
         * Returns 0 for unknown names, the same value mergeFrom treats as end of message.
         */
        public int getFieldNumber(String name)
        {
            final Integer number = __fieldMap.get(name);
            return number == null ? 0 : number.intValue();
        }

        /**
         * Must list the same nine name-to-number pairs as getFieldName and the switch statements
         * above.
         */
        private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
        static
        {
            __fieldMap.put("ratio", 2);
            __fieldMap.put("phase", 3);
            __fieldMap.put("nominalUUnit", 4);
            __fieldMap.put("maxRatioError", 5);
            __fieldMap.put("manualHighVoltage", 6);
            __fieldMap.put("manualLowVoltage", 7);
            __fieldMap.put("showPolarityColumn", 8);
            __fieldMap.put("showFrequencyColumn", 9);
            __fieldMap.put("autoWindingSwitch", 10);
        }
        
    }
    
    /**
     * Holds computed figures for a single result: an error value, a connection label, and
     * calculated and measured values. No field has a default, and unset fields are simply not
     * written.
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
         * Also returned by Calculated.getSchema(), which Result uses when reading or writing its
         * field 5.
         */
        static final Calculated DEFAULT_INSTANCE = new Calculated();


        /**
         * All four fields start null and are written only when set, so a round trip keeps null as
         * null.
         */
        private Double error;
        private String connection;
        private Double calculatedTtr;
        private Double measuredTtr;

        public Calculated()
        {
            
        }

        // getters and setters

        // error

        public Double getError()
        {
            return error;
        }


        public void setError(Double error)
        {
            this.error = error;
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

        // calculatedTtr

        public Double getCalculatedTtr()
        {
            return calculatedTtr;
        }


        public void setCalculatedTtr(Double calculatedTtr)
        {
            this.calculatedTtr = calculatedTtr;
        }

        // measuredTtr

        public Double getMeasuredTtr()
        {
            return measuredTtr;
        }


        public void setMeasuredTtr(Double measuredTtr)
        {
            this.measuredTtr = measuredTtr;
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
            // Reads fields until the input reports number 0; each field 1 to 4 overwrites its
            // value, so the last occurrence wins.
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    case 1:
                        message.error = input.readDouble();
                        break;
                    case 2:
                        message.connection = input.readString();
                        break;
                    case 3:
                        message.calculatedTtr = input.readDouble();
                        break;
                    case 4:
                        message.measuredTtr = input.readDouble();
                        break;
                    default:
                        // Any number other than 1 to 4 goes to the input's unknown-field
                        // processing.
                        input.handleUnknownField(number, this);
                }   
            }
        }


        /**
         * Writes fields in numeric order, skipping each null one, with the repeated flag false for
         * all of them.
         */
        public void writeTo(Output output, Calculated message) throws IOException
        {
            if(message.error != null)
                output.writeDouble(1, message.error, false);
            if(message.connection != null)
                output.writeString(2, message.connection, false);
            if(message.calculatedTtr != null)
                output.writeDouble(3, message.calculatedTtr, false);
            if(message.measuredTtr != null)
                output.writeDouble(4, message.measuredTtr, false);
        }

        /**
         * Maps numbers 1 to 4 to their names; anything else gives null.
         */
        public String getFieldName(int number)
        {
            switch(number)
            {
                case 1: return "error";
                case 2: return "connection";
                case 3: return "calculatedTtr";
                case 4: return "measuredTtr";
                default: return null;
            }
        }

        public int getFieldNumber(String name)
        {
            final Integer number = __fieldMap.get(name);
            return number == null ? 0 : number.intValue();
        }

        /**
         * Must agree with getFieldName and with the numbers used in mergeFrom and writeTo.
         */
        private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
        static
        {
            __fieldMap.put("error", 1);
            __fieldMap.put("connection", 2);
            __fieldMap.put("calculatedTtr", 3);
            __fieldMap.put("measuredTtr", 4);
        }
        
    }
    
    /**
     * One entry of the measurement's results list. Its seven fields are all nested messages, each
     * read and written through that type's own static schema.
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

        /**
         * Returned by Result.getSchema(). TtrMeasurement passes it to mergeObject(null, ...) so
         * each list entry is decoded into a fresh Result.
         */
        static final Result DEFAULT_INSTANCE = new Result();


        /**
         * Like TtrMeasurement, every field here starts null and is written only when it has been
         * set.
         */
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

        public void mergeFrom(Input input, Result message) throws IOException
        {
            // Each nested field is merged into any existing object, so two occurrences of field 4
            // combine into one TestData object instead of the second replacing the first.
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
                        // Reuses the Calculated schema defined in this file; a previously set
                        // Calculated object is filled in place rather than replaced.
                        message.calculated = input.mergeObject(message.calculated, Calculated.getSchema());
                        break;

                    case 6:
                        message.tsx = input.mergeObject(message.tsx, Tsx.getSchema());
                        break;

                    case 7:
                        message.systemInformation = input.mergeObject(message.systemInformation, SystemInformation.getSchema());
                        break;

                    default:
                        // Numbers other than 1 to 7 are handed to the input as unknown fields, and
                        // the loop continues.
                        input.handleUnknownField(number, this);
                }   
            }
        }


        /**
         * Emits the seven nested objects in field order 1 to 7, skipping null ones; the repeated
         * flag is false because each is a single value.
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


            if(message.tsx != null)
                 output.writeObject(6, message.tsx, Tsx.getSchema(), false);


            if(message.systemInformation != null)
                 output.writeObject(7, message.systemInformation, SystemInformation.getSchema(), false);

        }

        /**
         * Inverse of the numbering in writeTo; returns null for numbers outside 1 to 7.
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
                case 6: return "tsx";
                case 7: return "systemInformation";
                default: return null;
            }
        }

        /**
         * Returns 0 for unknown names, matching the end-of-message value in mergeFrom.
         */
        public int getFieldNumber(String name)
        {
            final Integer number = __fieldMap.get(name);
            return number == null ? 0 : number.intValue();
        }

        /**
         * Must stay consistent with getFieldName and with the case labels in mergeFrom.
         */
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
    
}
