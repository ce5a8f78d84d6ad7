/*
 * A protostuff message type holds one voltage transformer secondary record as nullable id, label,
 * tap, rating, voltage and text fields, and it is also its own Schema. The shared DEFAULT_INSTANCE
 * is returned as the schema, so every schema method works only on the message argument it is
 * given. writeTo emits each non-null field under a fixed field number, and mergeFrom reads numbers
 * until 0 and assigns the matching field. Java serialization routes through GraphIOUtil with this
 * object as both message and schema, so both paths use the same numbering.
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

public final class VoltageTransformerSecondary implements Externalizable, Message<VoltageTransformerSecondary>, Schema<VoltageTransformerSecondary>
{

    public static Schema<VoltageTransformerSecondary> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static VoltageTransformerSecondary getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * writeTo leaves field 2 out while taps still refers to this object, as it does on a new
     * instance.
     */
    static final Integer DEFAULT_TAPS = new Integer(2);

    static final Double DEFAULT_VTVA_RATING = new Double(1.0);
    /**
     * This must stay below the two default constants: static fields initialise in textual order,
     * and declared earlier, this instance's taps and vtvaRating would be null.
     */
    static final VoltageTransformerSecondary DEFAULT_INSTANCE = new VoltageTransformerSecondary();

    private String id;
    private Integer taps = DEFAULT_TAPS;
    private String label;
    private String accuracyClass;
    private Double oBSOLETEVa;
    private Double burden;
    private Double fsAlf;
    private String notes;
    private Double nominalVoltagePrim;
    private Double nominalVoltageSec;
    /**
     * Only taps and vtvaRating start non-null, so a new instance reads 2 taps and a rating of 1.0
     * until told otherwise.
     */
    private Double vtvaRating = DEFAULT_VTVA_RATING;

    public VoltageTransformerSecondary()
    {

    }

    // getters and setters

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public Integer getTaps()
    {
        return taps;
    }

    public void setTaps(Integer taps)
    {
        this.taps = taps;
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public String getAccuracyClass()
    {
        return accuracyClass;
    }

    public void setAccuracyClass(String accuracyClass)
    {
        this.accuracyClass = accuracyClass;
    }

    public Double getOBSOLETEVa()
    {
        return oBSOLETEVa;
    }

    public void setOBSOLETEVa(Double oBSOLETEVa)
    {
        this.oBSOLETEVa = oBSOLETEVa;
    }

    public Double getBurden()
    {
        return burden;
    }

    public void setBurden(Double burden)
    {
        this.burden = burden;
    }

    public Double getFsAlf()
    {
        return fsAlf;
    }

    public void setFsAlf(Double fsAlf)
    {
        this.fsAlf = fsAlf;
    }

    public String getNotes()
    {
        return notes;
    }

    public void setNotes(String notes)
    {
        this.notes = notes;
    }

    public Double getNominalVoltagePrim()
    {
        return nominalVoltagePrim;
    }

    public void setNominalVoltagePrim(Double nominalVoltagePrim)
    {
        this.nominalVoltagePrim = nominalVoltagePrim;
    }

    public Double getNominalVoltageSec()
    {
        return nominalVoltageSec;
    }

    public void setNominalVoltageSec(Double nominalVoltageSec)
    {
        this.nominalVoltageSec = nominalVoltageSec;
    }

    public Double getVtvaRating()
    {
        return vtvaRating;
    }

    public void setVtvaRating(Double vtvaRating)
    {
        this.vtvaRating = vtvaRating;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // This merges one length-delimited graph-format message into this object, and any field
        // absent from the stream keeps its current value. It must read exactly what writeExternal
        // writes.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<VoltageTransformerSecondary> cachedSchema()
    {
        // The single shared instance is the schema for every message, which works because no
        // schema method reads its own fields.
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public VoltageTransformerSecondary newMessage()
    {
        // The fresh instance starts with the defaults, so fields missing from the input keep taps
        // 2 and vtvaRating 1.0.
        return new VoltageTransformerSecondary();
    }

    public Class<VoltageTransformerSecondary> typeClass()
    {
        return VoltageTransformerSecondary.class;
    }

    public String messageName()
    {
        return VoltageTransformerSecondary.class.getSimpleName();
    }

    public String messageFullName()
    {
        return VoltageTransformerSecondary.class.getName();
    }

    public boolean isInitialized(VoltageTransformerSecondary message)
    {
        // Always true, since no field is required and a message with every field null is still
        // complete.
        return true;
    }

    public void mergeFrom(Input input, VoltageTransformerSecondary message) throws IOException
    {
        // readFieldNumber returns 0 at the end of the message, which ends the loop. If a number
        // appears twice, the later value overwrites the earlier one.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.id = input.readString();
                    break;
                case 2:
                    message.taps = input.readInt32();
                    break;
                case 3:
                    message.label = input.readString();
                    break;
                case 5:
                    message.accuracyClass = input.readString();
                    break;
                case 6:
                    message.oBSOLETEVa = input.readDouble();
                    break;
                case 7:
                    message.burden = input.readDouble();
                    break;
                case 8:
                    message.fsAlf = input.readDouble();
                    break;
                case 9:
                    message.notes = input.readString();
                    break;
                case 10:
                    message.nominalVoltagePrim = input.readDouble();
                    break;
                case 11:
                    message.nominalVoltageSec = input.readDouble();
                    break;
                case 12:
                    message.vtvaRating = input.readDouble();
                    break;
                default:
                    // Numbers with no case here, 4 included, go to the input's own unknown-field
                    // handling.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, VoltageTransformerSecondary message) throws IOException
    {
        // A null field is left out entirely, and the last argument says the field is not repeated.
        // For example, a taps set to null is not written, so reading the data into a new instance
        // gives taps 2, not null.
        if(message.id != null)
            output.writeString(1, message.id, false);

        // Both null and the shared default object are left out. Either way a reader starting from
        // a new instance ends with 2.
        if(message.taps != null && message.taps != DEFAULT_TAPS)
            output.writeInt32(2, message.taps, false);

        if(message.label != null)
            output.writeString(3, message.label, false);

        if(message.accuracyClass != null)
            output.writeString(5, message.accuracyClass, false);

        if(message.oBSOLETEVa != null)
            output.writeDouble(6, message.oBSOLETEVa, false);

        if(message.burden != null)
            output.writeDouble(7, message.burden, false);

        if(message.fsAlf != null)
            output.writeDouble(8, message.fsAlf, false);

        if(message.notes != null)
            output.writeString(9, message.notes, false);

        if(message.nominalVoltagePrim != null)
            output.writeDouble(10, message.nominalVoltagePrim, false);

        if(message.nominalVoltageSec != null)
            output.writeDouble(11, message.nominalVoltageSec, false);

        // Works the same way as taps: a left-out value reads back as the 1.0 default.
        if(message.vtvaRating != null && message.vtvaRating != DEFAULT_VTVA_RATING)
            output.writeDouble(12, message.vtvaRating, false);
    }

    /**
     * Maps a number back to a name, the reverse of __fieldMap, and returns null for any number it
     * does not know, 4 included.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "id";
            case 2: return "taps";
            case 3: return "label";
            case 5: return "accuracyClass";
            case 6: return "oBSOLETEVa";
            case 7: return "burden";
            case 8: return "fsAlf";
            case 9: return "notes";
            case 10: return "nominalVoltagePrim";
            case 11: return "nominalVoltageSec";
            case 12: return "vtvaRating";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // An unknown name gives 0, the number mergeFrom treats as the end of a message, so it can
        // never match a real field.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Filled once in the static block below. Its name-to-number pairs must stay in step with
     * getFieldName, mergeFrom and writeTo, or lookups by name would point at the wrong field.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("id", 1);
        __fieldMap.put("taps", 2);
        __fieldMap.put("label", 3);
        __fieldMap.put("accuracyClass", 5);
        __fieldMap.put("oBSOLETEVa", 6);
        __fieldMap.put("burden", 7);
        __fieldMap.put("fsAlf", 8);
        __fieldMap.put("notes", 9);
        __fieldMap.put("nominalVoltagePrim", 10);
        __fieldMap.put("nominalVoltageSec", 11);
        __fieldMap.put("vtvaRating", 12);
    }

}
