/*
 * Holds one bushing's nameplate data (identifying strings, a material type, six double ratings and
 * an index) and serializes it with protostuff. The class is its own schema: the shared default
 * instance is handed out as the schema, and mergeFrom and writeTo act on the message argument,
 * tying each property to a fixed field number from 1 to 15. Java serialization goes through the
 * same schema via Externalizable, using protostuff's graph format with length-delimited framing.
 * The numbers used in mergeFrom, writeTo, getFieldName and the name map must all agree.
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
import java.util.HashMap;

/**
 * Implementing Message and Schema together lets one class describe, create, read and write its own
 * instances without a separate schema class.
 */
public final class BushingNameplate implements Externalizable, Message<BushingNameplate>, Schema<BushingNameplate>
{


    /**
     * Returns the same shared instance as getDefaultInstance and cachedSchema, since that instance
     * also acts as the schema.
     */
    public static Schema<BushingNameplate> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static BushingNameplate getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Starting values for the numeric fields; every new instance's numeric fields begin with these
     * objects, and index begins at -1 rather than 0.
     */
    static final Double DEFAULT_VOLTAGE = new Double(0);
    static final Double DEFAULT_AMPERE = new Double(0);
    static final Double DEFAULT_C1 = new Double(0);
    static final Double DEFAULT_DFPF = new Double(0);
    static final Double DEFAULT_C2 = new Double(0);
    static final Double DEFAULT_DF2PF2 = new Double(0);
    static final Integer DEFAULT_INDEX = new Integer(-1);
    /**
     * Declared after the default constants on purpose: constructing it runs the field
     * initializers, which read those constants, so creating it earlier would give its numeric
     * fields null instead of the defaults.
     */
    static final BushingNameplate DEFAULT_INSTANCE = new BushingNameplate();

    /**
     * String fields stay null until set or read, and writeTo leaves a null one out of the output.
     */
    private String designation;
    private String serialNumber;
    private String manufacturer;
    private String year;
    private String type;
    private String bclass;
    private String catalogNumber;
    /**
     * May stay null; the getter then substitutes OTHER and writeTo skips field 8, so a message
     * read back without that field still reports OTHER.
     */
    private MaterialType materialType;
    private Double voltage = DEFAULT_VOLTAGE;
    private Double ampere = DEFAULT_AMPERE;
    private Double c1 = DEFAULT_C1;
    private Double dfpf = DEFAULT_DFPF;
    private Double c2 = DEFAULT_C2;
    private Double df2pf2 = DEFAULT_DF2PF2;
    private Integer index = DEFAULT_INDEX;

    public String getDesignation()
    {
        return designation;
    }

    public void setDesignation(String designation)
    {
        this.designation = designation;
    }

    public String getSerialNumber()
    {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber)
    {
        this.serialNumber = serialNumber;
    }

    public String getManufacturer()
    {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer)
    {
        this.manufacturer = manufacturer;
    }
    
    public String getYear()
    {
        return year;
    }

    public void setYear(String year)
    {
        this.year = year;
    }    

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getBclass()
    {
        return bclass;
    }

    public void setBclass(String bclass)
    {
        this.bclass = bclass;
    }

    public String getCatalogNumber()
    {
        return catalogNumber;
    }

    public void setCatalogNumber(String catalogNumber)
    {
        this.catalogNumber = catalogNumber;
    }

    public MaterialType getMaterialType()
    {
        return materialType == null ? MaterialType.OTHER : materialType;
    }

    public void setMaterialType(MaterialType materialType)
    {
        this.materialType = materialType;
    }

    public Double getVoltage()
    {
        return voltage;
    }

    public void setVoltage(Double voltage)
    {
        this.voltage = voltage;
    }

    public Double getAmpere()
    {
        return ampere;
    }

    public void setAmpere(Double ampere)
    {
        this.ampere = ampere;
    }

    public Double getC1()
    {
        return c1;
    }

    public void setC1(Double c1)
    {
        this.c1 = c1;
    }

    public Double getDfpf()
    {
        return dfpf;
    }

    public void setDfpf(Double dfpf)
    {
        this.dfpf = dfpf;
    }

    public Double getC2()
    {
        return c2;
    }

    public void setC2(Double c2)
    {
        this.c2 = c2;
    }

    public Double getDf2pf2()
    {
        return df2pf2;
    }

    public void setDf2pf2(Double df2pf2)
    {
        this.df2pf2 = df2pf2;
    }

    public Integer getIndex()
    {
        return index;
    }

