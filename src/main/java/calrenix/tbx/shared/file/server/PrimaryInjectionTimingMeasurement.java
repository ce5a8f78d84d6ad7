/*
 * Declares protostuff message types for a timing measurement. There is a top-level measurement
 * record plus nested types for its settings, single time/current samples, a data block of samples,
 * and per-run results, along with three numbered enums. Each class acts as its own Schema, so a
 * static DEFAULT_INSTANCE is the schema object given to protostuff. mergeFrom and writeTo map the
 * Java fields to fixed field numbers. Java serialization goes through GraphIOUtil with that same
 * schema, so it produces the same field layout as direct protostuff use.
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
import java.util.List;

/**
 * Top-level message. It uses field numbers 1 to 5 and then 1000 for metaData. The nested types
 * below are reached through its settings, data and primaryInjectionTimingSettings fields.
 */
public final class PrimaryInjectionTimingMeasurement implements Externalizable, Message<PrimaryInjectionTimingMeasurement>, Schema<PrimaryInjectionTimingMeasurement>
{

    /**
     * Settings message. In this type a null enum field means unset, and each enum getter
     * substitutes its own default. The three boxed settings fields start out holding the shared
     * default objects, and writeTo omits a field only while it holds that exact object or null.
     */
    public static final class PrimaryInjectionTimingSettings implements Externalizable, Message<PrimaryInjectionTimingSettings>, Schema<PrimaryInjectionTimingSettings>
    {

