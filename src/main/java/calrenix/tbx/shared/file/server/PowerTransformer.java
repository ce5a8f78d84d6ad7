/*
 * Holds a power transformer record (identity and nameplate values, oil data, a list of windings
 * and three insulation-resistance tests) and converts it to and from protostuff streams. The class
 * is both the message and its own schema. writeTo emits each set field under a fixed tag number.
 * mergeFrom reads tags back into a target until tag 0. getFieldName and getFieldNumber, through
 * __fieldMap, translate between the same numbers and names. Java serialization goes through
 * GraphIOUtil, so the Externalizable path uses the same tag layout. Windings are nested messages
 * handled by Winding's own schema.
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
 * Plain fields with getters and setters, plus the schema methods, which act only on the message
 * passed to them. That lets the single DEFAULT_INSTANCE act as the schema for every instance.
 */
public final class PowerTransformer
implements Externalizable, Message<PowerTransformer>, Schema<PowerTransformer>
{

    /**
     * Returns the shared instance typed as a Schema. Any PowerTransformer can serve as the schema
     * because the schema methods never touch their own fields.
     */
    public static Schema<PowerTransformer> getSchema() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same object as getSchema, typed as a message. It carries the insulation labels
     * and zero readings that every new instance starts with.
     */
    public static PowerTransformer getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    	/**
    	 * Default labels for the three insulation tests. writeTo compares against these exact
    	 * objects to decide whether a label needs to be written.
    	 */
    	static final String DEFAULT_INSULATION_HIGH = com.dyuproject.protostuff.ByteString.stringDefaultValue("High to low (low grounded)");
	static final String DEFAULT_INSULATION_LOW = com.dyuproject.protostuff.ByteString.stringDefaultValue("Low to high (High grounded)");
	static final String DEFAULT_INSULATION_HIGH_LOW = com.dyuproject.protostuff.ByteString.stringDefaultValue("High + Low to ground");
	/**
	 * Boxed zero defaults for the six insulation readings and test voltages. Like the labels, they
	 * are matched by reference in writeTo.
	 */
	static final Double DEFAULT_INSULATION_HIGH_READING = new Double(0);
	static final Double DEFAULT_INSULATION_HIGH_TEST_VOLTAGE = new Double(0);
	static final Double DEFAULT_INSULATION_LOW_READING = new Double(0);
	static final Double DEFAULT_INSULATION_LOW_TEST_VOLTAGE = new Double(0);
	static final Double DEFAULT_INSULATION_HIG_LOW_READING = new Double(0);
	static final Double DEFAULT_INSULATION_HIG_LOW_TEST_VOLTAGE = new Double(0);
    /**
     * Must come after the default constants. Static initializers run in textual order and these
     * constants are not compile-time constants, so an instance built earlier would start its
     * insulation fields as null.
     */
    static final PowerTransformer DEFAULT_INSTANCE = new PowerTransformer();

    /**
     * Every field starts null except the insulation labels and readings. writeTo leaves null
     * fields out of the stream, so null means "not set".
     */
    private String id;
    private String manufacturer;
    private String serial;
    private String year;
    private String tankType;
    private String klass;
    private Integer phases;
    private String frequency;
    private Double weight;
    private String weightUnit;
    private Double bil;
    private Double impedanceHVLV;
    private Double impedanceLVTV;
    private Double impedanceHVTV;
    private Double oilVolume;
    private String oilVolumeUnit;
    private Double oilTemp;
    private String oilTempUnit;
    private String coolant;
    private String coreDesign;
    private VoltageUnit nominalUnit;
    private VAUnit vaUnit;
    /**
     * Null until a winding is added or a list is set. Order matches the order of tag 31 entries on
     * the wire.
     */
    private List<Winding> windings;
    /**
     * New instances get the shared default objects, not copies. This is what lets writeTo
     * recognise an untouched field by reference.
     */
    private String insulationHigh = DEFAULT_INSULATION_HIGH;
    private String insulationLow = DEFAULT_INSULATION_LOW;
    private String insulationHighLow = DEFAULT_INSULATION_HIGH_LOW;
    private Double insulationHighReading = DEFAULT_INSULATION_HIGH_READING;
    private Double insulationHighTestVoltage = DEFAULT_INSULATION_HIGH_TEST_VOLTAGE;
    private Double insulationLowReading = DEFAULT_INSULATION_LOW_READING;
    private Double insulationLowTestVoltage = DEFAULT_INSULATION_LOW_TEST_VOLTAGE;
    private Double insulationHigLowReading = DEFAULT_INSULATION_HIG_LOW_READING;
    private Double insulationHigLowTestVoltage = DEFAULT_INSULATION_HIG_LOW_TEST_VOLTAGE;
    /**
     * Unit choices stay null until set. Their getters substitute Mohm, but writeTo still sees the
     * null and omits the field.
     */
    private InsulationOhm insulationOhmHigh;
    private InsulationOhm insulationOhmLow;
    private InsulationOhm insulationOhmHighLow;

    public String getId() {
        return id;
    }
    
    public void setId(String id) {
        this.id = id;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getTankType() {
        return tankType;
    }

    public void setTankType(String tankType) {
        this.tankType = tankType;
    }

    public String getKlass() {
        return klass;
    }

    public void setKlass(String klass) {
        this.klass = klass;
    }

    public Integer getPhases() {
        return phases;
    }

    public void setPhases(Integer phases) {
        this.phases = phases;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public Double getBil() {
        return bil;
    }

    public void setBil(Double bil) {
        this.bil = bil;
    }

    public Double getImpedanceHVLV() {
        return impedanceHVLV;
    }

    public void setImpedanceHVLV(Double impedanceHVLV) {
        this.impedanceHVLV = impedanceHVLV;
    }

    public Double getImpedanceLVTV() {
        return impedanceLVTV;
    }

    public void setImpedanceLVTV(Double impedanceLVTV) {
        this.impedanceLVTV = impedanceLVTV;
    }

    public Double getImpedanceHVTV() {
        return impedanceHVTV;
    }

    public void setImpedanceHVTV(Double impedanceHVTV) {
        this.impedanceHVTV = impedanceHVTV;
    }

    public Double getOilVolume() {
        return oilVolume;
    }

    public void setOilVolume(Double oilVolume) {
        this.oilVolume = oilVolume;
    }

    public String getOilVolumeUnit() {
        return oilVolumeUnit;
    }

    public void setOilVolumeUnit(String oilVolumeUnit) {
        this.oilVolumeUnit = oilVolumeUnit;
    }

    public Double getOilTemp() {
        return oilTemp;
    }

    public void setOilTemp(Double oilTemp) {
        this.oilTemp = oilTemp;
    }

    public String getOilTempUnit() {
        return oilTempUnit;
    }

    public void setOilTempUnit(String oilTempUnit) {
        this.oilTempUnit = oilTempUnit;
    }

    public String getCoolant() {
        return coolant;
    }

    public void setCoolant(String coolant) {
        this.coolant = coolant;
    }

    public String getCoreDesign() {
        return coreDesign;
    }

    public void setCoreDesign(String coreDesign) {
        this.coreDesign = coreDesign;
    }

    public VoltageUnit getNominalUnit() {
        // A null unit is reported as kVolt. Only the raw field is serialized, so an unset unit
        // reads back as null and still reports kVolt.
        return nominalUnit == null ? VoltageUnit.kVolt : nominalUnit;
    }

    public void setNominalUnit(VoltageUnit nominalUnit) {
        this.nominalUnit = nominalUnit;
    }

    public VAUnit getVaUnit() {
        // Same pattern as getNominalUnit, with kVA as the fallback when nothing was set.
        return vaUnit == null ? VAUnit.kVA : vaUnit;
    }

    public void setVaUnit(VAUnit vaUnit) {
        this.vaUnit = vaUnit;
    }

    
    /**
     * Returns the live list, or null if no winding was ever added. Changes a caller makes to it
     * change this object.
     */
    public List<Winding> getWindingsList() {
        return windings;
    }
    /**
     * Stores the given list reference as is. Later changes to that list by the caller show up here
     * and in writeTo.
     */
    public void setWindingsList(List<Winding> windings) {
        this.windings = windings;
    }

    
    /**
     * With no list, returns null for any index, even a negative one. Once a list exists, an index
     * outside 0..size-1 throws IndexOutOfBoundsException from List.get.
     */
    public Winding getWindings(int index) {
        return windings == null ? null : windings.get(index);
    }
    
    
    /**
     * Treats a null list as empty, so callers can loop from 0 to this count without a null check.
     */
    public int getWindingsCount() {
        return windings == null ? 0 : windings.size();
    }
    
    
    /**
     * Creates the list on the first add. After that, each call appends one entry, null included.
     */
    public void addWindings(Winding windings) {
        if(this.windings == null)
            this.windings = new ArrayList<Winding>();
        this.windings.add(windings);
    }

    public String getInsulationHigh() {
        return insulationHigh;
    }

    public void setInsulationHigh(String insulationHigh) {
        this.insulationHigh = insulationHigh;
    }

    public String getInsulationLow() {
        return insulationLow;
    }

    public void setInsulationLow(String insulationLow) {
        this.insulationLow = insulationLow;
    }

    public String getInsulationHighLow() {
        return insulationHighLow;
    }

    public void setInsulationHighLow(String insulationHighLow) {
        this.insulationHighLow = insulationHighLow;
    }

    public Double getInsulationHighReading() {
        return insulationHighReading;
    }

    public void setInsulationHighReading(Double insulationHighReading) {
        this.insulationHighReading = insulationHighReading;
    }

    public Double getInsulationHighTestVoltage() {
        return insulationHighTestVoltage;
    }

    public void setInsulationHighTestVoltage(Double insulationHighTestVoltage) {
        this.insulationHighTestVoltage = insulationHighTestVoltage;
    }

    public Double getInsulationLowReading() {
        return insulationLowReading;
    }

    public void setInsulationLowReading(Double insulationLowReading) {
        this.insulationLowReading = insulationLowReading;
    }

    public Double getInsulationLowTestVoltage() {
        return insulationLowTestVoltage;
    }

    public void setInsulationLowTestVoltage(Double insulationLowTestVoltage) {
        this.insulationLowTestVoltage = insulationLowTestVoltage;
    }

    public Double getInsulationHigLowReading() {
        return insulationHigLowReading;
    }

    public void setInsulationHigLowReading(Double insulationHigLowReading) {
        this.insulationHigLowReading = insulationHigLowReading;
    }

    public Double getInsulationHigLowTestVoltage() {
        return insulationHigLowTestVoltage;
    }

    public void setInsulationHigLowTestVoltage(Double insulationHigLowTestVoltage) {
        this.insulationHigLowTestVoltage = insulationHigLowTestVoltage;
    }

    public InsulationOhm getInsulationOhmHigh() {
        // An unset unit reports Mohm. mergeFrom also stores null when it reads a number
        // InsulationOhm.valueOf does not know, for example 5, so that case reports Mohm too.
        return insulationOhmHigh == null ? InsulationOhm.Mohm : insulationOhmHigh;
    }

    public void setInsulationOhmHigh(InsulationOhm insulationOhmHigh) {
        this.insulationOhmHigh = insulationOhmHigh;
    }

    public InsulationOhm getInsulationOhmLow() {
        return insulationOhmLow == null ? InsulationOhm.Mohm : insulationOhmLow;
    }

    public void setInsulationOhmLow(InsulationOhm insulationOhmLow) {
        this.insulationOhmLow = insulationOhmLow;
    }

    public InsulationOhm getInsulationOhmHighLow() {
        return insulationOhmHighLow == null ? InsulationOhm.Mohm : insulationOhmHighLow;
    }

    public void setInsulationOhmHighLow(InsulationOhm insulationOhmHighLow) {
        this.insulationOhmHighLow = insulationOhmHighLow;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        // Reads one length-prefixed graph-format message and merges it into this object. Fields
        // absent from the stream keep their current values, and any windings read are appended to
        // the existing list.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        // Writes the message with a length prefix. readExternal needs that prefix to know where
        // this object ends within a larger ObjectOutput stream.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<PowerTransformer> cachedSchema() {
        // Every instance hands back the one shared schema, so no per-call schema object is
        // created.
        return DEFAULT_INSTANCE;
    }

    /**
     * Gives a fresh instance with the default insulation labels and zero readings already in
     * place. mergeFrom then overwrites only the tags present in the input.
     */
    public PowerTransformer newMessage() {
        return new PowerTransformer();
    }

    public Class<PowerTransformer> typeClass() {
        return PowerTransformer.class;
    }

    /**
     * Gives the bare class name. messageFullName below adds the package prefix.
     */
    public String messageName() {
        return PowerTransformer.class.getSimpleName();
    }

    public String messageFullName() {
        return PowerTransformer.class.getName();
    }

    /**
     * Nothing is required, so any message, including an empty one, counts as complete.
     */
    public boolean isInitialized(PowerTransformer message) {
        return true;
    }

    /**
     * Merges into the given message rather than replacing it. Scalar fields are overwritten by
     * each tag read, and tag 31 appends windings.
     */
    public void mergeFrom(Input input, PowerTransformer message) throws IOException {
        // Fetches the next tag number after each field. The loop has no condition of its own and
        // ends only on tag 0 or an exception from the input.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number) {
                // Tag 0 marks the end of the message. For that reason getFieldNumber also returns
                // 0 for unknown names, and no field may use 0.
                case 0:
                    return;
                case 1:
                    // If a tag appears more than once, the last value read wins for every scalar
                    // field.
                    message.id = input.readString();
                    break;
                case 4:
                    message.manufacturer = input.readString();
                    break;
                case 5:
                    message.serial = input.readString();
                    break;
                case 6:
                    message.year = input.readString();
                    break;
                case 7:
                    message.tankType = input.readString();
                    break;
                case 8:
                    message.klass = input.readString();
                    break;
                case 9:
                    // The int read is boxed into the Integer field, so a phase count read from the
                    // stream is never null.
                    message.phases = input.readInt32();
                    break;
                case 10:
                    message.frequency = input.readString();
                    break;
                case 11:
                    message.weight = input.readDouble();
                    break;
                case 12:
                    message.weightUnit = input.readString();
                    break;
                case 13:
                    message.bil = input.readDouble();
                    break;
                case 14:
                    message.impedanceHVLV = input.readDouble();
                    break;
                case 15:
                    message.impedanceLVTV = input.readDouble();
                    break;
                case 16:
                    message.impedanceHVTV = input.readDouble();
                    break;
                case 17:
                    message.oilVolume = input.readDouble();
                    break;
                case 18:
                    message.oilVolumeUnit = input.readString();
                    break;
                case 19:
                    message.oilTemp = input.readDouble();
                    break;
                case 20:
                    message.oilTempUnit = input.readString();
                    break;
                case 21:
                    message.coolant = input.readString();
                    break;
                case 22:
                    message.coreDesign = input.readString();
                    break;
                case 23:
                    // Turns the wire number back into a unit using the same number that writeTo
                    // sends under tag 23.
                    message.nominalUnit = VoltageUnit.valueOf(input.readEnum());
                    break;
                case 24:
                    message.vaUnit = VAUnit.valueOf(input.readEnum());
                    break;
                case 31:
                    // Creates the list lazily here as well, so a stream with no windings leaves
                    // the field null rather than empty.
                    if(message.windings == null)
                        message.windings = new ArrayList<Winding>();
                    // Passing null lets Winding's schema build a new Winding for each occurrence
                    // of tag 31. Three such tags append three entries in stream order.
                    message.windings.add(input.mergeObject(null, Winding.getSchema()));
                    break;
                case 32:
                    message.insulationHigh = input.readString();
                    break;
                case 33:
                    message.insulationLow = input.readString();
                    break;
                case 34:
                    message.insulationHighLow = input.readString();
                    break;
                case 35:
                    message.insulationHighReading = input.readDouble();
                    break;
                case 36:
                    message.insulationHighTestVoltage = input.readDouble();
                    break;
                case 37:
                    message.insulationLowReading = input.readDouble();
                    break;
                case 38:
                    message.insulationLowTestVoltage = input.readDouble();
                    break;
                case 39:
                    message.insulationHigLowReading = input.readDouble();
                    break;
                case 40:
                    message.insulationHigLowTestVoltage = input.readDouble();
                    break;
                case 41:
                    // InsulationOhm.valueOf returns null for numbers other than 0 and 1, leaving
                    // the field unset.
                    message.insulationOhmHigh = InsulationOhm.valueOf(input.readEnum());
                    break;
                case 42:
                    message.insulationOhmLow = InsulationOhm.valueOf(input.readEnum());
                    break;
                case 43:
                    message.insulationOhmHighLow = InsulationOhm.valueOf(input.readEnum());
                    break;
                // Tags with no case here, such as 2, 3 or 25 to 30, go to the input together with
                // this schema. How they are handled depends on the Input implementation.
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, PowerTransformer message) throws IOException {
        // Each optional field is written only when non-null, so an unset field takes no space and
        // reads back as null.
        if(message.id != null)
        output.writeString(1, message.id, false);
         if(message.manufacturer != null)
        output.writeString(4, message.manufacturer, false);
         if(message.serial != null)
        output.writeString(5, message.serial, false);
         if(message.year != null)
        output.writeString(6, message.year, false);
         if(message.tankType != null)
        output.writeString(7, message.tankType, false);
         if(message.klass != null)
        output.writeString(8, message.klass, false);
         if(message.phases != null)
        output.writeInt32(9, message.phases, false);
         if(message.frequency != null)
        output.writeString(10, message.frequency, false);
         if(message.weight != null)
        output.writeDouble(11, message.weight, false);
         if(message.weightUnit != null)
        output.writeString(12, message.weightUnit, false);
         if(message.bil != null)
        output.writeDouble(13, message.bil, false);
         if(message.impedanceHVLV != null)
        output.writeDouble(14, message.impedanceHVLV, false);
         if(message.impedanceLVTV != null)
        output.writeDouble(15, message.impedanceLVTV, false);
         if(message.impedanceHVTV != null)
        output.writeDouble(16, message.impedanceHVTV, false);
         if(message.oilVolume != null)
        output.writeDouble(17, message.oilVolume, false);
         if(message.oilVolumeUnit != null)
        output.writeString(18, message.oilVolumeUnit, false);
         if(message.oilTemp != null)
        output.writeDouble(19, message.oilTemp, false);
         if(message.oilTempUnit != null)
        output.writeString(20, message.oilTempUnit, false);
         if(message.coolant != null)
        output.writeString(21, message.coolant, false);
         if(message.coreDesign != null)
        output.writeString(22, message.coreDesign, false);
         // Writes the enum's own number, not its ordinal, so the wire value stays tied to the
         // declared number.
         if(message.nominalUnit != null)
            output.writeEnum(23, message.nominalUnit.number, false);
         if(message.vaUnit != null)
            output.writeEnum(24, message.vaUnit.number, false);
          // Each winding is written as a separate tag 31 entry, flagged as repeated.
          if(message.windings != null) {
        for(Winding windings : message.windings) {
            // Null entries are dropped. A list [w1, null, w2] is written as two entries and reads
            // back as [w1, w2].
            if(windings != null)
                output.writeObject(31, windings, Winding.getSchema(), true);
        }
    }

         // != compares references. A label is left out only while the field still holds the shared
         // default String object, and any other String object is written even if its text is
         // equal.
         if(message.insulationHigh != null && message.insulationHigh != DEFAULT_INSULATION_HIGH)
        output.writeString(32, message.insulationHigh, false);
         if(message.insulationLow != null && message.insulationLow != DEFAULT_INSULATION_LOW)
        output.writeString(33, message.insulationLow, false);
         if(message.insulationHighLow != null && message.insulationHighLow != DEFAULT_INSULATION_HIGH_LOW)
        output.writeString(34, message.insulationHighLow, false);
         // Again a reference test. An untouched reading is skipped, while a different Double
         // object holding 0.0, such as one boxed after a read or set by a caller, is written.
         if(message.insulationHighReading != null && message.insulationHighReading != DEFAULT_INSULATION_HIGH_READING)
        output.writeDouble(35, message.insulationHighReading, false);
         if(message.insulationHighTestVoltage != null && message.insulationHighTestVoltage != DEFAULT_INSULATION_HIGH_TEST_VOLTAGE)
        output.writeDouble(36, message.insulationHighTestVoltage, false);
         if(message.insulationLowReading != null && message.insulationLowReading != DEFAULT_INSULATION_LOW_READING)
        output.writeDouble(37, message.insulationLowReading, false);
         if(message.insulationLowTestVoltage != null && message.insulationLowTestVoltage != DEFAULT_INSULATION_LOW_TEST_VOLTAGE)
        output.writeDouble(38, message.insulationLowTestVoltage, false);
         if(message.insulationHigLowReading != null && message.insulationHigLowReading != DEFAULT_INSULATION_HIG_LOW_READING)
        output.writeDouble(39, message.insulationHigLowReading, false);
         if(message.insulationHigLowTestVoltage != null && message.insulationHigLowTestVoltage != DEFAULT_INSULATION_HIG_LOW_TEST_VOLTAGE)
        output.writeDouble(40, message.insulationHigLowTestVoltage, false);
         // Written only when explicitly set. An unset unit is omitted and reports Mohm through its
         // getter after reading.
         if(message.insulationOhmHigh != null)
            output.writeEnum(41, message.insulationOhmHigh.number, false);
         if(message.insulationOhmLow != null)
            output.writeEnum(42, message.insulationOhmLow.number, false);
         if(message.insulationOhmHighLow != null)
            output.writeEnum(43, message.insulationOhmHighLow.number, false);
    }


    /**
     * The reverse of __fieldMap. Adding a field means updating this switch, the map, mergeFrom and
     * writeTo with the same number.
     */
    public String getFieldName(int number) {
        switch(number) {
            case 1: return "id";
            case 4: return "manufacturer";
            case 5: return "serial";
            case 6: return "year";
            case 7: return "tankType";
            case 8: return "klass";
            case 9: return "phases";
            case 10: return "frequency";
            case 11: return "weight";
            case 12: return "weightUnit";
            case 13: return "bil";
            case 14: return "impedanceHVLV";
            case 15: return "impedanceLVTV";
            case 16: return "impedanceHVTV";
            case 17: return "oilVolume";
            case 18: return "oilVolumeUnit";
            case 19: return "oilTemp";
            case 20: return "oilTempUnit";
            case 21: return "coolant";
            case 22: return "coreDesign";
            case 23: return "nominalUnit";
            case 24: return "vaUnit";
            case 31: return "windings";
            case 32: return "insulationHigh";
            case 33: return "insulationLow";
            case 34: return "insulationHighLow";
            case 35: return "insulationHighReading";
            case 36: return "insulationHighTestVoltage";
            case 37: return "insulationLowReading";
            case 38: return "insulationLowTestVoltage";
            case 39: return "insulationHigLowReading";
            case 40: return "insulationHigLowTestVoltage";
            case 41: return "insulationOhmHigh";
            case 42: return "insulationOhmLow";
            case 43: return "insulationOhmHighLow";
            // Returns null for any number that is not a field, including 0 and the gaps between
            // tags.
            default: return null;
        }
    }

    /**
     * Looks the name up in the static map and falls back to 0, the same value mergeFrom treats as
     * end of message.
     */
    public int getFieldNumber(String name) {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Filled once by the static block below and only read afterwards. Its keys are exactly the
     * names getFieldName returns.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static {
        __fieldMap.put("id", 1);
        __fieldMap.put("manufacturer", 4);
        __fieldMap.put("serial", 5);
        __fieldMap.put("year", 6);
        __fieldMap.put("tankType", 7);
        __fieldMap.put("klass", 8);
        __fieldMap.put("phases", 9);
        __fieldMap.put("frequency", 10);
        __fieldMap.put("weight", 11);
        __fieldMap.put("weightUnit", 12);
        __fieldMap.put("bil", 13);
        __fieldMap.put("impedanceHVLV", 14);
        __fieldMap.put("impedanceLVTV", 15);
        __fieldMap.put("impedanceHVTV", 16);
        __fieldMap.put("oilVolume", 17);
        __fieldMap.put("oilVolumeUnit", 18);
        __fieldMap.put("oilTemp", 19);
        __fieldMap.put("oilTempUnit", 20);
        __fieldMap.put("coolant", 21);
        __fieldMap.put("coreDesign", 22);
        __fieldMap.put("nominalUnit", 23);
        __fieldMap.put("vaUnit", 24);
        __fieldMap.put("windings", 31);
        __fieldMap.put("insulationHigh", 32);
        __fieldMap.put("insulationLow", 33);
        __fieldMap.put("insulationHighLow", 34);
        __fieldMap.put("insulationHighReading", 35);
        __fieldMap.put("insulationHighTestVoltage", 36);
        __fieldMap.put("insulationLowReading", 37);
        __fieldMap.put("insulationLowTestVoltage", 38);
        __fieldMap.put("insulationHigLowReading", 39);
        __fieldMap.put("insulationHigLowTestVoltage", 40);
        __fieldMap.put("insulationOhmHigh", 41);
        __fieldMap.put("insulationOhmLow", 42);
        __fieldMap.put("insulationOhmHighLow", 43);
    }

    /**
     * Resistance scale for an insulation reading. Only the explicit number goes on the wire, so
     * reordering constants leaves encoded data unchanged, but renumbering them does not.
     */
    public enum InsulationOhm implements com.dyuproject.protostuff.EnumLite<InsulationOhm> {
    GOhm(0),
    Mohm(1)
    ;

    /**
     * Wire value of the constant, read directly by writeTo and through getNumber by protostuff.
     */
    public final int number;

    private InsulationOhm (int number) {
        this.number = number;
    }

    public int getNumber() {
        return this.number;
    }

    /**
     * Inverse of number: 0 gives GOhm, 1 gives Mohm, and anything else gives null.
     */
    public static InsulationOhm valueOf (int number) {
        switch (number) {
            case 0: return GOhm;
            case 1: return Mohm;
            default: return null;
        }
    }
}
}
