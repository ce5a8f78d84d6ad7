/*
 * Models a measurement record as a tree of protostuff messages. The outer DeltaMeasurement holds
 * an id, a TestSetup, repeated ModsMap and Result entries, a Comment, a TandeltaSetup and
 * metadata, and each Result nests one DeltaData and one Calculated. Each class is its own Schema:
 * a static DEFAULT_INSTANCE is returned by getSchema and cachedSchema, and its mergeFrom and
 * writeTo map fields to fixed tag numbers. Java serialization reuses the same code, because
 * readExternal and writeExternal hand the object to GraphIOUtil as both message and schema. Writes
 * skip null fields, and reads merge tag by tag until tag 0.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.ByteString;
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
 * Top-level message. Because it implements Schema itself, one shared DEFAULT_INSTANCE describes
 * and serializes every instance. Externalizable needs the public no-argument constructor declared
 * further down.
 */
public final class DeltaMeasurement
implements Externalizable, Message<DeltaMeasurement>, Schema<DeltaMeasurement>
{


    /**
     * Setup block carried as tag 12 of DeltaMeasurement. It holds repeated MaterialLimits, two
     * frequency strings with non-null defaults, and a single PfLimits.
     */
    public static final class TandeltaSetup
    implements Externalizable, Message<TandeltaSetup>, Schema<TandeltaSetup>
    {


        /**
         * Hands out the shared default instance as the schema. DeltaMeasurement passes it to
         * mergeObject and writeObject when it reads or writes tag 12.
         */
        public static Schema<TandeltaSetup> getSchema()
        {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the same object as getSchema. The schema methods never read its own fields, so
         * it serves as an empty template rather than as data.
         */
        public static TandeltaSetup getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        /**
         * Built through ByteString.stringDefaultValue and held as a constant so writeTo can
         * recognise a field that still holds the untouched default by comparing object identity.
         */
        static final String DEFAULT_DFR_FREQUENCIES = ByteString.stringDefaultValue("505 320 160 70 40 15 10 5 2 1");
        /**
         * Second default string, for tag 3. It follows the same identity rule as the constant
         * above.
         */
        static final String DEFAULT_DFR_HV_FREQUENCIES = ByteString.stringDefaultValue("220 110 70 55 45");
        /**
         * Must come after both default strings. Static initialisers run in textual order, and this
         * constructor runs the instance field initialisers below, which would copy null if the
         * constants were not yet assigned.
         */
        static final TandeltaSetup DEFAULT_INSTANCE = new TandeltaSetup();        

                
        /**
         * Stays null until the first addMaterialLimits call or tag-1 read. While it is null the
         * count reports 0 and the indexed getter returns null.
         */
        private List<MaterialLimits> materialLimits;
        /**
         * Starts as the very same String object as DEFAULT_DFR_FREQUENCIES, which is what lets
         * writeTo leave it out.
         */
        private String dfrFrequencies = DEFAULT_DFR_FREQUENCIES;
        /**
         * Starts as the DEFAULT_DFR_HV_FREQUENCIES object, so it is omitted on write until it is
         * replaced.
         */
        private String dfrHvFrequencies = DEFAULT_DFR_HV_FREQUENCIES;
        /**
         * Single nested message. A tag-4 read merges into the object held here instead of
         * replacing it.
         */
        private calrenix.tbx.shared.file.server.PfLimits pfLimits;
        

        /**
         * Public and empty because Externalizable deserialization instantiates through it before
         * readExternal fills the fields. The field initialisers above still apply the defaults.
         */
        public TandeltaSetup()
        {
            
        }
        

        // getters and setters

        // materialLimits

        public List<MaterialLimits> getMaterialLimitsList()
        {
            // Returns the live list, not a copy, and may return null when nothing has been added
            // or read.
            return materialLimits;
        }


        public void setMaterialLimitsList(List<MaterialLimits> materialLimits)
        {
            // Stores the caller's list by reference. Later addMaterialLimits calls and tag-1 reads
            // append to that same list, so a list that rejects add would make those calls throw.
            this.materialLimits = materialLimits;
        }


        public MaterialLimits getMaterialLimits(int index)
        {
            // With a list present, an index outside 0..size-1 throws IndexOutOfBoundsException
            // from List.get. With no list, any index returns null.
            return materialLimits == null ? null : materialLimits.get(index);
        }


        public int getMaterialLimitsCount()
        {
            // Example: before any add the null list counts as 0, and after two addMaterialLimits
            // calls the count is 2.
            return materialLimits == null ? 0 : materialLimits.size();
        }


        public void addMaterialLimits(MaterialLimits materialLimits)
        {
            // Creates the ArrayList lazily on the first add, matching what mergeFrom does for tag
            // 1.
            if(this.materialLimits == null)
                this.materialLimits = new ArrayList<MaterialLimits>();
            // Null elements are accepted here, but writeTo skips them, so they are lost after a
            // round trip.
            this.materialLimits.add(materialLimits);
        }

        // dfrFrequencies

        public String getDfrFrequencies()
        {
            // Returns the default constant until a setter call or a tag-2 read replaces it.
            return dfrFrequencies;
        }


        public void setDfrFrequencies(String dfrFrequencies)
        {
            // Any string object other than the stored default constant is written as tag 2, even
            // if its characters match, because writeTo compares references. Null leaves the field
            // out entirely.
            this.dfrFrequencies = dfrFrequencies;
        }

        // dfrHvFrequencies

        public String getDfrHvFrequencies()
        {
            // Returns the default constant until it is replaced by a setter call or a tag-3 read.
            return dfrHvFrequencies;
        }


        public void setDfrHvFrequencies(String dfrHvFrequencies)
        {
            // The identity rule of setDfrFrequencies applies here too, with tag 3.
            this.dfrHvFrequencies = dfrHvFrequencies;
        }

        // pfLimits

        public calrenix.tbx.shared.file.server.PfLimits getPfLimits()
        {
            // May be null. A read of tag 4 fills in this same object when one is already set.
            return pfLimits;
        }


        public void setPfLimits(calrenix.tbx.shared.file.server.PfLimits pfLimits)
        {
            // A later mergeFrom of tag 4 merges into whatever object is set here rather than
            // creating a new one.
            this.pfLimits = pfLimits;
        }

        // java serialization

        public void readExternal(ObjectInput in) throws IOException
        {
            // Merges a length-delimited GraphIOUtil message from the stream into this object
            // through mergeFrom below. Fields absent from the stream keep their initialiser
            // defaults.
            GraphIOUtil.mergeDelimitedFrom(in, this, this);
        }

        public void writeExternal(ObjectOutput out) throws IOException
        {
            // Writes this object length-delimited through writeTo. readExternal reads the same
            // GraphIOUtil format, so the pair round-trips.
            GraphIOUtil.writeDelimitedTo(out, this, this);
        }

        // message method

        public Schema<TandeltaSetup> cachedSchema()
        {
            // Protostuff calls this to find the schema of a message instance, and it always
            // answers with the shared instance.
            return DEFAULT_INSTANCE;
        }

        // schema methods

        public TandeltaSetup newMessage()
        {
            // Used by protostuff whenever it needs a fresh object. For example,
            // DeltaMeasurement.mergeFrom passes a null testSetup to mergeObject the first time tag
            // 12 appears.
            return new TandeltaSetup();
        }

        /**
         * Lets the runtime check and create the concrete message type.
         */
        public Class<TandeltaSetup> typeClass()
        {
            return TandeltaSetup.class;
        }

        public String messageName()
        {
            // Example: yields "TandeltaSetup".
            return TandeltaSetup.class.getSimpleName();
        }

        public String messageFullName()
        {
            // Example: Class.getName uses '$' for a nested class, giving
            // "calrenix.tbx.shared.file.server.DeltaMeasurement$TandeltaSetup".
            return TandeltaSetup.class.getName();
        }

        /**
         * No field is required, so any message, even an empty one, passes this check.
         */
        public boolean isInitialized(TandeltaSetup message)
        {
            return true;
        }

        public void mergeFrom(Input input, TandeltaSetup message) throws IOException
        {
            // readFieldNumber returns the next tag, and 0 marks the end of this message. The loop
            // therefore has no condition of its own and only leaves through case 0.
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    // Ending here leaves every field that was absent from the stream unchanged,
                    // including both default frequency strings.
                    case 0:
                        return;
                    case 1:
                        // Each tag-1 occurrence is one list element, and the list is created
                        // lazily, as in addMaterialLimits.
                        if(message.materialLimits == null)
                            message.materialLimits = new ArrayList<MaterialLimits>();
                        // Passing null as the existing value makes protostuff build a new
                        // MaterialLimits for every element instead of merging into an earlier one.
                        message.materialLimits.add(input.mergeObject(null, MaterialLimits.getSchema()));
                        break;

                    case 2:
                        // Replaces the value with a freshly decoded string, which is not the
                        // default constant object, so writeTo will emit it again on the next
                        // write.
                        message.dfrFrequencies = input.readString();
                        break;
                    case 3:
                        // Same replacement rule as tag 2, applied to the high-voltage list.
                        message.dfrHvFrequencies = input.readString();
                        break;
                    case 4:
                        // Merges into an existing PfLimits when one is set, so several tag-4
                        // occurrences combine rather than replace.
                        message.pfLimits = input.mergeObject(message.pfLimits, calrenix.tbx.shared.file.server.PfLimits.getSchema());
                        break;
                    default:
                        // Tags outside 1..4 go to the input's unknown-field handling, and the loop
                        // then reads the next tag.
                        input.handleUnknownField(number, this);
                }   
            }
        }


        /**
         * Emits fields in ascending tag order. Null fields and defaults that are still untouched
         * are omitted.
         */
        public void writeTo(Output output, TandeltaSetup message) throws IOException
        {
            // Repeated field: writes one tag-1 entry per non-null element, in list order, with the
            // repeated flag set.
            if(message.materialLimits != null)
            {
                for(MaterialLimits materialLimits : message.materialLimits)
                {
                    // Null elements are dropped, so a list [a, null, b] reads back as [a, b].
                    if(materialLimits != null)
                        output.writeObject(1, materialLimits, MaterialLimits.getSchema(), true);
                }
            }


            // Omitted when null or when still the identical default object. On read, the absent
            // tag leaves the initialiser default in place.
            if(message.dfrFrequencies != null && message.dfrFrequencies != DEFAULT_DFR_FREQUENCIES)
                output.writeString(2, message.dfrFrequencies, false);

            // Same identity rule as tag 2, for the high-voltage frequency string.
            if(message.dfrHvFrequencies != null && message.dfrHvFrequencies != DEFAULT_DFR_HV_FREQUENCIES)
                output.writeString(3, message.dfrHvFrequencies, false);

            // Nested message written with the repeated flag false because it is a single field.
            if(message.pfLimits != null)
                output.writeObject(4, message.pfLimits, calrenix.tbx.shared.file.server.PfLimits.getSchema(), false);

        }

        /**
         * Reverse of getFieldNumber, used where fields are keyed by name. Returns null for any tag
         * outside 1..4.
         */
        public String getFieldName(int number)
        {
            switch(number)
            {
                case 1: return "materialLimits";
                case 2: return "dfrFrequencies";
                case 3: return "dfrHvFrequencies";
                case 4: return "pfLimits";
                default: return null;
            }
        }

        /**
         * Returns 0 for an unknown name, which is the same value mergeFrom treats as the end of a
         * message.
         */
        public int getFieldNumber(String name)
        {
            final Integer number = __fieldMap.get(name);
            return number == null ? 0 : number.intValue();
        }

        /**
         * Filled once at class initialisation. It must agree with getFieldName, or names and tags
         * would not round-trip.
         */
        private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
        static
        {
            __fieldMap.put("materialLimits", 1);
            __fieldMap.put("dfrFrequencies", 2);
            __fieldMap.put("dfrHvFrequencies", 3);
            __fieldMap.put("pfLimits", 4);
        }

    }


    /**
     * Raw measured values carried as tag 3 of Result. It has twenty optional fields, and only
     * testTypeSet has a default.
     */
    public static final class DeltaData
    implements Externalizable, Message<DeltaData>, Schema<DeltaData>
    {


        /**
         * The default instance doubles as this class's schema, as it does for every message here.
         */
        public static Schema<DeltaData> getSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public static DeltaData getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        /**
         * Created with new Integer(1), so it is a distinct object from the cached
         * Integer.valueOf(1) that autoboxing produces. As a result, setTestTypeSet(1) or a read of
         * 1 still writes tag 13, while a never-touched field is left out.
         */
        static final Integer DEFAULT_TEST_TYPE_SET = new Integer(1);
        /**
         * Declared after DEFAULT_TEST_TYPE_SET so the testTypeSet initialiser sees a non-null
         * constant when the default instance is built.
         */
        static final DeltaData DEFAULT_INSTANCE = new DeltaData();        

                
        /**
         * Boxed types let null mean "not set", and writeTo relies on that to skip a field.
         */
        private Double frequency;
        private Double current;
        private Double pf;
        private Double vdf;
        private Double u;
        private Double c;
        private Double p;
        /**
         * DeltaData carries its own version and system information objects, separate from the ones
         * held by the enclosing Result.
         */
        private calrenix.tbx.shared.file.server.VersionInformation versionInformation;
        /**
         * Voltage and admittance are Complex messages, each merged in place on read.
         */
        private calrenix.tbx.shared.file.server.Complex voltage;
        private calrenix.tbx.shared.file.server.Complex admittance;
        /**
         * A null value here is reported as TestMode.USTR by the getter but is still not
         * serialized.
         */
        private TestMode testMode;
        private Double voltDepend;
        /**
         * Starts as the DEFAULT_TEST_TYPE_SET object itself, the only case writeTo omits apart
         * from null.
         */
        private Integer testTypeSet = DEFAULT_TEST_TYPE_SET;
        private String group;
        private Boolean itc;
        private Integer testNumber;
        private calrenix.tbx.shared.file.server.WindingConfigurationId windingConfigurationId;
        private calrenix.tbx.shared.file.server.TapId tapId;
        private String manualTapName;
        private calrenix.tbx.shared.file.server.SystemInformation systemInformation;
        

        /**
         * Public no-argument constructor, which Externalizable requires for deserialization.
         */
        public DeltaData()
        {
            
        }
        

        // getters and setters

        // frequency

        public Double getFrequency()
        {
            return frequency;
        }


        public void setFrequency(Double frequency)
        {
            this.frequency = frequency;
        }

        // current

        public Double getCurrent()
        {
            return current;
        }


        public void setCurrent(Double current)
        {
            this.current = current;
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

        // vdf

        public Double getVdf()
        {
            return vdf;
        }


        public void setVdf(Double vdf)
        {
            this.vdf = vdf;
        }

        // u

        public Double getU()
        {
            return u;
        }


        public void setU(Double u)
        {
            this.u = u;
        }

        // c

        public Double getC()
        {
            return c;
        }


        public void setC(Double c)
        {
            this.c = c;
        }

        // p

        public Double getP()
        {
            return p;
        }


        public void setP(Double p)
        {
            this.p = p;
        }

        // versionInformation

        public calrenix.tbx.shared.file.server.VersionInformation getVersionInformation()
        {
            return versionInformation;
        }


        public void setVersionInformation(calrenix.tbx.shared.file.server.VersionInformation versionInformation)
        {
            this.versionInformation = versionInformation;
        }

        // voltage

        public calrenix.tbx.shared.file.server.Complex getVoltage()
        {
            return voltage;
        }


        public void setVoltage(calrenix.tbx.shared.file.server.Complex voltage)
        {
            this.voltage = voltage;
        }

        // admittance

        public calrenix.tbx.shared.file.server.Complex getAdmittance()
        {
            return admittance;
        }


        public void setAdmittance(calrenix.tbx.shared.file.server.Complex admittance)
        {
            this.admittance = admittance;
        }

        // testMode

        public TestMode getTestMode()
        {
            // A null field reads as TestMode.USTR here. writeTo checks the raw field, so an unset
            // mode is not written and comes back null after a round trip, still reported as USTR.
            return testMode == null ? TestMode.USTR : testMode;
        }


        public void setTestMode(TestMode testMode)
        {
            // Passing null restores the USTR fallback in the getter and drops tag 11 from the
            // output.
            this.testMode = testMode;
        }

        // voltDepend

        public Double getVoltDepend()
        {
            return voltDepend;
        }


        public void setVoltDepend(Double voltDepend)
        {
            this.voltDepend = voltDepend;
        }

        // testTypeSet

        public Integer getTestTypeSet()
        {
            return testTypeSet;
        }


        public void setTestTypeSet(Integer testTypeSet)
        {
            // Any value set here replaces the default object, so it is written even when it is 1.
            // DEFAULT_TEST_TYPE_SET explains why.
            this.testTypeSet = testTypeSet;
        }

        // group

        public String getGroup()
        {
            return group;
        }


        public void setGroup(String group)
        {
            this.group = group;
        }

        // itc

        public Boolean getItc()
        {
            return itc;
        }


        public void setItc(Boolean itc)
        {
            this.itc = itc;
        }

        // testNumber

        public Integer getTestNumber()
        {
            return testNumber;
        }


        public void setTestNumber(Integer testNumber)
        {
            this.testNumber = testNumber;
        }

        // windingConfigurationId

        public calrenix.tbx.shared.file.server.WindingConfigurationId getWindingConfigurationId()
        {
            return windingConfigurationId;
        }


        public void setWindingConfigurationId(calrenix.tbx.shared.file.server.WindingConfigurationId windingConfigurationId)
        {
            this.windingConfigurationId = windingConfigurationId;
        }

        // tapId

        public calrenix.tbx.shared.file.server.TapId getTapId()
        {
            return tapId;
        }


        public void setTapId(calrenix.tbx.shared.file.server.TapId tapId)
        {
            this.tapId = tapId;
        }

        // manualTapName

        public String getManualTapName()
        {
            return manualTapName;
        }


        public void setManualTapName(String manualTapName)
        {
            this.manualTapName = manualTapName;
        }

        // systemInformation

        public calrenix.tbx.shared.file.server.SystemInformation getSystemInformation()
        {
            return systemInformation;
        }


        public void setSystemInformation(calrenix.tbx.shared.file.server.SystemInformation systemInformation)
        {
            this.systemInformation = systemInformation;
        }

        // java serialization

        public void readExternal(ObjectInput in) throws IOException
        {
            // Reads a length-delimited graph message into this object through mergeFrom. Nested
            // messages are merged into any that are already set.
            GraphIOUtil.mergeDelimitedFrom(in, this, this);
        }

        public void writeExternal(ObjectOutput out) throws IOException
        {
            // Serializes through writeTo in the format readExternal expects.
            GraphIOUtil.writeDelimitedTo(out, this, this);
        }

        // message method

        public Schema<DeltaData> cachedSchema()
        {
            return DEFAULT_INSTANCE;
        }

        // schema methods

        public DeltaData newMessage()
        {
            // Fresh instance for protostuff, for example when Result.mergeFrom reads tag 3 and no
            // DeltaData exists yet.
            return new DeltaData();
        }

        public Class<DeltaData> typeClass()
        {
            return DeltaData.class;
        }

        public String messageName()
        {
            return DeltaData.class.getSimpleName();
        }

        public String messageFullName()
        {
            return DeltaData.class.getName();
        }

        /**
         * Nothing is required, so every message passes.
         */
        public boolean isInitialized(DeltaData message)
        {
            return true;
        }

        public void mergeFrom(Input input, DeltaData message) throws IOException
        {
            // Reads tags until readFieldNumber returns 0, dispatching each tag to its field.
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    case 1:
                        // The double is autoboxed on assignment. A later occurrence of the same
                        // scalar tag overwrites an earlier one.
                        message.frequency = input.readDouble();
                        break;
                    case 2:
                        message.current = input.readDouble();
                        break;
                    case 3:
                        message.pf = input.readDouble();
                        break;
                    case 4:
                        message.vdf = input.readDouble();
                        break;
                    case 5:
                        message.u = input.readDouble();
                        break;
                    case 6:
                        message.c = input.readDouble();
                        break;
                    case 7:
                        message.p = input.readDouble();
                        break;
                    case 8:
                        // Singular nested fields merge into the existing object, so partial
                        // updates across occurrences accumulate.
                        message.versionInformation = input.mergeObject(message.versionInformation, calrenix.tbx.shared.file.server.VersionInformation.getSchema());
                        break;
                    case 9:
                        message.voltage = input.mergeObject(message.voltage, calrenix.tbx.shared.file.server.Complex.getSchema());
                        break;
                    case 10:
                        message.admittance = input.mergeObject(message.admittance, calrenix.tbx.shared.file.server.Complex.getSchema());
                        break;
                    case 11:
                        // readEnum gives the wire number, which is mapped back through
                        // TestMode.valueOf(int). writeTo sends testMode.number, so both directions
                        // use that numbering.
                        message.testMode = TestMode.valueOf(input.readEnum());
                        break;
                    case 12:
                        message.voltDepend = input.readDouble();
                        break;
                    case 13:
                        // The read int is autoboxed and is not the DEFAULT_TEST_TYPE_SET object
                        // even when it equals 1, so tag 13 will be written back.
                        message.testTypeSet = input.readInt32();
                        break;
                    case 14:
                        message.group = input.readString();
                        break;
                    case 15:
                        // readBool gives a primitive that is autoboxed into the Boolean field.
                        message.itc = input.readBool();
                        break;
                    case 16:
                        message.testNumber = input.readInt32();
                        break;
                    case 17:
                        message.windingConfigurationId = input.mergeObject(message.windingConfigurationId, calrenix.tbx.shared.file.server.WindingConfigurationId.getSchema());
                        break;
                    case 18:
                        message.tapId = input.mergeObject(message.tapId, calrenix.tbx.shared.file.server.TapId.getSchema());
                        break;
                    case 19:
                        message.manualTapName = input.readString();
                        break;
                    case 20:
                        message.systemInformation = input.mergeObject(message.systemInformation, calrenix.tbx.shared.file.server.SystemInformation.getSchema());
                        break;
                    default:
                        // Tags outside 1..20 are left to the input's unknown-field handling, and
                        // reading continues.
                        input.handleUnknownField(number, this);
                }   
            }
        }


        /**
         * Writes only the fields that are set, in ascending tag order 1 through 20.
         */
        public void writeTo(Output output, DeltaData message) throws IOException
        {
            // Each scalar is written with the repeated flag false. A null value produces no bytes
            // at all.
            if(message.frequency != null)
                output.writeDouble(1, message.frequency, false);

            if(message.current != null)
                output.writeDouble(2, message.current, false);

            if(message.pf != null)
                output.writeDouble(3, message.pf, false);

            if(message.vdf != null)
                output.writeDouble(4, message.vdf, false);

            if(message.u != null)
                output.writeDouble(5, message.u, false);

            if(message.c != null)
                output.writeDouble(6, message.c, false);

            if(message.p != null)
                output.writeDouble(7, message.p, false);

            // Nested messages are serialized through their own static schema.
            if(message.versionInformation != null)
                output.writeObject(8, message.versionInformation, calrenix.tbx.shared.file.server.VersionInformation.getSchema(), false);

            if(message.voltage != null)
                output.writeObject(9, message.voltage, calrenix.tbx.shared.file.server.Complex.getSchema(), false);

            if(message.admittance != null)
                output.writeObject(10, message.admittance, calrenix.tbx.shared.file.server.Complex.getSchema(), false);

            // Writes the enum's number field rather than its ordinal, matching the valueOf(int)
            // lookup in mergeFrom.
            if(message.testMode != null)
                output.writeEnum(11, message.testMode.number, false);

            if(message.voltDepend != null)
                output.writeDouble(12, message.voltDepend, false);

            // Identity comparison: only the original default object is skipped, and a numerically
            // equal Integer from elsewhere is written.
            if(message.testTypeSet != null && message.testTypeSet != DEFAULT_TEST_TYPE_SET)
                output.writeInt32(13, message.testTypeSet, false);

            if(message.group != null)
                output.writeString(14, message.group, false);

            if(message.itc != null)
                output.writeBool(15, message.itc, false);

            if(message.testNumber != null)
                output.writeInt32(16, message.testNumber, false);

            if(message.windingConfigurationId != null)
                output.writeObject(17, message.windingConfigurationId, calrenix.tbx.shared.file.server.WindingConfigurationId.getSchema(), false);

            if(message.tapId != null)
                output.writeObject(18, message.tapId, calrenix.tbx.shared.file.server.TapId.getSchema(), false);

            if(message.manualTapName != null)
                output.writeString(19, message.manualTapName, false);

            if(message.systemInformation != null)
                output.writeObject(20, message.systemInformation, calrenix.tbx.shared.file.server.SystemInformation.getSchema(), false);

        }

        /**
         * Maps the twenty tags to names and returns null for anything else.
         */
        public String getFieldName(int number)
        {
            switch(number)
            {
                case 1: return "frequency";
                case 2: return "current";
                case 3: return "pf";
                case 4: return "vdf";
                case 5: return "u";
                case 6: return "c";
                case 7: return "p";
                case 8: return "versionInformation";
                case 9: return "voltage";
                case 10: return "admittance";
                case 11: return "testMode";
                case 12: return "voltDepend";
                case 13: return "testTypeSet";
                case 14: return "group";
                case 15: return "itc";
                case 16: return "testNumber";
                case 17: return "windingConfigurationId";
                case 18: return "tapId";
                case 19: return "manualTapName";
                case 20: return "systemInformation";
                default: return null;
            }
        }

        /**
         * An unknown name yields 0, the end-of-message tag.
         */
        public int getFieldNumber(String name)
        {
            final Integer number = __fieldMap.get(name);
            return number == null ? 0 : number.intValue();
        }

        /**
         * Must mirror getFieldName entry for entry.
         */
        private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
        static
        {
            __fieldMap.put("frequency", 1);
            __fieldMap.put("current", 2);
            __fieldMap.put("pf", 3);
            __fieldMap.put("vdf", 4);
            __fieldMap.put("u", 5);
            __fieldMap.put("c", 6);
            __fieldMap.put("p", 7);
            __fieldMap.put("versionInformation", 8);
            __fieldMap.put("voltage", 9);
            __fieldMap.put("admittance", 10);
            __fieldMap.put("testMode", 11);
            __fieldMap.put("voltDepend", 12);
            __fieldMap.put("testTypeSet", 13);
            __fieldMap.put("group", 14);
            __fieldMap.put("itc", 15);
            __fieldMap.put("testNumber", 16);
            __fieldMap.put("windingConfigurationId", 17);
            __fieldMap.put("tapId", 18);
            __fieldMap.put("manualTapName", 19);
            __fieldMap.put("systemInformation", 20);
        }

    }


    /**
     * Derived values for one Result, carried as tag 5. There are no default constants, so every
     * field starts null and is written only after it is set.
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

        /**
         * This class has no default constants, so the default instance has no ordering constraint
         * against other statics.
         */
        static final Calculated DEFAULT_INSTANCE = new Calculated();
                
        /**
         * All eighteen fields are optional, and null means absent on the wire.
         */
        private Double l;
        private Double c;
        private String label;
        private Double coefficient;
        private Double current;
        private String connection;
        private Double scaledFreq;
        private Double tanDelta;
        private Double powerFactor;
        private Double dissipationFactor;
        private Double tanDeltaFactor;
        private Double vdf;
        /**
         * The only nested message in this class, merged in place on read.
         */
        private calrenix.tbx.shared.file.server.Complex impedance;
        private Double voltage;
        private Double watts;
        private Double powerFactorDataValue;
        private Double tanDeltaDataValue;
        private Double dissipationDataValue;
        

        /**
         * Public no-argument constructor, as Externalizable requires.
         */
        public Calculated()
        {
            
        }
        

        // getters and setters

        // l

        public Double getL()
        {
            return l;
        }


        public void setL(Double l)
        {
            this.l = l;
        }

        // c

        public Double getC()
        {
            return c;
        }


        public void setC(Double c)
        {
            this.c = c;
        }

        // label

        public String getLabel()
        {
            return label;
        }


        public void setLabel(String label)
        {
            this.label = label;
        }

        // coefficient

        public Double getCoefficient()
        {
            return coefficient;
        }


        public void setCoefficient(Double coefficient)
        {
            this.coefficient = coefficient;
        }

        // current

        public Double getCurrent()
        {
            return current;
        }


        public void setCurrent(Double current)
        {
            this.current = current;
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

        // scaledFreq

        public Double getScaledFreq()
        {
            return scaledFreq;
        }


        public void setScaledFreq(Double scaledFreq)
        {
            this.scaledFreq = scaledFreq;
        }

        // tanDelta

        public Double getTanDelta()
        {
            return tanDelta;
        }


        public void setTanDelta(Double tanDelta)
        {
            this.tanDelta = tanDelta;
        }

        // powerFactor

        public Double getPowerFactor()
        {
            return powerFactor;
        }


        public void setPowerFactor(Double powerFactor)
        {
            this.powerFactor = powerFactor;
        }

        // dissipationFactor

        public Double getDissipationFactor()
        {
            return dissipationFactor;
        }


        public void setDissipationFactor(Double dissipationFactor)
        {
            this.dissipationFactor = dissipationFactor;
        }

        // tanDeltaFactor

        public Double getTanDeltaFactor()
        {
            return tanDeltaFactor;
        }


        public void setTanDeltaFactor(Double tanDeltaFactor)
        {
            this.tanDeltaFactor = tanDeltaFactor;
        }

        // vdf

        public Double getVdf()
        {
            return vdf;
        }


        public void setVdf(Double vdf)
        {
            this.vdf = vdf;
        }

        // impedance

        public calrenix.tbx.shared.file.server.Complex getImpedance()
        {
            return impedance;
        }


        public void setImpedance(calrenix.tbx.shared.file.server.Complex impedance)
        {
            this.impedance = impedance;
        }

        // voltage

        public Double getVoltage()
        {
            return voltage;
        }


        public void setVoltage(Double voltage)
        {
            this.voltage = voltage;
        }

        // watts

        public Double getWatts()
        {
            return watts;
        }


        public void setWatts(Double watts)
        {
            this.watts = watts;
        }

        // powerFactorDataValue

        public Double getPowerFactorDataValue()
        {
            return powerFactorDataValue;
        }


        public void setPowerFactorDataValue(Double powerFactorDataValue)
        {
            this.powerFactorDataValue = powerFactorDataValue;
        }

        // tanDeltaDataValue

        public Double getTanDeltaDataValue()
        {
            return tanDeltaDataValue;
        }


        public void setTanDeltaDataValue(Double tanDeltaDataValue)
        {
            this.tanDeltaDataValue = tanDeltaDataValue;
        }

        // dissipationDataValue

        public Double getDissipationDataValue()
        {
            return dissipationDataValue;
        }


        public void setDissipationDataValue(Double dissipationDataValue)
        {
            this.dissipationDataValue = dissipationDataValue;
        }

        // java serialization

        public void readExternal(ObjectInput in) throws IOException
        {
            // Merges a delimited graph message into this instance. Fields that are not present
            // stay null.
            GraphIOUtil.mergeDelimitedFrom(in, this, this);
        }

        public void writeExternal(ObjectOutput out) throws IOException
        {
            // Serializes through writeTo in the format readExternal reads.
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
            // Fresh instance used when Result.mergeFrom meets tag 5 with no Calculated set.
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

        /**
         * Nothing is required, so every message passes.
         */
        public boolean isInitialized(Calculated message)
        {
            return true;
        }

        public void mergeFrom(Input input, Calculated message) throws IOException
        {
            // Reads tags until 0 and fills the matching field for each one.
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    case 1:
                        // Scalars are replaced outright. A repeated occurrence of the same tag
                        // keeps the last value.
                        message.l = input.readDouble();
                        break;
                    case 2:
                        message.c = input.readDouble();
                        break;
                    case 3:
                        message.label = input.readString();
                        break;
                    case 4:
                        message.coefficient = input.readDouble();
                        break;
                    case 5:
                        message.current = input.readDouble();
                        break;
                    case 6:
                        message.connection = input.readString();
                        break;
                    case 7:
                        message.scaledFreq = input.readDouble();
                        break;
                    case 8:
                        message.tanDelta = input.readDouble();
                        break;
                    case 9:
                        message.powerFactor = input.readDouble();
                        break;
                    case 10:
                        message.dissipationFactor = input.readDouble();
                        break;
                    case 11:
                        message.tanDeltaFactor = input.readDouble();
                        break;
                    case 12:
                        message.vdf = input.readDouble();
                        break;
                    case 13:
                        // Impedance merges into an existing Complex instead of replacing it.
                        message.impedance = input.mergeObject(message.impedance, calrenix.tbx.shared.file.server.Complex.getSchema());
                        break;
                    case 14:
                        message.voltage = input.readDouble();
                        break;
                    case 15:
                        message.watts = input.readDouble();
                        break;
                    case 16:
                        message.powerFactorDataValue = input.readDouble();
                        break;
                    case 17:
                        message.tanDeltaDataValue = input.readDouble();
                        break;
                    case 18:
                        message.dissipationDataValue = input.readDouble();
                        break;
                    default:
                        // Tags outside 1..18 are handed to the input's unknown-field handling.
                        input.handleUnknownField(number, this);
                }   
            }
        }


        /**
         * Writes the fields that are set, in tag order 1 through 18, with no default checks
         * because no field has a default.
         */
        public void writeTo(Output output, Calculated message) throws IOException
        {
            if(message.l != null)
                output.writeDouble(1, message.l, false);

            if(message.c != null)
                output.writeDouble(2, message.c, false);

            if(message.label != null)
                output.writeString(3, message.label, false);

            if(message.coefficient != null)
                output.writeDouble(4, message.coefficient, false);

            if(message.current != null)
                output.writeDouble(5, message.current, false);

            if(message.connection != null)
                output.writeString(6, message.connection, false);

            if(message.scaledFreq != null)
                output.writeDouble(7, message.scaledFreq, false);

            if(message.tanDelta != null)
                output.writeDouble(8, message.tanDelta, false);

            if(message.powerFactor != null)
                output.writeDouble(9, message.powerFactor, false);

            if(message.dissipationFactor != null)
                output.writeDouble(10, message.dissipationFactor, false);

            if(message.tanDeltaFactor != null)
                output.writeDouble(11, message.tanDeltaFactor, false);

            if(message.vdf != null)
                output.writeDouble(12, message.vdf, false);

            // The nested Complex is written with the repeated flag false.
            if(message.impedance != null)
                output.writeObject(13, message.impedance, calrenix.tbx.shared.file.server.Complex.getSchema(), false);

            if(message.voltage != null)
                output.writeDouble(14, message.voltage, false);

            if(message.watts != null)
                output.writeDouble(15, message.watts, false);

            if(message.powerFactorDataValue != null)
                output.writeDouble(16, message.powerFactorDataValue, false);

            if(message.tanDeltaDataValue != null)
                output.writeDouble(17, message.tanDeltaDataValue, false);

            if(message.dissipationDataValue != null)
                output.writeDouble(18, message.dissipationDataValue, false);

        }

        /**
         * Maps tags 1..18 to names and returns null otherwise.
         */
        public String getFieldName(int number)
        {
            switch(number)
            {
                case 1: return "l";
                case 2: return "c";
                case 3: return "label";
                case 4: return "coefficient";
                case 5: return "current";
                case 6: return "connection";
                case 7: return "scaledFreq";
                case 8: return "tanDelta";
                case 9: return "powerFactor";
                case 10: return "dissipationFactor";
                case 11: return "tanDeltaFactor";
                case 12: return "vdf";
                case 13: return "impedance";
                case 14: return "voltage";
                case 15: return "watts";
                case 16: return "powerFactorDataValue";
                case 17: return "tanDeltaDataValue";
                case 18: return "dissipationDataValue";
                default: return null;
            }
        }

        /**
         * Returns 0 for an unrecognised name.
         */
        public int getFieldNumber(String name)
        {
            final Integer number = __fieldMap.get(name);
            return number == null ? 0 : number.intValue();
        }

        /**
         * Keep in step with getFieldName when adding or renumbering fields.
         */
        private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
        static
        {
            __fieldMap.put("l", 1);
            __fieldMap.put("c", 2);
            __fieldMap.put("label", 3);
            __fieldMap.put("coefficient", 4);
            __fieldMap.put("current", 5);
            __fieldMap.put("connection", 6);
            __fieldMap.put("scaledFreq", 7);
            __fieldMap.put("tanDelta", 8);
            __fieldMap.put("powerFactor", 9);
            __fieldMap.put("dissipationFactor", 10);
            __fieldMap.put("tanDeltaFactor", 11);
            __fieldMap.put("vdf", 12);
            __fieldMap.put("impedance", 13);
            __fieldMap.put("voltage", 14);
            __fieldMap.put("watts", 15);
            __fieldMap.put("powerFactorDataValue", 16);
            __fieldMap.put("tanDeltaDataValue", 17);
            __fieldMap.put("dissipationDataValue", 18);
        }

    }


    /**
     * One element of DeltaMeasurement.data (tag 9). It bundles an id string, version info, the raw
     * DeltaData, a comment, the Calculated values, a TestSetup and system information.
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
         * The default instance acts as the schema. No default constants precede it because this
         * class has none.
         */
        static final Result DEFAULT_INSTANCE = new Result();
                
        /**
         * Plain optional string, written as tag 1 only when it is non-null.
         */
        private String uuid;
        private calrenix.tbx.shared.file.server.VersionInformation versionInformation;
        /**
         * Tag 3, merged in place, so a second tag-3 occurrence updates this object's fields rather
         * than creating another DeltaData.
         */
        private DeltaData data;
        private String comment;
        /**
         * Tag 5, also merged in place.
         */
        private Calculated calculated;
        private calrenix.tbx.shared.file.server.TestSetup testSetup;
        private calrenix.tbx.shared.file.server.SystemInformation systemInformation;
        

        /**
         * Public no-argument constructor, needed for Externalizable.
         */
        public Result()
        {
            
        }
        

        // getters and setters

        // uuid

        public String getUuid()
        {
            return uuid;
        }


        public void setUuid(String uuid)
        {
            this.uuid = uuid;
        }

        // versionInformation

        public calrenix.tbx.shared.file.server.VersionInformation getVersionInformation()
        {
            return versionInformation;
        }


        public void setVersionInformation(calrenix.tbx.shared.file.server.VersionInformation versionInformation)
        {
            this.versionInformation = versionInformation;
        }

        // data

        public DeltaData getData()
        {
            return data;
        }


        public void setData(DeltaData data)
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

        // calculated

        public Calculated getCalculated()
        {
            return calculated;
        }


        public void setCalculated(Calculated calculated)
        {
            this.calculated = calculated;
        }

        // testSetup

        public calrenix.tbx.shared.file.server.TestSetup getTestSetup()
        {
            return testSetup;
        }


        public void setTestSetup(calrenix.tbx.shared.file.server.TestSetup testSetup)
        {
            this.testSetup = testSetup;
        }

        // systemInformation

        public calrenix.tbx.shared.file.server.SystemInformation getSystemInformation()
        {
            return systemInformation;
        }


        public void setSystemInformation(calrenix.tbx.shared.file.server.SystemInformation systemInformation)
        {
            this.systemInformation = systemInformation;
        }

        // java serialization

        public void readExternal(ObjectInput in) throws IOException
        {
            // Merges a delimited graph message into this Result, delegating nested parts to their
            // schemas.
            GraphIOUtil.mergeDelimitedFrom(in, this, this);
        }

        public void writeExternal(ObjectOutput out) throws IOException
        {
            // Writes through writeTo in the format readExternal expects.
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
            // DeltaMeasurement.mergeFrom passes null for each tag-9 element, so protostuff creates
            // every Result through this method.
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
            // Loops over tags until 0, dispatching each to its field.
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    case 1:
                        // Scalar string: a later tag-1 occurrence overwrites the earlier one.
                        message.uuid = input.readString();
                        break;
                    case 2:
                        message.versionInformation = input.mergeObject(message.versionInformation, calrenix.tbx.shared.file.server.VersionInformation.getSchema());
                        break;
                    case 3:
                        // The nested DeltaData is decoded by DeltaData's schema, and an existing
                        // instance is reused.
                        message.data = input.mergeObject(message.data, DeltaData.getSchema());
                        break;
                    case 4:
                        message.comment = input.readString();
                        break;
                    case 5:
                        message.calculated = input.mergeObject(message.calculated, Calculated.getSchema());
                        break;
                    case 6:
                        message.testSetup = input.mergeObject(message.testSetup, calrenix.tbx.shared.file.server.TestSetup.getSchema());
                        break;
                    case 7:
                        message.systemInformation = input.mergeObject(message.systemInformation, calrenix.tbx.shared.file.server.SystemInformation.getSchema());
                        break;
                    default:
                        // Tags outside 1..7 fall to the input's unknown-field handling.
                        input.handleUnknownField(number, this);
                }   
            }
        }


        /**
         * Writes the fields that are set, in tag order. DeltaData and Calculated are delegated to
         * their own writeTo.
         */
        public void writeTo(Output output, Result message) throws IOException
        {
            if(message.uuid != null)
                output.writeString(1, message.uuid, false);

            if(message.versionInformation != null)
                output.writeObject(2, message.versionInformation, calrenix.tbx.shared.file.server.VersionInformation.getSchema(), false);

            // Passing DeltaData.getSchema makes DeltaData.writeTo produce the nested bytes.
            if(message.data != null)
                output.writeObject(3, message.data, DeltaData.getSchema(), false);

            if(message.comment != null)
                output.writeString(4, message.comment, false);

            if(message.calculated != null)
                output.writeObject(5, message.calculated, Calculated.getSchema(), false);

            if(message.testSetup != null)
                output.writeObject(6, message.testSetup, calrenix.tbx.shared.file.server.TestSetup.getSchema(), false);

            if(message.systemInformation != null)
                output.writeObject(7, message.systemInformation, calrenix.tbx.shared.file.server.SystemInformation.getSchema(), false);

        }

        /**
         * Maps tags 1..7 to names and returns null otherwise.
         */
        public String getFieldName(int number)
        {
            switch(number)
            {
                case 1: return "uuid";
                case 2: return "versionInformation";
                case 3: return "data";
                case 4: return "comment";
                case 5: return "calculated";
                case 6: return "testSetup";
                case 7: return "systemInformation";
                default: return null;
            }
        }

        /**
         * Returns 0 for an unknown name.
         */
        public int getFieldNumber(String name)
        {
            final Integer number = __fieldMap.get(name);
            return number == null ? 0 : number.intValue();
        }

        /**
         * Must mirror getFieldName.
         */
        private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
        static
        {
            __fieldMap.put("uuid", 1);
            __fieldMap.put("versionInformation", 2);
            __fieldMap.put("data", 3);
            __fieldMap.put("comment", 4);
            __fieldMap.put("calculated", 5);
            __fieldMap.put("testSetup", 6);
            __fieldMap.put("systemInformation", 7);
        }

    }


    /**
     * One element of DeltaMeasurement.modsMap (tag 8). It pairs a group string and a Mods message
     * with several factors and an error flag that defaults to true.
     */
    public static final class ModsMap
    implements Externalizable, Message<ModsMap>, Schema<ModsMap>
    {


        public static Schema<ModsMap> getSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public static ModsMap getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        /**
         * Created with new Boolean(true), so it is a different object from Boolean.TRUE.
         * Autoboxing always yields Boolean.TRUE or Boolean.FALSE, so a read or set value never
         * matches it and is written, while a never-touched field is omitted.
         */
        static final Boolean DEFAULT_ERROR = new Boolean(true);
        /**
         * Declared after DEFAULT_ERROR so the error initialiser copies a non-null value into the
         * default instance.
         */
        static final ModsMap DEFAULT_INSTANCE = new ModsMap();        

                
        private String group;
        private calrenix.tbx.shared.file.server.Mods mods;
        private Double dfFactor;
        private Double pfFactor;
        private Double factorTemperature;
        /**
         * Starts as the DEFAULT_ERROR object itself, which writeTo skips.
         */
        private Boolean error = DEFAULT_ERROR;
        private Double dfFactor1HZ;
        private Double pfFactor1HZ;
        

        /**
         * Public no-argument constructor, which Externalizable needs.
         */
        public ModsMap()
        {
            
        }
        

        // getters and setters

        // group

        public String getGroup()
        {
            return group;
        }


        public void setGroup(String group)
        {
            this.group = group;
        }

        // mods

        public calrenix.tbx.shared.file.server.Mods getMods()
        {
            return mods;
        }


        public void setMods(calrenix.tbx.shared.file.server.Mods mods)
        {
            this.mods = mods;
        }

        // dfFactor

        public Double getDfFactor()
        {
            return dfFactor;
        }


        public void setDfFactor(Double dfFactor)
        {
            this.dfFactor = dfFactor;
        }

        // pfFactor

        public Double getPfFactor()
        {
            return pfFactor;
        }


        public void setPfFactor(Double pfFactor)
        {
            this.pfFactor = pfFactor;
        }

        // factorTemperature

        public Double getFactorTemperature()
        {
            return factorTemperature;
        }


        public void setFactorTemperature(Double factorTemperature)
        {
            this.factorTemperature = factorTemperature;
        }

        // error

        public Boolean getError()
        {
            return error;
        }


        public void setError(Boolean error)
        {
            // Replaces the default object, so even true is written from now on, and null drops tag
            // 6.
            this.error = error;
        }

        // dfFactor1HZ

        public Double getDfFactor1HZ()
        {
            return dfFactor1HZ;
        }


        public void setDfFactor1HZ(Double dfFactor1HZ)
        {
            this.dfFactor1HZ = dfFactor1HZ;
        }

        // pfFactor1HZ

        public Double getPfFactor1HZ()
        {
            return pfFactor1HZ;
        }


        public void setPfFactor1HZ(Double pfFactor1HZ)
        {
            this.pfFactor1HZ = pfFactor1HZ;
        }

        // java serialization

        public void readExternal(ObjectInput in) throws IOException
        {
            // Merges a delimited graph message into this object. error keeps its default unless
            // tag 6 is present.
            GraphIOUtil.mergeDelimitedFrom(in, this, this);
        }

        public void writeExternal(ObjectOutput out) throws IOException
        {
            GraphIOUtil.writeDelimitedTo(out, this, this);
        }

        // message method

        public Schema<ModsMap> cachedSchema()
        {
            return DEFAULT_INSTANCE;
        }

        // schema methods

        public ModsMap newMessage()
        {
            // Fresh instance, created for every tag-8 element that DeltaMeasurement.mergeFrom
            // reads.
            return new ModsMap();
        }

        public Class<ModsMap> typeClass()
        {
            return ModsMap.class;
        }

        public String messageName()
        {
            return ModsMap.class.getSimpleName();
        }

        public String messageFullName()
        {
            return ModsMap.class.getName();
        }

        public boolean isInitialized(ModsMap message)
        {
            return true;
        }

        public void mergeFrom(Input input, ModsMap message) throws IOException
        {
            // Reads tags until 0, dispatching each to its field.
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    case 1:
                        message.group = input.readString();
                        break;
                    case 2:
                        // Mods merges into an existing instance when one is set.
                        message.mods = input.mergeObject(message.mods, calrenix.tbx.shared.file.server.Mods.getSchema());
                        break;
                    case 3:
                        message.dfFactor = input.readDouble();
                        break;
                    case 4:
                        message.pfFactor = input.readDouble();
                        break;
                    case 5:
                        message.factorTemperature = input.readDouble();
                        break;
                    case 6:
                        // The value read is autoboxed, so after this read error no longer holds
                        // DEFAULT_ERROR and tag 6 will be written back.
                        message.error = input.readBool();
                        break;
                    case 7:
                        message.dfFactor1HZ = input.readDouble();
                        break;
                    case 8:
                        message.pfFactor1HZ = input.readDouble();
                        break;
                    default:
                        // Tags outside 1..8 are handed to the input's unknown-field handling.
                        input.handleUnknownField(number, this);
                }   
            }
        }


        /**
         * Writes the fields that are set, in tag order. Only error has a default check.
         */
        public void writeTo(Output output, ModsMap message) throws IOException
        {
            if(message.group != null)
                output.writeString(1, message.group, false);

            if(message.mods != null)
                output.writeObject(2, message.mods, calrenix.tbx.shared.file.server.Mods.getSchema(), false);

            if(message.dfFactor != null)
                output.writeDouble(3, message.dfFactor, false);

            if(message.pfFactor != null)
                output.writeDouble(4, message.pfFactor, false);

            if(message.factorTemperature != null)
                output.writeDouble(5, message.factorTemperature, false);

            // Identity comparison against DEFAULT_ERROR: only the untouched default is left out.
            if(message.error != null && message.error != DEFAULT_ERROR)
                output.writeBool(6, message.error, false);

            if(message.dfFactor1HZ != null)
                output.writeDouble(7, message.dfFactor1HZ, false);

            if(message.pfFactor1HZ != null)
                output.writeDouble(8, message.pfFactor1HZ, false);

        }

        /**
         * Maps tags 1..8 to names and returns null otherwise.
         */
        public String getFieldName(int number)
        {
            switch(number)
            {
                case 1: return "group";
                case 2: return "mods";
                case 3: return "dfFactor";
                case 4: return "pfFactor";
                case 5: return "factorTemperature";
                case 6: return "error";
                case 7: return "dfFactor1HZ";
                case 8: return "pfFactor1HZ";
                default: return null;
            }
        }

        /**
         * Returns 0 when the name is not in the map.
         */
        public int getFieldNumber(String name)
        {
            final Integer number = __fieldMap.get(name);
            return number == null ? 0 : number.intValue();
        }

        /**
         * Must mirror getFieldName.
         */
        private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
        static
        {
            __fieldMap.put("group", 1);
            __fieldMap.put("mods", 2);
            __fieldMap.put("dfFactor", 3);
            __fieldMap.put("pfFactor", 4);
            __fieldMap.put("factorTemperature", 5);
            __fieldMap.put("error", 6);
            __fieldMap.put("dfFactor1HZ", 7);
            __fieldMap.put("pfFactor1HZ", 8);
        }

    }


    /**
     * Schema for the top-level message, which is the shared default instance.
     */
    public static Schema<DeltaMeasurement> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * The same object getSchema returns. Its own fields are never read by the schema methods.
     */
    public static DeltaMeasurement getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * The outer class has no default constants, so nothing has to precede this line.
     */
    static final DeltaMeasurement DEFAULT_INSTANCE = new DeltaMeasurement();
            
    /**
     * Tag 1, written only when it is non-null.
     */
    private String id;
    /**
     * Tag 7, a TestSetup merged in place on read.
     */
    private calrenix.tbx.shared.file.server.TestSetup settings;
    /**
     * Repeated tag 8. It stays null until the first add or read.
     */
    private List<ModsMap> modsMap;
    /**
     * Repeated tag 9, holding one Result per occurrence.
     */
    private List<Result> data;
    /**
     * Tag 10, merged in place.
     */
    private Comment comment;
    /**
     * Tag 12, the nested TandeltaSetup with its own default strings.
     */
    private TandeltaSetup testSetup;
    /**
     * Tag 1000, far above the other tags.
     */
    private MeasurementMetaData metaData;
    

    /**
     * Public no-argument constructor, required by Externalizable.
     */
    public DeltaMeasurement()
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

    public calrenix.tbx.shared.file.server.TestSetup getSettings()
    {
        return settings;
    }


    public void setSettings(calrenix.tbx.shared.file.server.TestSetup settings)
    {
        this.settings = settings;
    }

    // modsMap

    public List<ModsMap> getModsMapList()
    {
        // Returns the live list, which may be null.
        return modsMap;
    }


    public void setModsMapList(List<ModsMap> modsMap)
    {
        // Keeps the caller's list by reference. Later adds and tag-8 reads append to it.
        this.modsMap = modsMap;
    }


    public ModsMap getModsMap(int index)
    {
        // Returns null when no list exists, and throws IndexOutOfBoundsException for a bad index
        // when one does.
        return modsMap == null ? null : modsMap.get(index);
    }


    public int getModsMapCount()
    {
        // Counts a null list as 0 entries.
        return modsMap == null ? 0 : modsMap.size();
    }


    public void addModsMap(ModsMap modsMap)
    {
        // Creates the list lazily, as mergeFrom does for tag 8.
        if(this.modsMap == null)
            this.modsMap = new ArrayList<ModsMap>();
        this.modsMap.add(modsMap);
    }

    // data

    public List<Result> getDataList()
    {
        // Returns the live Result list, which may be null.
        return data;
    }


    public void setDataList(List<Result> data)
    {
        // Stores the caller's list directly. Reads of tag 9 append to it.
        this.data = data;
    }


    public Result getData(int index)
    {
        // Returns null with no list; otherwise List.get range rules apply.
        return data == null ? null : data.get(index);
    }


    public int getDataCount()
    {
        // Example: a message whose stream carried three tag-9 entries reports 3.
        return data == null ? 0 : data.size();
    }


    public void addData(Result data)
    {
        // Lazily creates the list. A null Result added here is skipped by writeTo.
        if(this.data == null)
            this.data = new ArrayList<Result>();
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

    // testSetup

    public TandeltaSetup getTestSetup()
    {
        return testSetup;
    }


    public void setTestSetup(TandeltaSetup testSetup)
    {
        this.testSetup = testSetup;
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
        // Merges a delimited graph message into this record. List fields grow by one element per
        // repeated tag.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Serializes the whole tree through writeTo and the nested schemas.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<DeltaMeasurement> cachedSchema()
    {
        // Returns the shared schema instance.
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public DeltaMeasurement newMessage()
    {
        // Fresh top-level instance for protostuff.
        return new DeltaMeasurement();
    }

    public Class<DeltaMeasurement> typeClass()
    {
        return DeltaMeasurement.class;
    }

    public String messageName()
    {
        return DeltaMeasurement.class.getSimpleName();
    }

    public String messageFullName()
    {
        // Example: yields "calrenix.tbx.shared.file.server.DeltaMeasurement", since this is not a
        // nested class.
        return DeltaMeasurement.class.getName();
    }

    public boolean isInitialized(DeltaMeasurement message)
    {
        // No field is required, so every message passes.
        return true;
    }

    public void mergeFrom(Input input, DeltaMeasurement message) throws IOException
    {
        // Reads tags until 0. Only tags 1, 7, 8, 9, 10, 12 and 1000 are mapped to fields.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                // End of message: absent fields keep their current values.
                case 0:
                    return;
                case 1:
                    // Scalar string: the last tag-1 occurrence wins.
                    message.id = input.readString();
                    break;
                // Tags 2 to 6 and 11 have no case, so if they occur they fall through to the
                // default branch.
                case 7:
                    message.settings = input.mergeObject(message.settings, calrenix.tbx.shared.file.server.TestSetup.getSchema());
                    break;
                case 8:
                    // Repeated tag 8: the list is created on first use.
                    if(message.modsMap == null)
                        message.modsMap = new ArrayList<ModsMap>();
                    // Null as the existing value makes protostuff create each ModsMap through
                    // newMessage.
                    message.modsMap.add(input.mergeObject(null, ModsMap.getSchema()));
                    break;

                case 9:
                    if(message.data == null)
                        message.data = new ArrayList<Result>();
                    // Each tag-9 occurrence becomes a new Result appended in stream order.
                    message.data.add(input.mergeObject(null, Result.getSchema()));
                    break;

                case 10:
                    // Comment is merged into an existing instance when one is present.
                    message.comment = input.mergeObject(message.comment, Comment.getSchema());
                    break;
                case 12:
                    // The TandeltaSetup schema decodes this part, including its repeated
                    // MaterialLimits.
                    message.testSetup = input.mergeObject(message.testSetup, TandeltaSetup.getSchema());
                    break;
                case 1000:
                    // Example: the field number 1000 shifted left by 3 and combined with wire type
                    // 2 gives key 8002, which takes two varint bytes instead of one.
                    message.metaData = input.mergeObject(message.metaData, MeasurementMetaData.getSchema());
                    break;
                default:
                    // Any other tag is handed to the input's unknown-field handling.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, DeltaMeasurement message) throws IOException
    {
        // Fields are written in ascending tag order, from 1 up to 1000.
        if(message.id != null)
            output.writeString(1, message.id, false);

        // TestSetup is written as a single nested message, tag 7.
        if(message.settings != null)
            output.writeObject(7, message.settings, calrenix.tbx.shared.file.server.TestSetup.getSchema(), false);

        // Writes one tag-8 entry per non-null ModsMap, with the repeated flag set.
        if(message.modsMap != null)
        {
            for(ModsMap modsMap : message.modsMap)
            {
                // Null elements are skipped, so the count after a round trip can be smaller.
                if(modsMap != null)
                    output.writeObject(8, modsMap, ModsMap.getSchema(), true);
            }
        }


        // Writes one tag-9 entry per non-null Result, in list order.
        if(message.data != null)
        {
            for(Result data : message.data)
            {
                // Null Results are dropped from the output.
                if(data != null)
                    output.writeObject(9, data, Result.getSchema(), true);
            }
        }


        if(message.comment != null)
            output.writeObject(10, message.comment, Comment.getSchema(), false);

        // The nested TandeltaSetup omits its own untouched default strings.
        if(message.testSetup != null)
            output.writeObject(12, message.testSetup, TandeltaSetup.getSchema(), false);

        // Metadata is written last because tag 1000 is the highest.
        if(message.metaData != null)
            output.writeObject(1000, message.metaData, MeasurementMetaData.getSchema(), false);

    }

    /**
     * Maps the seven used tags to names and returns null for any other number.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "id";
            case 7: return "settings";
            case 8: return "modsMap";
            case 9: return "data";
            case 10: return "comment";
            case 12: return "testSetup";
            case 1000: return "metaData";
            default: return null;
        }
    }

    /**
     * Returns 0 for an unknown name, the end-of-message tag.
     */
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Must list the same seven name and tag pairs as getFieldName.
     */
    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("id", 1);
        __fieldMap.put("settings", 7);
        __fieldMap.put("modsMap", 8);
        __fieldMap.put("data", 9);
        __fieldMap.put("comment", 10);
        __fieldMap.put("testSetup", 12);
        __fieldMap.put("metaData", 1000);
    }

}
