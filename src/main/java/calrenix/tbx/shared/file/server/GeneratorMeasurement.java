/*
 * Holds one measurement record as a tree of protostuff messages and converts it to and from the
 * protostuff wire form. Each message class is also its own Schema: a shared DEFAULT_INSTANCE is
 * handed out as the schema, and its mergeFrom and writeTo walk field numbers, descending into
 * nested settings, channel, transducer and sample messages through their own static getSchema
 * calls. The root carries an id, four nested settings blocks, a repeated list of samples and
 * metadata, while the nested enums map stored numbers back to constants. Java serialization runs
 * through the same schemas, so both paths share one field layout.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.ByteString;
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
 * Root message that is also its own protostuff Schema, so one type supplies both the data and the
 * logic to read and write it. The schema methods read and write only the fields of the message
 * argument they receive, never those of the instance they are called on, which lets the single
 * shared DEFAULT_INSTANCE serve as the schema for every GeneratorMeasurement value.
 */
public final class GeneratorMeasurement implements Externalizable, Message<GeneratorMeasurement>, Schema<GeneratorMeasurement>{


    public static Schema<GeneratorMeasurement> getSchema()
    {
        // Returns the same object as getDefaultInstance and cachedSchema; nested readers and
        // writers elsewhere reach each schema through this kind of static call, so it must keep
        // returning an object whose mergeFrom and writeTo match the layout below.
        return DEFAULT_INSTANCE;
    }

    public static GeneratorMeasurement getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Built once during class initialization; this class declares no default constants, so all of
     * its fields start as null.
     */
    static final GeneratorMeasurement DEFAULT_INSTANCE = new GeneratorMeasurement();

    /**
     * Written under field number 1 only when non-null; when field 1 is absent on the wire, a
     * freshly built message keeps id as null after reading.
     */
    private String id;
    /**
     * Fields 2 to 5 hold nested messages, each read and written through that nested class's own
     * schema; a null field is simply not written.
     */
    private GeneratorSettings generatorSettings;
    private GeneratorChannels generatorChannels;
    private CustomChannels customChannels;
    private IntegrationSettings integrationSettings;
    /**
     * Samples of the repeated field 6; the list is created lazily by addData or mergeFrom. A null
     * list and an empty list both write nothing, so an empty list becomes null after a round trip.
     */
    private List<GeneratorData> data;
    /**
     * Stored under field number 1000, far from the 1 to 6 range of the other fields; that number
     * has to agree across mergeFrom, writeTo, getFieldName and __fieldMap, or the metadata is
     * skipped as unknown on reading.
     */
    private MeasurementMetaData metaData;

    public GeneratorMeasurement()
    {
        
    }

    // getters and setters

    // id

    public String getId()
    {
        // Plain accessor pairs follow; only the data list and the nested settings getters that
        // supply fallback values carry extra logic.
        return id;
    }


    public void setId(String id)
    {
        this.id = id;
    }

    // generatorSettings

    public GeneratorSettings getGeneratorSettings()
    {
        return generatorSettings;
    }


    public void setGeneratorSettings(GeneratorSettings generatorSettings)
    {
        this.generatorSettings = generatorSettings;
    }

    // generatorChannels

    public GeneratorChannels getGeneratorChannels()
    {
        return generatorChannels;
    }


    public void setGeneratorChannels(GeneratorChannels generatorChannels)
    {
        this.generatorChannels = generatorChannels;
    }

    // customChannels

    public CustomChannels getCustomChannels()
    {
        return customChannels;
    }


    public void setCustomChannels(CustomChannels customChannels)
    {
        this.customChannels = customChannels;
    }

    // integrationSettings

    public IntegrationSettings getIntegrationSettings()
    {
        return integrationSettings;
    }


    public void setIntegrationSettings(IntegrationSettings integrationSettings)
    {
        this.integrationSettings = integrationSettings;
    }

    // data

    public List<GeneratorData> getDataList()
    {
        // Returns the stored list itself rather than a copy made here, so additions or removals by
        // the caller show up in this message and in its next write.
        return data;
    }


    public void setDataList(List<GeneratorData> data)
    {
        // Replaces the list reference outright; passing null clears all samples, after which
        // getDataCount reports 0 and writeTo emits no field 6.
        this.data = data;
    }

    public GeneratorData getData(int index)
    {
        // With no list, any index yields null instead of throwing; once a list exists, an index
        // outside 0 to size minus one throws from List.get, for example index 2 on a two-element
        // list.
        return this.data == null ? null : this.data.get(index);
    }


    public int getDataCount()
    {
        // Treats a null list as empty, so callers can loop from 0 to this count without checking
        // for null first.
        return this.data == null ? 0 : this.data.size();
    }


