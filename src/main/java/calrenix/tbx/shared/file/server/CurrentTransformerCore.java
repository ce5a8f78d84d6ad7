/*
 * Holds the data of one current transformer core and serializes it in protostuff form, acting as
 * both the message and its own schema. Field values live in instance fields. mergeFrom reads
 * numbered fields from an Input into a given instance, and writeTo emits the non-null, non-default
 * ones back under the same numbers. The shared DEFAULT_INSTANCE serves as the schema, so schema
 * methods act on the message argument rather than on their own fields. Java serialization goes
 * through the same schema via GraphIOUtil, and getFieldName and fieldMap translate between field
 * names and numbers in both directions.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.ByteString;
import com.dyuproject.protostuff.EnumLite;
import com.dyuproject.protostuff.GraphIOUtil;
import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;

/**
 * The class is its own Schema, so each schema method receives the message it works on as an
 * argument. The instance handed out as schema by getSchema and cachedSchema is DEFAULT_INSTANCE.
 */
public final class CurrentTransformerCore implements Externalizable, Message<CurrentTransformerCore>, Schema<CurrentTransformerCore>
{

    /**
     * Returns the shared DEFAULT_INSTANCE. Its own field values play no part when it acts as a
     * schema, since mergeFrom and writeTo read and write the message passed to them.
     */
    public static Schema<CurrentTransformerCore> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same shared object as getSchema, not a copy, so setters called on the result
     * change it for every later caller.
     */
    public static CurrentTransformerCore getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

  /**
   * Defaults are boxed with new, so each constant is a distinct object. writeTo compares fields to
   * them with != by reference, so a field is skipped only while it still holds the very constant
   * it was initialized with.
   */
  static final Integer DEFAULT_TAPS = new Integer(2);
  static final Integer DEFAULT_IN_SERVICE_TAP = new Integer(1);
  /**
   * These strings are the initial values of the three insulation labels, and writeTo leaves those
   * fields out while they still refer to these exact objects.
   */
  static final String DEFAULT_INSULATION_HIGH = ByteString.stringDefaultValue("High to low (low grounded)");
  static final String DEFAULT_INSULATION_LOW = ByteString.stringDefaultValue("Low to high (High grounded)");
  static final String DEFAULT_INSULATION_HIGH_LOW = ByteString.stringDefaultValue("High + Low to ground");
  static final Double DEFAULT_INSULATION_HIGH_READING = new Double(0.0D);
  static final Double DEFAULT_INSULATION_HIGH_TEST_VOLTAGE = new Double(0.0D);
  static final Double DEFAULT_INSULATION_LOW_READING = new Double(0.0D);
  static final Double DEFAULT_INSULATION_LOW_TEST_VOLTAGE = new Double(0.0D);
  static final Double DEFAULT_INSULATION_HIG_LOW_READING = new Double(0.0D);
  static final Double DEFAULT_INSULATION_HIG_LOW_TEST_VOLTAGE = new Double(0.0D);
  static final Double DEFAULT_FS_ALFA = new Double(0.0D);
  static final Double DEFAULT_F_SC = new Double(0.0D);
  static final Integer DEFAULT_DESIGNATION_INDEX = new Integer(-1);
  static final String DEFAULT_DESIGNATION_LABEL = ByteString.stringDefaultValue("");
    /**
     * Declared after every DEFAULT_ constant because static fields initialize in textual order. If
     * it were built earlier, its field initializers would read those constants while they were
     * still null, leaving its defaulted fields null.
     */
    static final CurrentTransformerCore DEFAULT_INSTANCE = new CurrentTransformerCore();

    /**
     * Unit for the three insulation readings; number is the value written to and read from the
     * wire.
     */
    public static enum InsulationOhm implements EnumLite<InsulationOhm>
    {
        GOhm(0),
        Mohm(1);
        
        public final int number;
        
        private InsulationOhm (int number)
        {
            this.number = number;
        }
        
        @Override
        public int getNumber()
        {
            return number;
        }
        
