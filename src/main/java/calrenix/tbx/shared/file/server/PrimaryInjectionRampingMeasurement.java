/*
 * Defines the protostuff messages for a primary injection ramping measurement. The outer class
 * holds an id, a TestSetup, a list of PrimaryInjectionRampingResult entries, a Comment and
 * MeasurementMetaData. Each result wraps a PrimaryInjectionRampingDataValue, which holds a list of
 * time/current samples plus its own TestSetup. Every class is its own Schema, so writeTo on the
 * outer message descends through writeObject into the nested schemas, and mergeFrom rebuilds the
 * tree the same way, with each level reading tags until the end marker 0. Java serialization goes
 * through GraphIOUtil, so both paths use the same field numbers.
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
 * getSchema and cachedSchema both answer with DEFAULT_INSTANCE, so this type has no separate
 * schema object; the same holds for each nested class below.
 */
public final class PrimaryInjectionRampingMeasurement implements Externalizable, Message<PrimaryInjectionRampingMeasurement>, Schema<PrimaryInjectionRampingMeasurement>
{

    /**
     * One sample of the ramp: field 1 is time and field 2 is current, both written as doubles and
     * both optional.
     */
    public static final class PrimaryInjectionRampingValue implements Externalizable, Message<PrimaryInjectionRampingValue>, Schema<PrimaryInjectionRampingValue>
    {

        public static Schema<PrimaryInjectionRampingValue> getSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public static PrimaryInjectionRampingValue getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        /**
         * Shared instance returned by getSchema, getDefaultInstance and cachedSchema; messages
         * read from a stream are created fresh by newMessage instead.
         */
        static final PrimaryInjectionRampingValue DEFAULT_INSTANCE = new PrimaryInjectionRampingValue();

        /**
         * Boxed Double so that null can mean "not set"; writeTo omits a null field, and mergeFrom
         * leaves it untouched when its tag is absent.
         */
        private Double time;
        private Double current;

        public PrimaryInjectionRampingValue () {

        }

        public Double getTime()
        {
            return time;
        }

        public void setTime(Double time)
        {
            this.time = time;
        }

        public Double getCurrent()
        {
            return current;
        }

        public void setCurrent(Double current)
        {
            this.current = current;
        }

        // java serialization

        public void readExternal(ObjectInput in) throws IOException
        {
            // Reads a length-delimited message in protostuff's graph format and merges it into
            // this instance, so fields absent from the stream keep their current values.
            GraphIOUtil.mergeDelimitedFrom(in, this, this);
        }

        public void writeExternal(ObjectOutput out) throws IOException
        {
            GraphIOUtil.writeDelimitedTo(out, this, this);
        }

        // message method

        public Schema<PrimaryInjectionRampingValue> cachedSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public PrimaryInjectionRampingValue newMessage()
        {
            return new PrimaryInjectionRampingValue();
        }

        public Class<PrimaryInjectionRampingValue> typeClass()
        {
            return PrimaryInjectionRampingValue.class;
        }

        public String messageName()
        {
            return PrimaryInjectionRampingValue.class.getSimpleName();
        }

        public String messageFullName()
        {
            return PrimaryInjectionRampingValue.class.getName();
        }

        public boolean isInitialized(PrimaryInjectionRampingValue message)
        {
            // No field is required, so any message counts as complete, even one with every field
            // null.
            return true;
        }

