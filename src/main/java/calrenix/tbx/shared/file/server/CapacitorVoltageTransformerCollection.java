/*
 * Wraps an identifier and a list of CapacitorVoltageTransformer records, and acts as its own
 * protostuff schema. writeTo emits the id under tag 1 and each non-null transformer as a nested
 * message under tag 7. mergeFrom reads tags until it sees 0 and appends each nested transformer,
 * decoded through that class's schema. readExternal and writeExternal route Java serialization
 * through GraphIOUtil in length-delimited form, and the tag numbers in getFieldName, __fieldMap,
 * writeTo and mergeFrom must stay in step.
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

public final  class CapacitorVoltageTransformerCollection implements Externalizable, Message<CapacitorVoltageTransformerCollection>, Schema<CapacitorVoltageTransformerCollection>
{


public static Schema<CapacitorVoltageTransformerCollection> getSchema()
{
    return DEFAULT_INSTANCE;
}

public static CapacitorVoltageTransformerCollection getDefaultInstance()
{
    return DEFAULT_INSTANCE;
}

/**
 * The shared schema object returned by getSchema, getDefaultInstance and cachedSchema; changing
 * its fields affects every caller.
 */
static final CapacitorVoltageTransformerCollection DEFAULT_INSTANCE = new CapacitorVoltageTransformerCollection();

    
    private String id;
    /**
     * Stays null until addTransformers or a decoded tag 7; the count and indexed getters treat
     * null as empty.
     */
    private List<CapacitorVoltageTransformer> transformers;



/**
 * Externalizable and newMessage both need this public no-argument constructor.
 */
public CapacitorVoltageTransformerCollection()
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

// transformers

public List<CapacitorVoltageTransformer> getTransformersList()
{
    return transformers;
}


public void setTransformersList(List<CapacitorVoltageTransformer> transformers)
{
    this.transformers = transformers;
}

/**
 * Returns null when there is no list; an out-of-range index on an existing list throws from
 * List.get.
 */
public CapacitorVoltageTransformer getTransformers(int index)
{
    return transformers == null ? null : transformers.get(index);
}

public int getTransformersCount()
{
    return transformers == null ? 0 : transformers.size();
}

/**
 * Creates the list on first use and appends the argument, keeping nulls, which writeTo later
 * skips.
 */
public void addTransformers(CapacitorVoltageTransformer transformers)
{
    if (this.transformers == null)
        this.transformers = new ArrayList<CapacitorVoltageTransformer>();
    this.transformers.add(transformers);
}

/**
 * Merges into this instance, so transformers already held stay in place and decoded ones are
 * appended after them.
 */
public void readExternal(ObjectInput in) throws IOException
{
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
}

public void writeExternal(ObjectOutput out) throws IOException
{
    GraphIOUtil.writeDelimitedTo(out, this, this);
}

public Schema<CapacitorVoltageTransformerCollection> cachedSchema()
{
    return DEFAULT_INSTANCE;
}

public CapacitorVoltageTransformerCollection newMessage()
{
    return new CapacitorVoltageTransformerCollection();
}

public Class<CapacitorVoltageTransformerCollection> typeClass()
{
    return CapacitorVoltageTransformerCollection.class;
}

public String messageName()
{
    return CapacitorVoltageTransformerCollection.class.getSimpleName();
}

public String messageFullName()
{
    return CapacitorVoltageTransformerCollection.class.getName();
}

/**
 * No field is required, so a collection is never rejected as incomplete.
 */
public boolean isInitialized(CapacitorVoltageTransformerCollection message)
{
    return true;
}

public void mergeFrom(Input input, CapacitorVoltageTransformerCollection message) throws IOException
{
    // Loops until readFieldNumber returns 0 at the end of the message.
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
        switch(number)
        {
            case 0:
                return;
            case 1:
                message.id = input.readString();
                break;
            // Each tag-7 entry holds one complete transformer, decoded by that class's own
            // mergeFrom and appended in wire order.
            case 7:
                if(message.transformers == null)
                    message.transformers = new ArrayList<CapacitorVoltageTransformer>();
                message.transformers.add(input.mergeObject(null, CapacitorVoltageTransformer.getSchema()));
                break;

            // Any other tag, including 2 to 6, goes to the input's unknown-field handling.
            default:
                input.handleUnknownField(number, this);
        }   
    }
}


public void writeTo(Output output, CapacitorVoltageTransformerCollection message) throws IOException
{
    if(message.id != null)
         output.writeString(1, message.id, false);

    // Nulls are skipped, so a list of two transformers and one null writes two tag-7 entries.
    if(message.transformers != null)
    {
        for(CapacitorVoltageTransformer transformers : message.transformers)
        {
            if(transformers != null)
                output.writeObject(7, transformers, CapacitorVoltageTransformer.getSchema(), true);
        }
    }

}

public String getFieldName(int number)
{
    switch(number)
    {
        case 1: return "id";
        case 7: return "transformers";
        default: return null;
    }
}

/**
 * Returns 0 for an unknown name, matching the end-of-message tag.
 */
public int getFieldNumber(String name)
{
    final Integer number = __fieldMap.get(name);
    return number == null ? 0 : number.intValue();
}

/**
 * Only tags 1 and 7 are mapped; they must match the numbers used in writeTo and mergeFrom.
 */
private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
static
{
    __fieldMap.put("id", 1);
    __fieldMap.put("transformers", 7);
}

}