        /**
         * Maps a wire number back to a constant. Any number other than 0 or 1 yields null, which
         * mergeFrom stores as is and the getters then report as Mohm.
         */
        public static InsulationOhm valueOf(int number)
        {
            switch (number)
            {
                case 0: return GOhm;
                case 1: return Mohm;
                default: return null;
            }
        }
    }

    //message fields
    private String id;
    /**
     * Fields with initializers start at their DEFAULT_ constant. The rest start null and stay out
     * of the output until set.
     */
    private Integer taps = DEFAULT_TAPS;
    private String label;
    private CTCoreType type;
    private String accuracyClass;
    private Double oBSOLETEVa;
    private Double burden;
    private Double fsAlf;
    private String notes;
    private Double nominalCurrentPrim;
    private Double nominalCurrentSec;
    private CTVARatingEnum ctvaRating;
    private Integer inServiceTap = DEFAULT_IN_SERVICE_TAP;
    private String insulationHigh = DEFAULT_INSULATION_HIGH;
    private String insulationLow = DEFAULT_INSULATION_LOW;
    private String insulationHighLow = DEFAULT_INSULATION_HIGH_LOW;
    private Double insulationHighReading = DEFAULT_INSULATION_HIGH_READING;
    private Double insulationHighTestVoltage = DEFAULT_INSULATION_HIGH_TEST_VOLTAGE;
    private Double insulationLowReading = DEFAULT_INSULATION_LOW_READING;
    private Double insulationLowTestVoltage = DEFAULT_INSULATION_LOW_TEST_VOLTAGE;
    private Double insulationHigLowReading = DEFAULT_INSULATION_HIG_LOW_READING;
    private Double insulationHigLowTestVoltage = DEFAULT_INSULATION_HIG_LOW_TEST_VOLTAGE;
    /**
     * Left null until set or read. The getter substitutes Mohm, but writeTo checks the raw field,
     * so an unset unit is not serialized.
     */
    private InsulationOhm insulationOhmHigh;
    private InsulationOhm insulationOhmLow;
    private InsulationOhm insulationOhmHighLow;
    private Double fsAlfa = DEFAULT_FS_ALFA;
    private Double fSC = DEFAULT_F_SC;
    private Integer designationIndex = DEFAULT_DESIGNATION_INDEX;
    private String designationLabel = DEFAULT_DESIGNATION_LABEL;

    /**
     * Public no-argument constructor, which Externalizable needs to create an instance before
     * readExternal fills it; newMessage also uses it.
     */
    public CurrentTransformerCore()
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

    // taps

    public Integer getTaps()
    {
        return taps;
    }

    public void setTaps(Integer taps)
    {
        this.taps = taps;
    }

    // label

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    // type

    public CTCoreType getType()
    {
        // A null type reads as Meter, while writeTo still sees null and writes nothing for field
        // 4.
        return type == null ? CTCoreType.Meter : type;
    }

    public void setType(CTCoreType type)
    {
        this.type = type;
    }

    // accuracyClass

    public String getAccuracyClass()
    {
        return accuracyClass;
    }

    public void setAccuracyClass(String accuracyClass)
    {
        this.accuracyClass = accuracyClass;
    }

    // oBSOLETEVa

    public Double getOBSOLETEVa()
    {
        return oBSOLETEVa;
    }

    public void setOBSOLETEVa(Double oBSOLETEVa)
    {
        this.oBSOLETEVa = oBSOLETEVa;
    }

    // burden

    public Double getBurden()
    {
        return burden;
    }

    public void setBurden(Double burden)
    {
        this.burden = burden;
    }

    // fsAlf

    public Double getFsAlf()
    {
        return fsAlf;
    }

    public void setFsAlf(Double fsAlf)
    {
        this.fsAlf = fsAlf;
    }

    // notes

    public String getNotes()
    {
        return notes;
    }

    public void setNotes(String notes)
    {
        this.notes = notes;
    }

    // nominalCurrentPrim

    public Double getNominalCurrentPrim()
    {
        return nominalCurrentPrim;
    }

    public void setNominalCurrentPrim(Double nominalCurrentPrim)
    {
        this.nominalCurrentPrim = nominalCurrentPrim;
    }

    // nominalCurrentSec

    public Double getNominalCurrentSec()
    {
        return nominalCurrentSec;
    }

