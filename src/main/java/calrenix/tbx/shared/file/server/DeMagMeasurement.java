/*
 * Holds a DeMag measurement record and serializes it with protostuff; each of the four classes is
 * both a message and its own schema, with a shared DEFAULT_INSTANCE standing in as the schema
 * object. A DeMagMeasurement carries an id, one DemagSettings, an ordered list of DemagData runs
 * and metadata, and each DemagData carries its own ordered list of DemagCurvePoint samples.
 * Writing goes top-down through writeTo, which emits each set field under a fixed field number and
 * hands nested messages to their own schemas. Reading goes through mergeFrom, which loops over
 * field numbers until 0, merges single nested messages and appends repeated ones. Java
 * serialization is routed into the same protostuff encoding through readExternal and
 * writeExternal.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.GraphIOUtil;
import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.Schema;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Top-level record; because it implements Schema for itself, the schema methods below act only on
 * the message argument they are given and never on the fields of the instance they are called on.
 */
@SuppressWarnings("all")
public final class DeMagMeasurement implements java.io.Externalizable, Message<DeMagMeasurement>, Schema<DeMagMeasurement>
{

    /**
     * Returns the shared instance typed as a Schema; the nested classes reach each other through
     * these getSchema calls when writing and merging.
     */
    public static Schema<DeMagMeasurement> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static DeMagMeasurement getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared empty instance returned by getSchema, getDefaultInstance and cachedSchema; it is used
     * only as a schema, so its own fields stay empty.
     */
    static final DeMagMeasurement DEFAULT_INSTANCE = new DeMagMeasurement();

    /**
     * One curve sample, an energy value under field 1 and a current value under field 2; both stay
     * null until set or read.
     */
    static public final class DemagCurvePoint implements java.io.Externalizable, Message<DemagCurvePoint>, Schema<DemagCurvePoint>
    {

        public static Schema<DemagCurvePoint> getSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public static DemagCurvePoint getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        static final DemagCurvePoint DEFAULT_INSTANCE = new DemagCurvePoint();

        
        /**
         * Boxed so that null can mean not set: writeTo skips null fields, so an unset value is
         * absent on the wire and reads back as null.
         */
        private Double energy;
        private Double current;

        /**
         * Externalizable needs a public no-argument constructor, which it calls before
         * readExternal; newMessage uses it as well.
         */
        public DemagCurvePoint()
        {
            
        }

        // energy
        public Double getEnergy(){
            return energy;
        }
        
        public void setEnergy(Double energy){
            this.energy = energy;
        }
        // current
        public Double getCurrent(){
            return current;
        }
        
        public void setCurrent(Double current){
            this.current = current;
        }

        // java serialization

        public void readExternal(ObjectInput in) throws IOException
        {
            // Reads one length-delimited protostuff graph message from the stream and merges it
            // into this object, with the object itself serving as the schema.
            GraphIOUtil.mergeDelimitedFrom(in, this, this);
        }

        public void writeExternal(ObjectOutput out) throws IOException
        {
            // Writes this object length-delimited in protostuff graph form, the framing
            // readExternal expects.
            GraphIOUtil.writeDelimitedTo(out, this, this);
        }

        // message method

        public Schema<DemagCurvePoint> cachedSchema()
        {
            return DEFAULT_INSTANCE;
        }

        /**
         * Gives protostuff a fresh empty object to fill when it reads a nested point, as DemagData
         * does through mergeObject(null, ...).
         */
        public DemagCurvePoint newMessage()
        {
            return new DemagCurvePoint();
        }

        public Class<DemagCurvePoint> typeClass()
        {
            return DemagCurvePoint.class;
        }

        public String messageName()
        {
            return DemagCurvePoint.class.getSimpleName();
        }

        public String messageFullName()
        {
            return DemagCurvePoint.class.getName();
        }

        /**
         * No field is required, so any message, even an empty one, counts as complete.
         */
        public boolean isInitialized(DemagCurvePoint message)
        {
            return true;
        }

