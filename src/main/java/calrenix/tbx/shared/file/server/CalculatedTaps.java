/*
 * Carries a pair of impedance values, tap and measured, as a protostuff message that is its own
 * schema. writeTo writes each value under field 1 or 2 only when it is non-null. mergeFrom reads
 * values until field 0, so an unset value round-trips as null. Java serialization goes through
 * readExternal and writeExternal, which pass this object to GraphIOUtil as the schema.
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

public final class CalculatedTaps implements Externalizable, Message<CalculatedTaps>, Schema<CalculatedTaps>
{


    public static Schema<CalculatedTaps> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static CalculatedTaps getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final CalculatedTaps DEFAULT_INSTANCE = new CalculatedTaps();

    /**
     * Both values start null and have no default object, so unlike BushingNameplate's ratings a
     * stored 0.0 is always written.
     */
    private Double tapImpedance;
    private Double measuredImpedance;

    public Double getTapImpedance()
    {
        return tapImpedance;
    }

    public void setTapImpedance(Double tapImpedance)
    {
        this.tapImpedance = tapImpedance;
    }

    public Double getMeasuredImpedance()
    {
        return measuredImpedance;
    }

    public void setMeasuredImpedance(Double measuredImpedance)
    {
        this.measuredImpedance = measuredImpedance;
    }

    /**
     * Merges into this existing instance rather than a new one, so values missing from the stream
     * stay as they were.
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    @Override
    public Schema<CalculatedTaps> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public CalculatedTaps newMessage()
    {
        return new CalculatedTaps();
    }

    @Override
    public Class<CalculatedTaps> typeClass()
    {
        return CalculatedTaps.class;
    }

    @Override
    public String messageName()
    {
        return CalculatedTaps.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return CalculatedTaps.class.getName();
    }

    @Override
    public boolean isInitialized(CalculatedTaps message)
    {
        return true;
    }

    /**
     * A repeated field number overwrites the earlier value, and fields missing from the input
     * leave the target untouched, so merging into a reused object can mix old and new values.
     */
    @Override
    public void mergeFrom(Input input, CalculatedTaps message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                {
                    message.tapImpedance = input.readDouble();
                    break;
                }
                case 2:
                {
                    message.measuredImpedance = input.readDouble();
                    break;
                }
                default:
                {
                    input.handleUnknownField(number, this);
                }
            }   
        }
    }

    /**
     * Null is the only omission test: tap 12.5 with measured null produces a single field-1 entry.
     */
    @Override
    public void writeTo(Output output, CalculatedTaps message) throws IOException
    {
        if(message.tapImpedance != null)
            output.writeDouble(1, message.tapImpedance, false);

        if(message.measuredImpedance != null)
            output.writeDouble(2, message.measuredImpedance, false);
    }

    @Override
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "tapImpedance";
            case 2: return "measuredImpedance";
            default: return null;
        }
    }

    /**
     * Unknown names give 0, the number mergeFrom treats as end of message; names and numbers here
     * must match getFieldName.
     */
    @Override
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("tapImpedance", 1);
        __fieldMap.put("measuredImpedance", 2);
    }
    
}