        /**
         * Returns the singleton because the class implements Schema for itself. Parent schemas
         * pass this to mergeObject and writeObject when they handle field 5 of the measurement.
         */
        public static Schema<PrimaryInjectionTimingSettings> getSchema()
        {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the same object as getSchema. Every caller shares it, so setting fields on it
         * changes the instance that all of them see.
         */
        public static PrimaryInjectionTimingSettings getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

                    /**
                     * Each default is built with an explicit constructor, so it is a distinct
                     * object. writeTo compares with != (reference identity), so only this exact
                     * object counts as the default. An equal value such as Boolean.valueOf(false)
                     * or an autoboxed 120 is a different object and gets written.
                     */
                    static final java.lang.Boolean DEFAULT_USE_PRE_IMPEDANCE_MEASUREMENT = new java.lang.Boolean(false);
                    static final java.lang.Double DEFAULT_PRE_IMP_TEST_CURRENT_FACTOR = new java.lang.Double(30);
                    static final java.lang.Integer DEFAULT_MAX_GENERATION_TIME = new java.lang.Integer(120);
        /**
         * Static fields initialize in textual order, so the three default constants already exist
         * when this singleton is built and its field initializers copy them. If this line came
         * first, the singleton's boxed fields would start as null.
         */
        static final PrimaryInjectionTimingSettings DEFAULT_INSTANCE = new PrimaryInjectionTimingSettings();
                    /**
                     * Null means unset. getTestType then reports OPEN and writeTo leaves field 1
                     * out.
                     */
                    private TestType testType;
            private java.lang.Boolean usePreImpedanceMeasurement = DEFAULT_USE_PRE_IMPEDANCE_MEASUREMENT;
            private java.lang.Double preImpTestCurrentFactor = DEFAULT_PRE_IMP_TEST_CURRENT_FACTOR;
            private java.lang.Integer maxGenerationTime = DEFAULT_MAX_GENERATION_TIME;
            private TimingType timingType;
            private TimingLogic timingLogic;

        public PrimaryInjectionTimingSettings()
        {
            
        }
        
                    // getters and setters
    
        // testType
    
        public TestType getTestType()
        {
            // Falls back when the field was never set, was set to null, or was read as an unknown
            // enum number. The raw field stays null, so writeTo still skips it. For example, a
            // fresh instance returns OPEN here but serializes no field 1.
            return testType == null ? TestType.OPEN : testType;
        }
    
        public void setTestType(TestType testType)
        {
            this.testType = testType;
        }
            // usePreImpedanceMeasurement
    
            public java.lang.Boolean getUsePreImpedanceMeasurement()
            {
                return usePreImpedanceMeasurement;
            }
        
            public void setUsePreImpedanceMeasurement(java.lang.Boolean usePreImpedanceMeasurement)
            {
                // Accepts null, unlike the enum getters, which have fallbacks. After
                // setUsePreImpedanceMeasurement(null), the getter returns null and writeTo omits
                // field 2.
                this.usePreImpedanceMeasurement = usePreImpedanceMeasurement;
            }
            // preImpTestCurrentFactor
    
            public java.lang.Double getPreImpTestCurrentFactor()
            {
                return preImpTestCurrentFactor;
            }
        
            public void setPreImpTestCurrentFactor(java.lang.Double preImpTestCurrentFactor)
            {
                this.preImpTestCurrentFactor = preImpTestCurrentFactor;
            }
            // maxGenerationTime
    
            public java.lang.Integer getMaxGenerationTime()
            {
                return maxGenerationTime;
            }
        
            public void setMaxGenerationTime(java.lang.Integer maxGenerationTime)
            {
                this.maxGenerationTime = maxGenerationTime;
            }
            // timingType
    
        public TimingType getTimingType()
        {
            // Same pattern as getTestType: null or an unknown number read from input gives
            // STANDARD, and field 5 is not written.
            return timingType == null ? TimingType.STANDARD : timingType;
        }
    
        public void setTimingType(TimingType timingType)
        {
            this.timingType = timingType;
        }
        // timingLogic
    
        public TimingLogic getTimingLogic()
        {
            // Null or an unknown number gives NORMAL. The stored field stays null, so nothing is
            // written for field 6.
            return timingLogic == null ? TimingLogic.NORMAL : timingLogic;
        }
    
        public void setTimingLogic(TimingLogic timingLogic)
        {
            this.timingLogic = timingLogic;
        }

        // java serialization

        public void readExternal(ObjectInput in) throws IOException
        {
            // Reads one length-delimited message from the stream and merges it into this object,
            // using this object as the schema. Fields missing from the input keep the values they
            // had before.
            GraphIOUtil.mergeDelimitedFrom(in, this, this);
        }

        public void writeExternal(ObjectOutput out) throws IOException
        {
            // Writes this message with a length prefix, which readExternal needs in order to know
            // where the message ends in the object stream.
            GraphIOUtil.writeDelimitedTo(out, this, this);
        }

        // message method

        public Schema<PrimaryInjectionTimingSettings> cachedSchema()
        {
            return DEFAULT_INSTANCE;
        }

        /**
         * Gives protostuff a fresh object that carries the field-initializer defaults; it does not
         * copy DEFAULT_INSTANCE. mergeObject relies on this when it is passed null.
         */
        public PrimaryInjectionTimingSettings newMessage()
        {
            return new PrimaryInjectionTimingSettings();
        }

        public Class<PrimaryInjectionTimingSettings> typeClass()
        {
            return PrimaryInjectionTimingSettings.class;
        }

        public String messageName()
        {
            return PrimaryInjectionTimingSettings.class.getSimpleName();
        }

        public String messageFullName()
        {
            return PrimaryInjectionTimingSettings.class.getName();
        }

        /**
         * No field is required, so any partly filled message is accepted as complete.
         */
        public boolean isInitialized(PrimaryInjectionTimingSettings message)
        {
            return true;
        }

        @SuppressWarnings("unchecked")
        public void mergeFrom(Input input, PrimaryInjectionTimingSettings message) throws IOException
        {
            // The for loop has no condition. It stops only at the return for field number 0 or
            // when the input throws. Each pass fetches the next field number after the previous
            // one is handled.
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    // Zero marks the end of the message. It is also the value getFieldNumber
                    // returns for an unknown name.
                    case 0:
                        return;
                    // testType
                                            case 1:
                                                // Converts the wire number with TestType.valueOf. An
                                                // unknown number such as 5 yields null here, and
                                                // getTestType then falls back to OPEN.
                                                message.testType = TestType.valueOf(input.readEnum());
                                                break;
                                                // usePreImpedanceMeasurement
                                            case 2:
                                                // Autoboxing yields Boolean.TRUE or Boolean.FALSE,
                                                // and neither is the same object as
                                                // DEFAULT_USE_PRE_IMPEDANCE_MEASUREMENT. A value
                                                // read back from input is therefore written again by
                                                // writeTo even when it is false.
                                                message.usePreImpedanceMeasurement = input.readBool();
                                                break;
                                                // preImpTestCurrentFactor
                                            case 3:
                                                // A repeated occurrence of field 3 overwrites the
                                                // earlier value; the last one read wins. The
                                                // autoboxed Double is never the default object, so
                                                // it is always written later.
                                                message.preImpTestCurrentFactor = input.readDouble();
                                                break;
                                                // maxGenerationTime
                                            case 4:
                                                // Reading 120 autoboxes to a cached Integer, which
                                                // is still not the object created by new
                                                // Integer(120). writeTo compares by reference, so
                                                // the value is emitted again.
                                                message.maxGenerationTime = input.readInt32();
                                                break;
                                                // timingType
                                            case 5:
                                                // An unrecognized number gives null through
                                                // TimingType.valueOf, so getTimingType reports
                                                // STANDARD.
                                                message.timingType = TimingType.valueOf(input.readEnum());
                                                break;
                                                // timingLogic
                                            case 6:
                                                message.timingLogic = TimingLogic.valueOf(input.readEnum());
                                                break;
                                            default:
                            // Field numbers outside 1 to 6 are passed to the Input implementation,
                            // and the loop then continues with the next field.
                            input.handleUnknownField(number, this);
                        break;
                    
                }
            }
        }


