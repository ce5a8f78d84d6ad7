/*
 * Groups an id with a list of VoltageTransformer records and encodes them with protostuff, serving
 * as its own Schema. Each transformer is written as a repeated nested field 7 through
 * VoltageTransformer's schema. writeTo therefore encodes the whole tree, down to each
 * transformer's secondaries, in one pass, and mergeFrom rebuilds it. Java serialization reaches
 * the same code through readExternal and writeExternal.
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

public final class VoltageTransformerCollection implements Externalizable, Message<VoltageTransformerCollection>, Schema<VoltageTransformerCollection>
{

    public static Schema<VoltageTransformerCollection> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static VoltageTransformerCollection getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final VoltageTransformerCollection DEFAULT_INSTANCE = new VoltageTransformerCollection();

    
    private String id;
    /**
     * Null until addTransformers, setTransformersList or a decoded field 7 creates it.
     * getTransformersList returns this same list, not a copy.
     */
    private List<VoltageTransformer> transformers;
    
    public String getId()
    {
        return id;
    }

    
    public void setId(String id)
    {
        this.id = id;
    }

    
    public List<VoltageTransformer> getTransformersList()
    {
        return transformers;
    }

    
    public void setTransformersList(List<VoltageTransformer> transformers)
    {
        this.transformers = transformers;
    }
    

    /**
     * Returns null only when no list exists. Otherwise an out-of-range index throws
     * IndexOutOfBoundsException from List.get.
     */
    public VoltageTransformer getTransformers(int index)
    {
        return transformers == null ? null : this.transformers.get(index);
    }
    
    public int getTransformersCount()
    {
      return transformers == null ? 0 : this.transformers.size();
    }
    
    /**
     * The list is created on the first call. A null argument is stored but later skipped by
     * writeTo.
     */
    public void addTransformers(VoltageTransformer p) 
    {
      if (transformers == null) 
      {
          transformers = new ArrayList<VoltageTransformer>();
      }
      transformers.add(p);
    }
    
    
    // java serialization

    public void readExternal(java.io.ObjectInput in) throws java.io.IOException
    {
        // Merges into this object, so transformers read from the stream are appended after any
        // already held.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<VoltageTransformerCollection> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public VoltageTransformerCollection newMessage()
    {
        return new VoltageTransformerCollection();
    }

    public Class<VoltageTransformerCollection> typeClass()
    {
        return VoltageTransformerCollection.class;
    }

    public String messageName()
    {
        return VoltageTransformerCollection.class.getSimpleName();
    }

    public String messageFullName()
    {
        return VoltageTransformerCollection.class.getName();
    }

    public boolean isInitialized(VoltageTransformerCollection message)
    {
        return true;
    }

    public void mergeFrom(Input input, VoltageTransformerCollection message) throws IOException
    {
        // Stops when readFieldNumber returns 0. If id appears twice, the last value is kept.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
              case 1:
                message.id = input.readString();
                break;
              // One transformer per occurrence, decoded as a new object and appended, keeping
              // stream order.
              case 7:
                if(message.transformers == null)
                  message.transformers = new ArrayList<VoltageTransformer>();
                message.transformers.add(input.mergeObject(null, VoltageTransformer.getSchema()));
                break;
                // Any number other than 1 and 7 goes to the input's unknown-field handling.
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, VoltageTransformerCollection message) throws IOException
    {
        if(message.id != null)
            output.writeString(1, message.id, false);

        if(message.transformers != null)
        {
            for(VoltageTransformer transformers : message.transformers)
            {
                // Null entries are skipped, so a list of three holding one null encodes and
                // decodes as two.
                if(transformers != null)
                    output.writeObject(7, transformers, VoltageTransformer.getSchema(), true);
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

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // Unknown names give 0, matching the end-of-message number in mergeFrom.
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("id", 1);
        __fieldMap.put("transformers", 7);
    }
    
}
