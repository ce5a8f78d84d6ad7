/*
 * Holds the measured series of a knee test as two repeated lists of nested messages, values and
 * points, plus an optional test frequency, and serves as its own protostuff schema. Both lists are
 * created lazily: they stay null until a setter, an add call or mergeFrom needs them, and the
 * count and index accessors treat null as empty. Java serialization passes through GraphIOUtil to
 * mergeFrom and writeTo, which store each list element as a separate occurrence of its field
 * number.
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

@SuppressWarnings("all")
public final  class CtKneeTestData implements Externalizable, Message<CtKneeTestData>, Schema<CtKneeTestData>
{

	public static Schema<CtKneeTestData> getSchema()
	{
		return DEFAULT_INSTANCE;
	}

	public static CtKneeTestData getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	static final CtKneeTestData DEFAULT_INSTANCE = new CtKneeTestData();
	


    
    /**
     * Null until first use. A list passed to setValuesList is stored as given, and later add calls
     * and mergeFrom append to that same list.
     */
    private List<CtKneeDataValue> values;

    private List<CtKneeDataPoint> points;
    
    private Double testFrequency;
    
    public CtKneeTestData()
    {
        
    }
    
    // getters and setters

    // repeated CtKneeDataValue values = 1

    public List<CtKneeDataValue> getValuesList()
    {
        return values;
    }

    public void setValuesList(List<CtKneeDataValue> values)
    {
        this.values = values;
    }
    
    
    /**
     * Returns null when the list was never created, but on an existing list an out-of-range index
     * throws from List.get.
     */
    public CtKneeDataValue getValues(int index)
    {
        return values == null ? null : values.get(index);
    }

    public int getValuesCount()
    {
        // A null list counts as zero elements, so callers can loop over getValuesCount without a
        // null check.
        return values == null ? 0 : values.size();
    }
    
    /**
     * The parameter shadows the field: this.values is the list, and values is the element
     * appended. Duplicates and null are both accepted, and writeTo later skips a null element.
     */
    public void addValues(CtKneeDataValue values)
    {
        if(this.values == null)
            this.values = new ArrayList<CtKneeDataValue>();

        this.values.add(values);
    }

    // repeated CtKneeDataPoint points = 2

    public List<CtKneeDataPoint> getPointsList()
    {
        return points;
    }

    public void setPointsList(List<CtKneeDataPoint> points)
    {
        this.points = points;
    }
    
    
    public CtKneeDataPoint getPoints(int index)
    {
        return points == null ? null : points.get(index);
    }

    public int getPointsCount()
    {
        return points == null ? 0 : points.size();
    }
    
    /**
     * Creates the list on first use, like addValues. The parameter again shadows the field of the
     * same name.
     */
    public void addPoints(CtKneeDataPoint points)
    {
        if(this.points == null)
            this.points = new ArrayList<CtKneeDataPoint>();

        this.points.add(points);
    }

    // double testFrequency = 3

    public Double getTestFrequency()
    {
        return testFrequency;
    }
    public void setTestFrequency(Double testFrequency)
    {
        this.testFrequency = testFrequency;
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

    public Schema<CtKneeTestData> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public CtKneeTestData newMessage()
    {
        return new CtKneeTestData();
    }
    
    public Class<CtKneeTestData> typeClass()
    {
        return CtKneeTestData.class;
    }
    
    public String messageName()
    {
        return CtKneeTestData.class.getSimpleName();
    }
    
    public String messageFullName()
    {
        return CtKneeTestData.class.getName();
    }

    public boolean isInitialized(CtKneeTestData message)
    {
        return true;
    }

    public void mergeFrom(Input input, CtKneeTestData message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Each occurrence of field 1 is one element, so it is read into a fresh object
                    // and appended. Merging the same input twice into one instance therefore
                    // doubles the list.
                    if(message.values == null)
                        message.values = new ArrayList<CtKneeDataValue>();
                    message.values.add(input.mergeObject(null, CtKneeDataValue.getSchema()));
                    break;

                case 2:
                    if(message.points == null)
                        message.points = new ArrayList<CtKneeDataPoint>();
                    // Points are gathered the same way: one new element per occurrence of field 2,
                    // in input order.
                    message.points.add(input.mergeObject(null, CtKneeDataPoint.getSchema()));
                    break;

                case 3:
                    // If testFrequency appears more than once, the last value read wins.
                    message.testFrequency = input.readDouble();
                    break;

                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, CtKneeTestData message) throws IOException
    {
        if(message.values != null)
        {
            // Null elements are skipped, so a list of a, null, b is written as two elements and
            // reads back with size 2. The true flag marks field 1 as repeated.
            for(CtKneeDataValue values : message.values)
            {
                if(values != null)
                    output.writeObject(1, values, CtKneeDataValue.getSchema(), true);
            }
        }


        if(message.points != null)
        {
            for(CtKneeDataPoint points : message.points)
            {
                if(points != null)
                    output.writeObject(2, points, CtKneeDataPoint.getSchema(), true);
            }
        }


        // Only null is skipped, so a frequency of 0.0 is still written.
        if(message.testFrequency != null)
             output.writeDouble(3, message.testFrequency, false);
    }


    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "values";
            case 2: return "points";
            case 3: return "testFrequency";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // Unknown names give 0, which is never one of the three field numbers.
        return number == null ? 0 : number.intValue();
    }

    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("values", 1);
        __fieldMap.put("points", 2);
        __fieldMap.put("testFrequency", 3);
    }
    
    
}