        /**
         * Writes fields in number order, 1 to 6, and skips every null. Enums are written by their
         * declared number, not by ordinal. The false flag marks each field as non-repeated.
         */
        public void writeTo(Output output, PrimaryInjectionTimingSettings message) throws IOException
        {
            // testType
                        if(message.testType != null)
                {
                    // Writes the explicit number, so OCOCOCO goes out as 1 and OPEN as 2.
                    output.writeEnum(1, message.testType.number, false);
                }
                
            // usePreImpedanceMeasurement
                        if(message.usePreImpedanceMeasurement != null && message.usePreImpedanceMeasurement != DEFAULT_USE_PRE_IMPEDANCE_MEASUREMENT)
                {
                    // Example: a fresh instance still holds DEFAULT_USE_PRE_IMPEDANCE_MEASUREMENT
                    // and is skipped. After setUsePreImpedanceMeasurement(Boolean.FALSE), or after
                    // reading false from input, false is written as field 2.
                    output.writeBool(2, message.usePreImpedanceMeasurement, false);
                }
            // preImpTestCurrentFactor
                        if(message.preImpTestCurrentFactor != null && message.preImpTestCurrentFactor != DEFAULT_PRE_IMP_TEST_CURRENT_FACTOR)
                {
                    // A factor of 30 is skipped only while the field holds
                    // DEFAULT_PRE_IMP_TEST_CURRENT_FACTOR itself. Any other Double object, even
                    // one equal to 30.0, is written.
                    output.writeDouble(3, message.preImpTestCurrentFactor, false);
                }
            // maxGenerationTime
                        if(message.maxGenerationTime != null && message.maxGenerationTime != DEFAULT_MAX_GENERATION_TIME)
                {
                    // Works the same as the two checks above, comparing against the
                    // DEFAULT_MAX_GENERATION_TIME object.
                    output.writeInt32(4, message.maxGenerationTime, false);
                }
            // timingType
                        if(message.timingType != null)
                {
                    output.writeEnum(5, message.timingType.number, false);
                }
                // timingLogic
                        if(message.timingLogic != null)
                {
                    output.writeEnum(6, message.timingLogic.number, false);
                }
                    }

        /**
         * Maps a field number to the name that the __fieldMap entries use. Numbers this schema
         * does not define return null.
         */
        public String getFieldName(int number)
        {
            switch(number)
            {
                            case 1:
                    return "testType";
                                            case 2:
                    return "usePreImpedanceMeasurement";
                                            case 3:
                    return "preImpTestCurrentFactor";
                                            case 4:
                    return "maxGenerationTime";
                                            case 5:
                    return "timingType";
                                            case 6:
                    return "timingLogic";
                                        default:
                    return null;
            }
        }

        /**
         * Reverse of getFieldName, done through __fieldMap. An unknown name returns 0, the same
         * value mergeFrom treats as end of message.
         */
        public int getFieldNumber(String name)
        {
            final Integer number = __fieldMap.get(name);
            return number == null ? 0 : number.intValue();
        }

