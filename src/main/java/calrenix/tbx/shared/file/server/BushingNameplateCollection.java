/*
 * Wraps a list of BushingNameplate records so the whole list is serialized as one protostuff
 * message, with the class acting as its own schema. writeTo emits each non-null element as a
 * nested object under field 2, using BushingNameplate's schema. mergeFrom appends each field-2
 * object it reads, creating the list on first use. The list starts null, and the count and lookup
 * accessors treat a null list as empty.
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

public final class BushingNameplateCollection implements Externalizable, Message<BushingNameplateCollection>, Schema<BushingNameplateCollection>
{


    public static Schema<BushingNameplateCollection> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static BushingNameplateCollection getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final BushingNameplateCollection DEFAULT_INSTANCE = new BushingNameplateCollection();

    /**
     * Null until addBushing, setBushingList or mergeFrom supplies a list; setBushingList stores
     * the caller's list reference, so later changes through either side are shared.
     */
    private List<BushingNameplate> bushing;

    public List<BushingNameplate> getBushingList()
    {
        return bushing;
    }

    public void setBushingList(List<BushingNameplate> bushing)
    {
        this.bushing = bushing;
    }

    /**
     * Returns null when no list exists, and otherwise delegates to List.get, which throws for an
     * index outside 0 to count minus 1.
     */
    public BushingNameplate getBushing(int index)
    {
        return bushing == null ? null : bushing.get(index);
    }

    public int getBushingCount()
    {
        return bushing == null ? 0 : bushing.size();
    }

    public void addBushing(BushingNameplate bushing)
    {
        if(this.bushing == null)
            this.bushing = new ArrayList<BushingNameplate>();

        this.bushing.add(bushing);
    }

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
    public Schema<BushingNameplateCollection> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public BushingNameplateCollection newMessage()
    {
        return new BushingNameplateCollection();
    }

    @Override
    public Class<BushingNameplateCollection> typeClass()
    {
        return BushingNameplateCollection.class;
    }

    @Override
    public String messageName()
    {
        return BushingNameplateCollection.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return BushingNameplateCollection.class.getName();
    }

    @Override
    public boolean isInitialized(BushingNameplateCollection message)
    {
        return true;
    }

    /**
     * Appends rather than replaces: merging three nameplates into a collection that already holds
     * two leaves five. Each element is built fresh by BushingNameplate's schema because
     * mergeObject receives null as the existing value.
     */
    @Override
    public void mergeFrom(Input input, BushingNameplateCollection message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 2:
                {
                    if(message.bushing == null)
                        message.bushing = new ArrayList<BushingNameplate>();
                    message.bushing.add(input.mergeObject(null, BushingNameplate.getSchema()));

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
     * Null entries are skipped, so a list [a, null, b] is written as two objects and reads back
     * with two elements; the true flag marks field 2 as repeated.
     */
    @Override
    public void writeTo(Output output, BushingNameplateCollection message) throws IOException
    {
        if(message.bushing != null)
        {
            for(BushingNameplate bushing : message.bushing)
            {
                if(bushing != null)
                    output.writeObject(2, bushing, BushingNameplate.getSchema(), true);
            }
        }
    }

    @Override
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 2: return "bushing";
            default: return null;
        }
    }

    @Override
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Only field 2 is defined; mergeFrom passes number 1, like any other number, to
     * handleUnknownField.
     */
    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("bushing", 2);
    }
    
}