        public void mergeFrom(Input input, DemagCurvePoint message) throws IOException
        {
            // Loops until readFieldNumber returns 0, which marks the end of the message; fields
            // may arrive in any order, and a number seen twice overwrites the earlier value.
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    case 1:
                        message.energy = input.readDouble();
                        break;
                    case 2:
                        message.current = input.readDouble();
                        break;
                    default:
                        // Any number other than 1 or 2 goes to handleUnknownField instead of
                        // failing the read, so data carrying extra fields can still be loaded.
                        input.handleUnknownField(number, this);
                }   
            }
        }


        public void writeTo(Output output, DemagCurvePoint message) throws IOException
        {
            // The false argument marks the field as not repeated; a null field is left out
            // entirely.
            if(message.energy != null)
                output.writeDouble(1, message.energy, false);

            if(message.current != null)
                output.writeDouble(2, message.current, false);
        }

        /**
         * Turns a field number back into its name and returns null for any number this schema does
         * not define.
         */
        public String getFieldName(int number)
        {
            switch(number)
            {
                case 1: return "energy";
                case 2: return "current";
                default: return null;
            }
        }

        /**
         * Looks the name up in __fieldMap and returns 0 for an unknown or null name, the same
         * value mergeFrom treats as end of message.
         */
        public int getFieldNumber(String name)
        {
            final Integer number = __fieldMap.get(name);
            return number == null ? 0 : number.intValue();
        }

        /**
         * Name-to-number table, filled once by the static block when the class loads; its entries
         * have to match getFieldName by hand.
         */
        private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
        static
        {
            __fieldMap.put("energy", 1);
            __fieldMap.put("current", 2);
        }
        
    }

    /**
     * Settings for a run; five fields start out holding shared default objects and five enum
     * fields fall back to fixed constants in their getters.
     */
    static public final class DemagSettings implements java.io.Externalizable, Message<DemagSettings>, Schema<DemagSettings>
    {

        public static Schema<DemagSettings> getSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public static DemagSettings getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        /**
         * Each default is one shared object; writeTo compares fields against it by reference, so
         * only a field that still holds this very object counts as the default.
         */
        static final Double DEFAULT_START_CURRENT = new Double(5D);
        static final Double DEFAULT_DEC_RATE = new Double(.5D);
        static final Double DEFAULT_RESISTANCE = new Double(0D);
        static final Boolean DEFAULT_SHOW_PERCENT = new Boolean(true);
        static final Boolean DEFAULT_TSX_ENABLED = new Boolean(false);
        /**
         * Created after the DEFAULT_* objects above because static fields initialize in textual
         * order and the new instance's fields take their references; declared earlier, its
         * defaults would all be null.
         */
        static final DemagSettings DEFAULT_INSTANCE = new DemagSettings();
        /**
         * A fresh or freshly read DemagSettings reports 5 here unless field 1 was present.
         * Example: startCurrent never set, so writeTo emits no field 1 and the reader's new
         * DemagSettings again holds the default 5.
         */
        private Double startCurrent = DEFAULT_START_CURRENT;
        private Double decRate = DEFAULT_DEC_RATE;
        /**
         * Null when unset; the getter then reports GEN_16A, but writeTo writes field 3 only for a
         * non-null value, so that fallback never reaches the wire.
         */
        private DCGenerator generator;
        private Double resistance = DEFAULT_RESISTANCE;
        private Boolean showPercent = DEFAULT_SHOW_PERCENT;
        /**
         * The three winding fields follow the same rule: null means unset, the getters substitute
         * PRIMARY, SECONDARY and PRIMARY in turn, and only non-null values are written.
         */
        private WindingIndex fromIndex;
        private WindingIndex toIndex;
        private WindingIndex testIndex;
        /**
         * A null value reads back through the getter as CUSTOM_OVERALL and is left out by writeTo.
         */
        private TestObjectType testObjectType;
        private Boolean tsxEnabled = DEFAULT_TSX_ENABLED;

        public DemagSettings()
        {
            
        }

        // startCurrent
        public Double getStartCurrent(){
            return startCurrent;
        }
        
        /**
         * Passing null clears the value: the getter then returns null rather than 5, writeTo
         * leaves field 1 out, and a reader ends up with the default 5 again.
         */
        public void setStartCurrent(Double startCurrent){
            this.startCurrent = startCurrent;
        }
        // decRate
        public Double getDecRate(){
            return decRate;
        }
        
        public void setDecRate(Double decRate){
            this.decRate = decRate;
        }
        // generator
        public DCGenerator getGenerator(){
            // Returns the fallback without storing it, so the field stays null and is still
            // omitted when written.
            return generator == null ? DCGenerator.GEN_16A : generator;
        }

        public void setGenerator(DCGenerator generator){
            this.generator = generator;
        }
        // resistance
        public Double getResistance(){
            return resistance;
        }
        
        public void setResistance(Double resistance){
            this.resistance = resistance;
        }
        // showPercent
        public Boolean getShowPercent(){
            return showPercent;
        }
        
        public void setShowPercent(Boolean showPercent){
            this.showPercent = showPercent;
        }
        // fromIndex
        public WindingIndex getFromIndex(){
            return fromIndex == null ? WindingIndex.PRIMARY : fromIndex;
        }

        public void setFromIndex(WindingIndex fromIndex){
            this.fromIndex = fromIndex;
        }
        // toIndex
        public WindingIndex getToIndex(){
            return toIndex == null ? WindingIndex.SECONDARY : toIndex;
        }

        public void setToIndex(WindingIndex toIndex){
            this.toIndex = toIndex;
        }
        // testIndex
        public WindingIndex getTestIndex(){
            return testIndex == null ? WindingIndex.PRIMARY : testIndex;
        }

        public void setTestIndex(WindingIndex testIndex){
            this.testIndex = testIndex;
        }
        // testObjectType
        public TestObjectType getTestObjectType(){
            return testObjectType == null ? TestObjectType.CUSTOM_OVERALL : testObjectType;
        }

        public void setTestObjectType(TestObjectType testObjectType){
            this.testObjectType = testObjectType;
        }
        // tsxEnabled
        public Boolean getTsxEnabled(){
            return tsxEnabled;
        }
        
        public void setTsxEnabled(Boolean tsxEnabled){
            this.tsxEnabled = tsxEnabled;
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

        public Schema<DemagSettings> cachedSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public DemagSettings newMessage()
        {
            // New instances start with the shared default objects, so a nested read begins from
            // those values and only overwrites what the input carries.
            return new DemagSettings();
        }

        public Class<DemagSettings> typeClass()
        {
            return DemagSettings.class;
        }

        public String messageName()
        {
            return DemagSettings.class.getSimpleName();
        }

        public String messageFullName()
        {
            return DemagSettings.class.getName();
        }

        public boolean isInitialized(DemagSettings message)
        {
            return true;
        }

        public void mergeFrom(Input input, DemagSettings message) throws IOException
        {
            // Reads until field number 0; each enum case turns the wire number back into a
            // constant through that enum's valueOf(int).
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    case 1:
                        message.startCurrent = input.readDouble();
                        break;
                    case 2:
                        message.decRate = input.readDouble();
                        break;
                    case 3:
                        message.generator = DCGenerator.valueOf(input.readEnum());
                        break;
                    case 4:
                        message.resistance = input.readDouble();
                        break;
                    case 5:
                        message.showPercent = input.readBool();
                        break;
                    case 6:
                        message.fromIndex = WindingIndex.valueOf(input.readEnum());
                        break;
                    case 7:
                        message.toIndex = WindingIndex.valueOf(input.readEnum());
                        break;
                    case 8:
                        message.testIndex = WindingIndex.valueOf(input.readEnum());
                        break;
                    case 9:
                        message.testObjectType = TestObjectType.valueOf(input.readEnum());
                        break;
                    case 10:
                        message.tsxEnabled = input.readBool();
                        break;
                    default:
                        // Unknown numbers go to handleUnknownField instead of ending the read.
                        input.handleUnknownField(number, this);
                }   
            }
        }


        public void writeTo(Output output, DemagSettings message) throws IOException
        {
            // The != compares references, so the field is skipped only while it is still the
            // DEFAULT_START_CURRENT object. Example: field 1 read as 5.0 is boxed into a new
            // Double, so writing that object again emits field 1 even though the value matches the
            // default.
            if(message.startCurrent != null && message.startCurrent != DEFAULT_START_CURRENT)
                output.writeDouble(1, message.startCurrent, false);

            if(message.decRate != null && message.decRate != DEFAULT_DEC_RATE)
                output.writeDouble(2, message.decRate, false);

            // Enum fields are written by their number whenever set, with no default check.
            if(message.generator != null)
                 output.writeEnum(3, message.generator.number, false);

            if(message.resistance != null && message.resistance != DEFAULT_RESISTANCE)
                output.writeDouble(4, message.resistance, false);

            if(message.showPercent != null && message.showPercent != DEFAULT_SHOW_PERCENT)
                output.writeBool(5, message.showPercent, false);

            if(message.fromIndex != null)
                 output.writeEnum(6, message.fromIndex.number, false);

            if(message.toIndex != null)
                 output.writeEnum(7, message.toIndex.number, false);

            if(message.testIndex != null)
                 output.writeEnum(8, message.testIndex.number, false);

            if(message.testObjectType != null)
                 output.writeEnum(9, message.testObjectType.number, false);

            // Same reference check: a tsxEnabled of Boolean.valueOf(false) is a different object
            // from DEFAULT_TSX_ENABLED, which was built with new Boolean, so it is written as
            // field 10.
            if(message.tsxEnabled != null && message.tsxEnabled != DEFAULT_TSX_ENABLED)
                output.writeBool(10, message.tsxEnabled, false);
        }

        /**
         * Numbers 1 to 10 map to names in the same order as writeTo and mergeFrom; anything else
         * gives null.
         */
        public String getFieldName(int number)
        {
            switch(number)
            {
                case 1: return "startCurrent";
                case 2: return "decRate";
                case 3: return "generator";
                case 4: return "resistance";
                case 5: return "showPercent";
                case 6: return "fromIndex";
                case 7: return "toIndex";
                case 8: return "testIndex";
                case 9: return "testObjectType";
                case 10: return "tsxEnabled";
                default: return null;
            }
        }

        /**
         * Unknown or null names give 0, as in the other classes.
         */
        public int getFieldNumber(String name)
        {
            final Integer number = __fieldMap.get(name);
            return number == null ? 0 : number.intValue();
        }

        /**
         * Must list the same ten name and number pairs as getFieldName.
         */
        private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
        static
        {
            __fieldMap.put("startCurrent", 1);
            __fieldMap.put("decRate", 2);
            __fieldMap.put("generator", 3);
            __fieldMap.put("resistance", 4);
            __fieldMap.put("showPercent", 5);
            __fieldMap.put("fromIndex", 6);
            __fieldMap.put("toIndex", 7);
            __fieldMap.put("testIndex", 8);
            __fieldMap.put("testObjectType", 9);
            __fieldMap.put("tsxEnabled", 10);
        }
        
    }

    /**
     * One recorded run: notes, scalar readings, a 64-bit time value, two nested information
     * messages and an ordered list of curve points under repeated field 9.
     */
    static public final class DemagData implements java.io.Externalizable, Message<DemagData>, Schema<DemagData>
    {

        public static Schema<DemagData> getSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public static DemagData getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        static final DemagData DEFAULT_INSTANCE = new DemagData();

        
        private String notes;
        private Double current;
        private Long time;
        private Double vsBefore;
        private Double vsAfter;
        private Double vsMax;
        private VersionInformation versionInformation;
        private SystemInformation systemInformation;
        /**
         * Null until the first point is added or read; while it is null getCurveDataCount reports
         * 0 and getCurveData returns null for any index.
         */
        private List<DemagCurvePoint> curveData;

        public DemagData()
        {
            
        }

        // notes
        public String getNotes(){
            return notes;
        }
        
        public void setNotes(String notes){
            this.notes = notes;
        }
        // current
        public Double getCurrent(){
            return current;
        }
        
        public void setCurrent(Double current){
            this.current = current;
        }
        // time
        public Long getTime(){
            return time;
        }
        
        public void setTime(Long time){
            this.time = time;
        }
        // vsBefore
        public Double getVsBefore(){
            return vsBefore;
        }
        
        public void setVsBefore(Double vsBefore){
            this.vsBefore = vsBefore;
        }
        // vsAfter
        public Double getVsAfter(){
            return vsAfter;
        }
        
        public void setVsAfter(Double vsAfter){
            this.vsAfter = vsAfter;
        }
        // vsMax
        public Double getVsMax(){
            return vsMax;
        }
        
        public void setVsMax(Double vsMax){
            this.vsMax = vsMax;
        }
        // versionInformation
        public VersionInformation getVersionInformation(){
            return versionInformation;
        }
        
        public void setVersionInformation(VersionInformation versionInformation){
            this.versionInformation = versionInformation;
        }
        // systemInformation
        public SystemInformation getSystemInformation(){
            return systemInformation;
        }
        
        public void setSystemInformation(SystemInformation systemInformation){
            this.systemInformation = systemInformation;
        }
        // curveData
        public List<DemagCurvePoint> getCurveDataList(){
            // Returns the list itself, not a copy, so changes made through it appear in what
            // writeTo emits.
            return curveData;
        }

        /**
         * Replaces the list reference; later addCurveData calls and reads of field 9 append to
         * whatever list is passed here.
         */
        public void setCurveDataList(List<DemagCurvePoint> curveData){
            this.curveData = curveData;
        }

        public DemagCurvePoint getCurveData(int index){
            // Only a null list gives null; with a list present, an out-of-range index throws from
            // List.get.
            return curveData == null ? null : curveData.get(index);
        }

        public int getCurveDataCount(){
            return curveData == null ? 0 : curveData.size();
        }

        /**
         * Creates the list on first use; null points are accepted here but dropped by writeTo.
         */
        public void addCurveData(DemagCurvePoint curveData){
            if(this.curveData == null)
                this.curveData = new ArrayList<DemagCurvePoint>();
            this.curveData.add(curveData);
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

        public Schema<DemagData> cachedSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public DemagData newMessage()
        {
            return new DemagData();
        }

        public Class<DemagData> typeClass()
        {
            return DemagData.class;
        }

        public String messageName()
        {
            return DemagData.class.getSimpleName();
        }

        public String messageFullName()
        {
            return DemagData.class.getName();
        }

        public boolean isInitialized(DemagData message)
        {
            return true;
        }

        /**
         * Merging into a DemagData that already holds points appends to them, since each field 9
         * entry adds a new point rather than replacing the list.
         */
        public void mergeFrom(Input input, DemagData message) throws IOException
        {
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    case 1:
                        message.notes = input.readString();
                        break;
                    case 2:
                        message.current = input.readDouble();
                        break;
                    case 3:
                        message.time = input.readInt64();
                        break;
                    case 4:
                        message.vsBefore = input.readDouble();
                        break;
                    case 5:
                        message.vsAfter = input.readDouble();
                        break;
                    case 6:
                        message.vsMax = input.readDouble();
                        break;
                    case 7:
                        // With an existing object mergeObject fills that object; with null it
                        // creates one through the schema's newMessage.
                        message.versionInformation = input.mergeObject(message.versionInformation, VersionInformation.getSchema());
                        break;
                    case 8:
                        message.systemInformation = input.mergeObject(message.systemInformation, SystemInformation.getSchema());
                        break;
                    case 9:
                        if(message.curveData == null)
                            message.curveData = new ArrayList<DemagCurvePoint>();
                        // Passing null makes each repeated entry a new DemagCurvePoint, and the
                        // list keeps wire order.
                        message.curveData.add(input.mergeObject(null, DemagCurvePoint.getSchema()));
                        break;
                    default:
                        input.handleUnknownField(number, this);
                }   
            }
        }


        public void writeTo(Output output, DemagData message) throws IOException
        {
            if(message.notes != null)
                output.writeString(1, message.notes, false);

            if(message.current != null)
                output.writeDouble(2, message.current, false);

            // Written as a 64-bit integer, matching readInt64 in mergeFrom.
            if(message.time != null)
                output.writeInt64(3, message.time, false);

            if(message.vsBefore != null)
                output.writeDouble(4, message.vsBefore, false);

            if(message.vsAfter != null)
                output.writeDouble(5, message.vsAfter, false);

            if(message.vsMax != null)
                output.writeDouble(6, message.vsMax, false);

            // Nested messages are written through their own schemas, so VersionInformation and
            // SystemInformation decide which of their fields appear.
            if(message.versionInformation != null)
                output.writeObject(7, message.versionInformation, VersionInformation.getSchema(), false);


            if(message.systemInformation != null)
                output.writeObject(8, message.systemInformation, SystemInformation.getSchema(), false);


            if(message.curveData != null)
            {
                // Each non-null point is written as its own field 9 entry with the repeated flag
                // true. Example: a list [p, null, q] writes two entries and reads back as the
                // two-element list [p, q].
                for(DemagCurvePoint curveData : message.curveData)
                {
                    if(curveData != null)
                        output.writeObject(9, curveData, DemagCurvePoint.getSchema(), true);
                }
            }

        }

        /**
         * Numbers 1 to 9 map to names as in writeTo; anything else gives null.
         */
        public String getFieldName(int number)
        {
            switch(number)
            {
                case 1: return "notes";
                case 2: return "current";
                case 3: return "time";
                case 4: return "vsBefore";
                case 5: return "vsAfter";
                case 6: return "vsMax";
                case 7: return "versionInformation";
                case 8: return "systemInformation";
                case 9: return "curveData";
                default: return null;
            }
        }

        public int getFieldNumber(String name)
        {
            final Integer number = __fieldMap.get(name);
            return number == null ? 0 : number.intValue();
        }

        /**
         * Must list the same nine name and number pairs as getFieldName.
         */
        private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
        static
        {
            __fieldMap.put("notes", 1);
            __fieldMap.put("current", 2);
            __fieldMap.put("time", 3);
            __fieldMap.put("vsBefore", 4);
            __fieldMap.put("vsAfter", 5);
            __fieldMap.put("vsMax", 6);
            __fieldMap.put("versionInformation", 7);
            __fieldMap.put("systemInformation", 8);
            __fieldMap.put("curveData", 9);
        }
        
    }


    /**
     * Top-level fields use numbers 1, 3, 4 and 1000; these numbers, not the names, identify fields
     * on the wire, so stored data stays readable only while they stay unchanged.
     */
    private String id;
    private DemagSettings settings;
    /**
     * Null until the first addData or the first field 4 read.
     */
    private List<DemagData> data;
    private MeasurementMetaData metaData;

    public DeMagMeasurement()
    {
        
    }

    // id
    public String getId(){
        return id;
    }
    
    public void setId(String id){
        this.id = id;
    }
    // settings
    public DemagSettings getSettings(){
        return settings;
    }
    
    public void setSettings(DemagSettings settings){
        this.settings = settings;
    }
    // data
    public List<DemagData> getDataList(){
        // Returns the list itself, so edits through it change what is written.
        return data;
    }

    public void setDataList(List<DemagData> data){
        this.data = data;
    }

    public DemagData getData(int index){
        // Only a null list gives null; otherwise List.get throws for an index outside 0 to size
        // minus 1.
        return data == null ? null : data.get(index);
    }

    public int getDataCount(){
        return data == null ? 0 : data.size();
    }

    /**
     * Creates the list on first add, in the same way mergeFrom does for field 4.
     */
    public void addData(DemagData data){
        if(this.data == null)
            this.data = new ArrayList<DemagData>();
        this.data.add(data);
    }
    // metaData
    public MeasurementMetaData getMetaData(){
        return metaData;
    }
    
    public void setMetaData(MeasurementMetaData metaData){
        this.metaData = metaData;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Java serialization entry point for a whole measurement; settings, runs and metadata all
        // come in through mergeFrom below.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<DeMagMeasurement> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public DeMagMeasurement newMessage()
    {
        return new DeMagMeasurement();
    }

    public Class<DeMagMeasurement> typeClass()
    {
        return DeMagMeasurement.class;
    }

    public String messageName()
    {
        return DeMagMeasurement.class.getSimpleName();
    }

    public String messageFullName()
    {
        return DeMagMeasurement.class.getName();
    }

    public boolean isInitialized(DeMagMeasurement message)
    {
        return true;
    }

    public void mergeFrom(Input input, DeMagMeasurement message) throws IOException
    {
        // Fields are read in any order until number 0; field 3 merges into any existing settings
        // and field 1000 into existing metadata, while each field 4 appends a new DemagData.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.id = input.readString();
                    break;
                case 3:
                    message.settings = input.mergeObject(message.settings, DemagSettings.getSchema());
                    break;
                case 4:
                    if(message.data == null)
                        message.data = new ArrayList<DemagData>();
                    message.data.add(input.mergeObject(null, DemagData.getSchema()));
                    break;
                case 1000:
                    message.metaData = input.mergeObject(message.metaData, MeasurementMetaData.getSchema());
                    break;
                default:
                    // Unknown numbers, including any this class does not define, are handed to
                    // handleUnknownField.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, DeMagMeasurement message) throws IOException
    {
        if(message.id != null)
            output.writeString(1, message.id, false);

        if(message.settings != null)
            output.writeObject(3, message.settings, DemagSettings.getSchema(), false);


        // Each non-null run becomes its own repeated field 4 entry; null entries in the list are
        // skipped, so the list read back can be shorter.
        if(message.data != null)
        {
            for(DemagData data : message.data)
            {
                if(data != null)
                    output.writeObject(4, data, DemagData.getSchema(), true);
            }
        }


        // Metadata is written last under number 1000; mergeFrom accepts fields in any order, so
        // this order is not needed for reading.
        if(message.metaData != null)
            output.writeObject(1000, message.metaData, MeasurementMetaData.getSchema(), false);

    }

    /**
     * Covers only the four numbers this class writes and returns null otherwise.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "id";
            case 3: return "settings";
            case 4: return "data";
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
     * Must hold the same four name and number pairs as getFieldName, including 1000 for metaData.
     */
    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("id", 1);
        __fieldMap.put("settings", 3);
        __fieldMap.put("data", 4);
        __fieldMap.put("metaData", 1000);
    }
    
}
