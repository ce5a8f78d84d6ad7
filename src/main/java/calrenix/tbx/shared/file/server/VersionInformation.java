/*
 * Holds one device's version and calibration record as seven fields and encodes it with
 * protostuff, with the class acting as both the message and its own schema. Java serialization
 * goes through readExternal and writeExternal, which hand this object to GraphIOUtil as data and
 * schema; GraphIOUtil then calls back into mergeFrom or writeTo. Field numbers 1 to 7 tie
 * mergeFrom, writeTo, getFieldName and the name map together, so all four must change in step.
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

public final class VersionInformation implements Externalizable, Message<VersionInformation>, Schema<VersionInformation>
{

    /**
     * Every caller shares the one static instance as the schema, since the schema methods read no
     * instance state.
     */
    public static Schema<VersionInformation> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static VersionInformation getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final java.lang.Long DEFAULT_TIME = new java.lang.Long(0);
    static final String DEFAULT_SW_VERSION = ByteString.stringDefaultValue("");
    static final String DEFAULT_FPGA = ByteString.stringDefaultValue("");
    static final String DEFAULT_SERIAL = ByteString.stringDefaultValue("");
    static final java.lang.Long DEFAULT_CALIBRATE_DATE = new java.lang.Long(0);
    static final String DEFAULT_CALIBRATE_DATE_STR = ByteString.stringDefaultValue("");
    static final String DEFAULT_TIME_STR = ByteString.stringDefaultValue("");
    /**
     * Declared after the default constants so that its field initializers see those constants
     * already set rather than null.
     */
    static final VersionInformation DEFAULT_INSTANCE = new VersionInformation();
    
    /**
     * Each field starts as the shared default object, which writeTo recognises by identity to
     * leave it out of the output.
     */
    private Long time = DEFAULT_TIME;
    private String swVersion = DEFAULT_SW_VERSION;
    private String fpga = DEFAULT_FPGA;
    private String serial = DEFAULT_SERIAL;
    private Long calibrateDate = DEFAULT_CALIBRATE_DATE;
    private String calibrateDateStr = DEFAULT_CALIBRATE_DATE_STR;
    private String timeStr = DEFAULT_TIME_STR;
    
    /**
	 * @return time
	 */
	public java.lang.Long getTime() {
		return time;
	}

	/**
	 * @param time
	 */
	public void setTime(Long time) {
		this.time = time;
	}
	
    /**
     * @return swVersion
     */
    public String getSwVersion()
    {
        return swVersion;
    }

    /**
     * @param swVersion
     */
    public void setSwVersion(String swVersion)
    {
        this.swVersion = swVersion;
    }

    /**
     * @return fpga
     */
    public String getFpga()
    {
        return fpga;
    }

    /**
     * @param fpga
     */
    public void setFpga(String fpga)
    {
        this.fpga = fpga;
    }
    
    /**
     * @return serial
     */
    public String getSerial()
    {
        return serial;
    }

    /**
     * @param serial
     */
    public void setSerial(String serial)
    {
        this.serial = serial;
    }
    
    /**
	 * @return calibrateDate
	 */
	public java.lang.Long getCalibrateDate() {
		return calibrateDate;
	}

	/**
	 * @param calibrateDate
	 */
	public void setCalibrateDate(Long calibrateDate) {
		this.calibrateDate = calibrateDate;
	}

	/**
	 * @return calibrateDateStr
	 */
	public String getCalibrateDateStr() {
		return calibrateDateStr;
	}

	/**
	 * @param calibrateDateStr
	 */
	public void setCalibrateDateStr(String calibrateDateStr) {
		this.calibrateDateStr = calibrateDateStr;
	}

	/**
	 * @return timeStr
	 */
	public String getTimeStr() {
		return timeStr;
	}

	/**
	 * @param timeStr
	 */
	public void setTimeStr(String timeStr) {
		this.timeStr = timeStr;
	}

	// java serialization

    public void readExternal(java.io.ObjectInput in) throws java.io.IOException
    {
        // Merges into the current object, so a field absent from the stream keeps whatever value
        // it held before.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException
    {
        // Writes a length-prefixed message so that readExternal can find where it ends within the
        // surrounding object stream.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<VersionInformation> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public VersionInformation newMessage()
    {
        // Gives a fresh object whose fields start at the shared defaults, not a copy of the
        // default instance.
        return new VersionInformation();
    }

    public Class<VersionInformation> typeClass()
    {
        return VersionInformation.class;
    }

    public String messageName()
    {
        return VersionInformation.class.getSimpleName();
    }

    public String messageFullName()
    {
        return VersionInformation.class.getName();
    }

    /**
     * Always true because no field is required; a message that lacks any field still counts as
     * complete.
     */
    public boolean isInitialized(VersionInformation message)
    {
        return true;
    }

    public void mergeFrom(Input input, VersionInformation message) throws IOException
    {
        // Reads tag after tag until the input reports field number 0, which marks the end of the
        // message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.setTime(input.readInt64());
                    break;
                case 2:
                    message.setSwVersion(input.readString());
                    break;
                case 3:
                    message.setFpga(input.readString());
                    break;
                case 4:
                    message.setSerial(input.readString());
                    break;
                case 5:
                	message.setCalibrateDate(input.readInt64());
                    break;
                case 6:
                    message.setCalibrateDateStr(input.readString());
                    break;
                case 7:
                    message.setTimeStr(input.readString());
                    break;
                // A number outside 1 to 7 is passed back to the input to handle, so data written
                // with extra fields can still be read.
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, VersionInformation message) throws IOException
    {
        // The default check uses reference comparison, so only the shared default object is
        // skipped. A separate Long of equal value, such as one that mergeFrom read, is still
        // written, and a null field is never written.
        if(message.getTime() != null && message.getTime() !=  DEFAULT_TIME)
            output.writeInt64(1, message.getTime(), false);

        if(message.getSwVersion() != null && message.getSwVersion() !=  DEFAULT_SW_VERSION)
            output.writeString(2, message.getSwVersion(), false);

        if(message.getFpga() != null && message.getFpga() !=  DEFAULT_FPGA)
            output.writeString(3, message.getFpga(), false);

        if(message.getSerial() !=null && message.getSerial() !=  DEFAULT_SERIAL)
            output.writeString(4, message.getSerial(), false);
        
        // Field 5 follows the same rule as field 1: the value is written unless it is null or is
        // the DEFAULT_CALIBRATE_DATE object itself.
        if (message.getCalibrateDate() != null && message.getCalibrateDate() != DEFAULT_CALIBRATE_DATE)
            output.writeInt64(5, message.getCalibrateDate(), false);
        
        if (message.getCalibrateDateStr() != null && message.getCalibrateDateStr() != DEFAULT_CALIBRATE_DATE_STR)
            output.writeString(6, message.getCalibrateDateStr(), false);
        
        if (message.getTimeStr() != null && message.getTimeStr() != DEFAULT_TIME_STR)
        	 output.writeString(7, message.getTimeStr(), false);
    }


    /**
     * Maps each field number to the same name that the static map uses, so that
     * getFieldNumber(getFieldName(n)) gives n back for n from 1 to 7.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "time";
            case 2: return "swVersion";
            case 3: return "fpga";
            case 4: return "serial";
            case 5: return "calibrateDate";
            case 6: return "calibrateDateStr";
            case 7: return "timeStr";
            // Any other number, including the end marker 0, has no name.
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // An unknown name returns 0, the same value that mergeFrom treats as the end of input.
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    /**
     * Fills the map once at class load; for example, "calibrateDate" gives 5, which matches case 5
     * in mergeFrom and writeTo.
     */
    static
    {
    	__fieldMap.put("time", 1);
        __fieldMap.put("swVersion", 2);
        __fieldMap.put("fpga", 3);
        __fieldMap.put("serial", 4);
        __fieldMap.put("calibrateDate", 5);
        __fieldMap.put("calibrateDateStr", 6);
        __fieldMap.put("timeStr", 7);
    }
    
}