    public void setNominalCurrentSec(Double nominalCurrentSec)
    {
        this.nominalCurrentSec = nominalCurrentSec;
    }

    // ctvaRating

    public CTVARatingEnum getCtvaRating()
    {
        // A null rating reads as VA1_5, but the stored field stays null and field 12 is not
        // written.
        return ctvaRating == null ? CTVARatingEnum.VA1_5 : ctvaRating;
    }

    public void setCtvaRating(CTVARatingEnum ctvaRating)
    {
        this.ctvaRating = ctvaRating;
    }

    // inServiceTap

    public Integer getInServiceTap()
    {
        return inServiceTap;
    }

    public void setInServiceTap(Integer inServiceTap)
    {
        this.inServiceTap = inServiceTap;
    }

    // insulationHigh

    public String getInsulationHigh()
    {
        return insulationHigh;
    }

    public void setInsulationHigh(String insulationHigh)
    {
        this.insulationHigh = insulationHigh;
    }

    // insulationLow

    public String getInsulationLow()
    {
        return insulationLow;
    }

    public void setInsulationLow(String insulationLow)
    {
        this.insulationLow = insulationLow;
    }

    // insulationHighLow

    public String getInsulationHighLow()
    {
        return insulationHighLow;
    }

    public void setInsulationHighLow(String insulationHighLow)
    {
        this.insulationHighLow = insulationHighLow;
    }

    // insulationHighReading

    public Double getInsulationHighReading()
    {
        return insulationHighReading;
    }

    public void setInsulationHighReading(Double insulationHighReading)
    {
        this.insulationHighReading = insulationHighReading;
    }

    // insulationHighTestVoltage

    public Double getInsulationHighTestVoltage()
    {
        return insulationHighTestVoltage;
    }

    public void setInsulationHighTestVoltage(Double insulationHighTestVoltage)
    {
        this.insulationHighTestVoltage = insulationHighTestVoltage;
    }

    // insulationLowReading

    public Double getInsulationLowReading()
    {
        return insulationLowReading;
    }

    public void setInsulationLowReading(Double insulationLowReading)
    {
        this.insulationLowReading = insulationLowReading;
    }

    // insulationLowTestVoltage

    public Double getInsulationLowTestVoltage()
    {
        return insulationLowTestVoltage;
    }

    public void setInsulationLowTestVoltage(Double insulationLowTestVoltage)
    {
        this.insulationLowTestVoltage = insulationLowTestVoltage;
    }

    // insulationHigLowReading

    public Double getInsulationHigLowReading()
    {
        return insulationHigLowReading;
    }

    public void setInsulationHigLowReading(Double insulationHigLowReading)
    {
        this.insulationHigLowReading = insulationHigLowReading;
    }

    // insulationHigLowTestVoltage

    public Double getInsulationHigLowTestVoltage()
    {
        return insulationHigLowTestVoltage;
    }

    public void setInsulationHigLowTestVoltage(Double insulationHigLowTestVoltage)
    {
        this.insulationHigLowTestVoltage = insulationHigLowTestVoltage;
    }

    // insulationOhmHigh

    public InsulationOhm getInsulationOhmHigh()
    {
        return insulationOhmHigh == null ? InsulationOhm.Mohm : insulationOhmHigh;
    }

    public void setInsulationOhmHigh(InsulationOhm insulationOhmHigh)
    {
        this.insulationOhmHigh = insulationOhmHigh;
    }

    // insulationOhmLow

    public InsulationOhm getInsulationOhmLow()
    {
        return insulationOhmLow == null ? InsulationOhm.Mohm : insulationOhmLow;
    }

    public void setInsulationOhmLow(InsulationOhm insulationOhmLow)
    {
        this.insulationOhmLow = insulationOhmLow;
    }

    // insulationOhmHighLow

    public InsulationOhm getInsulationOhmHighLow()
    {
        return insulationOhmHighLow == null ? InsulationOhm.Mohm : insulationOhmHighLow;
    }

    public void setInsulationOhmHighLow(InsulationOhm insulationOhmHighLow)
    {
        this.insulationOhmHighLow = insulationOhmHighLow;
    }