        /**
         * Filled once in the static block below. Its entries must agree with getFieldName and with
         * the cases in mergeFrom and writeTo.
         */
        private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
        static
        {
                            __fieldMap.put("testType", 1);
                                            __fieldMap.put("usePreImpedanceMeasurement", 2);
                                            __fieldMap.put("preImpTestCurrentFactor", 3);
                                            __fieldMap.put("maxGenerationTime", 4);
                                            __fieldMap.put("timingType", 5);
                                            __fieldMap.put("timingLogic", 6);
                                    }
    }

    /**
     * A single sample made of two nullable doubles, time and current. It has no defaults: a field
     * is written when it is non-null and omitted when it is null.
     */
    public static final class PrimaryInjectionTimingValue implements Externalizable, Message<PrimaryInjectionTimingValue>, Schema<PrimaryInjectionTimingValue>
    {

        public static Schema<PrimaryInjectionTimingValue> getSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public static PrimaryInjectionTimingValue getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        static final PrimaryInjectionTimingValue DEFAULT_INSTANCE = new PrimaryInjectionTimingValue();

                    /**
                     * Both fields stay null until they are set or read. The getters return the raw
                     * value with no fallback.
                     */
                    private java.lang.Double time;
            private java.lang.Double current;

        public PrimaryInjectionTimingValue()
        {
            
        }
        
                    // getters and setters
    
        // time
    
            public java.lang.Double getTime()
            {
                return time;
            }
        
            public void setTime(java.lang.Double time)
            {
                this.time = time;
            }
            // current
    
            public java.lang.Double getCurrent()
            {
                return current;
            }
        
            public void setCurrent(java.lang.Double current)
            {
                this.current = current;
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

        public Schema<PrimaryInjectionTimingValue> cachedSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public PrimaryInjectionTimingValue newMessage()
        {
            return new PrimaryInjectionTimingValue();
        }

        public Class<PrimaryInjectionTimingValue> typeClass()
        {
            return PrimaryInjectionTimingValue.class;
        }

        public String messageName()
        {
            return PrimaryInjectionTimingValue.class.getSimpleName();
        }

        public String messageFullName()
        {
            return PrimaryInjectionTimingValue.class.getName();
        }

        public boolean isInitialized(PrimaryInjectionTimingValue message)
        {
            return true;
        }

        @SuppressWarnings("unchecked")
        public void mergeFrom(Input input, PrimaryInjectionTimingValue message) throws IOException
        {
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    // time
                                            case 1:
                                                // Each read overwrites the previous time value;
                                                // repeated occurrences are not collected.
                                                message.time = input.readDouble();
                                                break;
                                                // current
                                            case 2:
                                                message.current = input.readDouble();
                                                break;
                                            default:
                            input.handleUnknownField(number, this);
                        break;
                    
                }
            }
        }


        /**
         * Writes time as field 1 and then current as field 2, each only when it is non-null. An
         * empty sample produces no fields.
         */
        public void writeTo(Output output, PrimaryInjectionTimingValue message) throws IOException
        {
            // time
                        if(message.time != null)
                {
                    output.writeDouble(1, message.time, false);
                }
                
            // current
                        if(message.current != null)
                {
                    output.writeDouble(2, message.current, false);
                }
                    }

        /**
         * Returns null for any number other than 1 or 2.
         */
        public String getFieldName(int number)
        {
            switch(number)
            {
                            case 1:
                    return "time";
                                            case 2:
                    return "current";
                                        default:
                    return null;
            }
        }

        /**
         * Returns 0 for names other than "time" and "current".
         */
        public int getFieldNumber(String name)
        {
            final Integer number = __fieldMap.get(name);
            return number == null ? 0 : number.intValue();
        }

        private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
        static
        {
                            __fieldMap.put("time", 1);
                                            __fieldMap.put("current", 2);
                                    }
    }

    /**
     * A data block: an ordered list of samples (field 1, repeated) plus one TestSetup (field 2).
     */
    public static final class PrimaryInjectionTimingDataValue implements Externalizable, Message<PrimaryInjectionTimingDataValue>, Schema<PrimaryInjectionTimingDataValue>
    {

        public static Schema<PrimaryInjectionTimingDataValue> getSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public static PrimaryInjectionTimingDataValue getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        static final PrimaryInjectionTimingDataValue DEFAULT_INSTANCE = new PrimaryInjectionTimingDataValue();

                    /**
                     * May be null. The count and index helpers treat null as an empty list.
                     */
                    private List<PrimaryInjectionTimingValue> value;
            private TestSetup settings;

        public PrimaryInjectionTimingDataValue()
        {
            
        }
        
                    // getters and setters
    
        // value
    
            public List<PrimaryInjectionTimingValue> getValueList()
            {
                // Returns the stored list itself, so changes made through this reference change
                // what writeTo emits.
                return value;
            }
        
            /**
             * Stores the given list reference, which may be null. addValue and mergeFrom then
             * append to that same list.
             */
            public void setValueList(List<PrimaryInjectionTimingValue> value)
            {
                this.value = value;
            }
        
            /**
             * Returns null when no list exists. Otherwise List.get applies, so with one stored
             * value getValue(1) throws IndexOutOfBoundsException.
             */
            public PrimaryInjectionTimingValue getValue(int index)
            {
                return value == null ? null : value.get(index);
            }
            
            /**
             * Returns 0 when the list is null and the list size otherwise.
             */
            public int getValueCount()
            {
                return value == null ? 0 : value.size();
            }
            
            /**
             * Creates the ArrayList on first use. A null argument is stored as-is, and writeTo
             * skips it later.
             */
            public void addValue(PrimaryInjectionTimingValue value)
            {
                if (this.value == null)
                    this.value = new ArrayList<PrimaryInjectionTimingValue>();
                this.value.add(value);
            }
            // settings
    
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

        public Schema<PrimaryInjectionTimingDataValue> cachedSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public PrimaryInjectionTimingDataValue newMessage()
        {
            return new PrimaryInjectionTimingDataValue();
        }

        public Class<PrimaryInjectionTimingDataValue> typeClass()
        {
            return PrimaryInjectionTimingDataValue.class;
        }

        public String messageName()
        {
            return PrimaryInjectionTimingDataValue.class.getSimpleName();
        }

        public String messageFullName()
        {
            return PrimaryInjectionTimingDataValue.class.getName();
        }

        public boolean isInitialized(PrimaryInjectionTimingDataValue message)
        {
            return true;
        }

        @SuppressWarnings("unchecked")
        public void mergeFrom(Input input, PrimaryInjectionTimingDataValue message) throws IOException
        {
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    // value
                                            case 1:
                                                    // Each occurrence of field 1 appends one element.
                                                    // Three entries on the wire give a list of three, in
                                                    // wire order. If the message already holds values,
                                                    // they are kept and the new ones are added after
                                                    // them.
                                                    if (message.value == null)
                                                        message.value = new ArrayList<PrimaryInjectionTimingValue>();
                                                    // Passing null to mergeObject means every element is
                                                    // a new object built by
                                                    // PrimaryInjectionTimingValue's schema, not merged
                                                    // into an earlier one.
                                                    message.value.add(input.mergeObject(null, PrimaryInjectionTimingValue.getSchema()));
                                                    break;
                                                
                                                // settings
                                            case 2:
                                                    // A non-null TestSetup already present is merged
                                                    // into rather than replaced, so fields that field 2
                                                    // does not carry keep their earlier values.
                                                    message.settings = input.mergeObject(message.settings, TestSetup.getSchema());
                                                    break;
                                            default:
                            input.handleUnknownField(number, this);
                        break;
                    
                }
            }
        }


        /**
         * The list is written as repeated field 1, with the repeated flag set to true, and then
         * settings as field 2.
         */
        public void writeTo(Output output, PrimaryInjectionTimingDataValue message) throws IOException
        {
            // value
                        if(message.value != null)
                for(PrimaryInjectionTimingValue value : message.value)
                {
                    // Null elements are skipped. For example, the list [a, null, b] writes two
                    // entries and reads back as a two-element list.
                    if(value != null)
                        output.writeObject(1, value, PrimaryInjectionTimingValue.getSchema(), true);
                }

                        
            // settings
                        if(message.settings != null)
                    output.writeObject(2, message.settings, TestSetup.getSchema(), false);

                            }

        /**
         * Names "value" and "settings" match the entries in __fieldMap.
         */
        public String getFieldName(int number)
        {
            switch(number)
            {
                            case 1:
                    return "value";
                                            case 2:
                    return "settings";
                                        default:
                    return null;
            }
        }

        /**
         * Returns 0 for unknown names, which matches the end-of-message number in mergeFrom.
         */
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
     * One result entry: an id string, version information, a data block, a comment string and
     * system information, numbered 1 to 5.
     */
    public static final class PrimaryInjectionTimingResult implements Externalizable, Message<PrimaryInjectionTimingResult>, Schema<PrimaryInjectionTimingResult>
    {

        public static Schema<PrimaryInjectionTimingResult> getSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public static PrimaryInjectionTimingResult getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        static final PrimaryInjectionTimingResult DEFAULT_INSTANCE = new PrimaryInjectionTimingResult();

                    /**
                     * Every field here is nullable and has no default. A null field is simply left
                     * out on write.
                     */
                    private String id;
            private VersionInformation versionInformation;
            private PrimaryInjectionTimingDataValue data;
            private String comment;
            private SystemInformation systemInformation;

        public PrimaryInjectionTimingResult()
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
    
            public PrimaryInjectionTimingDataValue getData()
            {
                return data;
            }
        
            public void setData(PrimaryInjectionTimingDataValue data)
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

        public Schema<PrimaryInjectionTimingResult> cachedSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public PrimaryInjectionTimingResult newMessage()
        {
            return new PrimaryInjectionTimingResult();
        }

        public Class<PrimaryInjectionTimingResult> typeClass()
        {
            return PrimaryInjectionTimingResult.class;
        }

        public String messageName()
        {
            return PrimaryInjectionTimingResult.class.getSimpleName();
        }

        public String messageFullName()
        {
            return PrimaryInjectionTimingResult.class.getName();
        }

        public boolean isInitialized(PrimaryInjectionTimingResult message)
        {
            return true;
        }

        @SuppressWarnings("unchecked")
        public void mergeFrom(Input input, PrimaryInjectionTimingResult message) throws IOException
        {
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    // id
                                            case 1:
                                                // Strings are replaced on each read, while the
                                                // message-typed fields below are merged into
                                                // existing objects.
                                                message.id = input.readString();
                                                break;
                                                // versionInformation
                                            case 2:
                                                    // Merges into any existing VersionInformation, so a
                                                    // result that already holds one keeps the fields the
                                                    // input does not send.
                                                    message.versionInformation = input.mergeObject(message.versionInformation, VersionInformation.getSchema());
                                                    break;
                                                
                                                // data
                                            case 3:
                                                    // The nested data block is merged in the same way,
                                                    // so its sample list is appended to rather than
                                                    // replaced.
                                                    message.data = input.mergeObject(message.data, PrimaryInjectionTimingDataValue.getSchema());
                                                    break;
                                                
                                                // comment
                                            case 4:
                                                message.comment = input.readString();
                                                break;
                                                // systemInformation
                                            case 5:
                                                    message.systemInformation = input.mergeObject(message.systemInformation, SystemInformation.getSchema());
                                                    break;
                                            default:
                            input.handleUnknownField(number, this);
                        break;
                    
                }
            }
        }


        /**
         * Writes the non-null fields in order 1 to 5. The three message-typed fields go out
         * through their own schemas as non-repeated objects.
         */
        public void writeTo(Output output, PrimaryInjectionTimingResult message) throws IOException
        {
            // id
                        if(message.id != null)
                {
                    output.writeString(1, message.id, false);
                }
                
            // versionInformation
                        if(message.versionInformation != null)
                    output.writeObject(2, message.versionInformation, VersionInformation.getSchema(), false);

                        
            // data
                        if(message.data != null)
                    output.writeObject(3, message.data, PrimaryInjectionTimingDataValue.getSchema(), false);

                        
            // comment
                        if(message.comment != null)
                {
                    output.writeString(4, message.comment, false);
                }
                
            // systemInformation
                        if(message.systemInformation != null)
                    output.writeObject(5, message.systemInformation, SystemInformation.getSchema(), false);

                            }

        /**
         * Numbers 1 to 5 give the field names, and any other number gives null.
         */
        public String getFieldName(int number)
        {
            switch(number)
            {
                            case 1:
                    return "id";
                                            case 2:
                    return "versionInformation";
                                            case 3:
                    return "data";
                                            case 4:
                    return "comment";
                                            case 5:
                    return "systemInformation";
                                        default:
                    return null;
            }
        }

        /**
         * Looks the name up in __fieldMap and returns 0 when it is missing.
         */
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
                                            __fieldMap.put("comment", 4);
                                            __fieldMap.put("systemInformation", 5);
                                    }
    }

    /**
     * The wire value of each constant is its explicit number field, not its ordinal. Reordering
     * the constants keeps the encoding as long as the numbers stay the same.
     */
    public enum TestType implements EnumLite<TestType>
    {
        OCOCOCO(1),
        OPEN(2);
        
        /**
         * The writeTo methods read this field directly, and getNumber returns the same value for
         * EnumLite.
         */
        public final int number;

        private TestType (int number)
        {
            this.number = number;
        }

        public int getNumber()
        {
            return number;
        }

        /**
         * This valueOf(int) overloads the built-in valueOf(String) and returns null instead of
         * throwing for any number other than 1 or 2.
         */
        public static TestType valueOf(int number)
        {
            switch(number)
            {
                case 1: return OCOCOCO;
                case 2: return OPEN;
                default: return null;
            }
        }
    }
    /**
     * Numbered 1 to 3. The settings getter substitutes STANDARD when the field is null.
     */
    public enum TimingType implements EnumLite<TimingType>
    {
        STANDARD(1),
        RESISTOR_CONTACT(2),
        VOLTAGE_CONTACT(3);
        
        public final int number;

        private TimingType (int number)
        {
            this.number = number;
        }

        public int getNumber()
        {
            return number;
        }

        /**
         * Returns null for numbers outside 1 to 3. mergeFrom stores that null, and the getter's
         * default then applies.
         */
        public static TimingType valueOf(int number)
        {
            switch(number)
            {
                case 1: return STANDARD;
                case 2: return RESISTOR_CONTACT;
                case 3: return VOLTAGE_CONTACT;
                default: return null;
            }
        }
    }
    /**
     * Numbered 1 to 3. The settings getter substitutes NORMAL when the field is null.
     */
    public enum TimingLogic implements EnumLite<TimingLogic>
    {
        NORMAL(1),
        REVERSED(2),
        AUTO(3);
        
        public final int number;

        private TimingLogic (int number)
        {
            this.number = number;
        }

        public int getNumber()
        {
            return number;
        }

        /**
         * Returns null for numbers outside 1 to 3 instead of throwing.
         */
        public static TimingLogic valueOf(int number)
        {
            switch(number)
            {
                case 1: return NORMAL;
                case 2: return REVERSED;
                case 3: return AUTO;
                default: return null;
            }
        }
    }
    /**
     * Schema of the top-level message. It is the shared DEFAULT_INSTANCE, as in each nested type.
     */
    public static Schema<PrimaryInjectionTimingMeasurement> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PrimaryInjectionTimingMeasurement getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared singleton that serves as this class's schema. Its own fields are all null.
     */
    static final PrimaryInjectionTimingMeasurement DEFAULT_INSTANCE = new PrimaryInjectionTimingMeasurement();

                /**
                 * None of these fields has a default. Null fields are omitted by writeTo, and the
                 * getters return them unchanged.
                 */
                private String id;
        private TestSetup settings;
        /**
         * Ordered list of results, written as repeated field 3. A null list and an empty list both
         * produce no field 3.
         */
        private List<PrimaryInjectionTimingResult> data;
        private Comment comment;
        private PrimaryInjectionTimingSettings primaryInjectionTimingSettings;
        private MeasurementMetaData metaData;

    public PrimaryInjectionTimingMeasurement()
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
    
            public TestSetup getSettings()
            {
                return settings;
            }
        
            public void setSettings(TestSetup settings)
            {
                this.settings = settings;
            }
            // data
    
            public List<PrimaryInjectionTimingResult> getDataList()
            {
                // Returns the stored list itself, so a caller that edits it changes the serialized
                // output.
                return data;
            }
        
            public void setDataList(List<PrimaryInjectionTimingResult> data)
            {
                this.data = data;
            }
        
            /**
             * Returns null when no list exists. Otherwise an out-of-range index throws through
             * List.get.
             */
            public PrimaryInjectionTimingResult getData(int index)
            {
                return data == null ? null : data.get(index);
            }
            
            public int getDataCount()
            {
                // Counts null elements added through addData or setDataList, even though writeTo
                // skips them.
                return data == null ? 0 : data.size();
            }
            
            public void addData(PrimaryInjectionTimingResult data)
            {
                // The list is created on the first add, so an instance that never gains data keeps
                // a null list.
                if (this.data == null)
                    this.data = new ArrayList<PrimaryInjectionTimingResult>();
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
            // primaryInjectionTimingSettings
    
            public PrimaryInjectionTimingSettings getPrimaryInjectionTimingSettings()
            {
                return primaryInjectionTimingSettings;
            }
        
            public void setPrimaryInjectionTimingSettings(PrimaryInjectionTimingSettings primaryInjectionTimingSettings)
            {
                this.primaryInjectionTimingSettings = primaryInjectionTimingSettings;
            }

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

    public Schema<PrimaryInjectionTimingMeasurement> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public PrimaryInjectionTimingMeasurement newMessage()
    {
        return new PrimaryInjectionTimingMeasurement();
    }

    public Class<PrimaryInjectionTimingMeasurement> typeClass()
    {
        return PrimaryInjectionTimingMeasurement.class;
    }

    public String messageName()
    {
        return PrimaryInjectionTimingMeasurement.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PrimaryInjectionTimingMeasurement.class.getName();
    }

    public boolean isInitialized(PrimaryInjectionTimingMeasurement message)
    {
        return true;
    }

    @SuppressWarnings("unchecked")
    public void mergeFrom(Input input, PrimaryInjectionTimingMeasurement message) throws IOException
    {
        // Reads field numbers until 0 arrives, dispatching each one as the nested schemas do.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                // id
                                case 1:
                                    message.id = input.readString();
                                    break;
                                    
                                    // settings
                                case 2:
                                    // Merges into any existing TestSetup instead of replacing it.
                                    message.settings = input.mergeObject(message.settings, TestSetup.getSchema());
                                    break;
                                    
                                    
                                // data
                                case 3:
                                        if (message.data == null)
                                            message.data = new ArrayList<PrimaryInjectionTimingResult>();
                                        // Each field 3 occurrence adds a newly built result at the
                                        // end. Results already in the list are kept, so merging
                                        // twice accumulates entries.
                                        message.data.add(input.mergeObject(null, PrimaryInjectionTimingResult.getSchema()));
                                        break;
                                    
                                    
                                // comment
                                case 4:
                                        // The Comment object is merged in place when one exists.
                                        // This differs from the comment field in
                                        // PrimaryInjectionTimingResult, which is a plain String.
                                        message.comment = input.mergeObject(message.comment, Comment.getSchema());
                                        break;
                                    
                                // primaryInjectionTimingSettings
                                case 5:
                                        // Uses the nested settings schema. A settings field not
                                        // sent on the wire keeps its current value, or its default
                                        // on a new object.
                                        message.primaryInjectionTimingSettings = input.mergeObject(message.primaryInjectionTimingSettings, PrimaryInjectionTimingSettings.getSchema());
                                        break;
                                    

                                                    // metaData uses field number 1000, well apart from 1
                                                    // to 5. getFieldName and __fieldMap use the same
                                                    // number.
                                                    case 1000:
                    message.metaData = input.mergeObject(message.metaData, MeasurementMetaData.getSchema());
                    break;
                                        default:
                    // Any number other than 0, 1 to 5 or 1000 goes to the Input implementation,
                    // and the loop continues.
                    input.handleUnknownField(number, this);
                    break;
                
            }
        }
    }


    /**
     * Writes in number order: 1, 2, each element of 3, 4, 5, and finally 1000. Every field is
     * checked for null first.
     */
    public void writeTo(Output output, PrimaryInjectionTimingMeasurement message) throws IOException
    {
        // id
                if(message.id != null)
        {
            output.writeString(1, message.id, false);
        }

                // settings
                if(message.settings != null)
            output.writeObject(2, message.settings, TestSetup.getSchema(), false);

                
        // data
                if(message.data != null)
        for(PrimaryInjectionTimingResult data : message.data)
        {
            // Null results are skipped, so a list of three with one null reads back as two
            // results.
            if(data != null)
                output.writeObject(3, data, PrimaryInjectionTimingResult.getSchema(), true);
        }

                
        // comment
                if(message.comment != null)
            output.writeObject(4, message.comment, Comment.getSchema(), false);

                
        // primaryInjectionTimingSettings
                if(message.primaryInjectionTimingSettings != null)
            output.writeObject(5, message.primaryInjectionTimingSettings, PrimaryInjectionTimingSettings.getSchema(), false);

                            
                    // metaData is written last with its own schema as field 1000, and only when it
                    // is present.
                    if(message.metaData != null)
        {
            output.writeObject(1000, message.metaData, MeasurementMetaData.getSchema(), false);
        }

            }

    /**
     * Numbers 1 to 5 and 1000 give names, and everything else gives null.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
                    case 1:
                return "id";
                                    case 2:
                return "settings";
                            case 3:
                return "data";
                                    case 4:
                return "comment";
                                    case 5:
                return "primaryInjectionTimingSettings";
                                            case 1000:
            return "metaData";
                            default:
                return null;
        }
    }

    /**
     * Looks the name up in the static map; a missing name gives 0.
     */
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Built once when the class loads. Any new field needs matching entries here, in getFieldName
     * and in both switch paths.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
                    __fieldMap.put("id", 1);
                                    __fieldMap.put("settings", 2);
                            __fieldMap.put("data", 3);
                                    __fieldMap.put("comment", 4);
                                    __fieldMap.put("primaryInjectionTimingSettings", 5);
                                            __fieldMap.put("metaData", 1000);
                            }
}
