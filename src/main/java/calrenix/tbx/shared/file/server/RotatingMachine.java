/*
 * Holds a record of twelve fields (four identifying strings, three doubles, two integer counts and
 * three further strings) and serialises it with protostuff, the class acting as its own message
 * and schema. writeTo emits each field under its number, and mergeFrom reads numbered fields back
 * into an existing object. Fields missing from the input therefore keep their prior values.
 * readExternal and writeExternal send Java serialization through the same two methods via
 * GraphIOUtil's length-delimited format. The shared DEFAULT_INSTANCE answers every schema request,
 * and field numbers 1 to 12 must agree across mergeFrom, writeTo, getFieldName and __fieldMap.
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

public final class RotatingMachine
    implements Externalizable, Message<RotatingMachine>, Schema<RotatingMachine>
{

    /**
     * The class is its own schema, so the shared default instance serves as the schema.
     */
    public static Schema<RotatingMachine> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static RotatingMachine getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Numeric defaults are boxed with new, giving distinct objects that writeTo matches by
     * identity; phases default to 3, numberOfPoles to 2, and the three doubles to 0.
     */
    static final Double DEFAULT_RATED_VOLTAGE = new Double(0);
    static final Double DEFAULT_FULL_LOAD_AMPERAGE = new Double(0);
    /**
     * String defaults come from ByteString.stringDefaultValue, and writeTo skips such a field only
     * while it still references this exact object.
     */
    static final java.lang.String DEFAULT_FREQUENCY = ByteString.stringDefaultValue("");
    static final Integer DEFAULT_PHASES = new Integer(3);
    static final Integer DEFAULT_NUMBER_OF_POLES = new Integer(2);
    static final Double DEFAULT_POWER = new Double(0);
    static final java.lang.String DEFAULT_INSULATION_TYPE = ByteString.stringDefaultValue("");
    static final java.lang.String DEFAULT_NOTES = ByteString.stringDefaultValue("");
    /**
     * Declared after every default constant because static fields initialise in order; placed
     * earlier, this instance's fields would be set from constants that are still null.
     */
    static final RotatingMachine DEFAULT_INSTANCE = new RotatingMachine();

    /**
     * The first four strings have no default; they start null and are omitted from output until
     * set.
     */
    private java.lang.String id;
    private java.lang.String manufacturer;
    private java.lang.String serialNumber;
    private java.lang.String year;
    private Double ratedVoltage = DEFAULT_RATED_VOLTAGE;
    private Double fullLoadAmperage = DEFAULT_FULL_LOAD_AMPERAGE;
    private java.lang.String frequency = DEFAULT_FREQUENCY;
    private Integer phases = DEFAULT_PHASES;
    private Integer numberOfPoles = DEFAULT_NUMBER_OF_POLES;
    private Double power = DEFAULT_POWER;
    private java.lang.String insulationType = DEFAULT_INSULATION_TYPE;
    private java.lang.String notes = DEFAULT_NOTES;

    public RotatingMachine()
    {

    }

    // getters and setters

    // id

    public java.lang.String getId()
    {
        return id;
    }

    public void setId(java.lang.String id)
    {
        this.id = id;
    }

    // manufacturer

    public java.lang.String getManufacturer()
    {
        return manufacturer;
    }

    public void setManufacturer(java.lang.String manufacturer)
    {
        this.manufacturer = manufacturer;
    }

    // serialNumber

    public java.lang.String getSerialNumber()
    {
        return serialNumber;
    }

    public void setSerialNumber(java.lang.String serialNumber)
    {
        this.serialNumber = serialNumber;
    }

    // year

    public java.lang.String getYear()
    {
        return year;
    }

    public void setYear(java.lang.String year)
    {
        this.year = year;
    }

    // ratedVoltage

    public Double getRatedVoltage()
    {
        return ratedVoltage;
    }

    public void setRatedVoltage(Double ratedVoltage)
    {
        this.ratedVoltage = ratedVoltage;
    }

    // fullLoadAmperage

    public Double getFullLoadAmperage()
    {
        return fullLoadAmperage;
    }

    public void setFullLoadAmperage(Double fullLoadAmperage)
    {
        this.fullLoadAmperage = fullLoadAmperage;
    }

    // frequency

    public java.lang.String getFrequency()
    {
        return frequency;
    }

    public void setFrequency(java.lang.String frequency)
    {
        this.frequency = frequency;
    }

    // phases

    public Integer getPhases()
    {
        return phases;
    }

    public void setPhases(Integer phases)
    {
        this.phases = phases;
    }

    // numberOfPoles

    public Integer getNumberOfPoles()
    {
        return numberOfPoles;
    }

    public void setNumberOfPoles(Integer numberOfPoles)
    {
        this.numberOfPoles = numberOfPoles;
    }

    // power

    public Double getPower()
    {
        return power;
    }

    public void setPower(Double power)
    {
        this.power = power;
    }

    // insulationType

    public java.lang.String getInsulationType()
    {
        return insulationType;
    }

    public void setInsulationType(java.lang.String insulationType)
    {
        this.insulationType = insulationType;
    }

    // notes

    public java.lang.String getNotes()
    {
        return notes;
    }

    public void setNotes(java.lang.String notes)
    {
        this.notes = notes;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads one length-delimited message from the stream and merges it into this object;
        // absent fields keep their current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // The length prefix lets readExternal stop at this message's end in a shared stream.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<RotatingMachine> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public RotatingMachine newMessage()
    {
        // Gives a fresh target with every default in place for deserialising into.
        return new RotatingMachine();
    }

    public Class<RotatingMachine> typeClass()
    {
        return RotatingMachine.class;
    }

    public String messageName()
    {
        return RotatingMachine.class.getSimpleName();
    }

    public String messageFullName()
    {
        return RotatingMachine.class.getName();
    }

    public boolean isInitialized(RotatingMachine message)
    {
        // No field is required, so every message counts as complete.
        return true;
    }

    public void mergeFrom(Input input, RotatingMachine message) throws IOException
    {
        // Keeps reading field numbers until readFieldNumber yields 0, which marks the end of the
        // message; repeated numbers overwrite, so the last value read wins.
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
                    message.manufacturer = input.readString();
                    break;
                case 3:
                    message.serialNumber = input.readString();
                    break;
                case 4:
                    message.year = input.readString();
                    break;
                case 5:
                    // readDouble's primitive is autoboxed into a new Double, never the
                    // DEFAULT_RATED_VOLTAGE object itself.
                    message.ratedVoltage = input.readDouble();
                    break;
                case 6:
                    message.fullLoadAmperage = input.readDouble();
                    break;
                case 7:
                    message.frequency = input.readString();
                    break;
                case 8:
                    // The autoboxed Integer comes from Integer.valueOf, not the new Integer(3)
                    // default, so reading phases 3 and writing again emits field 8.
                    message.phases = input.readInt32();
                    break;
                case 9:
                    message.numberOfPoles = input.readInt32();
                    break;
                case 10:
                    message.power = input.readDouble();
                    break;
                case 11:
                    message.insulationType = input.readString();
                    break;
                case 12:
                    message.notes = input.readString();
                    break;
                default:
                    // Numbers other than 1 to 12 are passed to the input's handleUnknownField
                    // rather than failing here.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, RotatingMachine message) throws IOException
    {
        // The four fields without defaults are written whenever non-null, including when they hold
        // empty text.
        if(message.id != null)
            output.writeString(1, message.id, false);

        if(message.manufacturer != null)
            output.writeString(2, message.manufacturer, false);

        if(message.serialNumber != null)
            output.writeString(3, message.serialNumber, false);

        if(message.year != null)
            output.writeString(4, message.year, false);

        // Numeric fields are skipped when null or when they still reference their default object;
        // the != compares references, so an equal value held in another object is still written.
        // The false argument marks the field as not repeated.
        if(message.ratedVoltage != null && message.ratedVoltage != DEFAULT_RATED_VOLTAGE)
            output.writeDouble(5, message.ratedVoltage, false);

        if(message.fullLoadAmperage != null && message.fullLoadAmperage != DEFAULT_FULL_LOAD_AMPERAGE)
            output.writeDouble(6, message.fullLoadAmperage, false);

        if(message.frequency != null && message.frequency != DEFAULT_FREQUENCY)
            output.writeString(7, message.frequency, false);

        // Example: a fresh object keeps DEFAULT_PHASES and writes nothing here, while setPhases(3)
        // stores an autoboxed 3 that is a different object, so field 8 is emitted with 3.
        if(message.phases != null && message.phases != DEFAULT_PHASES)
            output.writeInt32(8, message.phases, false);

        if(message.numberOfPoles != null && message.numberOfPoles != DEFAULT_NUMBER_OF_POLES)
            output.writeInt32(9, message.numberOfPoles, false);

        if(message.power != null && message.power != DEFAULT_POWER)
            output.writeDouble(10, message.power, false);

        // String fields follow the same identity rule, so a string equal to the default but held
        // in another object is written.
        if(message.insulationType != null && message.insulationType != DEFAULT_INSULATION_TYPE)
            output.writeString(11, message.insulationType, false);

        if(message.notes != null && message.notes != DEFAULT_NOTES)
            output.writeString(12, message.notes, false);
    }


    /**
     * Returns null for any number outside 1 to 12; for example, 13 gives null.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "id";
            case 2: return "manufacturer";
            case 3: return "serialNumber";
            case 4: return "year";
            case 5: return "ratedVoltage";
            case 6: return "fullLoadAmperage";
            case 7: return "frequency";
            case 8: return "phases";
            case 9: return "numberOfPoles";
            case 10: return "power";
            case 11: return "insulationType";
            case 12: return "notes";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        // Reverse lookup through __fieldMap; an unknown name yields 0, the number mergeFrom treats
        // as end of message.
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Filled once by the static block below and must stay in step with getFieldName and the cases
     * in mergeFrom and writeTo.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("id", 1);
        __fieldMap.put("manufacturer", 2);
        __fieldMap.put("serialNumber", 3);
        __fieldMap.put("year", 4);
        __fieldMap.put("ratedVoltage", 5);
        __fieldMap.put("fullLoadAmperage", 6);
        __fieldMap.put("frequency", 7);
        __fieldMap.put("phases", 8);
        __fieldMap.put("numberOfPoles", 9);
        __fieldMap.put("power", 10);
        __fieldMap.put("insulationType", 11);
        __fieldMap.put("notes", 12);
    }
    
}
