/*
 * Defines a protostuff message for one measurement, with nested settings and result messages; each
 * class holds its own data and also acts as its own Schema through a shared DEFAULT_INSTANCE.
 * Writing goes through writeTo, which emits each non-null field under a fixed field number.
 * Reading goes through mergeFrom, which loops over field numbers until it gets 0 and fills the
 * fields of the message passed in. Java serialization in readExternal and writeExternal goes
 * through GraphIOUtil with the same schema, so both paths share one layout. Nested and repeated
 * values are handed to the schemas of their own types.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.EnumLite;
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

/**
 * Externalizable lets Java object streams carry it, while Message and Schema let protostuff handle
 * it without a separate schema class. The schema methods read and write only their message
 * argument, never this object's own fields.
 */
public final class MagbalMeasurement implements Externalizable, Message<MagbalMeasurement>, Schema<MagbalMeasurement>
{

    /**
     * Returns the shared default object in its role as schema; getDefaultInstance and cachedSchema
     * hand out the same object.
     */
    public static Schema<MagbalMeasurement> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static MagbalMeasurement getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * A single static instance serves as both schema and default message, so setting fields on it
     * changes what every getDefaultInstance caller sees.
     */
    static final MagbalMeasurement DEFAULT_INSTANCE = new MagbalMeasurement();

        
    /**
     * The wire uses the explicit number field, not ordinal(). Reordering the constants keeps
     * stored data readable, but changing a number does not.
     */
    public static enum Display implements EnumLite<Display>
    {
        PERCENT(0),
        MEASURED(1);
        
        public final int number;
        
        private Display (int number)
        {
            this.number = number;
        }
        
        public int getNumber()
        {
            return number;
        }
        
        /**
         * Maps a wire number back to a constant. Any other number gives null, which getDisplay
         * then reports as PERCENT.
         */
        public static Display valueOf(int number)
        {
            switch(number)
            {
                case 0: return PERCENT;
                case 1: return MEASURED;
                default: return null;
            }
        }
    }
        
    
    /**
     * Settings for a measurement. Each field is sent only when set, and the getters fill in
     * defaults for unset values.
     */
    public static final class MagbalSettings implements Externalizable, Message<MagbalSettings>, Schema<MagbalSettings>
    {

        public static Schema<MagbalSettings> getSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public static MagbalSettings getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

            
        /**
         * This must stay declared before DEFAULT_INSTANCE. Static fields initialize in textual
         * order, and the maxRatioError initializer reads this value, so swapping the two would
         * leave the default instance with a null ratio.
         */
        static final Double DEFAULT_MAX_RATIO_ERROR = Double.valueOf(0.005);
        static final MagbalSettings DEFAULT_INSTANCE = new MagbalSettings();
        
        /**
         * display and nominalUUnit stay null until set or decoded. Their getters substitute
         * PERCENT and kVolt, but writeTo skips nulls, so those defaults never reach the wire.
         */
        private Display display;
        private VoltageUnit nominalUUnit;
        private Double maxRatioError = DEFAULT_MAX_RATIO_ERROR;

        public MagbalSettings()
        {
            
        }
        
        // display

        public Display getDisplay()
        {
            return display == null ? Display.PERCENT : display;
        }
        public void setDisplay(Display display)
        {
            this.display = display;
        }

        // nominalUUnit

        public VoltageUnit getNominalUUnit()
        {
            return nominalUUnit == null ? VoltageUnit.kVolt : nominalUUnit;
        }
        public void setNominalUUnit(VoltageUnit nominalUUnit)
        {
            this.nominalUUnit = nominalUUnit;
        }

        // maxRatioError

        public Double getMaxRatioError()
        {
            // Unlike the other getters, this has no fallback: after setMaxRatioError(null) it
            // returns null, while a new instance starts at 0.005.
            return maxRatioError;
        }
        public void setMaxRatioError(Double maxRatioError)
        {
            this.maxRatioError = maxRatioError;
        }

        // java serialization

        public void readExternal(ObjectInput in) throws IOException
        {
            // Merges the delimited graph-format data into this object, which is also passed as the
            // schema; fields absent from the stream keep their current values.
            GraphIOUtil.mergeDelimitedFrom(in, this, this);
        }

        public void writeExternal(ObjectOutput out) throws IOException
        {
            GraphIOUtil.writeDelimitedTo(out, this, this);
        }

        // message method

        public Schema<MagbalSettings> cachedSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public MagbalSettings newMessage()
        {
            return new MagbalSettings();
        }

        public Class<MagbalSettings> typeClass()
        {
            return MagbalSettings.class;
        }

        public String messageName()
        {
            return MagbalSettings.class.getSimpleName();
        }

        public String messageFullName()
        {
            return MagbalSettings.class.getName();
        }

        /**
         * No required fields are checked, so every decoded message counts as complete.
         */
        public boolean isInitialized(MagbalSettings message)
        {
            return true;
        }

