/*
 * Records one run and acts as its own protostuff message and schema: optional notes, current,
 * time, the three doubles vsBefore, vsAfter and vsMax, and a list of Demag2CurvePoint samples.
 * writeTo sends each non-null scalar under numbers 1 to 6 and each non-null curve point as a
 * repeated nested object under 8. mergeFrom reverses this and hands each point to the schema of
 * Demag2CurvePoint. Number 7 is not mapped, so mergeFrom passes it to handleUnknownField. Java
 * serialization reuses the same schema through GraphIOUtil.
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

public final class Demag2Data implements Externalizable, Message<Demag2Data>, Schema<Demag2Data>
{

    public static Schema<Demag2Data> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static Demag2Data getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Serves as the schema for getSchema and cachedSchema. The schema methods work on their
     * message argument, so reading and writing never change this object's fields.
     */
    static final Demag2Data DEFAULT_INSTANCE = new Demag2Data();

    
    private String notes;
    private Double current;
    /**
     * Kept as a boxed Long and written with writeInt64, so the full signed 64-bit range
     * round-trips. A null value is left out of the output.
     */
    private Long time;
    private Double vsBefore;
    private Double vsAfter;
    private Double vsMax;
    /**
     * Stays null until addCurveData or mergeFrom needs it. The count and index helpers treat null
     * as an empty list.
     */
    private List<Demag2CurvePoint> curveData;

    public Demag2Data()
    {
        
    }

    // getters and setters

    // notes

    public String getNotes()
    {
        return notes;
    }


    public void setNotes(String notes)
    {
        this.notes = notes;
    }

    // current

    public Double getCurrent()
    {
        return current;
    }


    public void setCurrent(Double current)
    {
        this.current = current;
    }

    // time

    public Long getTime()
    {
        return time;
    }


    public void setTime(Long time)
    {
        this.time = time;
    }

    // vsBefore

    public Double getVsBefore()
    {
        return vsBefore;
    }


    public void setVsBefore(Double vsBefore)
    {
        this.vsBefore = vsBefore;
    }

    // vsAfter

    public Double getVsAfter()
    {
        return vsAfter;
    }


    public void setVsAfter(Double vsAfter)
    {
        this.vsAfter = vsAfter;
    }

    // vsMax

    public Double getVsMax()
    {
        return vsMax;
    }


    public void setVsMax(Double vsMax)
    {
        this.vsMax = vsMax;
    }

    // curveData

    public List<Demag2CurvePoint> getCurveDataList()
    {
        return curveData;
    }


    /**
     * Stores the given list itself, so later changes the caller makes to that list show up here
     * and in what writeTo emits.
     */
    public void setCurveDataList(List<Demag2CurvePoint> curveData)
    {
        this.curveData = curveData;
    }
    
    /**
     * With no list, every index returns null, even a negative one. With a list, an index outside 0
     * to size minus 1 throws from List.get.
     */
    public Demag2CurvePoint getCurveData(int index)
    {
        return curveData == null ? null : curveData.get(index);
    }
    
    /**
     * Returns 0 both for a null list and for an empty one, so callers cannot tell the two apart
     * from the count.
     */
    public int getCurveDataCount()
    {
        return curveData == null ? 0 : curveData.size();
    }
    
    /**
     * Creates the list on first use. A null argument is stored as given, but writeTo later skips
     * it.
     */
    public void addCurveData(Demag2CurvePoint curveData)
    {
        if(this.curveData == null)
            this.curveData = new ArrayList<Demag2CurvePoint>();
        this.curveData.add(curveData);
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

    public Schema<Demag2Data> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public Demag2Data newMessage()
    {
        return new Demag2Data();
    }

    public Class<Demag2Data> typeClass()
    {
        return Demag2Data.class;
    }

    public String messageName()
    {
        return Demag2Data.class.getSimpleName();
    }

    public String messageFullName()
    {
        return Demag2Data.class.getName();
    }

    public boolean isInitialized(Demag2Data message)
    {
        return true;
    }

    public void mergeFrom(Input input, Demag2Data message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.notes = input.readString();
                    break;
                case 2:
                    message.current = input.readDouble();
                    break;
                case 3:
                    message.time = input.readInt64();
                    break;
                case 4:
                    message.vsBefore = input.readDouble();
                    break;
                case 5:
                    message.vsAfter = input.readDouble();
                    break;
                case 6:
                    message.vsMax = input.readDouble();
                    break;
                // Each occurrence of field 8 is one element: a fresh point is built from the
                // nested data and appended. Merging into a message that already has points
                // therefore adds to them instead of replacing them.
                case 8:
                    if(message.curveData == null)
                        message.curveData = new ArrayList<Demag2CurvePoint>();
                    message.curveData.add(input.mergeObject(null, Demag2CurvePoint.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, Demag2Data message) throws IOException
    {
        if(message.notes != null)
            output.writeString(1, message.notes, false);

        if(message.current != null)
            output.writeDouble(2, message.current, false);

        if(message.time != null)
            output.writeInt64(3, message.time, false);

        if(message.vsBefore != null)
            output.writeDouble(4, message.vsBefore, false);

        if(message.vsAfter != null)
            output.writeDouble(5, message.vsAfter, false);

        if(message.vsMax != null)
            output.writeDouble(6, message.vsMax, false);

        if(message.curveData != null)
        {
            // Null elements are skipped, so a list of [a, null, b] is written as two entries and
            // reads back as [a, b].
            for(Demag2CurvePoint curveData : message.curveData)
            {
                if(curveData != null)
                    output.writeObject(8, curveData, Demag2CurvePoint.getSchema(), true);
            }
        }

    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "notes";
            case 2: return "current";
            case 3: return "time";
            case 4: return "vsBefore";
            case 5: return "vsAfter";
            case 6: return "vsMax";
            case 8: return "curveData";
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
        __fieldMap.put("notes", 1);
        __fieldMap.put("current", 2);
        __fieldMap.put("time", 3);
        __fieldMap.put("vsBefore", 4);
        __fieldMap.put("vsAfter", 5);
        __fieldMap.put("vsMax", 6);
        __fieldMap.put("curveData", 8);
    }
    
}
