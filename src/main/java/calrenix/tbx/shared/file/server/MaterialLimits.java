/*
 * Pairs a material type with its PF limits and encodes both with protostuff, the class serving as
 * message and as its own schema. The shared default instance is the codec. writeTo emits field 1
 * as an enum code and field 2 as a nested message, mergeFrom reads numbers until 0, and Java
 * serialization runs through the same two methods.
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

public final class MaterialLimits implements Externalizable, Message<MaterialLimits>, Schema<MaterialLimits>
{

    public static Schema<MaterialLimits> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static MaterialLimits getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final MaterialLimits DEFAULT_INSTANCE = new MaterialLimits();

        
    
    private MaterialType materialType;
    private PfLimits pfLimits;

    public MaterialLimits()
    {
        
    }
    
    // materialType

    public MaterialType getMaterialType()
    {
        // The stored field may be null, and this getter then reports OTHER; writeTo still omits
        // field 1 in that case.
        return materialType == null ? MaterialType.OTHER : materialType;
    }
    public void setMaterialType(MaterialType materialType)
    {
        this.materialType = materialType;
    }

    // pfLimits

    public PfLimits getPfLimits()
    {
        return pfLimits;
    }
    /**
     * PfLimits has no fallback, so a null set here stays null and field 2 is not written.
     */
    public void setPfLimits(PfLimits pfLimits)
    {
        this.pfLimits = pfLimits;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges a length-delimited graph payload into this object, keeping any field the stream
        // does not carry.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<MaterialLimits> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public MaterialLimits newMessage()
    {
        return new MaterialLimits();
    }

    public Class<MaterialLimits> typeClass()
    {
        return MaterialLimits.class;
    }

    public String messageName()
    {
        return MaterialLimits.class.getSimpleName();
    }

    public String messageFullName()
    {
        return MaterialLimits.class.getName();
    }

    public boolean isInitialized(MaterialLimits message)
    {
        return true;
    }

    /**
     * Loops until readFieldNumber returns 0; each other number is handled in its case or passed to
     * handleUnknownField.
     */
    public void mergeFrom(Input input, MaterialLimits message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // An unknown code such as 9 stores null, which getMaterialType then reports as
                    // OTHER.
                    message.materialType = MaterialType.valueOf(input.readEnum());
                    break;
                case 2:
                    // Merges into an existing PfLimits if one is set, so a repeated field 2
                    // combines with the earlier value.
                    message.pfLimits = input.mergeObject(message.pfLimits, PfLimits.getSchema());
                    break;

                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    /**
     * Writes only non-null fields, using the enum's number rather than its ordinal for field 1.
     */
    public void writeTo(Output output, MaterialLimits message) throws IOException
    {
        if(message.materialType != null)
             output.writeEnum(1, message.materialType.number, false);

        if(message.pfLimits != null)
            output.writeObject(2, message.pfLimits, PfLimits.getSchema(), false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "materialType";
            case 2: return "pfLimits";
            default: return null;
        }
    }

    /**
     * Returns 0 for an unknown name, the same value that ends mergeFrom.
     */
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("materialType", 1);
        __fieldMap.put("pfLimits", 2);
    }
    
}
