/*
 * Holds one record of five optional values: an integer number, an object id string, a boolean
 * flag, a double value and a unit string. It serializes itself with protostuff and doubles as its
 * own schema through the shared DEFAULT_INSTANCE. writeTo emits only non-null fields under numbers
 * 1 to 5, and mergeFrom reads them back by the same numbers, so a field that was null stays null
 * after a round trip. readExternal and writeExternal route Java serialization through the same
 * schema.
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

/**
 * Collected parameters and status from testing
 */

public final class CbParameter
implements java.io.Externalizable, Message<CbParameter>, Schema<CbParameter>
{


    public static Schema<CbParameter> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static CbParameter getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * The shared instance is returned both as the schema and as the default, so changing it
     * through the setters would affect every caller.
     */
    static final CbParameter DEFAULT_INSTANCE = new CbParameter();

    
    /**
     * None of these fields has a default, so each stays null until set or read, and null fields
     * are not written.
     */
    private Integer nr;
    private String objectid;
    private Boolean valid;
    private Double value;
    private String unit;

    /**
     * Externalizable deserialization needs this public no-arg constructor to build the object
     * before readExternal runs.
     */
    public CbParameter()
    {
        
    }

    // getters and setters

    // nr

    public Integer getNr()
    {
        return nr;
    }

    public void setNr(Integer nr)
    {
        this.nr = nr;
    }

    // objectid

    public String getObjectid()
    {
        return objectid;
    }

    public void setObjectid(String objectid)
    {
        this.objectid = objectid;
    }

    // valid

    public Boolean getValid()
    {
        return valid;
    }

    public void setValid(Boolean valid)
    {
        this.valid = valid;
    }

    // value

    public Double getValue()
    {
        return value;
    }

    public void setValue(Double value)
    {
        this.value = value;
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

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-delimited graph-form message and merges it into this object, so fields
        // absent from the stream keep their current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<CbParameter> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public CbParameter newMessage()
    {
        return new CbParameter();
    }

    public Class<CbParameter> typeClass()
    {
        return CbParameter.class;
    }

    public String messageName()
    {
        return CbParameter.class.getSimpleName();
    }

    public String messageFullName()
    {
        return CbParameter.class.getName();
    }

    public boolean isInitialized(CbParameter message)
    {
        // No field is required, so validation passes for any message.
        return true;
    }

    public void mergeFrom(Input input, CbParameter message) throws IOException
    {
        // Field number 0 ends the loop. Strings are read with readString and the number with
        // readInt32, and a repeated field number overwrites the earlier value.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.nr = input.readInt32();
                    break;
                case 2:
                    message.objectid = input.readString();
                    break;
                case 3:
                    message.valid = input.readBool();
                    break;
                case 4:
                    message.value = input.readDouble();
                    break;
                case 5:
                    message.unit = input.readString();
                    break;

                default:
                    // Numbers outside 1 to 5 go to the input's unknown-field handling, and reading
                    // continues.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, CbParameter message) throws IOException
    {
        // Example: with nr = 3 and value = 1.5 and the rest null, only fields 1 and 4 are written,
        // and a reader then sees objectid, valid and unit as null.
        if(message.nr != null)
            output.writeInt32(1, message.nr, false);

        if(message.objectid != null)
            output.writeString(2, message.objectid, false);

        if(message.valid != null)
            output.writeBool(3, message.valid, false);

        if(message.value != null)
            output.writeDouble(4, message.value, false);

        if(message.unit != null)
            output.writeString(5, message.unit, false);

    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "nr";
            case 2: return "objectid";
            case 3: return "valid";
            case 4: return "value";
            case 5: return "unit";
            // Any number outside 1 to 5 gives null.
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // An unknown name gives 0, which is not a field number here and is the end marker for
        // mergeFrom.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Must agree with getFieldName and with the numbers used in writeTo and mergeFrom.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("nr", 1);
        __fieldMap.put("objectid", 2);
        __fieldMap.put("valid", 3);
        __fieldMap.put("value", 4);
        __fieldMap.put("unit", 5);
    }
    
}