    // fsAlfa

    public Double getFsAlfa()
    {
        return fsAlfa;
    }

    public void setFsAlfa(Double fsAlfa)
    {
        this.fsAlfa = fsAlfa;
    }

    // fSC

    public Double getFSC()
    {
        return fSC;
    }

    public void setFSC(Double fSC)
    {
        this.fSC = fSC;
    }

    // designationIndex

    public Integer getDesignationIndex()
    {
        return designationIndex;
    }

    public void setDesignationIndex(Integer designationIndex)
    {
        this.designationIndex = designationIndex;
    }

    // designationLabel

    public String getDesignationLabel()
    {
        return designationLabel;
    }

    public void setDesignationLabel(String designationLabel)
    {
        this.designationLabel = designationLabel;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-delimited protostuff graph from the stream and merges it into this
        // instance, which acts as both message and schema. Fields absent from the stream keep
        // their current values, including the defaults set at construction.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes this instance with a length prefix so the reading side can tell where its bytes
        // end within the object stream.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<CurrentTransformerCore> cachedSchema()
    {
        // Every instance reports the shared DEFAULT_INSTANCE as its schema.
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns a fresh instance whose defaulted fields hold the DEFAULT_ constants themselves, so
     * writing it unchanged emits none of those fields.
     */
    public CurrentTransformerCore newMessage()
    {
        return new CurrentTransformerCore();
    }

    public Class<CurrentTransformerCore> typeClass()
    {
        return CurrentTransformerCore.class;
    }

    public String messageName()
    {
        return CurrentTransformerCore.class.getSimpleName();
    }

    public String messageFullName()
    {
        return CurrentTransformerCore.class.getName();
    }

    /**
     * No field is required, so any instance counts as complete, even one with every field null.
     */
    public boolean isInitialized(CurrentTransformerCore message)
    {
        return true;
    }

    public void mergeFrom(Input input, CurrentTransformerCore message) throws IOException
    {
        // Reads field numbers until readFieldNumber returns 0, which marks the end of the message.
        // Fields are assigned as they arrive, so a number seen twice keeps the last value read.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                // End of this message: return without touching fields that did not appear in the
                // input.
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
                case 4:
                    // The enum number is turned into a constant by CTCoreType.valueOf; if that
                    // lookup yields null, getType still reports Meter.
                    message.type = CTCoreType.valueOf(input.readEnum());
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
                    message.nominalCurrentPrim = input.readDouble();
                    break;
                case 11:
                    message.nominalCurrentSec = input.readDouble();
                    break;
                case 12:
                    message.ctvaRating = CTVARatingEnum.valueOf(input.readEnum());
                    break;
                case 13:
                    // Autoboxed from readInt32, so this Integer is never the
                    // DEFAULT_IN_SERVICE_TAP object, which was made with new. A read value of 1 is
                    // therefore written back as field 13 by writeTo.
                    message.inServiceTap = input.readInt32();
                    break;
                case 14:
                    message.insulationHigh = input.readString();
                    break;
                case 15:
                    message.insulationLow = input.readString();
                    break;
                case 16:
                    message.insulationHighLow = input.readString();
                    break;
                case 17:
                    message.insulationHighReading = input.readDouble();
                    break;
                case 18:
                    message.insulationHighTestVoltage = input.readDouble();
                    break;
                case 19:
                    message.insulationLowReading = input.readDouble();
                    break;
                case 20:
                    message.insulationLowTestVoltage = input.readDouble();
                    break;
                case 21:
                    message.insulationHigLowReading = input.readDouble();
                    break;
                case 22:
                    message.insulationHigLowTestVoltage = input.readDouble();
                    break;
                case 23:
                    // Numbers other than 0 and 1 become null here, via InsulationOhm.valueOf.
                    message.insulationOhmHigh = InsulationOhm.valueOf(input.readEnum());
                    break;
                case 25:
                    message.insulationOhmLow = InsulationOhm.valueOf(input.readEnum());
                    break;
                case 26:
                    message.insulationOhmHighLow = InsulationOhm.valueOf(input.readEnum());
                    break;
                case 27:
                    message.fsAlfa = input.readDouble();
                    break;
                case 28:
                    message.fSC = input.readDouble();
                    break;
                case 29:
                    message.designationIndex = input.readInt32();
                    break;
                case 30:
                    message.designationLabel = input.readString();
                    break;
                // Any number without a case, 24 among them, goes to handleUnknownField with this
                // schema, and the loop then reads the next field number.
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, CurrentTransformerCore message) throws IOException
    {
        // Fields without a default are written whenever they are non-null. The third argument,
        // false, marks each field as not repeated.
        if(message.id != null)
             output.writeString(1, message.id, false);

        // Written unless the field is the DEFAULT_TAPS object itself. A field still at its initial
        // value is skipped, but after setTaps(2) or reading 2 it holds a different Integer, so
        // field 2 is written.
        if(message.taps != null && message.taps != DEFAULT_TAPS)
             output.writeInt32(2, message.taps, false);

        if(message.label != null)
             output.writeString(3, message.label, false);

        // Writes the enum's number field, the same value getNumber returns. A null type is skipped
        // even though getType would report Meter.
        if(message.type != null)
             output.writeEnum(4, message.type.number, false);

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

        if(message.nominalCurrentPrim != null)
             output.writeDouble(10, message.nominalCurrentPrim, false);

        if(message.nominalCurrentSec != null)
             output.writeDouble(11, message.nominalCurrentSec, false);

        if(message.ctvaRating != null)
             output.writeEnum(12, message.ctvaRating.number, false);

        if(message.inServiceTap != null && message.inServiceTap != DEFAULT_IN_SERVICE_TAP)
             output.writeInt32(13, message.inServiceTap, false);

        // String defaults are compared by reference too. The initial DEFAULT_INSULATION_HIGH
        // object is skipped, while an equal string that is a separate object is written as field
        // 14.
        if(message.insulationHigh != null && message.insulationHigh != DEFAULT_INSULATION_HIGH)
             output.writeString(14, message.insulationHigh, false);

        if(message.insulationLow != null && message.insulationLow != DEFAULT_INSULATION_LOW)
             output.writeString(15, message.insulationLow, false);

        if(message.insulationHighLow != null && message.insulationHighLow != DEFAULT_INSULATION_HIGH_LOW)
             output.writeString(16, message.insulationHighLow, false);

        // Double defaults work the same way. The initial 0.0 object is skipped, but
        // setInsulationHighReading(0.0) autoboxes to a new Double, so field 17 is written.
        if(message.insulationHighReading != null && message.insulationHighReading != DEFAULT_INSULATION_HIGH_READING)
             output.writeDouble(17, message.insulationHighReading, false);

        if(message.insulationHighTestVoltage != null && message.insulationHighTestVoltage != DEFAULT_INSULATION_HIGH_TEST_VOLTAGE)
             output.writeDouble(18, message.insulationHighTestVoltage, false);

        if(message.insulationLowReading != null && message.insulationLowReading != DEFAULT_INSULATION_LOW_READING)
             output.writeDouble(19, message.insulationLowReading, false);

        if(message.insulationLowTestVoltage != null && message.insulationLowTestVoltage != DEFAULT_INSULATION_LOW_TEST_VOLTAGE)
             output.writeDouble(20, message.insulationLowTestVoltage, false);

        if(message.insulationHigLowReading != null && message.insulationHigLowReading != DEFAULT_INSULATION_HIG_LOW_READING)
             output.writeDouble(21, message.insulationHigLowReading, false);

        if(message.insulationHigLowTestVoltage != null && message.insulationHigLowTestVoltage != DEFAULT_INSULATION_HIG_LOW_TEST_VOLTAGE)
             output.writeDouble(22, message.insulationHigLowTestVoltage, false);

        // The three units are written only when set. Null ones are left out and read back as Mohm
        // by their getters.
        if(message.insulationOhmHigh != null)
             output.writeEnum(23, message.insulationOhmHigh.number, false);

        if(message.insulationOhmLow != null)
             output.writeEnum(25, message.insulationOhmLow.number, false);

        if(message.insulationOhmHighLow != null)
             output.writeEnum(26, message.insulationOhmHighLow.number, false);

        if(message.fsAlfa != null && message.fsAlfa != DEFAULT_FS_ALFA)
             output.writeDouble(27, message.fsAlfa, false);

        if(message.fSC != null && message.fSC != DEFAULT_F_SC)
             output.writeDouble(28, message.fSC, false);

        // An index still holding the DEFAULT_DESIGNATION_INDEX object is skipped. Any other
        // Integer, even one equal to -1 from Integer.valueOf, is written as field 29.
        if(message.designationIndex != null && message.designationIndex != DEFAULT_DESIGNATION_INDEX)
             output.writeInt32(29, message.designationIndex, false);

        if(message.designationLabel != null && message.designationLabel != DEFAULT_DESIGNATION_LABEL)
             output.writeString(30, message.designationLabel, false);
    }

    /**
     * Number-to-name lookup matching the cases in mergeFrom and writeTo; numbers with no field,
     * such as 0 or 24, give null.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "id";
            case 2: return "taps";
            case 3: return "label";
            case 4: return "type";
            case 5: return "accuracyClass";
            case 6: return "oBSOLETEVa";
            case 7: return "burden";
            case 8: return "fsAlf";
            case 9: return "notes";
            case 10: return "nominalCurrentPrim";
            case 11: return "nominalCurrentSec";
            case 12: return "ctvaRating";
            case 13: return "inServiceTap";
            case 14: return "insulationHigh";
            case 15: return "insulationLow";
            case 16: return "insulationHighLow";
            case 17: return "insulationHighReading";
            case 18: return "insulationHighTestVoltage";
            case 19: return "insulationLowReading";
            case 20: return "insulationLowTestVoltage";
            case 21: return "insulationHigLowReading";
            case 22: return "insulationHigLowTestVoltage";
            case 23: return "insulationOhmHigh";
            case 25: return "insulationOhmLow";
            case 26: return "insulationOhmHighLow";
            case 27: return "fsAlfa";
            case 28: return "fSC";
            case 29: return "designationIndex";
            case 30: return "designationLabel";
            default: return null;
        }
    }

    /**
     * Name-to-number lookup through fieldMap. An unknown name gives 0, the same number mergeFrom
     * treats as the end of a message.
     */
    public int getFieldNumber(String name)
    {
        final Integer number = fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }
    
    /**
     * Filled once in the static block below and only read afterwards. Its entries must stay in
     * step with getFieldName and with the numbers in mergeFrom and writeTo whenever a field is
     * added or renumbered.
     */
    private static final HashMap<String,Integer> fieldMap = new HashMap<String,Integer>();
    static
    {
        fieldMap.put("id", 1);
        fieldMap.put("taps", 2);
        fieldMap.put("label", 3);
        fieldMap.put("type", 4);
        fieldMap.put("accuracyClass", 5);
        fieldMap.put("oBSOLETEVa", 6);
        fieldMap.put("burden", 7);
        fieldMap.put("fsAlf", 8);
        fieldMap.put("notes", 9);
        fieldMap.put("nominalCurrentPrim", 10);
        fieldMap.put("nominalCurrentSec", 11);
        fieldMap.put("ctvaRating", 12);
        fieldMap.put("inServiceTap", 13);
        fieldMap.put("insulationHigh", 14);
        fieldMap.put("insulationLow", 15);
        fieldMap.put("insulationHighLow", 16);
        fieldMap.put("insulationHighReading", 17);
        fieldMap.put("insulationHighTestVoltage", 18);
        fieldMap.put("insulationLowReading", 19);
        fieldMap.put("insulationLowTestVoltage", 20);
        fieldMap.put("insulationHigLowReading", 21);
        fieldMap.put("insulationHigLowTestVoltage", 22);
        fieldMap.put("insulationOhmHigh", 23);
        fieldMap.put("insulationOhmLow", 25);
        fieldMap.put("insulationOhmHighLow", 26);
        fieldMap.put("fsAlfa", 27);
        fieldMap.put("fSC", 28);
        fieldMap.put("designationIndex", 29);
        fieldMap.put("designationLabel", 30);
    }

}