    public void addData(GeneratorData data)
    {
        // Creates the list on the first add, so a message that never gets a sample keeps a null
        // list. A null argument is stored as given and is later skipped by writeTo.
        if(this.data == null)
            this.data = new ArrayList<GeneratorData>();
        this.data.add(data);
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
        // Reads a length-delimited message in protostuff's graph format from the Java object
        // stream and merges it into this object, using this object as its own schema; fields
        // absent from the stream keep their current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes this object as a length-delimited graph message, so readExternal on another
        // instance can rebuild it field by field.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<GeneratorMeasurement> cachedSchema()
    {
        // Returns the shared instance rather than this, so any message, whether freshly built or
        // read, reports the same schema object.
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public GeneratorMeasurement newMessage()
    {
        // Supplies the protostuff library with a blank instance whenever it has to build a
        // GeneratorMeasurement without an existing one to merge into.
        return new GeneratorMeasurement();
    }

    public Class<GeneratorMeasurement> typeClass()
    {
        return GeneratorMeasurement.class;
    }

    public String messageName()
    {
        // The simple name, while messageFullName gives the package-qualified name; neither is
        // derived from the field layout.
        return GeneratorMeasurement.class.getSimpleName();
    }

    public String messageFullName()
    {
        return GeneratorMeasurement.class.getName();
    }

    public boolean isInitialized(GeneratorMeasurement message)
    {
        // No field is required here, so every message counts as complete, even one whose fields
        // are all null.
        return true;
    }

    public void mergeFrom(Input input, GeneratorMeasurement message) throws IOException
    {
        // readFieldNumber returns the next field number on the wire and 0 once the message ends,
        // so the loop is left only through case 0.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Scalar fields overwrite: if field 1 appears twice, the last value read wins.
                    message.id = input.readString();
                    break;
                case 2:
                    // mergeObject merges into the existing nested object when one is present, so a
                    // repeated occurrence updates only the fields it carries; with a null field it
                    // starts a new object from the nested schema.
                    message.generatorSettings = input.mergeObject(message.generatorSettings, GeneratorSettings.getSchema());
                    break;
                case 3:
                    message.generatorChannels = input.mergeObject(message.generatorChannels, GeneratorChannels.getSchema());
                    break;
                case 4:
                    message.customChannels = input.mergeObject(message.customChannels, CustomChannels.getSchema());
                    break;
                case 5:
                    message.integrationSettings = input.mergeObject(message.integrationSettings, IntegrationSettings.getSchema());
                    break;

                case 6:
                    // Each field 6 entry appends one sample. Merging into a message that already
                    // holds samples keeps them and adds new ones after them, for example 3
                    // existing plus 2 read gives 5.
                    if(message.data == null)
                        message.data = new ArrayList<GeneratorData>();
                    // Passing null means each entry is read into a fresh GeneratorData, never
                    // merged into an earlier sample, which keeps separate entries separate.
                    message.data.add(input.mergeObject(null, GeneratorData.getSchema()));
                    break;

                case 1000:
                    // Same merge rule as the other nested messages, under the out-of-range number
                    // 1000.
                    message.metaData = input.mergeObject(message.metaData, MeasurementMetaData.getSchema());
                    break;

                default:
                    // Numbers not listed above are handed back to the input to skip, so reading
                    // carries on with the next field instead of failing.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, GeneratorMeasurement message) throws IOException
    {
        // Null fields are left out entirely; on reading, a missing field leaves the target
        // unchanged, which is null for a freshly built message.
        if(message.id != null)
             output.writeString(1, message.id, false);

        if(message.generatorSettings != null)
             output.writeObject(2, message.generatorSettings, GeneratorSettings.getSchema(), false);

        if(message.generatorChannels != null)
             output.writeObject(3, message.generatorChannels, GeneratorChannels.getSchema(), false);

        if(message.customChannels != null)
             output.writeObject(4, message.customChannels, CustomChannels.getSchema(), false);

        if(message.integrationSettings != null)
             output.writeObject(5, message.integrationSettings, IntegrationSettings.getSchema(), false);


        // The list goes out as a repeated field: each non-null element becomes its own field 6
        // entry with the repeated flag set. Null elements are dropped, so a list of a, null, b is
        // written as two entries and reads back as a list of two.
        if(message.data != null)
        {
            for(GeneratorData data : message.data)
            {
                if(data != null)
                    output.writeObject(6, data, GeneratorData.getSchema(), true);
            }
        }


        // Written last, after the samples; the order of writes does not affect reading because
        // mergeFrom dispatches on each number as it arrives.
        if(message.metaData != null)
             output.writeObject(1000, message.metaData, MeasurementMetaData.getSchema(), false);

    }

    public String getFieldName(int number)
    {
        // Maps a wire number to its field name for formats that key fields by name; numbers not in
        // the layout give null. The cases have to stay in step with __fieldMap below.
        switch(number)
        {
            case 1: return "id";
            case 2: return "generatorSettings";
            case 3: return "generatorChannels";
            case 4: return "customChannels";
            case 5: return "integrationSettings";
            case 6: return "data";
            case 1000: return "metaData";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // An unknown name yields 0, the same value readFieldNumber uses to mark the end of a
        // message.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Reverse lookup of getFieldName, filled once by the static block below and not altered
     * anywhere else in this class.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("id", 1);
        __fieldMap.put("generatorSettings", 2);
        __fieldMap.put("generatorChannels", 3);
        __fieldMap.put("customChannels", 4);
        __fieldMap.put("integrationSettings", 5);
        __fieldMap.put("data", 6);
        __fieldMap.put("metaData", 1000);
    }

    /**
     * Filter numbers run from 1 to 5 in declaration order; getNumber supplies the number written
     * and valueOf turns a read number back into a constant.
     */
    public static enum Filter implements EnumLite<Filter>
    {
        RMS(1),
        FUNDAMENTAL(2),
        AVG(3),
        DC(4),
        RMSAC(5);
        
        /**
         * writeTo methods read this field directly when writing enums, so changing a number
         * changes the stored form and breaks reading of data already written.
         */
        public final int number;
        
        private Filter (int number)
        {
            this.number = number;
        }
        
        public int getNumber()
        {
            return number;
        }
        
        public static Filter valueOf(int number)
        {
            // Any number outside 1 to 5 yields null; ChannelSettings.mergeFrom stores that null,
            // and getFilter then reports RMSAC.
            switch(number)
            {
                case 1: return RMS;
                case 2: return FUNDAMENTAL;
                case 3: return AVG;
                case 4: return DC;
                case 5: return RMSAC;
                default: return null;
            }
        }
    }
    /**
     * Generator numbers run from 1 to 12 in declaration order and are written as the output field
     * of GeneratorSettings.
     */
    public static enum Generator implements EnumLite<Generator>
    {
        DC_1A(1),
        DC_16A(2),
        DC_100A(3),
        DC_300V(4),
        AC_10A(5),
        AC_250V(6),
        AC_500A(7),
        AC_2KV(8),
        AUX_V(9),
        AUX_A(10),
        TCX200P(11),
        TCX200S(12);
        
        public final int number;
        
        private Generator (int number)
        {
            this.number = number;
        }
        
        public int getNumber()
        {
            return number;
        }
        
        public static Generator valueOf(int number)
        {
            // Numbers outside 1 to 12 yield null; GeneratorSettings.mergeFrom stores that null and
            // getOutput then answers AC_250V.
            switch(number)
            {
                case 1: return DC_1A;
                case 2: return DC_16A;
                case 3: return DC_100A;
                case 4: return DC_300V;
                case 5: return AC_10A;
                case 6: return AC_250V;
                case 7: return AC_500A;
                case 8: return AC_2KV;
                case 9: return AUX_V;
                case 10: return AUX_A;
                case 11: return TCX200P;
                case 12: return TCX200S;
                default: return null;
            }
        }
    }
    /**
     * TransducerType numbers run from 1 to 6 in declaration order and are written as field 2 of
     * Transducer.
     */
    public static enum TransducerType implements EnumLite<TransducerType>
    {
        AA(1),
        AV(2),
        VV(3),
        VA(4),
        CUSTOM_A(5),
        CUSTOM_V(6);
        
        public final int number;
        
        private TransducerType (int number)
        {
            this.number = number;
        }
        
        public int getNumber()
        {
            return number;
        }
        
        public static TransducerType valueOf(int number)
        {
            // Outside 1 to 6 the result is null, and Transducer.getType then falls back to AA.
            switch(number)
            {
                case 1: return AA;
                case 2: return AV;
                case 3: return VV;
                case 4: return VA;
                case 5: return CUSTOM_A;
                case 6: return CUSTOM_V;
                default: return null;
            }
        }
    }

    /**
     * Nested block stored under root field 2. Five of its seven fields start at shared default
     * objects, and writeTo leaves a field out while it still holds that exact object.
     */
    public static final class GeneratorSettings implements Externalizable, Message<GeneratorSettings>, Schema<GeneratorSettings>
    {


        public static Schema<GeneratorSettings> getSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public static GeneratorSettings getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

         /**
          * Boxed default objects created once with new. Each is therefore a distinct object from
          * any value produced by autoboxing, so a value read from the wire or passed to a setter
          * as a primitive never matches it by identity in writeTo.
          */
         static final Boolean DEFAULT_IS_MANUAL = new Boolean(true);
         static final Integer DEFAULT_MAX_TIME = new Integer(3600);
         static final Double DEFAULT_RAMP_START = new Double(1.0);
         static final Double DEFAULT_RAMP_FIX = new Double(60.0);
         static final Double DEFAULT_RAMP_STOP = new Double(1.0);
        /**
         * Declared after the default constants so that, during static initialization, its field
         * initializers find them already set; moved above them, the default instance would start
         * with null in every defaulted field.
         */
        static final GeneratorSettings DEFAULT_INSTANCE = new GeneratorSettings();

        /**
         * Null means not set: writeTo then omits field 1 and getOutput reports AC_250V.
         */
        private Generator output;
        /**
         * Has no default, so it is written whenever it is non-null and stays null when field 2 is
         * absent.
         */
        private Double frequency;
        /**
         * Initializers start each instance with the shared default objects, which writeTo
         * recognizes and skips.
         */
        private Boolean isManual = DEFAULT_IS_MANUAL;
        private Integer maxTime = DEFAULT_MAX_TIME;
        private Double rampStart = DEFAULT_RAMP_START;
        private Double rampFix = DEFAULT_RAMP_FIX;
        private Double rampStop = DEFAULT_RAMP_STOP;

        public GeneratorSettings()
        {
            
        }

        // getters and setters

        // output

        public Generator getOutput()
        {
            // Falls back to AC_250V when the field was never set or an unknown number was read, so
            // callers of this getter never see null, while the field itself stays null and is not
            // written.
            return output == null ? Generator.AC_250V : output;
        }


        public void setOutput(Generator output)
        {
            this.output = output;
        }

        // frequency

        public Double getFrequency()
        {
            return frequency;
        }


        public void setFrequency(Double frequency)
        {
            this.frequency = frequency;
        }

        // isManual

        public Boolean getIsManual()
        {
            return isManual;
        }


        public void setIsManual(Boolean isManual)
        {
            this.isManual = isManual;
        }

        // maxTime

        public Integer getMaxTime()
        {
            return maxTime;
        }


        public void setMaxTime(Integer maxTime)
        {
            this.maxTime = maxTime;
        }

        // rampStart

        public Double getRampStart()
        {
            return rampStart;
        }


        public void setRampStart(Double rampStart)
        {
            this.rampStart = rampStart;
        }

        // rampFix

        public Double getRampFix()
        {
            return rampFix;
        }


        public void setRampFix(Double rampFix)
        {
            this.rampFix = rampFix;
        }

        // rampStop

        public Double getRampStop()
        {
            return rampStop;
        }


        public void setRampStop(Double rampStop)
        {
            this.rampStop = rampStop;
        }

        // java serialization

        public void readExternal(ObjectInput in) throws IOException
        {
            // Each nested class can also be Java-serialized on its own, in the same
            // length-delimited graph form as the root.
            GraphIOUtil.mergeDelimitedFrom(in, this, this);
        }

        public void writeExternal(ObjectOutput out) throws IOException
        {
            GraphIOUtil.writeDelimitedTo(out, this, this);
        }

        // message method

        public Schema<GeneratorSettings> cachedSchema()
        {
            return DEFAULT_INSTANCE;
        }

        // schema methods

        public GeneratorSettings newMessage()
        {
            return new GeneratorSettings();
        }

        public Class<GeneratorSettings> typeClass()
        {
            return GeneratorSettings.class;
        }

        public String messageName()
        {
            return GeneratorSettings.class.getSimpleName();
        }

        public String messageFullName()
        {
            return GeneratorSettings.class.getName();
        }

        public boolean isInitialized(GeneratorSettings message)
        {
            return true;
        }

        public void mergeFrom(Input input, GeneratorSettings message) throws IOException
        {
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    case 1:
                        // readEnum gives the raw number; a number not listed in Generator becomes
                        // null through valueOf.
                        message.output = Generator.valueOf(input.readEnum());
                        break;
                    case 2:
                        message.frequency = input.readDouble();
                        break;
                    case 3:
                        // readBool returns a primitive that is autoboxed, so the field then holds
                        // a different object from DEFAULT_IS_MANUAL even when the value is true,
                        // and a later writeTo emits field 3.
                        message.isManual = input.readBool();
                        break;
                    case 4:
                        // An autoboxed int is never the DEFAULT_MAX_TIME object, so once maxTime
                        // has been read it is written back even if it is 3600.
                        message.maxTime = input.readInt32();
                        break;
                    case 5:
                        message.rampStart = input.readDouble();
                        break;
                    case 6:
                        message.rampFix = input.readDouble();
                        break;
                    case 7:
                        message.rampStop = input.readDouble();
                        break;
                    default:
                        input.handleUnknownField(number, this);
                }   
            }
        }


        public void writeTo(Output output, GeneratorSettings message) throws IOException
        {
            // The enum goes out as its number field, for example AC_10A is written as 5.
            if(message.output !=  null)
                 output.writeEnum(1, message.output.number, false);

            if(message.frequency !=  null)
                 output.writeDouble(2, message.frequency, false);

            // The identity test skips only the shared default object: a fresh instance keeps
            // DEFAULT_IS_MANUAL and writes nothing, while setIsManual(true) stores an autoboxed
            // true and field 3 is written. A null field is skipped too, and a reader then keeps
            // true from its initializer.
            if(message.isManual != null && message.isManual != DEFAULT_IS_MANUAL)
                 output.writeBool(3, message.isManual, false);

            // Same rule for maxTime: a new instance leaves out field 4, and a reader that sees no
            // field 4 keeps 3600 from its own initializer.
            if(message.maxTime != null && message.maxTime != DEFAULT_MAX_TIME)
                 output.writeInt32(4, message.maxTime, false);

            // rampStart, rampFix and rampStop follow the same rule with defaults 1.0, 60.0 and
            // 1.0.
            if(message.rampStart != null && message.rampStart != DEFAULT_RAMP_START)
                 output.writeDouble(5, message.rampStart, false);

            if(message.rampFix != null && message.rampFix != DEFAULT_RAMP_FIX)
                 output.writeDouble(6, message.rampFix, false);

            if(message.rampStop != null && message.rampStop != DEFAULT_RAMP_STOP)
                 output.writeDouble(7, message.rampStop, false);
        }

        public String getFieldName(int number)
        {
            // Numbers 1 to 7 here must match those used in mergeFrom, writeTo and __fieldMap.
            switch(number)
            {
                case 1: return "output";
                case 2: return "frequency";
                case 3: return "isManual";
                case 4: return "maxTime";
                case 5: return "rampStart";
                case 6: return "rampFix";
                case 7: return "rampStop";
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
            __fieldMap.put("output", 1);
            __fieldMap.put("frequency", 2);
            __fieldMap.put("isManual", 3);
            __fieldMap.put("maxTime", 4);
            __fieldMap.put("rampStart", 5);
            __fieldMap.put("rampFix", 6);
            __fieldMap.put("rampStop", 7);
        }
        
    }
    
    /**
     * Nested block stored under root field 3: eight optional ChannelSettings slots, each under its
     * own number from 1 to 8, all sharing the ChannelSettings schema.
     */
    public static final class GeneratorChannels implements Externalizable, Message<GeneratorChannels>, Schema<GeneratorChannels>
    {


        public static Schema<GeneratorChannels> getSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public static GeneratorChannels getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        /**
         * This class declares no default constants, so every slot starts null and getters return
         * null until a slot is set or read.
         */
        static final GeneratorChannels DEFAULT_INSTANCE = new GeneratorChannels();


        private ChannelSettings ch1;
        private ChannelSettings ch2;
        private ChannelSettings ch3;
        private ChannelSettings ch4;
        private ChannelSettings r1;
        private ChannelSettings r2;
        private ChannelSettings genU;
        private ChannelSettings genI;

        public GeneratorChannels()
        {
            
        }

        // getters and setters

        // ch1

        public ChannelSettings getCh1()
        {
            return ch1;
        }


        public void setCh1(ChannelSettings ch1)
        {
            this.ch1 = ch1;
        }

        // ch2

        public ChannelSettings getCh2()
        {
            return ch2;
        }


        public void setCh2(ChannelSettings ch2)
        {
            this.ch2 = ch2;
        }

        // ch3

        public ChannelSettings getCh3()
        {
            return ch3;
        }


        public void setCh3(ChannelSettings ch3)
        {
            this.ch3 = ch3;
        }

        // ch4

        public ChannelSettings getCh4()
        {
            return ch4;
        }


        public void setCh4(ChannelSettings ch4)
        {
            this.ch4 = ch4;
        }

        // r1

        public ChannelSettings getR1()
        {
            return r1;
        }


        public void setR1(ChannelSettings r1)
        {
            this.r1 = r1;
        }

        // r2

        public ChannelSettings getR2()
        {
            return r2;
        }


        public void setR2(ChannelSettings r2)
        {
            this.r2 = r2;
        }

        // genU

        public ChannelSettings getGenU()
        {
            return genU;
        }


        public void setGenU(ChannelSettings genU)
        {
            this.genU = genU;
        }

        // genI

        public ChannelSettings getGenI()
        {
            return genI;
        }


        public void setGenI(ChannelSettings genI)
        {
            this.genI = genI;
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

        public Schema<GeneratorChannels> cachedSchema()
        {
            return DEFAULT_INSTANCE;
        }

        // schema methods

        public GeneratorChannels newMessage()
        {
            return new GeneratorChannels();
        }

        public Class<GeneratorChannels> typeClass()
        {
            return GeneratorChannels.class;
        }

        public String messageName()
        {
            return GeneratorChannels.class.getSimpleName();
        }

        public String messageFullName()
        {
            return GeneratorChannels.class.getName();
        }

        public boolean isInitialized(GeneratorChannels message)
        {
            return true;
        }

        public void mergeFrom(Input input, GeneratorChannels message) throws IOException
        {
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    case 1:
                        // Each slot merges into its existing ChannelSettings when one is present,
                        // so reading into a populated object updates only the channel fields
                        // present on the wire.
                        message.ch1 = input.mergeObject(message.ch1, ChannelSettings.getSchema());
                        break;

                    case 2:
                        message.ch2 = input.mergeObject(message.ch2, ChannelSettings.getSchema());
                        break;

                    case 3:
                        message.ch3 = input.mergeObject(message.ch3, ChannelSettings.getSchema());
                        break;

                    case 4:
                        message.ch4 = input.mergeObject(message.ch4, ChannelSettings.getSchema());
                        break;

                    case 5:
                        message.r1 = input.mergeObject(message.r1, ChannelSettings.getSchema());
                        break;

                    case 6:
                        message.r2 = input.mergeObject(message.r2, ChannelSettings.getSchema());
                        break;

                    case 7:
                        message.genU = input.mergeObject(message.genU, ChannelSettings.getSchema());
                        break;

                    case 8:
                        message.genI = input.mergeObject(message.genI, ChannelSettings.getSchema());
                        break;

                    default:
                        input.handleUnknownField(number, this);
                }   
            }
        }


        public void writeTo(Output output, GeneratorChannels message) throws IOException
        {
            // Null slots are omitted; the numbers written must stay equal to those read in
            // mergeFrom, or a slot written as one channel is read back as another.
            if(message.ch1 != null)
                 output.writeObject(1, message.ch1, ChannelSettings.getSchema(), false);


            if(message.ch2 != null)
                 output.writeObject(2, message.ch2, ChannelSettings.getSchema(), false);


            if(message.ch3 != null)
                 output.writeObject(3, message.ch3, ChannelSettings.getSchema(), false);


            if(message.ch4 != null)
                 output.writeObject(4, message.ch4, ChannelSettings.getSchema(), false);


            if(message.r1 != null)
                 output.writeObject(5, message.r1, ChannelSettings.getSchema(), false);


            if(message.r2 != null)
                 output.writeObject(6, message.r2, ChannelSettings.getSchema(), false);


            if(message.genU != null)
                 output.writeObject(7, message.genU, ChannelSettings.getSchema(), false);


            if(message.genI != null)
                 output.writeObject(8, message.genI, ChannelSettings.getSchema(), false);

        }

        public String getFieldName(int number)
        {
            switch(number)
            {
                // Wire numbers 5 to 8 belong to r1, r2, genU and genI, after the four numbered
                // channels.
                case 1: return "ch1";
                case 2: return "ch2";
                case 3: return "ch3";
                case 4: return "ch4";
                case 5: return "r1";
                case 6: return "r2";
                case 7: return "genU";
                case 8: return "genI";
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
            __fieldMap.put("ch1", 1);
            __fieldMap.put("ch2", 2);
            __fieldMap.put("ch3", 3);
            __fieldMap.put("ch4", 4);
            __fieldMap.put("r1", 5);
            __fieldMap.put("r2", 6);
            __fieldMap.put("genU", 7);
            __fieldMap.put("genI", 8);
        }
        
    }
    
    /**
     * Per-channel options shared by all eight GeneratorChannels slots, with a nested Transducer
     * under field 4. Three boolean fields start at shared default objects and are skipped in
     * writeTo while they hold them.
     */
    public static final class ChannelSettings implements Externalizable, Message<ChannelSettings>, Schema<ChannelSettings>
    {


        public static Schema<ChannelSettings> getSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public static ChannelSettings getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

         /**
          * Defaults of false, true and false for on, isVoltage and transducerOn; made with new so
          * that only these exact objects count as unset in writeTo.
          */
         static final Boolean DEFAULT_ON = new Boolean(false);
         static final Boolean DEFAULT_IS_VOLTAGE = new Boolean(true);
         static final Boolean DEFAULT_TRANSDUCER_ON = new Boolean(false);
        /**
         * Placed after the constants so the default instance's field initializers see them already
         * assigned during class initialization.
         */
        static final ChannelSettings DEFAULT_INSTANCE = new ChannelSettings();

        private Boolean on = DEFAULT_ON;
        private Boolean isVoltage = DEFAULT_IS_VOLTAGE;
        /**
         * Null means unset; writeTo then omits field 3 and getFilter reports RMSAC.
         */
        private Filter filter;
        private Transducer transducer;
        private Boolean transducerOn = DEFAULT_TRANSDUCER_ON;


        public ChannelSettings()
        {
            
        }

        // getters and setters

        // on

        public Boolean getOn()
        {
            return on;
        }


        public void setOn(Boolean on)
        {
            this.on = on;
        }

        // isVoltage

        public Boolean getIsVoltage()
        {
            return isVoltage;
        }


        public void setIsVoltage(Boolean isVoltage)
        {
            this.isVoltage = isVoltage;
        }

        // filter

        public Filter getFilter()
        {
            // Falls back to RMSAC both when the filter was never set and when an unknown number
            // was read.
            return filter == null ? Filter.RMSAC : filter;
        }


        public void setFilter(Filter filter)
        {
            this.filter = filter;
        }

        // transducer

        public Transducer getTransducer()
        {
            return transducer;
        }


        public void setTransducer(Transducer transducer)
        {
            this.transducer = transducer;
        }

        // transducerOn

        public Boolean getTransducerOn()
        {
            return transducerOn;
        }


        public void setTransducerOn(Boolean transducerOn)
        {
            this.transducerOn = transducerOn;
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

        public Schema<ChannelSettings> cachedSchema()
        {
            return DEFAULT_INSTANCE;
        }

        // schema methods

        public ChannelSettings newMessage()
        {
            return new ChannelSettings();
        }

        public Class<ChannelSettings> typeClass()
        {
            return ChannelSettings.class;
        }

        public String messageName()
        {
            return ChannelSettings.class.getSimpleName();
        }

        public String messageFullName()
        {
            return ChannelSettings.class.getName();
        }

        public boolean isInitialized(ChannelSettings message)
        {
            return true;
        }

        public void mergeFrom(Input input, ChannelSettings message) throws IOException
        {
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    case 1:
                        message.on = input.readBool();
                        break;
                    case 2:
                        message.isVoltage = input.readBool();
                        break;
                    case 3:
                        // An unlisted filter number becomes null through Filter.valueOf rather
                        // than an exception.
                        message.filter = Filter.valueOf(input.readEnum());
                        break;
                    case 4:
                        // Merges into an existing Transducer when one is present, so its own
                        // defaults and earlier values survive fields missing from the input.
                        message.transducer = input.mergeObject(message.transducer, Transducer.getSchema());
                        break;
                    case 5:
                        message.transducerOn = input.readBool();
                        break;
                    default:
                        input.handleUnknownField(number, this);
                }   
            }
        }


        public void writeTo(Output output, ChannelSettings message) throws IOException
        {
            // With all three booleans still at their defaults, a fresh ChannelSettings writes
            // nothing at all; setting only filter to DC writes just field 3 with the number 4.
            if(message.on != null && message.on != DEFAULT_ON)
                 output.writeBool(1, message.on, false);

            // Reading false or true from the wire replaces the default object, so after one
            // read-and-write cycle field 2 is always emitted while isVoltage is non-null.
            if(message.isVoltage != null && message.isVoltage != DEFAULT_IS_VOLTAGE)
                 output.writeBool(2, message.isVoltage, false);

            // Only an explicitly stored filter is written; the RMSAC fallback from getFilter is
            // never put on the wire.
            if(message.filter !=  null)
                 output.writeEnum(3, message.filter.number, false);


            if(message.transducer != null)
                 output.writeObject(4, message.transducer, Transducer.getSchema(), false);

            if(message.transducerOn != null && message.transducerOn != DEFAULT_TRANSDUCER_ON)
                 output.writeBool(5, message.transducerOn, false);
        }

        public String getFieldName(int number)
        {
            switch(number)
            {
                case 1: return "on";
                case 2: return "isVoltage";
                case 3: return "filter";
                case 4: return "transducer";
                case 5: return "transducerOn";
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
            __fieldMap.put("on", 1);
            __fieldMap.put("isVoltage", 2);
            __fieldMap.put("filter", 3);
            __fieldMap.put("transducer", 4);
            __fieldMap.put("transducerOn", 5);
        }
        
    }

    /**
     * Nested under ChannelSettings field 4; holds seven fields, five of which start at shared
     * default objects that writeTo skips by identity.
     */
    public static final class Transducer implements Externalizable, Message<Transducer>, Schema<Transducer>
    {


        public static Schema<Transducer> getSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public static Transducer getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

         /**
          * String defaults come from ByteString.stringDefaultValue; writeTo skips name and unit
          * only while they hold these exact objects.
          */
         static final String DEFAULT_NAME = ByteString.stringDefaultValue("");
         /**
          * Numerator and denominator both start at 1.0 and phase at 0.0, each as its own boxed
          * object.
          */
         static final Double DEFAULT_NUMERATOR = new Double(1.0);
         static final Double DEFAULT_DENOMINATOR = new Double(1.0);
         static final String DEFAULT_UNIT = ByteString.stringDefaultValue("");
         static final Double DEFAULT_PHASE = new Double(0.0);
        /**
         * Comes after the five default constants so that its fields are initialized with them
         * rather than with null.
         */
        static final Transducer DEFAULT_INSTANCE = new Transducer();

        private String name = DEFAULT_NAME;
        /**
         * Null means unset; writeTo omits field 2 and getType reports AA.
         */
        private TransducerType type;
        private Double numerator = DEFAULT_NUMERATOR;
        private Double denominator = DEFAULT_DENOMINATOR;
        private String unit = DEFAULT_UNIT;
        private Double phase = DEFAULT_PHASE;
        /**
         * Has no default and is written whenever non-null.
         */
        private String uuid;

        public Transducer()
        {
            
        }

        // getters and setters

        // name

        public String getName()
        {
            return name;
        }


        public void setName(String name)
        {
            this.name = name;
        }

        // type

        public TransducerType getType()
        {
            // Falls back to AA both for an unset type and for an unknown number read from the
            // wire.
            return type == null ? TransducerType.AA : type;
        }


        public void setType(TransducerType type)
        {
            this.type = type;
        }

        // numerator

        public Double getNumerator()
        {
            return numerator;
        }


        public void setNumerator(Double numerator)
        {
            this.numerator = numerator;
        }

        // denominator

        public Double getDenominator()
        {
            return denominator;
        }


        public void setDenominator(Double denominator)
        {
            this.denominator = denominator;
        }

        // unit

        public String getUnit()
        {
            return unit;
        }


        public void setUnit(String unit)
        {
            this.unit = unit;
        }

        // phase

        public Double getPhase()
        {
            return phase;
        }


        public void setPhase(Double phase)
        {
            this.phase = phase;
        }

        // uuid

        public String getUuid()
        {
            return uuid;
        }


        public void setUuid(String uuid)
        {
            this.uuid = uuid;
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

        public Schema<Transducer> cachedSchema()
        {
            return DEFAULT_INSTANCE;
        }

        // schema methods

        public Transducer newMessage()
        {
            return new Transducer();
        }

        public Class<Transducer> typeClass()
        {
            return Transducer.class;
        }

        public String messageName()
        {
            return Transducer.class.getSimpleName();
        }

        public String messageFullName()
        {
            return Transducer.class.getName();
        }

        public boolean isInitialized(Transducer message)
        {
            return true;
        }

        public void mergeFrom(Input input, Transducer message) throws IOException
        {
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    case 1:
                        // A string read from the wire replaces the DEFAULT_NAME object, so it will
                        // be written on the next writeTo.
                        message.name = input.readString();
                        break;
                    case 2:
                        // An unlisted type number becomes null through TransducerType.valueOf.
                        message.type = TransducerType.valueOf(input.readEnum());
                        break;
                    case 3:
                        message.numerator = input.readDouble();
                        break;
                    case 4:
                        message.denominator = input.readDouble();
                        break;
                    case 5:
                        message.unit = input.readString();
                        break;
                    case 6:
                        message.phase = input.readDouble();
                        break;
                    case 7:
                        message.uuid = input.readString();
                        break;
                    default:
                        input.handleUnknownField(number, this);
                }   
            }
        }


        public void writeTo(Output output, Transducer message) throws IOException
        {
            // Identity check against the shared default, like the boxed fields: only a name still
            // holding DEFAULT_NAME, or null, is left out.
            if(message.name != null && message.name != DEFAULT_NAME)
                 output.writeString(1, message.name, false);

            if(message.type !=  null)
                 output.writeEnum(2, message.type.number, false);

            // A new Transducer with only the type set writes just field 2, and a reader then sees
            // numerator and denominator of 1.0 from its own initializers.
            if(message.numerator != null && message.numerator != DEFAULT_NUMERATOR)
                 output.writeDouble(3, message.numerator, false);

            if(message.denominator != null && message.denominator != DEFAULT_DENOMINATOR)
                 output.writeDouble(4, message.denominator, false);

            if(message.unit != null && message.unit != DEFAULT_UNIT)
                 output.writeString(5, message.unit, false);

            // phase follows the same rule with its 0.0 default object.
            if(message.phase != null && message.phase != DEFAULT_PHASE)
                 output.writeDouble(6, message.phase, false);

            // uuid has no default object, so any non-null value is written under field 7.
            if(message.uuid != null)
                 output.writeString(7, message.uuid, false);
        }

        public String getFieldName(int number)
        {
            switch(number)
            {
                case 1: return "name";
                case 2: return "type";
                case 3: return "numerator";
                case 4: return "denominator";
                case 5: return "unit";
                case 6: return "phase";
                case 7: return "uuid";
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
            __fieldMap.put("name", 1);
            __fieldMap.put("type", 2);
            __fieldMap.put("numerator", 3);
            __fieldMap.put("denominator", 4);
            __fieldMap.put("unit", 5);
            __fieldMap.put("phase", 6);
            __fieldMap.put("uuid", 7);

        }
        
    }
    
    /**
     * Nested block stored under root field 4: four optional CustomSettings slots under numbers 1
     * to 4, all read and written through the CustomSettings schema.
     */
    public static final class CustomChannels implements Externalizable, Message<CustomChannels>, Schema<CustomChannels>
    {


        public static Schema<CustomChannels> getSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public static CustomChannels getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        /**
         * No default constants exist here, so every slot starts null.
         */
        static final CustomChannels DEFAULT_INSTANCE = new CustomChannels();


        private CustomSettings custom1;
        private CustomSettings custom2;
        private CustomSettings custom3;
        private CustomSettings custom4;

        public CustomChannels()
        {
            
        }

        // getters and setters

        // custom1

        public CustomSettings getCustom1()
        {
            return custom1;
        }


        public void setCustom1(CustomSettings custom1)
        {
            this.custom1 = custom1;
        }

        // custom2

        public CustomSettings getCustom2()
        {
            return custom2;
        }


        public void setCustom2(CustomSettings custom2)
        {
            this.custom2 = custom2;
        }

        // custom3

        public CustomSettings getCustom3()
        {
            return custom3;
        }


        public void setCustom3(CustomSettings custom3)
        {
            this.custom3 = custom3;
        }

        // custom4

        public CustomSettings getCustom4()
        {
            return custom4;
        }


        public void setCustom4(CustomSettings custom4)
        {
            this.custom4 = custom4;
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

        public Schema<CustomChannels> cachedSchema()
        {
            return DEFAULT_INSTANCE;
        }

        // schema methods

        public CustomChannels newMessage()
        {
            return new CustomChannels();
        }

        public Class<CustomChannels> typeClass()
        {
            return CustomChannels.class;
        }

        public String messageName()
        {
            return CustomChannels.class.getSimpleName();
        }

        public String messageFullName()
        {
            return CustomChannels.class.getName();
        }

        public boolean isInitialized(CustomChannels message)
        {
            return true;
        }

        public void mergeFrom(Input input, CustomChannels message) throws IOException
        {
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    case 1:
                        // Merges into an existing CustomSettings when present, otherwise starts a
                        // new one from its schema.
                        message.custom1 = input.mergeObject(message.custom1, CustomSettings.getSchema());
                        break;

                    case 2:
                        message.custom2 = input.mergeObject(message.custom2, CustomSettings.getSchema());
                        break;

                    case 3:
                        message.custom3 = input.mergeObject(message.custom3, CustomSettings.getSchema());
                        break;

                    case 4:
                        message.custom4 = input.mergeObject(message.custom4, CustomSettings.getSchema());
                        break;

                    default:
                        input.handleUnknownField(number, this);
                }   
            }
        }


        public void writeTo(Output output, CustomChannels message) throws IOException
        {
            // Null slots are skipped; slot numbers here must match those in mergeFrom and
            // __fieldMap.
            if(message.custom1 != null)
                 output.writeObject(1, message.custom1, CustomSettings.getSchema(), false);


            if(message.custom2 != null)
                 output.writeObject(2, message.custom2, CustomSettings.getSchema(), false);


            if(message.custom3 != null)
                 output.writeObject(3, message.custom3, CustomSettings.getSchema(), false);


            if(message.custom4 != null)
                 output.writeObject(4, message.custom4, CustomSettings.getSchema(), false);

        }

        public String getFieldName(int number)
        {
            switch(number)
            {
                case 1: return "custom1";
                case 2: return "custom2";
                case 3: return "custom3";
                case 4: return "custom4";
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
            __fieldMap.put("custom1", 1);
            __fieldMap.put("custom2", 2);
            __fieldMap.put("custom3", 3);
            __fieldMap.put("custom4", 4);
        }
        
    }
    
    /**
     * Settings for one custom slot: an enabled flag with a shared default object and three strings
     * without defaults.
     */
    public static final class CustomSettings implements Externalizable, Message<CustomSettings>, Schema<CustomSettings>
    {

    
        public static Schema<CustomSettings> getSchema()
        {
            return DEFAULT_INSTANCE;
        }
    
        public static CustomSettings getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }
    
         /**
          * Default false, made with new so that writeTo can tell the untouched default from any
          * autoboxed value.
          */
         static final Boolean DEFAULT_ENABLED = new Boolean(false);
        /**
         * Follows DEFAULT_ENABLED so the default instance starts with enabled set to that object.
         */
        static final CustomSettings DEFAULT_INSTANCE = new CustomSettings();
    
        private Boolean enabled = DEFAULT_ENABLED;
        private String ident;
        private String setup;
        private String name;
    
        public CustomSettings()
        {
            
        }
    
        // getters and setters
    
        // enabled
    
        public Boolean getEnabled()
        {
            return enabled;
        }
    
    
        public void setEnabled(Boolean enabled)
        {
            this.enabled = enabled;
        }
    
        // ident
    
        public String getIdent()
        {
            return ident;
        }
    
    
        public void setIdent(String ident)
        {
            this.ident = ident;
        }
    
        // setup
    
        public String getSetup()
        {
            return setup;
        }
    
    
        public void setSetup(String setup)
        {
            this.setup = setup;
        }
    
        // name
    
        public String getName()
        {
            return name;
        }
    
    
        public void setName(String name)
        {
            this.name = name;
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
    
        public Schema<CustomSettings> cachedSchema()
        {
            return DEFAULT_INSTANCE;
        }
    
        // schema methods
    
        public CustomSettings newMessage()
        {
            return new CustomSettings();
        }
    
        public Class<CustomSettings> typeClass()
        {
            return CustomSettings.class;
        }
    
        public String messageName()
        {
            return CustomSettings.class.getSimpleName();
        }
    
        public String messageFullName()
        {
            return CustomSettings.class.getName();
        }
    
        public boolean isInitialized(CustomSettings message)
        {
            return true;
        }
    
        public void mergeFrom(Input input, CustomSettings message) throws IOException
        {
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    case 1:
                        // An autoboxed value replaces the default object, so enabled is written
                        // out on the next writeTo even if false.
                        message.enabled = input.readBool();
                        break;
                    case 2:
                        message.ident = input.readString();
                        break;
                    case 3:
                        message.setup = input.readString();
                        break;
                    case 4:
                        message.name = input.readString();
                        break;
                    default:
                        input.handleUnknownField(number, this);
                }   
            }
        }
    
    
        public void writeTo(Output output, CustomSettings message) throws IOException
        {
            // A fresh instance writes nothing for enabled; setEnabled(false) stores an autoboxed
            // false and field 1 is written.
            if(message.enabled != null && message.enabled != DEFAULT_ENABLED)
                 output.writeBool(1, message.enabled, false);
    
            // The three strings have no defaults and are written whenever non-null, under numbers
            // 2 to 4.
            if(message.ident != null)
                 output.writeString(2, message.ident, false);
    
            if(message.setup != null)
                 output.writeString(3, message.setup, false);
    
            if(message.name != null)
                 output.writeString(4, message.name, false);
        }
    
        public String getFieldName(int number)
        {
            switch(number)
            {
                case 1: return "enabled";
                case 2: return "ident";
                case 3: return "setup";
                case 4: return "name";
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
            __fieldMap.put("enabled", 1);
            __fieldMap.put("ident", 2);
            __fieldMap.put("setup", 3);
            __fieldMap.put("name", 4);
        }
        
    }
    
    /**
     * Nested block stored under root field 5; every one of its five fields starts at a shared
     * default object, so an untouched instance writes no fields.
     */
    public static final class IntegrationSettings implements Externalizable, Message<IntegrationSettings>, Schema<IntegrationSettings>
    {


        public static Schema<IntegrationSettings> getSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public static IntegrationSettings getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

         /**
          * Defaults are avg 1, integration 1.0, update 2.0, hold true and capture true, each a
          * distinct boxed object.
          */
         static final Integer DEFAULT_AVG = new Integer(1);
         static final Double DEFAULT_INTEGRATION = new Double(1.0);
         static final Double DEFAULT_UPDATE = new Double(2.0);
         static final Boolean DEFAULT_HOLD = new Boolean(true);
         static final Boolean DEFAULT_CAPTURE = new Boolean(true);
        /**
         * Declared after all five constants so the default instance is built with them in place.
         */
        static final IntegrationSettings DEFAULT_INSTANCE = new IntegrationSettings();

        private Integer avg = DEFAULT_AVG;
        private Double integration = DEFAULT_INTEGRATION;
        private Double update = DEFAULT_UPDATE;
        private Boolean hold = DEFAULT_HOLD;
        private Boolean capture = DEFAULT_CAPTURE;

        public IntegrationSettings()
        {
            
        }

        // getters and setters

        // avg

        public Integer getAvg()
        {
            return avg;
        }


        public void setAvg(Integer avg)
        {
            this.avg = avg;
        }

        // integration

        public Double getIntegration()
        {
            return integration;
        }


        public void setIntegration(Double integration)
        {
            this.integration = integration;
        }

        // update

        public Double getUpdate()
        {
            return update;
        }


        public void setUpdate(Double update)
        {
            this.update = update;
        }

        // hold

        public Boolean getHold()
        {
            return hold;
        }


        public void setHold(Boolean hold)
        {
            this.hold = hold;
        }

        // capture

        public Boolean getCapture()
        {
            return capture;
        }


        public void setCapture(Boolean capture)
        {
            this.capture = capture;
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

        public Schema<IntegrationSettings> cachedSchema()
        {
            return DEFAULT_INSTANCE;
        }

        // schema methods

        public IntegrationSettings newMessage()
        {
            return new IntegrationSettings();
        }

        public Class<IntegrationSettings> typeClass()
        {
            return IntegrationSettings.class;
        }

        public String messageName()
        {
            return IntegrationSettings.class.getSimpleName();
        }

        public String messageFullName()
        {
            return IntegrationSettings.class.getName();
        }

        public boolean isInitialized(IntegrationSettings message)
        {
            return true;
        }

        public void mergeFrom(Input input, IntegrationSettings message) throws IOException
        {
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    case 1:
                        // Values read from the wire are autoboxed and so differ by identity from
                        // the defaults; they are written back on the next writeTo.
                        message.avg = input.readInt32();
                        break;
                    case 2:
                        message.integration = input.readDouble();
                        break;
                    case 3:
                        message.update = input.readDouble();
                        break;
                    case 4:
                        message.hold = input.readBool();
                        break;
                    case 5:
                        message.capture = input.readBool();
                        break;
                    default:
                        input.handleUnknownField(number, this);
                }   
            }
        }


        public void writeTo(Output output, IntegrationSettings message) throws IOException
        {
            // A fresh instance writes nothing, since every field still holds its default object; a
            // reader that finds no fields keeps avg 1, integration 1.0, update 2.0, hold true and
            // capture true.
            if(message.avg != null && message.avg != DEFAULT_AVG)
                 output.writeInt32(1, message.avg, false);

            if(message.integration != null && message.integration != DEFAULT_INTEGRATION)
                 output.writeDouble(2, message.integration, false);

            if(message.update != null && message.update != DEFAULT_UPDATE)
                 output.writeDouble(3, message.update, false);

            // hold and capture are written whenever they hold any Boolean other than their default
            // objects, including an equal value.
            if(message.hold != null && message.hold != DEFAULT_HOLD)
                 output.writeBool(4, message.hold, false);

            if(message.capture != null && message.capture != DEFAULT_CAPTURE)
                 output.writeBool(5, message.capture, false);
        }

        public String getFieldName(int number)
        {
            switch(number)
            {
                case 1: return "avg";
                case 2: return "integration";
                case 3: return "update";
                case 4: return "hold";
                case 5: return "capture";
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
            __fieldMap.put("avg", 1);
            __fieldMap.put("integration", 2);
            __fieldMap.put("update", 3);
            __fieldMap.put("hold", 4);
            __fieldMap.put("capture", 5);
        }
        
    }
    
    /**
     * One sample in the root's repeated field 6. Its numbers follow declaration order, but 9 to 12
     * are not used: genI is 8 and custom1 is 13.
     */
    public static final class GeneratorData implements Externalizable, Message<GeneratorData>, Schema<GeneratorData>
    {


        public static Schema<GeneratorData> getSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public static GeneratorData getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

         /**
          * Notes default object; writeTo skips notes only while the field holds this exact object.
          */
         static final String DEFAULT_NOTES = ByteString.stringDefaultValue("");
        /**
         * Comes after DEFAULT_NOTES so the default instance starts with notes set to it.
         */
        static final GeneratorData DEFAULT_INSTANCE = new GeneratorData();

        /**
         * The numeric readings have no defaults; each stays null when its field is absent and is
         * written whenever non-null.
         */
        private Double ch1;
        private Double ch2;
        private Double ch3;
        private Double ch4;
        private Double r1;
        private Double r2;
        private Double genU;
        private Double genI;
        private Double custom1;
        private Double custom2;
        private String notes = DEFAULT_NOTES;
        /**
         * Nested message read and written through its own static getSchema, under field 16.
         */
        private VersionInformation versionInformation;
        private Double frequency;
        private Double custom3;
        private Double custom4;
        /**
         * Nested message under field 20, merged and written the same way as versionInformation.
         */
        private SystemInformation systemInformation;

        public GeneratorData()
        {
            
        }

        // getters and setters

        // ch1

        public Double getCh1()
        {
            return ch1;
        }


        public void setCh1(Double ch1)
        {
            this.ch1 = ch1;
        }

        // ch2

        public Double getCh2()
        {
            return ch2;
        }


        public void setCh2(Double ch2)
        {
            this.ch2 = ch2;
        }

        // ch3

        public Double getCh3()
        {
            return ch3;
        }


        public void setCh3(Double ch3)
        {
            this.ch3 = ch3;
        }

        // ch4

        public Double getCh4()
        {
            return ch4;
        }


        public void setCh4(Double ch4)
        {
            this.ch4 = ch4;
        }

        // r1

        public Double getR1()
        {
            return r1;
        }


        public void setR1(Double r1)
        {
            this.r1 = r1;
        }

        // r2

        public Double getR2()
        {
            return r2;
        }


        public void setR2(Double r2)
        {
            this.r2 = r2;
        }

        // genU

        public Double getGenU()
        {
            return genU;
        }


        public void setGenU(Double genU)
        {
            this.genU = genU;
        }

        // genI

        public Double getGenI()
        {
            return genI;
        }


        public void setGenI(Double genI)
        {
            this.genI = genI;
        }

        // custom1

        public Double getCustom1()
        {
            return custom1;
        }


        public void setCustom1(Double custom1)
        {
            this.custom1 = custom1;
        }

        // custom2

        public Double getCustom2()
        {
            return custom2;
        }


        public void setCustom2(Double custom2)
        {
            this.custom2 = custom2;
        }

        // notes

        public String getNotes()
        {
            return notes;
        }


        public void setNotes(String notes)
        {
            this.notes = notes;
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

        // frequency

        public Double getFrequency()
        {
            return frequency;
        }


        public void setFrequency(Double frequency)
        {
            this.frequency = frequency;
        }

        // custom3

        public Double getCustom3()
        {
            return custom3;
        }


        public void setCustom3(Double custom3)
        {
            this.custom3 = custom3;
        }

        // custom4

        public Double getCustom4()
        {
            return custom4;
        }


        public void setCustom4(Double custom4)
        {
            this.custom4 = custom4;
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

        public Schema<GeneratorData> cachedSchema()
        {
            return DEFAULT_INSTANCE;
        }

        // schema methods

        public GeneratorData newMessage()
        {
            return new GeneratorData();
        }

        public Class<GeneratorData> typeClass()
        {
            return GeneratorData.class;
        }

        public String messageName()
        {
            return GeneratorData.class.getSimpleName();
        }

        public String messageFullName()
        {
            return GeneratorData.class.getName();
        }

        public boolean isInitialized(GeneratorData message)
        {
            return true;
        }

        public void mergeFrom(Input input, GeneratorData message) throws IOException
        {
            // Same end-of-message rule as the root: number 0 returns, any other number is
            // dispatched once.
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    case 1:
                        message.ch1 = input.readDouble();
                        break;
                    case 2:
                        message.ch2 = input.readDouble();
                        break;
                    case 3:
                        message.ch3 = input.readDouble();
                        break;
                    case 4:
                        message.ch4 = input.readDouble();
                        break;
                    case 5:
                        message.r1 = input.readDouble();
                        break;
                    case 6:
                        message.r2 = input.readDouble();
                        break;
                    case 7:
                        message.genU = input.readDouble();
                        break;
                    case 8:
                        message.genI = input.readDouble();
                        break;
                    // Case 13 follows 8 directly: numbers 9 to 12 fall to the default branch and
                    // are skipped as unknown fields.
                    case 13:
                        message.custom1 = input.readDouble();
                        break;
                    case 14:
                        message.custom2 = input.readDouble();
                        break;
                    case 15:
                        // A string read here replaces the DEFAULT_NOTES object, so it is written
                        // on the next writeTo.
                        message.notes = input.readString();
                        break;
                    case 16:
                        // Merges into an existing VersionInformation when one is present instead
                        // of replacing it.
                        message.versionInformation = input.mergeObject(message.versionInformation, VersionInformation.getSchema());
                        break;

                    case 17:
                        message.frequency = input.readDouble();
                        break;
                    case 18:
                        message.custom3 = input.readDouble();
                        break;
                    case 19:
                        message.custom4 = input.readDouble();
                        break;

                    case 20:
                        // Same merge rule for systemInformation under field 20.
                        message.systemInformation = input.mergeObject(message.systemInformation, SystemInformation.getSchema());
                        break;
                    default:
                        input.handleUnknownField(number, this);
                }   
            }
        }


        public void writeTo(Output output, GeneratorData message) throws IOException
        {
            // Each reading is written only when non-null, so a sample with just ch1 set writes a
            // single field 1.
            if(message.ch1 != null)
                 output.writeDouble(1, message.ch1, false);

            if(message.ch2 != null)
                 output.writeDouble(2, message.ch2, false);

            if(message.ch3 != null)
                 output.writeDouble(3, message.ch3, false);

            if(message.ch4 != null)
                 output.writeDouble(4, message.ch4, false);

            if(message.r1 != null)
                 output.writeDouble(5, message.r1, false);

            if(message.r2 != null)
                 output.writeDouble(6, message.r2, false);

            if(message.genU != null)
                 output.writeDouble(7, message.genU, false);

            if(message.genI != null)
                 output.writeDouble(8, message.genI, false);

            // Numbers jump from 8 to 13 here to match mergeFrom; writing custom1 under any other
            // number would make it unreadable as custom1.
            if(message.custom1 != null)
                 output.writeDouble(13, message.custom1, false);

            if(message.custom2 != null)
                 output.writeDouble(14, message.custom2, false);

            // Notes are left out while null or still the shared default object.
            if(message.notes != null && message.notes != DEFAULT_NOTES)
                 output.writeString(15, message.notes, false);

            // Nested messages are written through their own schemas with the repeated flag off.
            if(message.versionInformation != null)
                 output.writeObject(16, message.versionInformation, VersionInformation.getSchema(), false);

            if(message.frequency != null)
                 output.writeDouble(17, message.frequency, false);

            if(message.custom3 != null)
                 output.writeDouble(18, message.custom3, false);

            if(message.custom4 != null)
                 output.writeDouble(19, message.custom4, false);

            // Written last under field 20; reading does not depend on this order.
            if(message.systemInformation != null)
                 output.writeObject(20, message.systemInformation, SystemInformation.getSchema(), false);
        }

        public String getFieldName(int number)
        {
            switch(number)
            {
                // Names and numbers here, including the gap from 8 to 13, must match mergeFrom,
                // writeTo and __fieldMap.
                case 1: return "ch1";
                case 2: return "ch2";
                case 3: return "ch3";
                case 4: return "ch4";
                case 5: return "r1";
                case 6: return "r2";
                case 7: return "genU";
                case 8: return "genI";
                case 13: return "custom1";
                case 14: return "custom2";
                case 15: return "notes";
                case 16: return "versionInformation";
                case 17: return "frequency";
                case 18: return "custom3";
                case 19: return "custom4";
                case 20: return "systemInformation";
                default: return null;
            }
        }

        public int getFieldNumber(String name)
        {
            final Integer number = __fieldMap.get(name);
            // Unknown names give 0, which is never a field number of this layout.
            return number == null ? 0 : number.intValue();
        }

        /**
         * Filled once by the static block below with the same sixteen name and number pairs that
         * getFieldName uses.
         */
        private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
        static
        {
            __fieldMap.put("ch1", 1);
            __fieldMap.put("ch2", 2);
            __fieldMap.put("ch3", 3);
            __fieldMap.put("ch4", 4);
            __fieldMap.put("r1", 5);
            __fieldMap.put("r2", 6);
            __fieldMap.put("genU", 7);
            __fieldMap.put("genI", 8);
            __fieldMap.put("custom1", 13);
            __fieldMap.put("custom2", 14);
            __fieldMap.put("notes", 15);
            __fieldMap.put("versionInformation", 16);
            __fieldMap.put("frequency", 17);
            __fieldMap.put("custom3", 18);
            __fieldMap.put("custom4", 19);
            __fieldMap.put("systemInformation", 20);
        }
        
    }

}
