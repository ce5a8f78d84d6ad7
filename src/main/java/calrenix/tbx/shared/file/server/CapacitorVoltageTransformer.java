/*
 * Holds one capacitor voltage transformer record (identity strings, unit settings, primary voltage
 * and a list of secondaries) and serves as its own protostuff schema. Protostuff calls writeTo to
 * emit each set field under a fixed number, and mergeFrom to read numbered fields back. Each
 * secondary is built through CapacitorVoltageTransformerSecondary's schema. DEFAULT_INSTANCE is
 * the one shared schema object, and __fieldMap and getFieldName map names and numbers both ways.
 * Java serialization goes through readExternal and writeExternal, which hand this same schema to
 * GraphIOUtil.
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
import java.util.HashMap;
import java.util.List;

public final  class CapacitorVoltageTransformer implements Externalizable, Message<CapacitorVoltageTransformer>, Schema<CapacitorVoltageTransformer>
{


public static Schema<CapacitorVoltageTransformer> getSchema()
{
    return DEFAULT_INSTANCE;
}

public static CapacitorVoltageTransformer getDefaultInstance()
{
    return DEFAULT_INSTANCE;
}

static final Integer DEFAULT_CAPACITORS = new Integer(1);
/**
 * Shared instance returned by getSchema, getDefaultInstance and cachedSchema. It is declared after
 * DEFAULT_CAPACITORS because static fields initialize in textual order; swapped, its capacitors
 * field would start as null.
 */
static final CapacitorVoltageTransformer DEFAULT_INSTANCE = new CapacitorVoltageTransformer();
    
    private String id;
    private String manufacturer;
    private String serial;
    private String year;
    private List<CapacitorVoltageTransformerSecondary> sec;
    private String name;
    /**
     * Starts as the shared DEFAULT_CAPACITORS object, so a new record reports 1 capacitor until a
     * setter or a field-9 read replaces it.
     */
    private Integer capacitors = DEFAULT_CAPACITORS;
    private VoltageUnit nominalUnit;
    private Double nominalVoltagePrim;
    private VAUnit vaUnit;



public CapacitorVoltageTransformer()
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

// manufacturer

public String getManufacturer()
{
    return manufacturer;
}


public void setManufacturer(String manufacturer)
{
    this.manufacturer = manufacturer;
}

// serial

public String getSerial()
{
    return serial;
}


public void setSerial(String serial)
{
    this.serial = serial;
}

// year

public String getYear()
{
    return year;
}


public void setYear(String year)
{
    this.year = year;
}

// sec

public List<CapacitorVoltageTransformerSecondary> getSecList()
{
    return sec;
}


public void setSecList(List<CapacitorVoltageTransformerSecondary> sec)
{
    this.sec = sec;
}

public CapacitorVoltageTransformerSecondary getSec(int index)
{
    // Returns null when no list exists; with a list, an index outside 0 to size-1 throws
    // IndexOutOfBoundsException as List.get does.
    return sec == null ? null : sec.get(index);
}

public int getSecCount()
{
    return sec == null ? 0 : sec.size();
}

