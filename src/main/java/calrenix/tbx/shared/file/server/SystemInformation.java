/*
 * Groups a Trax message and a TdxVersionInformation message as two nested fields of a protostuff
 * message that is also its own schema. A read hands each nested field to that nested type's own
 * schema, and a write emits each nested object only if it is set. getSchema, getDefaultInstance
 * and cachedSchema return the shared DEFAULT_INSTANCE. Java serialization runs through the same
 * schema in protostuff's delimited graph format.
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

public final class SystemInformation implements Externalizable, Message<SystemInformation>, Schema<SystemInformation>
{

    public static Schema<SystemInformation> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static SystemInformation getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final SystemInformation DEFAULT_INSTANCE = new SystemInformation();

    /**
     * Both nested messages start null and stay null unless they are set or read from input.
     */
    private Trax trax;
    private TdxVersionInformation tdx;

    public SystemInformation()
    {

    }

    public Trax getTrax()
    {
        return this.trax;
    }

    public void setTrax(Trax trax)
    {
        this.trax = trax;
    }

    public TdxVersionInformation getTdx()
    {
        return this.tdx;
    }

    public void setTdx(TdxVersionInformation tdx)
    {
        this.tdx = tdx;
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

    public Schema<SystemInformation> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public SystemInformation newMessage()
    {
        return new SystemInformation();
    }

    public Class<SystemInformation> typeClass()
    {
        return SystemInformation.class;
    }

    public String messageName()
    {
        return SystemInformation.class.getSimpleName();
    }

    public String messageFullName()
    {
        return SystemInformation.class.getName();
    }

    /**
     * Returns true without checking the nested messages, so a missing trax or tdx does not make a
     * read fail.
     */
    public boolean isInitialized(SystemInformation message)
    {
        return true;
    }

    public void mergeFrom(Input input, SystemInformation message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // The existing nested object is passed in, so if trax is already set, the
                    // incoming fields are merged into it rather than replacing it. When trax is
                    // null, the nested schema creates a new one.
                    message.trax = input.mergeObject(message.trax, Trax.getSchema());
                    break;
                case 2:
                    // Follows the same merge rule as trax, using the TdxVersionInformation schema.
                    message.tdx = input.mergeObject(message.tdx, TdxVersionInformation.getSchema());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, SystemInformation message) throws IOException
    {
        // The false passed to writeObject marks a single, non-repeated nested field.
        if(message.trax != null)
            output.writeObject(1, message.trax, Trax.getSchema(), false);

        if(message.tdx != null)
            output.writeObject(2, message.tdx, TdxVersionInformation.getSchema(), false);
    }

    /**
     * Must list the same numbers as mergeFrom and __fieldMap: 1 for trax and 2 for tdx.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "trax";
            case 2: return "tdx";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("trax", 1);
        __fieldMap.put("tdx", 2);
    }

}
