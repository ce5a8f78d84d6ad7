/*
 * Describes one transformer record and encodes it with protostuff, acting as its own Schema. The
 * record holds text identifiers, a list of secondary entries, a primary voltage, two unit values
 * sent as enums and a double limit. Every field starts null and stays off the wire until set.
 * writeTo and mergeFrom share the field numbers 1, 4 to 8 and 23 to 26. Number 7 repeats, carrying
 * one nested VoltageTransformerSecondary per list element, encoded through that class's schema.
 * The unit getters substitute fallbacks for null, but the encoder works on the raw fields, so an
 * unset unit is never written.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.GraphIOUtil;
import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VoltageTransformer implements Externalizable, Message<VoltageTransformer>, Schema<VoltageTransformer>
{

    public static Schema<VoltageTransformer> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static VoltageTransformer getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared as the schema for every VoltageTransformer. mergeFrom and writeTo act on their
     * message argument, not on this instance's fields.
     */
    static final VoltageTransformer DEFAULT_INSTANCE = new VoltageTransformer();

    
    private String id;
    private String manufacturer;
    private String serial;
    private String year;
    /**
     * Null until the first addSec, setSecList or decoded field 7, so callers of getSecList must
     * handle null.
     */
    private List<VoltageTransformerSecondary> sec;
    private String name;
    private java.lang.Double nominalVoltagePrim;   
    private VoltageUnit nominalUnit;
    private VAUnit vaUnit;  
    private java.lang.Double maxNeutralTapVoltage;
    
    public String getId()
    {
        return id;
    }

    
    public void setId(String id)
    {
        this.id = id;
    }

    
    public String getManufacturer()
    {
        return manufacturer;
    }


    public void setManufacturer(String manufacturer)
    {
        this.manufacturer = manufacturer;
    }


    public String getSerial()
    {
        return serial;
    }

    
    public void setSerial(String serial)
    {
        this.serial = serial;
    }

    
    public String getYear()
    {
        return year;
    }

    
    public void setYear(String year)
    {
        this.year = year;
    }

    
    /**
     * Returns the stored list itself, so changes made through it show up in this object and in
     * what writeTo emits.
     */
    public List<VoltageTransformerSecondary> getSecList()
    {
        return sec;
    }

    
    public void setSecList(List<VoltageTransformerSecondary> sec)
    {
        this.sec = sec;
    }
    

    /**
     * Gives null only when no list exists. With a list present, an index outside 0 to size-1 makes
     * List.get throw IndexOutOfBoundsException.
     */
    public VoltageTransformerSecondary getSec(int index)
    {
        return sec == null ? null : this.sec.get(index);
    }
    
    public int getSecCount()
    {
      return sec == null ? 0 : this.sec.size();
    }
    
    /**
     * Creates the list on first use. Null elements are accepted here but skipped by writeTo.
     */
    public void addSec(VoltageTransformerSecondary p) 
    {
      if (sec == null) 
      {
          sec = new ArrayList<VoltageTransformerSecondary>();
      }
      sec.add(p);
    }
    
    

    
    public String getName()
    {
        return name;
    }

    
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * @return nominalVoltagePrim
     */
    public java.lang.Double getNominalVoltagePrim()
    {
        return nominalVoltagePrim;
    }

    /**
     * @param nominalVoltagePrimary
     */
    public void setNominalVoltagePrim(java.lang.Double nominalVoltagePrimary)
    {
        this.nominalVoltagePrim = nominalVoltagePrimary;
    }

  /**
   * @return nominalUnit
   */
  public VoltageUnit getNominalUnit()
  {
    // An unset unit reads as kVolt here, yet writeTo checks the field itself and emits nothing for
    // it. A decoded copy therefore also leaves the field null and reads kVolt.
    return this.nominalUnit == null ? VoltageUnit.kVolt : this.nominalUnit;
  }

  /**
   * @param nominalUnit
   */
  public void setNominalUnit(VoltageUnit nominalUnit)
  {
    this.nominalUnit = nominalUnit;
  }

  /**
   * @return vaUnit
   */
  public VAUnit getVaUnit()
  {
    // Same pattern as getNominalUnit, with kVA as the fallback when the field is null.
    return this.vaUnit == null ? VAUnit.kVA : this.vaUnit;
  }

  /**
   * @param vaUnit
   */
  public void setVaUnit(VAUnit vaUnit)
  {
    this.vaUnit = vaUnit;
  }

  /**
   * @return maxNeutralTapVoltage
   */
  public java.lang.Double getMaxNeutralTapVoltage()
  {
    return this.maxNeutralTapVoltage;
  }

  /**
   * @param maxNeutralTapVoltage
   */
  public void setMaxNeutralTapVoltage(java.lang.Double maxNeutralTapVoltage)
  {
    this.maxNeutralTapVoltage = maxNeutralTapVoltage;
  }

  // java serialization

    public void readExternal(java.io.ObjectInput in) throws java.io.IOException
    {
        // Merges into this object. Scalar fields from the stream overwrite, and field 7 entries
        // are appended after any secondaries already in the list.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<VoltageTransformer> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public VoltageTransformer newMessage()
    {
        return new VoltageTransformer();
    }

    public Class<VoltageTransformer> typeClass()
    {
        return VoltageTransformer.class;
    }

    public String messageName()
    {
        return VoltageTransformer.class.getSimpleName();
    }

    public String messageFullName()
    {
        return VoltageTransformer.class.getName();
    }

    public boolean isInitialized(VoltageTransformer message)
    {
        return true;
    }

    public void mergeFrom(Input input, VoltageTransformer message) throws IOException
    {
        // Loops until readFieldNumber returns 0, which marks the end of the message. A scalar
        // number seen twice keeps its last value.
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
                // Each occurrence of field 7 is one secondary, decoded as a new object with no
                // existing instance passed in, then appended. Three occurrences give a list of
                // three in stream order.
                if(message.sec == null)
                  message.sec = new ArrayList<VoltageTransformerSecondary>();
                message.sec.add(input.mergeObject(null, VoltageTransformerSecondary.getSchema()));
                break;
              case 8:
                message.name = input.readString();
                break;
              case 23:
                message.nominalVoltagePrim = input.readDouble();
                break;
              case 24:
                // The wire carries the unit's number. VoltageUnit.valueOf maps it back, reversing
                // the number field written by writeTo.
                message.nominalUnit = VoltageUnit.valueOf(input.readEnum());
                break;
              case 25:
                message.vaUnit = VAUnit.valueOf(input.readEnum());
                break;
              case 26:
                message.maxNeutralTapVoltage = input.readDouble();
                break;
                // Numbers not listed above, such as 2, 3 or 9 to 22, go to the input's
                // unknown-field handling.
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    /**
     * Writes only non-null fields, in ascending field-number order.
     */
    public void writeTo(Output output, VoltageTransformer message) throws IOException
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
            for(VoltageTransformerSecondary sec : message.sec)
            {
                // Null elements are dropped, so a list [a, null, b] is written as two entries and
                // reads back as [a, b]. The true flag marks field 7 as repeated.
                if(sec != null)
                    output.writeObject(7, sec, VoltageTransformerSecondary.getSchema(), true);
            }
        }

        if(message.name != null)
            output.writeString(8, message.name, false);

        if(message.nominalVoltagePrim != null)
            output.writeDouble(23, message.nominalVoltagePrim, false);

        // The unit is stored by its number field, which mergeFrom passes back to valueOf.
        if(message.nominalUnit != null)
            output.writeEnum(24, message.nominalUnit.number, false);

        if(message.vaUnit != null)
            output.writeEnum(25, message.vaUnit.number, false);

        if(message.maxNeutralTapVoltage != null)
            output.writeDouble(26, message.maxNeutralTapVoltage, false);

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
            case 23: return "nominalVoltagePrim";
            case 24: return "nominalUnit";
            case 25: return "vaUnit";
            case 26: return "maxNeutralTapVoltage";
            default: return null;
        }
    }

    /**
     * Names not in __fieldMap give 0, which mergeFrom treats as the end of the message.
     */
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Must list the same ten name-number pairs as getFieldName and the case labels in mergeFrom
     * and writeTo.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("id", 1);
        __fieldMap.put("manufacturer", 4);
        __fieldMap.put("serial", 5);
        __fieldMap.put("year", 6);
        __fieldMap.put("sec", 7);
        __fieldMap.put("name", 8);
        __fieldMap.put("nominalVoltagePrim", 23);
        __fieldMap.put("nominalUnit", 24);
        __fieldMap.put("vaUnit", 25);
        __fieldMap.put("maxNeutralTapVoltage", 26);
    }
    
}
