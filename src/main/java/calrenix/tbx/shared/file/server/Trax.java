/*
 * Holds a device's identifying strings and calibration timestamp and acts as its own protostuff
 * schema, so the shared DEFAULT_INSTANCE serves as the schema for all messages. The constructor
 * fills every field with a shared default object. writeTo then omits any field that is null or
 * still that exact object, so only values assigned later reach the output. Reading goes through
 * mergeFrom, and the Externalizable hooks wrap both directions through GraphIOUtil.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.ByteString;
import com.dyuproject.protostuff.GraphIOUtil;
import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class Trax implements Externalizable, Message<Trax>, Schema<Trax>
{

    public static Schema<Trax> getSchema()
    {
        // The class implements Schema itself, so the shared default instance acts as the schema.
        // Its schema methods only touch their message argument.
        return DEFAULT_INSTANCE;
    }

    public static Trax getDefaultInstance()
    {
        // This is the same mutable object used as the schema, so a setter called on it changes
        // what every caller of getDefaultInstance sees.
        return DEFAULT_INSTANCE;
    }

	
	/**
	 * All defaults are declared before DEFAULT_INSTANCE because static initializers run in order.
	 * Otherwise the constructor run for DEFAULT_INSTANCE would copy null.
	 */
	static final java.lang.String DEFAULT_SW_VERSION = ByteString.stringDefaultValue("");
	static final java.lang.String DEFAULT_FPGA = ByteString.stringDefaultValue("");
	static final java.lang.String DEFAULT_SERIAL = ByteString.stringDefaultValue("");
	/**
	 * Built with new Long, this default is an object distinct from the autoboxing cache. For
	 * example, setCalibrateDate(0L) autoboxes to Long.valueOf(0), a different object, so writeTo
	 * still emits field 6 with 0.
	 */
	static final java.lang.Long DEFAULT_CALIBRATE_DATE = new java.lang.Long(0L);
	static final java.lang.String DEFAULT_CALIBRATE_DATE_STR = ByteString.stringDefaultValue("");
	static final java.lang.String DEFAULT_HW_REVISION = ByteString.stringDefaultValue("");
	static final java.lang.String DEFAULT_TRAFO_TYPE = ByteString.stringDefaultValue("");
    /**
     * This shared instance is returned by getSchema, getDefaultInstance and cachedSchema alike.
     */
    static final Trax DEFAULT_INSTANCE = new Trax();
    private java.lang.String swVersion;
    private java.lang.String fpga;
    private java.lang.String serial;
    private java.lang.Long calibrateDate;
    private java.lang.String calibrateDateStr;
    private java.lang.String hwRevision;
    private java.lang.String trafoType;

    public Trax()
    {
		// The constructor assigns the default objects themselves, because writeTo skips a field
		// only while it holds that same object.
		swVersion = DEFAULT_SW_VERSION;
		fpga = DEFAULT_FPGA;
		serial = DEFAULT_SERIAL;
		calibrateDate = DEFAULT_CALIBRATE_DATE;
		calibrateDateStr = DEFAULT_CALIBRATE_DATE_STR;
		hwRevision = DEFAULT_HW_REVISION;
		trafoType = DEFAULT_TRAFO_TYPE;
    }
    
    // getters and setters

    // swVersion

    public java.lang.String getSwVersion()
    {
        return swVersion;
    }

    public void setSwVersion(java.lang.String swVersion)
    {
        this.swVersion = swVersion;
    }

    // fpga

    public java.lang.String getFpga()
    {
        return fpga;
    }

    public void setFpga(java.lang.String fpga)
    {
        this.fpga = fpga;
    }

    // serial

    public java.lang.String getSerial()
    {
        return serial;
    }

    public void setSerial(java.lang.String serial)
    {
        this.serial = serial;
    }

    // calibrateDate

    public java.lang.Long getCalibrateDate()
    {
        return calibrateDate;
    }

    public void setCalibrateDate(java.lang.Long calibrateDate)
    {
        this.calibrateDate = calibrateDate;
    }

    // calibrateDateStr

    public java.lang.String getCalibrateDateStr()
    {
        return calibrateDateStr;
    }

    public void setCalibrateDateStr(java.lang.String calibrateDateStr)
    {
        this.calibrateDateStr = calibrateDateStr;
    }

    // hwRevision

    public java.lang.String getHwRevision()
    {
        return hwRevision;
    }

    public void setHwRevision(java.lang.String hwRevision)
    {
        this.hwRevision = hwRevision;
    }

    // trafoType

    public java.lang.String getTrafoType()
    {
        return trafoType;
    }

    public void setTrafoType(java.lang.String trafoType)
    {
        this.trafoType = trafoType;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges a length-delimited protostuff graph from the stream into this object, using this
        // object as the schema. Fields absent from the stream keep their defaults or current
        // values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes this object as a length-delimited graph, counterpart of readExternal, with the
        // output produced by writeTo.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<Trax> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public Trax newMessage()
    {
        // Each new message carries the shared default objects, so a field the input never sets is
        // still omitted when written.
        return new Trax();
    }

    public Class<Trax> typeClass()
    {
        return Trax.class;
    }

    public String messageName()
    {
        return Trax.class.getSimpleName();
    }

    public String messageFullName()
    {
        return Trax.class.getName();
    }

    public boolean isInitialized(Trax message)
    {
        // No field is required, so any content, including all nulls, counts as initialized.
        return true;
    }

    public void mergeFrom(Input input, Trax message) throws IOException
    {
        // Reads field numbers until readFieldNumber returns 0, which ends the message. A repeated
        // number keeps only the last value.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 3:
                    message.swVersion = input.readString();
                    break;
                case 4:
                    message.fpga = input.readString();
                    break;
                case 5:
                    message.serial = input.readString();
                    break;
                case 6:
                    // readInt64 returns a primitive that autoboxes through Long.valueOf, never the
                    // default object. A calibrateDate read as 0 is therefore written out again by
                    // writeTo.
                    message.calibrateDate = input.readInt64();
                    break;
                case 7:
                    message.calibrateDateStr = input.readString();
                    break;
                case 9:
                    message.hwRevision = input.readString();
                    break;
                case 10:
                    message.trafoType = input.readString();
                    break;
                default:
                    // Numbers with no case here, such as 1, 2 and 8, go to the input's own
                    // unknown-field handling and are not stored.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, Trax message) throws IOException
    {
        // Each check skips a field that is null or still the very default object, comparing by
        // reference. A value equal to the default but held by another object is still written. The
        // final false marks each field as not repeated.
        if(message.swVersion != null && message.swVersion != DEFAULT_SW_VERSION)
            output.writeString(3, message.swVersion, false);
        if(message.fpga != null && message.fpga != DEFAULT_FPGA)
            output.writeString(4, message.fpga, false);
        if(message.serial != null && message.serial != DEFAULT_SERIAL)
            output.writeString(5, message.serial, false);
        // With the default object the field is skipped. After setCalibrateDate(0L) it holds a
        // different Long, so writeInt64(6, 0) is emitted.
        if(message.calibrateDate != null && message.calibrateDate != DEFAULT_CALIBRATE_DATE)
            output.writeInt64(6, message.calibrateDate, false);
        if(message.calibrateDateStr != null && message.calibrateDateStr != DEFAULT_CALIBRATE_DATE_STR)
            output.writeString(7, message.calibrateDateStr, false);
        if(message.hwRevision != null && message.hwRevision != DEFAULT_HW_REVISION)
            output.writeString(9, message.hwRevision, false);
        if(message.trafoType != null && message.trafoType != DEFAULT_TRAFO_TYPE)
            output.writeString(10, message.trafoType, false);
    }

    public String getFieldName(int number)
    {
        // This is the inverse of __fieldMap. Numbers with no field, such as 8, give null.
        switch(number)
        {
            case 3: return "swVersion";
            case 4: return "fpga";
            case 5: return "serial";
            case 6: return "calibrateDate";
            case 7: return "calibrateDateStr";
            case 9: return "hwRevision";
            case 10: return "trafoType";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // An unknown name maps to 0, the number mergeFrom treats as the end of a message.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Maps each field name to its number and is filled once in the static block below. Its entries
     * must match getFieldName, mergeFrom and writeTo.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("swVersion", 3);
        __fieldMap.put("fpga", 4);
        __fieldMap.put("serial", 5);
        __fieldMap.put("calibrateDate", 6);
        __fieldMap.put("calibrateDateStr", 7);
        __fieldMap.put("hwRevision", 9);
        __fieldMap.put("trafoType", 10);
    }
    
}