        public void mergeFrom(Input input, PrimaryInjectionRampingValue message) throws IOException
        {
            // Reads field numbers one at a time until readFieldNumber returns 0, which marks the
            // end of this message; a repeated tag overwrites the earlier value, e.g. time 1.0
            // followed by time 2.0 leaves 2.0.
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    case 1:
                        message.time = input.readDouble();
                        break;
                    case 2:
                        message.current = input.readDouble();
                        break;
                    default:
                        // A tag this schema does not know, such as 3, is handed to the input so
                        // that reading moves on to the next field instead of stopping.
                        input.handleUnknownField(number, this);
                }
            }
        }


        public void writeTo(Output output, PrimaryInjectionRampingValue message) throws IOException
        {
            // Null fields are left out of the stream entirely; the false repeated flag marks each
            // as a single value.
            if(message.time != null)
                output.writeDouble(1, message.time, false);

            if(message.current != null)
                output.writeDouble(2, message.current, false);
        }

        public String getFieldName(int number)
        {
            switch(number)
            {
                case 1: return "time";
                case 2: return "current";
                // Any number other than 1 or 2 has no name here, and null signals that to the
                // caller.
                default: return null;
            }
        }

        public int getFieldNumber(String name)
        {
            final Integer number = __fieldMap.get(name);
            // Unknown names map to 0, the same number that ends a message, so 0 never stands for a
            // real field.
            return number == null ? 0 : number.intValue();
        }

        /**
         * Name-to-number table that mirrors getFieldName; both must change together when a field
         * is added or renumbered.
         */
        private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
        static
        {
            __fieldMap.put("time", 1);
            __fieldMap.put("current", 2);
        }

    }

    /**
     * Groups the sample list with the TestSetup it was recorded under; field 1 occurs once per
     * sample, and field 2 is a nested TestSetup message.
     */
    public static final class PrimaryInjectionRampingDataValue implements Externalizable, Message<PrimaryInjectionRampingDataValue>, Schema<PrimaryInjectionRampingDataValue>
    {

        public static Schema<PrimaryInjectionRampingDataValue> getSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public static PrimaryInjectionRampingDataValue getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        static final PrimaryInjectionRampingDataValue DEFAULT_INSTANCE = new PrimaryInjectionRampingDataValue();

        /**
         * Stays null until addValue, setValueList or the first field-1 tag on read; getValueCount
         * treats null as an empty list.
         */
        private List<PrimaryInjectionRampingValue> value;
        private TestSetup settings;

        public PrimaryInjectionRampingDataValue () {

        }

        public List<PrimaryInjectionRampingValue> getValueList()
        {
            // Returns the stored list itself, possibly null, so changes made through it alter this
            // message directly.
            return value;
        }

        public void setValueList(List<PrimaryInjectionRampingValue> value)
        {
            this.value = value;
        }

        public PrimaryInjectionRampingValue getValue(int index)
        {
            // A null list yields null for any index; once the list exists, an out-of-range index
            // goes to List.get, which throws IndexOutOfBoundsException.
            return value == null ? null : value.get(index);
        }

        public int getValueCount()
        {
            return value == null ? 0 : value.size();
        }

        public void addValue(PrimaryInjectionRampingValue value)
        {
            // Creates the ArrayList on first use, so a message with no samples keeps a null list
            // and writes nothing for field 1.
            if(this.value == null)
                this.value = new ArrayList<PrimaryInjectionRampingValue>();
            this.value.add(value);
        }

        public TestSetup getSettings()
        {
            return settings;
        }

        public void setSettings(TestSetup settings)
        {
            this.settings = settings;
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

        public Schema<PrimaryInjectionRampingDataValue> cachedSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public PrimaryInjectionRampingDataValue newMessage()
        {
            return new PrimaryInjectionRampingDataValue();
        }

        public Class<PrimaryInjectionRampingDataValue> typeClass()
        {
            return PrimaryInjectionRampingDataValue.class;
        }

        public String messageName()
        {
            return PrimaryInjectionRampingDataValue.class.getSimpleName();
        }

        public String messageFullName()
        {
            return PrimaryInjectionRampingDataValue.class.getName();
        }

        public boolean isInitialized(PrimaryInjectionRampingDataValue message)
        {
            return true;
        }

        public void mergeFrom(Input input, PrimaryInjectionRampingDataValue message) throws IOException
        {
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    case 1:
                        // Each field-1 occurrence in the stream becomes one list element, appended
                        // in stream order; merging into a message that already holds samples adds
                        // to them and does not replace them.
                        if(message.value == null)
                            message.value = new ArrayList<PrimaryInjectionRampingValue>();
                        // Passing null makes the input create a fresh PrimaryInjectionRampingValue
                        // for every element instead of merging into an existing one.
                        message.value.add(input.mergeObject(null, PrimaryInjectionRampingValue.getSchema()));
                        break;

                    case 2:
                        // Singular nested message: a second field-2 occurrence merges into the
                        // TestSetup already read and does not replace it.
                        message.settings = input.mergeObject(message.settings, TestSetup.getSchema());
                        break;

                    default:
                        // Unknown tags are skipped as in PrimaryInjectionRampingValue, so the loop
                        // carries on to the next field.
                        input.handleUnknownField(number, this);
                }
            }
        }


        public void writeTo(Output output, PrimaryInjectionRampingDataValue message) throws IOException
        {
            // Writes each element as its own field-1 entry with the repeated flag set; null
            // elements are skipped, so a list [a, null, b] reads back as [a, b] with a count of 2.
            if(message.value != null)
            {
                for(PrimaryInjectionRampingValue value : message.value)
                {
                    if(value != null)
                        output.writeObject(1, value, PrimaryInjectionRampingValue.getSchema(), true);
                }
            }

            // Settings go out only when present; a missing TestSetup leaves field 2 absent and
            // settings null on read.
            if(message.settings != null)
                output.writeObject(2, message.settings, TestSetup.getSchema(), false);
        }

        public String getFieldName(int number)
        {
            switch(number)
            {
                case 1: return "value";
                case 2: return "settings";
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
            __fieldMap.put("value", 1);
            __fieldMap.put("settings", 2);
        }

    }

    /**
     * One result entry of the measurement, carrying an id, VersionInformation, the sample data and
     * SystemInformation as fields 1 to 4.
     */
    public static final class PrimaryInjectionRampingResult implements Externalizable, Message<PrimaryInjectionRampingResult>, Schema<PrimaryInjectionRampingResult>
    {

        public static Schema<PrimaryInjectionRampingResult> getSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public static PrimaryInjectionRampingResult getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        static final PrimaryInjectionRampingResult DEFAULT_INSTANCE = new PrimaryInjectionRampingResult();

        private String id;
        private VersionInformation versionInformation;
        private PrimaryInjectionRampingDataValue data;
        private SystemInformation systemInformation;

        public PrimaryInjectionRampingResult () {

        }

        public String getId()
        {
            return id;
        }

        public void setId(String id)
        {
            this.id = id;
        }

        public VersionInformation getVersionInformation()
        {
            return versionInformation;
        }

        public void setVersionInformation(VersionInformation versionInformation)
        {
            this.versionInformation = versionInformation;
        }

        public PrimaryInjectionRampingDataValue getData()
        {
            return data;
        }

        public void setData(PrimaryInjectionRampingDataValue data)
        {
            this.data = data;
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
            GraphIOUtil.mergeDelimitedFrom(in, this, this);
        }

        public void writeExternal(ObjectOutput out) throws IOException
        {
            GraphIOUtil.writeDelimitedTo(out, this, this);
        }

        // message method

        public Schema<PrimaryInjectionRampingResult> cachedSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public PrimaryInjectionRampingResult newMessage()
        {
            return new PrimaryInjectionRampingResult();
        }

        public Class<PrimaryInjectionRampingResult> typeClass()
        {
            return PrimaryInjectionRampingResult.class;
        }

        public String messageName()
        {
            return PrimaryInjectionRampingResult.class.getSimpleName();
        }

        public String messageFullName()
        {
            return PrimaryInjectionRampingResult.class.getName();
        }

        public boolean isInitialized(PrimaryInjectionRampingResult message)
        {
            return true;
        }

        public void mergeFrom(Input input, PrimaryInjectionRampingResult message) throws IOException
        {
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    case 1:
                        // A second field-1 tag replaces the earlier id, while the nested fields
                        // below merge into what was already read.
                        message.id = input.readString();
                        break;

                    case 2:
                        message.versionInformation = input.mergeObject(message.versionInformation, VersionInformation.getSchema());
                        break;

                    case 3:
                        // Merges into any existing data, so its sample list gathers the elements
                        // from every field-3 occurrence of this result.
                        message.data = input.mergeObject(message.data, PrimaryInjectionRampingDataValue.getSchema());
                        break;

                    case 4:
                        message.systemInformation = input.mergeObject(message.systemInformation, SystemInformation.getSchema());
                        break;

                    default:
                        input.handleUnknownField(number, this);
                }
            }
        }


        public void writeTo(Output output, PrimaryInjectionRampingResult message) throws IOException
        {
            // Fields go out in ascending number order, matching the cases in mergeFrom, and each
            // null field is omitted.
            if(message.id != null)
                output.writeString(1, message.id, false);

            if(message.versionInformation != null)
                output.writeObject(2, message.versionInformation, VersionInformation.getSchema(), false);


            if(message.data != null)
                output.writeObject(3, message.data, PrimaryInjectionRampingDataValue.getSchema(), false);


            if(message.systemInformation != null)
                output.writeObject(4, message.systemInformation, SystemInformation.getSchema(), false);
        }

        public String getFieldName(int number)
        {
            switch(number)
            {
                case 1: return "id";
                case 2: return "versionInformation";
                case 3: return "data";
                case 4: return "systemInformation";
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
            __fieldMap.put("id", 1);
            __fieldMap.put("versionInformation", 2);
            __fieldMap.put("data", 3);
            __fieldMap.put("systemInformation", 4);
        }

    }


    public static Schema<PrimaryInjectionRampingMeasurement> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PrimaryInjectionRampingMeasurement getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Schema singleton for the outer measurement, returned by getSchema, getDefaultInstance and
     * cachedSchema.
     */
    static final PrimaryInjectionRampingMeasurement DEFAULT_INSTANCE = new PrimaryInjectionRampingMeasurement();

    private String id;
    private TestSetup settings;
    /**
     * Results are kept in stream order; the list is null until addData, setDataList or the first
     * field-3 tag on read.
     */
    private List<PrimaryInjectionRampingResult> data;
    private Comment comment;
    private MeasurementMetaData metaData;

    public PrimaryInjectionRampingMeasurement()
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

    public TestSetup getSettings()
    {
        return settings;
    }

    public void setSettings(TestSetup settings)
    {
        this.settings = settings;
    }

    // data

    public List<PrimaryInjectionRampingResult> getDataList()
    {
        return data;
    }

    public void setDataList(List<PrimaryInjectionRampingResult> data)
    {
        this.data = data;
    }

    public PrimaryInjectionRampingResult getData(int index)
    {
        // Same null and index handling as getValue in PrimaryInjectionRampingDataValue: null when
        // no list exists, otherwise List.get decides.
        return data == null ? null : data.get(index);
    }

    public int getDataCount()
    {
        return data == null ? 0 : data.size();
    }

    public void addData(PrimaryInjectionRampingResult data)
    {
        // Lazily creates the list, so an empty measurement keeps data null and writes no field-3
        // entries.
        if(this.data == null)
            this.data = new ArrayList<PrimaryInjectionRampingResult>();
        this.data.add(data);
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

    // meta data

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
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PrimaryInjectionRampingMeasurement> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PrimaryInjectionRampingMeasurement newMessage()
    {
        return new PrimaryInjectionRampingMeasurement();
    }

    public Class<PrimaryInjectionRampingMeasurement> typeClass()
    {
        return PrimaryInjectionRampingMeasurement.class;
    }

    public String messageName()
    {
        return PrimaryInjectionRampingMeasurement.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PrimaryInjectionRampingMeasurement.class.getName();
    }

    public boolean isInitialized(PrimaryInjectionRampingMeasurement message)
    {
        return true;
    }

    public void mergeFrom(Input input, PrimaryInjectionRampingMeasurement message) throws IOException
    {
        // Same tag loop as in the nested classes; numbers 5 to 999 and anything above 1000 are
        // unassigned here and go to handleUnknownField.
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
                    message.settings = input.mergeObject(message.settings, TestSetup.getSchema());
                    break;

                case 3:
                    if(message.data == null)
                        message.data = new ArrayList<PrimaryInjectionRampingResult>();
                    // A new PrimaryInjectionRampingResult is built for each field-3 entry and
                    // appended, e.g. three field-3 entries give getDataCount() == 3.
                    message.data.add(input.mergeObject(null, PrimaryInjectionRampingResult.getSchema()));
                    break;

                case 4:
                    message.comment = input.mergeObject(message.comment, Comment.getSchema());
                    break;

                // metaData sits at field 1000, apart from the other fields; getFieldName and
                // __fieldMap use the same number, and all three places must agree.
                case 1000:
                    message.metaData = input.mergeObject(message.metaData, MeasurementMetaData.getSchema());
                    break;

                default:
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, PrimaryInjectionRampingMeasurement message) throws IOException
    {
        if(message.id != null)
            output.writeString(1, message.id, false);

        if(message.settings != null)
            output.writeObject(2, message.settings, TestSetup.getSchema(), false);


        // Each non-null result is written as a separate field-3 entry with the repeated flag; null
        // results are dropped and do not come back on read.
        if(message.data != null)
        {
            for(PrimaryInjectionRampingResult data : message.data)
            {
                if(data != null)
                    output.writeObject(3, data, PrimaryInjectionRampingResult.getSchema(), true);
            }
        }


        if(message.comment != null)
            output.writeObject(4, message.comment, Comment.getSchema(), false);


        // Written last because 1000 is the highest field number, which keeps the output in
        // ascending tag order.
        if(message.metaData != null)
             output.writeObject(1000, message.metaData, MeasurementMetaData.getSchema(), false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "id";
            case 2: return "settings";
            case 3: return "data";
            case 4: return "comment";
            case 1000: return "metaData";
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
        __fieldMap.put("id", 1);
        __fieldMap.put("settings", 2);
        __fieldMap.put("data", 3);
        __fieldMap.put("comment", 4);
        __fieldMap.put("metaData", 1000);
    }
}
