/*
 * Holds an id and a list of CurrentTransformerCore entries as a protostuff message that serves as
 * its own schema. The list is repeated field 7. A read appends one nested core per occurrence,
 * each read through CurrentTransformerCore's schema. A write emits one nested message per non-null
 * element. The list starts null and is created on the first add, whether that add comes from
 * addCores or from reading. Java serialization uses the same schema in protostuff's delimited
 * graph format.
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

public final class CurrentTransformerCollection implements Externalizable, Message<CurrentTransformerCollection>, Schema<CurrentTransformerCollection>
{

    public static Schema<CurrentTransformerCollection> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static CurrentTransformerCollection getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final CurrentTransformerCollection DEFAULT_INSTANCE = new CurrentTransformerCollection();

    private String id;
    /**
     * This list is null until a core is added or a list is set, so callers of getCoresList must
     * handle null.
     */
    private List<CurrentTransformerCore> cores;

    public CurrentTransformerCollection()
    {

    }

    public String getId()
    {
        return this.id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    /**
     * Returns the stored list itself, so changes made through it change this message.
     */
    public List<CurrentTransformerCore> getCoresList()
    {
        return this.cores;
    }

    /**
     * Stores the given list by reference without copying it.
     */
    public void setCoresList(List<CurrentTransformerCore> cores)
    {
        this.cores = cores;
    }

    public void addCores(CurrentTransformerCore p)
    {
        if(cores == null)
            cores = new ArrayList<CurrentTransformerCore>();
        cores.add(p);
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

    public Schema<CurrentTransformerCollection> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public CurrentTransformerCollection newMessage()
    {
        return new CurrentTransformerCollection();
    }

    public Class<CurrentTransformerCollection> typeClass()
    {
        return CurrentTransformerCollection.class;
    }

    public String messageName()
    {
        return CurrentTransformerCollection.class.getSimpleName();
    }

    public String messageFullName()
    {
        return CurrentTransformerCollection.class.getName();
    }

    public boolean isInitialized(CurrentTransformerCollection message)
    {
        return true;
    }

    public void mergeFrom(Input input, CurrentTransformerCollection message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.id = input.readString();
                    break;
                // Each field-7 entry becomes a new core, since null is passed as the target.
                // Merging into a message that already has cores appends to them rather than
                // replacing them. For example, two field-7 entries read into an empty message give
                // a list of size 2.
                case 7:
                    if(message.cores == null)
                        message.cores = new ArrayList<CurrentTransformerCore>();
                    message.cores.add(input.mergeObject(null, CurrentTransformerCore.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, CurrentTransformerCollection message) throws IOException
    {
        if(message.id != null)
            output.writeString(1, message.id, false);

        if(message.cores != null)
        {
            for(CurrentTransformerCore cores : message.cores)
            {
                // Null elements are skipped, so a list of three that contains one null writes two
                // cores and reads back as two. The true passed to writeObject marks field 7 as
                // repeated.
                if(cores != null)
                    output.writeObject(7, cores, CurrentTransformerCore.getSchema(), true);
            }
        }
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "id";
            // Number 7 must stay in step with mergeFrom, writeTo and __fieldMap.
            case 7: return "cores";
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
        __fieldMap.put("id", 1);
        __fieldMap.put("cores", 7);
    }

}