    public void setIndex(Integer index)
    {
        this.index = index;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-delimited graph-format message from the stream and merges it into this
        // instance, with this also serving as the schema; fields absent from the stream keep their
        // current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes this instance with its own schema, preceded by its length, so the matching
        // readExternal knows where the message ends.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    @Override
    public Schema<BushingNameplate> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public BushingNameplate newMessage()
    {
        // Supplies the runtime with a fresh instance holding the default values, ready to have
        // input merged into it.
        return new BushingNameplate();
    }

    @Override
    public Class<BushingNameplate> typeClass()
    {
        return BushingNameplate.class;
    }

    @Override
    public String messageName()
    {
        return BushingNameplate.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return BushingNameplate.class.getName();
    }

    @Override
    public boolean isInitialized(BushingNameplate message)
    {
        // No field is required, so any instance, even one with every field unset, counts as
        // complete.
        return true;
    }

    @Override
    public void mergeFrom(Input input, BushingNameplate message) throws IOException
    {
        // Reads field numbers until the input reports 0, which ends the message; each known number
        // overwrites the matching field on message rather than on this, so the shared schema
        // instance is not changed. Example: a stream with field 9 = 230.0, then field 15 = 2, then
        // 0 sets voltage and index and leaves every other field as it was.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                {
                    message.designation = input.readString();
                    break;
                }
                case 2:
                {
                    message.serialNumber = input.readString();
                    break;
                }
                case 3:
                {
                    message.manufacturer = input.readString();
                    break;
                }
                case 4:
                {
                    message.year = input.readString();
                    break;
                }
                case 5:
                {
                    message.type = input.readString();
                    break;
                }
                case 6:
                {
                    message.bclass = input.readString();
                    break;
                }
                case 7:
                {
                    message.catalogNumber = input.readString();
                    break;
                }
                case 8:
                {
                    // The wire carries the enum's number, the same value writeTo emits, and
                    // MaterialType.valueOf turns it back into a constant.
                    message.materialType = MaterialType.valueOf(input.readEnum());
                    break;
                }
                case 9:
                {
                    message.voltage = input.readDouble();
                    break;
                }
                case 10:
                {
                    message.ampere = input.readDouble();
                    break;
                }
                case 11:
                {
                    message.c1 = input.readDouble();
                    break;
                }
                case 12:
                {
                    message.dfpf = input.readDouble();
                    break;
                }
                case 13:
                {
                    message.c2 = input.readDouble();
                    break;
                }
                case 14:
                {
                    message.df2pf2 = input.readDouble();
                    break;
                }
                case 15:
                {
                    message.index = input.readInt32();
                    break;
                }
                // Numbers outside 1 to 15 are handed back to the input to deal with, after which
                // the loop reads the next field number.
                default:
                {
                    input.handleUnknownField(number, this);
                }
            }   
        }
    }

    @Override
    public void writeTo(Output output, BushingNameplate message) throws IOException
    {
        // Each string field is written only when non-null, so unset fields produce no bytes and a
        // reader keeps its own value for them.
        if(message.designation != null)
            output.writeString(1, message.designation, false);

        if(message.serialNumber != null)
            output.writeString(2, message.serialNumber, false);

        if(message.manufacturer != null)
            output.writeString(3, message.manufacturer, false);

        if(message.year != null)
            output.writeString(4, message.year, false);

        if(message.type != null)
            output.writeString(5, message.type, false);

        if(message.bclass != null)
            output.writeString(6, message.bclass, false);

        if(message.catalogNumber != null)
            output.writeString(7, message.catalogNumber, false);

        // The enum goes out as its numeric value rather than its name, which is what the readEnum
        // call in mergeFrom expects.
        if(message.materialType != null)
             output.writeEnum(8, message.materialType.number, false);

        if(message.voltage != null && message.voltage != DEFAULT_VOLTAGE)
        	 output.writeDouble(9, message.voltage, false);
        
        if(message.ampere != null && message.ampere != DEFAULT_AMPERE)
        	 output.writeDouble(10, message.ampere, false);
        
        if(message.c1 != null && message.c1 != DEFAULT_C1)
        	 output.writeDouble(11, message.c1, false);
        
        if(message.dfpf != null && message.dfpf != DEFAULT_DFPF)
        	 output.writeDouble(12, message.dfpf, false);
        
        if(message.c2 != null && message.c2 != DEFAULT_C2)
        	 output.writeDouble(13, message.c2, false);
        
        if(message.df2pf2 != null && message.df2pf2 != DEFAULT_DF2PF2)
        	 output.writeDouble(14, message.df2pf2, false);
        
        if(message.index != null && message.index != DEFAULT_INDEX)
        	 output.writeInt32(15, message.index, false);
        
    }

    @Override
    public String getFieldName(int number)
    {
        // Inverse of __fieldMap; any number outside 1 to 15 yields null.
        switch(number)
        {
            case 1: return "designation";
            case 2: return "serialNumber";
            case 3: return "manufacturer";
            case 4: return "year";
            case 5: return "type";
            case 6: return "bclass";
            case 7: return "catalogNumber";
            case 8: return "materialType";
            case 9: return "voltage";
            case 10: return "ampere";
            case 11: return "c1";
            case 12: return "dfpf";
            case 13: return "c2";
            case 14: return "df2pf2";
            case 15: return "index";
            default: return null;
        }
    }

    @Override
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // A name missing from the map gives 0, the same number mergeFrom treats as end of input.
        // Example: "c1" yields 11, while "C1" yields 0 because the lookup is case-sensitive.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Filled once by the static block below; its entries must mirror getFieldName so that
     * name-to-number and number-to-name lookups stay inverse to each other.
     */
    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("designation", 1);
        __fieldMap.put("serialNumber", 2);
        __fieldMap.put("manufacturer", 3);
        __fieldMap.put("year", 4);
        __fieldMap.put("type", 5);
        __fieldMap.put("bclass", 6);
        __fieldMap.put("catalogNumber", 7);
        __fieldMap.put("materialType", 8);
        __fieldMap.put("voltage", 9);
        __fieldMap.put("ampere", 10);
        __fieldMap.put("c1", 11);
        __fieldMap.put("dfpf", 12);
        __fieldMap.put("c2", 13);
        __fieldMap.put("df2pf2", 14);
        __fieldMap.put("index", 15);
    }
    
}
