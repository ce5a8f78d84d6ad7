/*
 * Holds the header metadata of a measurement file and serializes it with protostuff. The data is a
 * nested SystemInformation, four Long values and a list of KeyValue tags. The class is its own
 * Schema: getSchema and cachedSchema hand out the shared DEFAULT_INSTANCE, mergeFrom fills a
 * message from field numbers 1 to 6, and writeTo emits the same numbers. Java serialization goes
 * through readExternal and writeExternal, which pass this object as both message and schema to
 * GraphIOUtil, so both paths share one field layout.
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

/**
 * Meta date for measurement file header
 * 
 * 
 */
public final class MeasurementMetaData implements Externalizable, Message<MeasurementMetaData>, Schema<MeasurementMetaData>
{
    /**
     * Returns the shared default instance, because the class itself implements Schema;
     * NotesMeasurement passes this to mergeObject and writeObject when it nests the metadata under
     * field 1000.
     */
    public static Schema<MeasurementMetaData> getSchema()
    {
        return DEFAULT_INSTANCE;
    }
    
    public static MeasurementMetaData getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
    
    /**
     * Each default is its own boxed object. writeTo compares field references against these
     * objects, so a field that still holds its initial default is left out of the output.
     */
    static final Long DEFAULT_CREATED_AT = new Long(0L);
    static final Long DEFAULT_UPDATED_AT = new Long(0L);
    static final Long DEFAULT_MEASURED_AT = new Long(0L);
    static final Long DEFAULT_WEIGHT = new Long(0L);
    /**
     * Declared after the Long defaults so that during static initialization this instance's fields
     * already pick up those values; placed before them, its four Long fields would start as null.
     */
    static final MeasurementMetaData DEFAULT_INSTANCE = new MeasurementMetaData();
    
    private SystemInformation version;
    private Long createdAt = DEFAULT_CREATED_AT;
    private Long updatedAt = DEFAULT_UPDATED_AT;
    private Long measuredAt = DEFAULT_MEASURED_AT;
    private Long weight = DEFAULT_WEIGHT;
    /**
     * Stays null until addTags or a field-6 read creates it, so callers should go through
     * getTagsCount or check for null.
     */
    private List<KeyValue> tags;
    
    public SystemInformation getVersion()
    {
        return version;
    }
    
    public void setVersion(SystemInformation version)
    {
        this.version = version;
    }
    
    public Long getCreatedAt()
    {
        return createdAt;
    }
    
    public void setCreatedAt(Long createdAt)
    {
        this.createdAt = createdAt;
    }
    
    public Long getUpdatedAt()
    {
        return updatedAt;
    }
    
    public void setUpdatedAt(Long updatedAt)
    {
        this.updatedAt = updatedAt;
    }
    
    public Long getMeasuredAt()
    {
        return measuredAt;
    }
    
    public void setMeasuredAt(Long measuredAt)
    {
        this.measuredAt = measuredAt;
    }
    
    public Long getWeight()
    {
        return weight;
    }
    
    public void setWeight(Long weight)
    {
        this.weight = weight;
    }
    
    public List<KeyValue> getTagsList()
    {
        return tags;
    }
    
    public void setTagsList(List<KeyValue> tags)
    {
        this.tags = tags;
    }
    
    /**
     * Returns null for any index when no list exists; with a list, an out-of-range index throws
     * from List.get.
     */
    public KeyValue getTags(int index)
    {
        return tags == null ? null : tags.get(index);
    }
    
    public int getTagsCount()
    {
        return tags == null ? 0 : tags.size();
    }
    
    /**
     * Creates the list on first use, then appends. A null entry is accepted here but skipped by
     * writeTo.
     */
    public void addTags(KeyValue tags)
    {
        if(this.tags == null)
            this.tags = new ArrayList<KeyValue>();
        this.tags.add(tags);
    }

    
    
    

    /**
     * Merges into this object rather than replacing it, so tags already in the list are kept and
     * decoded ones are appended after them.
     */
    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public Schema<MeasurementMetaData> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public MeasurementMetaData newMessage()
    {
        return new MeasurementMetaData();
    }

    public Class<MeasurementMetaData> typeClass()
    {
        return MeasurementMetaData.class;
    }

    public String messageName()
    {
        return MeasurementMetaData.class.getSimpleName();
    }

    public String messageFullName()
    {
        return MeasurementMetaData.class.getName();
    }

    public boolean isInitialized(MeasurementMetaData message)
    {
        return true;
    }

    public void mergeFrom(Input input, MeasurementMetaData message) throws IOException
    {
        // Reads field numbers until the input reports 0, the end of this message. Each known
        // number overwrites or merges its field, and any other number goes to handleUnknownField.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Merges into an existing version object instead of replacing it, so fields
                    // the input leaves out keep their current values.
                    message.version = input.mergeObject(message.version, SystemInformation.getSchema());
                    break;

                case 2:
                    message.createdAt = input.readInt64();
                    break;
                case 3:
                    message.updatedAt = input.readInt64();
                    break;
                case 4:
                    message.measuredAt = input.readInt64();
                    break;
                case 5:
                    message.weight = input.readInt64();
                    break;
                case 6:
                    // Repeated field: each occurrence carries one entry, so a fresh KeyValue is
                    // decoded and appended rather than merged into an earlier one.
                    if(message.tags == null)
                        message.tags = new ArrayList<KeyValue>();
                    message.tags.add(input.mergeObject(null, KeyValue.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }

    
    public void writeTo(Output output, MeasurementMetaData message) throws IOException
    {
        // Only present values are written, and the false flag marks each as a single, non-repeated
        // field.
        if(message.version != null)
             output.writeObject(1, message.version, SystemInformation.getSchema(), false);

        if(message.createdAt != null && message.createdAt != DEFAULT_CREATED_AT)
            output.writeInt64(2, message.createdAt, false);

        if(message.updatedAt != null && message.updatedAt != DEFAULT_UPDATED_AT)
            output.writeInt64(3, message.updatedAt, false);

        if(message.measuredAt != null && message.measuredAt != DEFAULT_MEASURED_AT)
            output.writeInt64(4, message.measuredAt, false);

        if(message.weight != null && message.weight != DEFAULT_WEIGHT)
            output.writeInt64(5, message.weight, false);

        if(message.tags != null)
        {
            for(KeyValue tags : message.tags)
            {
                if(tags != null)
                    output.writeObject(6, tags, KeyValue.getSchema(), true);
            }
        }
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "version";
            case 2: return "createdAt";
            case 3: return "updatedAt";
            case 4: return "measuredAt";
            case 5: return "weight";
            case 6: return "tags";
            default: return null;
        }
    }

    /**
     * Unknown names map to 0, the same number mergeFrom treats as end of message, so callers can
     * test for 0 to detect a name that is not a field.
     */
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }
    
    /**
     * Must hold the same name-number pairs as getFieldName, mergeFrom and writeTo.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("version", 1);
        __fieldMap.put("createdAt", 2);
        __fieldMap.put("updatedAt", 3);
        __fieldMap.put("measuredAt", 4);
        __fieldMap.put("weight", 5);
        __fieldMap.put("tags", 6);
    }
    
    
}