public void addSec(CapacitorVoltageTransformerSecondary sec)
{
    // Creates the list lazily on the first add, so a record with no secondaries never allocates
    // one.
    if (this.sec == null)
        this.sec = new ArrayList<CapacitorVoltageTransformerSecondary>();
    this.sec.add(sec);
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

// capacitors

public Integer getCapacitors()
{
    return capacitors;
}


public void setCapacitors(Integer capacitors)
{
    this.capacitors = capacitors;
}

// nominalUnit

public VoltageUnit getNominalUnit()
{
    // A null field reads as kVolt here, but writeTo checks the field itself, so an unset unit
    // writes no field 23 and the reader's getter again yields kVolt; getVaUnit does the same with
    // kVA.
    return nominalUnit == null ? VoltageUnit.kVolt : nominalUnit;
}


public void setNominalUnit(VoltageUnit nominalUnit)
{
    this.nominalUnit = nominalUnit;
}

// nominalVoltagePrim

public Double getNominalVoltagePrim()
{
    return nominalVoltagePrim;
}


public void setNominalVoltagePrim(Double nominalVoltagePrim)
{
    this.nominalVoltagePrim = nominalVoltagePrim;
}

// vaUnit

public VAUnit getVaUnit()
{
    return vaUnit == null ? VAUnit.kVA : vaUnit;
}


public void setVaUnit(VAUnit vaUnit)
{
    this.vaUnit = vaUnit;
}

public void readExternal(ObjectInput in) throws IOException
{
    // Reads a length-prefixed, graph-encoded message from the stream into this object, which also
    // serves as the schema.
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
}

public void writeExternal(ObjectOutput out) throws IOException
{
    GraphIOUtil.writeDelimitedTo(out, this, this);
}

public Schema<CapacitorVoltageTransformer> cachedSchema()
{
    return DEFAULT_INSTANCE;
}

public CapacitorVoltageTransformer newMessage()
{
    return new CapacitorVoltageTransformer();
}

public Class<CapacitorVoltageTransformer> typeClass()
{
    return CapacitorVoltageTransformer.class;
}

public String messageName()
{
    return CapacitorVoltageTransformer.class.getSimpleName();
}

public String messageFullName()
{
    return CapacitorVoltageTransformer.class.getName();
}

public boolean isInitialized(CapacitorVoltageTransformer message)
{
    return true;
}

public void mergeFrom(Input input, CapacitorVoltageTransformer message) throws IOException
{
    // Each pass reads the next field number; 0 means this message has no more fields and ends the
    // loop.
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
        switch(number)
        {
            case 0:
                return;
            case 1:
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
                // Every field-7 entry appends one secondary, so merging into a record that already
                // has secondaries adds to its list instead of replacing it.
                if(message.sec == null)
                    message.sec = new ArrayList<CapacitorVoltageTransformerSecondary>();
                message.sec.add(input.mergeObject(null, CapacitorVoltageTransformerSecondary.getSchema()));
                break;

            case 8:
                message.name = input.readString();
                break;
            case 9:
                message.capacitors = input.readInt32();
                break;
            case 23:
                // Enum fields arrive as their numeric value, the number writeTo sends, and are
                // mapped back through each enum's valueOf(int).
                message.nominalUnit = VoltageUnit.valueOf(input.readEnum());
                break;
            case 24:
                message.nominalVoltagePrim = input.readDouble();
                break;
            case 25:
                message.vaUnit = VAUnit.valueOf(input.readEnum());
                break;
            default:
                // Numbers with no case above, such as 2, 3 or 10 to 22, go to the input's
                // unknown-field handling.
                input.handleUnknownField(number, this);
        }   
    }
}


public void writeTo(Output output, CapacitorVoltageTransformer message) throws IOException
{
    if(message.id != null)
         output.writeString(1, message.id, false);

    if(message.manufacturer != null)
         output.writeString(4, message.manufacturer, false);

    if(message.serial != null)
         output.writeString(5, message.serial, false);

    if(message.year != null)
         output.writeString(6, message.year, false);

    if(message.sec != null)
    {
        for(CapacitorVoltageTransformerSecondary sec : message.sec)
        {
            // Null entries are skipped: a list [a, null, b] is written as two field-7 entries and
            // read back as [a, b].
            if(sec != null)
                output.writeObject(7, sec, CapacitorVoltageTransformerSecondary.getSchema(), true);
        }
    }


    if(message.name != null)
         output.writeString(8, message.name, false);

    // When capacitors holds the shared DEFAULT_CAPACITORS object, field 9 is skipped; the reading
    // side's new object then keeps 1 from its own field initializer.
    if(message.capacitors != null && message.capacitors != DEFAULT_CAPACITORS)
         output.writeInt32(9, message.capacitors, false);

    if(message.nominalUnit != null)
        output.writeEnum(23, message.nominalUnit.number, false);

    if(message.nominalVoltagePrim != null)
         output.writeDouble(24, message.nominalVoltagePrim, false);

    if(message.vaUnit != null)
        output.writeEnum(25, message.vaUnit.number, false);
}

public String getFieldName(int number)
{
    switch(number)
    {
        case 1: return "id";
        case 4: return "manufacturer";
        case 5: return "serial";
        case 6: return "year";
        case 7: return "sec";
        case 8: return "name";
        case 9: return "capacitors";
        case 23: return "nominalUnit";
        case 24: return "nominalVoltagePrim";
        case 25: return "vaUnit";
        default: return null;
    }
}

public int getFieldNumber(String name)
{
    final Integer number = __fieldMap.get(name);
    // Names missing from the map give 0, which is not a valid field number.
    return number == null ? 0 : number.intValue();
}

/**
 * Filled once by the static block below and only read afterwards; its entries must agree with
 * getFieldName, mergeFrom and writeTo.
 */
private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
static
{
    __fieldMap.put("id", 1);
    __fieldMap.put("manufacturer", 4);
    __fieldMap.put("serial", 5);
    __fieldMap.put("year", 6);
    __fieldMap.put("sec", 7);
    __fieldMap.put("name", 8);
    __fieldMap.put("capacitors", 9);
    __fieldMap.put("nominalUnit", 23);
    __fieldMap.put("nominalVoltagePrim", 24);
    __fieldMap.put("vaUnit", 25);
}

}
