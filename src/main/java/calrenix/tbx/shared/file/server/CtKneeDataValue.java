/*
 * Stores a knee-point current and voltage together with the standard used to obtain them, and
 * serializes them with protostuff as fields 1 to 3. The shared DEFAULT_INSTANCE serves as the
 * schema for every instance. Java serialization is routed through it, so both paths use the same
 * field numbers.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.GraphIOUtil;
import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.Schema;

import java.io.IOException;

public final class CtKneeDataValue implements java.io.Externalizable, Message<CtKneeDataValue>, Schema<CtKneeDataValue>
{

    public static Schema<CtKneeDataValue> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static CtKneeDataValue getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final CtKneeDataValue DEFAULT_INSTANCE = new CtKneeDataValue();

    
    /**
     * Null means not set. Unlike kneeStandard, these fields have no getter fallback, so callers of
     * getIknee and getUknee must handle null.
     */
    private Double iknee;
    private Double uknee;
    private CtKneeStandard kneeStandard;
    

    public CtKneeDataValue()
    {
        
    }
    
    // getters and setters

    // iknee

    public Double getIknee()
    {
        return iknee;
    }

    public void setIknee(Double iknee)
    {
        this.iknee = iknee;
    }

    // uknee

    public Double getUknee()
    {
        return uknee;
    }

    public void setUknee(Double uknee)
    {
        this.uknee = uknee;
    }

    // kneeStandard

    public CtKneeStandard getKneeStandard()
    {
        // An unset standard reads as IECDS. The field itself stays null, so writeTo still omits
        // it, and a reader sees IECDS again through this getter.
        return kneeStandard == null ? CtKneeStandard.IECDS : kneeStandard;
    }

    public void setKneeStandard(CtKneeStandard kneeStandard)
    {
        this.kneeStandard = kneeStandard;
    }
    public void readExternal(java.io.ObjectInput in) throws java.io.IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<CtKneeDataValue> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public CtKneeDataValue newMessage()
    {
        return new CtKneeDataValue();
    }

    public Class<CtKneeDataValue> typeClass()
    {
        return CtKneeDataValue.class;
    }

    public String messageName()
    {
        return CtKneeDataValue.class.getSimpleName();
    }

    public String messageFullName()
    {
        return CtKneeDataValue.class.getName();
    }

    public boolean isInitialized(CtKneeDataValue message)
    {
        return true;
    }

    /**
     * Field 3 arrives as the enum's number and is mapped back with valueOf. The doubles in fields
     * 1 and 2 are boxed into the Double fields. Reading stops at field number 0, and a field seen
     * twice keeps its last value.
     */
    public void mergeFrom(Input input, CtKneeDataValue message) throws IOException
    {
    	for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.iknee = input.readDouble();
                    break;
                case 2:
                    message.uknee = input.readDouble();
                    break;
                case 3:
                    message.kneeStandard = CtKneeStandard.valueOf(input.readEnum());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    /**
     * Skips every null field, so an instance with nothing set writes no fields at all.
     */
    public void writeTo(Output output, CtKneeDataValue message) throws IOException
    {
        if(message.iknee != null)
             output.writeDouble(1, message.iknee, false);


        if(message.uknee != null)
             output.writeDouble(2, message.uknee, false);


        if(message.kneeStandard != null)
             output.writeEnum(3, message.kneeStandard.number, false);

    }

    /**
     * Inverse of __fieldMap; any number other than 1–3 gives null.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "iknee";
            case 2: return "uknee";
            case 3: return "kneeStandard";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Maps each field name to its wire number. getFieldNumber returns 0 for names missing here.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("iknee", 1);
        __fieldMap.put("uknee", 2);
        __fieldMap.put("kneeStandard", 3);
    }
    
}
