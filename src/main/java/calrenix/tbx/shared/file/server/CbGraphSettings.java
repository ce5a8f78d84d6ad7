/*
 * Holds four optional axis bounds and one nested CurveScalings message, and serializes itself with
 * protostuff by serving as both the message and its own schema. DEFAULT_INSTANCE is handed out
 * wherever a schema is asked for. Its schema methods only touch the message passed to them, so one
 * shared object serves every read and write. writeTo emits only non-null fields under numbers 1 to
 * 5, and mergeFrom reads them back by the same numbers, leaving absent fields untouched.
 * readExternal and writeExternal route Java serialization through the same schema.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.GraphIOUtil;
import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.Schema;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Displayable graph settings.
 */

public final class CbGraphSettings
implements java.io.Externalizable, Message<CbGraphSettings>, Schema<CbGraphSettings>
{


    /**
     * Returns the shared default instance, which works as the schema because the class implements
     * Schema itself.
     */
    public static Schema<CbGraphSettings> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static CbGraphSettings getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * getSchema, getDefaultInstance and cachedSchema all share this object, so calling setters on
     * it changes what every one of those callers sees.
     */
    static final CbGraphSettings DEFAULT_INSTANCE = new CbGraphSettings();

    
    /**
     * All five fields stay null until set or read, and a null field is left out when writing.
     */
    private Double minX;
    private Double maxX;
    private Double minY;
    private Double maxY;
    private CurveScalings curveScalings;

    /**
     * Externalizable deserialization creates the object through this public no-arg constructor
     * before it calls readExternal, so the constructor must stay.
     */
    public CbGraphSettings()
    {
        
    }

    // getters and setters

    public Double getMinX()
    {
        return minX;
    }

    public void setMinX(Double minX)
    {
        this.minX = minX;
    }

    public Double getMaxX()
    {
        return maxX;
    }

    public void setMaxX(Double maxX)
    {
        this.maxX = maxX;
    }

    public Double getMinY()
    {
        return minY;
    }

    public void setMinY(Double minY)
    {
        this.minY = minY;
    }

    public Double getMaxY()
    {
        return maxY;
    }

    public void setMaxY(Double maxY)
    {
        this.maxY = maxY;
    }

    public CurveScalings getCurveScalings()
    {
        return curveScalings;
    }

    public void setCurveScalings(CurveScalings curveScalings)
    {
        this.curveScalings = curveScalings;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-delimited message in protostuff graph form and merges it into this
        // object, using this object as the schema.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<CbGraphSettings> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public CbGraphSettings newMessage()
    {
        return new CbGraphSettings();
    }

    public Class<CbGraphSettings> typeClass()
    {
        return CbGraphSettings.class;
    }

    public String messageName()
    {
        return CbGraphSettings.class.getSimpleName();
    }

    public String messageFullName()
    {
        return CbGraphSettings.class.getName();
    }

    /**
     * No field is required, so every message passes the initialization check.
     */
    public boolean isInitialized(CbGraphSettings message)
    {
        return true;
    }

    public void mergeFrom(Input input, CbGraphSettings message) throws IOException
    {
        // Field number 0 marks the end of the message and returns. A number seen twice is assigned
        // again, so the last value wins.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.minX = input.readDouble();
                    break;
                case 2:
                    message.maxX = input.readDouble();
                    break;
                case 3:
                    message.minY = input.readDouble();
                    break;
                case 4:
                    message.maxY = input.readDouble();
                    break;
                case 5:
                    // Passes the current nested object so incoming fields merge into it; when it
                    // is null, mergeObject builds a new one.
                    message.curveScalings = input.mergeObject(message.curveScalings, CurveScalings.getSchema());
                    break;

                default:
                    // Numbers outside 1 to 5 go to the input's unknown-field handling, and the
                    // loop keeps reading past them.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, CbGraphSettings message) throws IOException
    {
        // Example: with only minX = 0.0 and maxX = 10.0 set, fields 1 and 2 are written, and
        // reading into a fresh instance leaves minY, maxY and curveScalings null.
        if(message.minX != null)
            output.writeDouble(1, message.minX, false);

        if(message.maxX != null)
            output.writeDouble(2, message.maxX, false);

        if(message.minY != null)
            output.writeDouble(3, message.minY, false);

        if(message.maxY != null)
            output.writeDouble(4, message.maxY, false);

        if(message.curveScalings != null)
            output.writeObject(5, message.curveScalings, CurveScalings.getSchema(), false);

    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "minX";
            case 2: return "maxX";
            case 3: return "minY";
            case 4: return "maxY";
            case 5: return "curveScalings";
            // An unknown number gives null, the counterpart of the 0 that getFieldNumber returns
            // for an unknown name.
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // An unknown name maps to 0, the same number mergeFrom treats as end of message.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Maps names to numbers for getFieldNumber, and must agree with getFieldName and with the
     * numbers used in writeTo and mergeFrom.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("minX", 1);
        __fieldMap.put("maxX", 2);
        __fieldMap.put("minY", 3);
        __fieldMap.put("maxY", 4);
        __fieldMap.put("curveScalings", 5);
    }
    
}
