/*
 * Holds five optional numeric readings as a protostuff message that is also its own schema:
 * temperature, moisture, conductivity and two geometry values. Each value is a boxed Double, and
 * null means unset. writeTo skips null values, and mergeFrom sets only the fields present in the
 * input. Field numbers run from 1 to 5 in declaration order and appear again in mergeFrom,
 * writeTo, getFieldName and __fieldMap, which must all agree. The shared DEFAULT_INSTANCE serves
 * as the schema, and Java serialization uses the same schema in protostuff's delimited graph
 * format.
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

public final class Mods implements Externalizable, Message<Mods>, Schema<Mods>
{

    public static Schema<Mods> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static Mods getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final Mods DEFAULT_INSTANCE = new Mods();

    /**
     * The boxed Double lets null mean absent; 0.0 is a real reading and is still written.
     */
    private Double temperature;
    private Double moisture;
    private Double conductivity;
    private Double geometryX;
    private Double geometryY;

    public Mods()
    {

    }

    public Double getTemperature()
    {
        return this.temperature;
    }

    public void setTemperature(Double temperature)
    {
        this.temperature = temperature;
    }

    public Double getMoisture()
    {
        return this.moisture;
    }

    public void setMoisture(Double moisture)
    {
        this.moisture = moisture;
    }

    public Double getConductivity()
    {
        return this.conductivity;
    }

    public void setConductivity(Double conductivity)
    {
        this.conductivity = conductivity;
    }

    public Double getGeometryX()
    {
        return this.geometryX;
    }

    public void setGeometryX(Double geometryX)
    {
        this.geometryX = geometryX;
    }

    public Double getGeometryY()
    {
        return this.geometryY;
    }

    public void setGeometryY(Double geometryY)
    {
        this.geometryY = geometryY;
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

    public Schema<Mods> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public Mods newMessage()
    {
        return new Mods();
    }

    public Class<Mods> typeClass()
    {
        return Mods.class;
    }

    public String messageName()
    {
        return Mods.class.getSimpleName();
    }

    public String messageFullName()
    {
        return Mods.class.getName();
    }

    /**
     * Every field is optional, so even an instance with all five fields null is complete.
     */
    public boolean isInitialized(Mods message)
    {
        return true;
    }

    /**
     * Fields are read in whatever order the input gives them, and a repeated field number
     * overwrites the earlier value.
     */
    public void mergeFrom(Input input, Mods message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.temperature = input.readDouble();
                    break;
                case 2:
                    message.moisture = input.readDouble();
                    break;
                case 3:
                    message.conductivity = input.readDouble();
                    break;
                case 4:
                    message.geometryX = input.readDouble();
                    break;
                case 5:
                    message.geometryY = input.readDouble();
                    break;
                // Any number above 5, or any other unknown number, is handed to handleUnknownField
                // instead of being stored.
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }


    /**
     * Writes the fields in number order from 1 to 5. For example, with temperature 20.5 and
     * geometryY 3.0 set and the rest null, only fields 1 and 5 are written, and reading that back
     * leaves the other three null.
     */
    public void writeTo(Output output, Mods message) throws IOException
    {
        // writeDouble takes a primitive, so each boxed value is unboxed only after its null check.
        if(message.temperature != null)
            output.writeDouble(1, message.temperature, false);

        if(message.moisture != null)
            output.writeDouble(2, message.moisture, false);

        if(message.conductivity != null)
            output.writeDouble(3, message.conductivity, false);

        if(message.geometryX != null)
            output.writeDouble(4, message.geometryX, false);

        if(message.geometryY != null)
            output.writeDouble(5, message.geometryY, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "temperature";
            case 2: return "moisture";
            case 3: return "conductivity";
            case 4: return "geometryX";
            case 5: return "geometryY";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // For example, geometryX gives 4 and an unknown name gives 0.
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("temperature", 1);
        __fieldMap.put("moisture", 2);
        __fieldMap.put("conductivity", 3);
        __fieldMap.put("geometryX", 4);
        __fieldMap.put("geometryY", 5);
    }

}