        /**
         * Reads field numbers until readFieldNumber returns 0, the end marker. Each known number
         * overwrites its field, so a number seen twice keeps the last value. Number 1 is not
         * defined here, and it and other unknown numbers go to handleUnknownField.
         */
        public void mergeFrom(Input input, MagbalSettings message) throws IOException
        {
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    case 2:
                        // An enum number other than 0 or 1 stores null rather than failing.
                        message.display = Display.valueOf(input.readEnum());
                        break;
                    case 3:
                        message.nominalUUnit = VoltageUnit.valueOf(input.readEnum());
                        break;
                    case 4:
                        message.maxRatioError = input.readDouble();
                        break;
                    default:
                        input.handleUnknownField(number, this);
                }   
            }
        }


        public void writeTo(Output output, MagbalSettings message) throws IOException
        {
            // Each field is written only when non-null; the false flag marks it as not repeated.
            if(message.display != null)
                output.writeEnum(2, message.display.number, false);

            if(message.nominalUUnit != null)
                output.writeEnum(3, message.nominalUUnit.number, false);

            // The != test compares Double references, not values. It skips only the
            // DEFAULT_MAX_RATIO_ERROR object itself, so an equal value held in a separately boxed
            // Double can still be written.
            if(message.maxRatioError != null && message.maxRatioError != DEFAULT_MAX_RATIO_ERROR)
                output.writeDouble(4, message.maxRatioError, false);
        }

        /**
         * Returns null for numbers this message does not define, matching the cases handled in
         * mergeFrom.
         */
        public String getFieldName(int number)
        {
            switch(number)
            {
                case 2: return "display";
                case 3: return "nominalUUnit";
                case 4: return "maxRatioError";
                default: return null;
            }
        }

        /**
         * Unknown names map to 0, which mergeFrom treats as the end of the message, so 0 never
         * names a real field.
         */
        public int getFieldNumber(String name)
        {
            final Integer number = __fieldMap.get(name);
            return number == null ? 0 : number.intValue();
        }

        /**
         * Name-to-number lookup, filled once by the static block below. It must agree with
         * getFieldName and with the cases in mergeFrom and writeTo.
         */
        private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
        static
        {
            __fieldMap.put("display", 2);
            __fieldMap.put("nominalUUnit", 3);
            __fieldMap.put("maxRatioError", 4);
        }
        
    }
    
    
    
    /**
     * One result entry holding four nested messages, each encoded through its own type's schema.
     * Instances are collected in the outer measurement's repeated results field.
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

        /**
         * All four start null and are left out of the output until set.
         */
        private WindingConfigurationId windingConfigurationId;
        private VersionInformation versionInformation;
        private SystemInformation systemInformation;
        private TestData data;

        public Result()
        {
            
        }
        

        public WindingConfigurationId getWindingConfigurationId()
        {
            return windingConfigurationId;
        }

        public void setWindingConfigurationId(WindingConfigurationId windingConfigurationId)
        {
            this.windingConfigurationId = windingConfigurationId;
        }


        public VersionInformation getVersionInformation()
        {
            return versionInformation;
        }

        public void setVersionInformation(VersionInformation versionInformation)
        {
            this.versionInformation = versionInformation;
        }


        public SystemInformation getSystemInformation()
        {
            return systemInformation;
        }

        public void setSystemInformation(SystemInformation systemInformation)
        {
            this.systemInformation = systemInformation;
        }


        public TestData getData()
        {
            return data;
        }

        public void setData(TestData data)
        {
            this.data = data;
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
         * For each nested field, the current value is passed to mergeObject. A repeated occurrence
         * of the same number therefore merges into the existing object instead of replacing it,
         * and a null value leads to a new object.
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
                        message.windingConfigurationId = input.mergeObject(message.windingConfigurationId, WindingConfigurationId.getSchema());
                        break;

                    case 2:
                        message.versionInformation = input.mergeObject(message.versionInformation, VersionInformation.getSchema());
                        break;

                    case 3:
                        message.systemInformation = input.mergeObject(message.systemInformation, SystemInformation.getSchema());
                        break;

                    case 4:
                        message.data = input.mergeObject(message.data, TestData.getSchema());
                        break;

                    default:
                        input.handleUnknownField(number, this);
                }   
            }
        }


        /**
         * Each nested object is written with its own type's schema. A null field writes nothing,
         * so decoding leaves it null.
         */
        public void writeTo(Output output, Result message) throws IOException
        {
            if(message.windingConfigurationId != null)
                output.writeObject(1, message.windingConfigurationId, WindingConfigurationId.getSchema(), false);


            if(message.versionInformation != null)
                output.writeObject(2, message.versionInformation, VersionInformation.getSchema(), false);


            if(message.systemInformation != null)
                output.writeObject(3, message.systemInformation, SystemInformation.getSchema(), false);


            if(message.data != null)
                output.writeObject(4, message.data, TestData.getSchema(), false);
        }

        /**
         * Numbers follow the order of the cases in mergeFrom and writeTo, 1 through 4; anything
         * else gives null.
         */
        public String getFieldName(int number)
        {
            switch(number)
            {
                case 1: return "windingConfigurationId";
                case 2: return "versionInformation";
                case 3: return "systemInformation";
                case 4: return "data";
                default: return null;
            }
        }

        public int getFieldNumber(String name)
        {
            final Integer number = __fieldMap.get(name);
            return number == null ? 0 : number.intValue();
        }

        private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
        static
        {
            __fieldMap.put("windingConfigurationId", 1);
            __fieldMap.put("versionInformation", 2);
            __fieldMap.put("systemInformation", 3);
            __fieldMap.put("data", 4);
        }
        
    }
    
    /**
     * results is created lazily, by addResults or by mergeFrom on the first field 5, so it can be
     * null rather than empty.
     */
    private String id;
    private MagbalSettings settings;
    private TestSetup setup;
    private Comment comment;
    private List<Result> results;
    private MeasurementMetaData metaData;

    public MagbalMeasurement()
    {
        
    }
    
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

    public MagbalSettings getSettings()
    {
        return settings;
    }
    public void setSettings(MagbalSettings settings)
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
        // Returns the held list itself, not a copy, so edits through it reach writeTo; it is null
        // when no result was ever added or decoded.
        return results;
    }
    public void setResultsList(List<Result> results)
    {
        this.results = results;
    }
    
    /**
     * With no list, this gives null for any index. With a list, an index outside 0 to size-1 fails
     * in List.get.
     */
    public Result getResults(int index)
    {
        return results == null ? null : results.get(index);
    }
    /**
     * A null list counts as 0, so callers can loop from 0 to this count without a null check.
     */
    public int getResultsCount()
    {
        return results == null ? 0 : results.size();
    }
    /**
     * Creates the list on first use, so this works on a new instance. A null argument is stored,
     * but writeTo later drops it.
     */
    public void addResults(Result results)
    {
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
        // Delegates to GraphIOUtil with this object as both target and schema, so Java
        // deserialization fills fields through mergeFrom below.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<MagbalMeasurement> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public MagbalMeasurement newMessage()
    {
        return new MagbalMeasurement();
    }

    public Class<MagbalMeasurement> typeClass()
    {
        return MagbalMeasurement.class;
    }

    public String messageName()
    {
        return MagbalMeasurement.class.getSimpleName();
    }

    public String messageFullName()
    {
        return MagbalMeasurement.class.getName();
    }

    public boolean isInitialized(MagbalMeasurement message)
    {
        return true;
    }

    /**
     * Known numbers overwrite their field or merge into their nested object, except field 5, which
     * accumulates. Reading into an object that already has results adds to them rather than
     * replacing them. Numbers 6 to 999 are not defined and go to handleUnknownField.
     */
    public void mergeFrom(Input input, MagbalMeasurement message) throws IOException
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
                    message.settings = input.mergeObject(message.settings, MagbalSettings.getSchema());
                    break;

                case 3:
                    message.setup = input.mergeObject(message.setup, TestSetup.getSchema());
                    break;

                case 4:
                    message.comment = input.mergeObject(message.comment, Comment.getSchema());
                    break;

                case 5:
                    if(message.results == null)
                        message.results = new ArrayList<Result>();
                    // Passing null makes mergeObject build a fresh Result for each occurrence, so
                    // entries never merge into one another.
                    message.results.add(input.mergeObject(null, Result.getSchema()));
                    break;

                case 1000:
                    message.metaData = input.mergeObject(message.metaData, MeasurementMetaData.getSchema());
                    break;

                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, MagbalMeasurement message) throws IOException
    {
        // The id is written only when non-null, so an unset id comes back null after decoding.
        if(message.id != null)
            output.writeString(1, message.id, false);

        if(message.settings != null)
            output.writeObject(2, message.settings, MagbalSettings.getSchema(), false);


        if(message.setup != null)
            output.writeObject(3, message.setup, TestSetup.getSchema(), false);


        if(message.comment != null)
            output.writeObject(4, message.comment, Comment.getSchema(), false);


        if(message.results != null)
        {
            // Each non-null entry is written as its own field 5 with the repeated flag set. Null
            // entries are skipped, so a list r1, null, r2 comes back with two results and the
            // count drops from 3 to 2.
            for(Result results : message.results)
            {
                if(results != null)
                    output.writeObject(5, results, Result.getSchema(), true);
            }
        }


        // metaData uses 1000, well apart from the other numbers; getFieldName and __fieldMap use
        // the same number.
        if(message.metaData != null)
            output.writeObject(1000, message.metaData, MeasurementMetaData.getSchema(), false);
    }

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
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Must match the numbers in getFieldName, mergeFrom and writeTo, including 1000 for metaData.
     */
    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("id", 1);
        __fieldMap.put("settings", 2);
        __fieldMap.put("setup", 3);
        __fieldMap.put("comment", 4);
        __fieldMap.put("results", 5);
        __fieldMap.put("metaData", 1000);
    }
    
}
