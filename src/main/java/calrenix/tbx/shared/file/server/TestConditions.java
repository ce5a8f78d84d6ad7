/*
 * Holds seven nullable values, five strings and two doubles, and encodes them with protostuff; the
 * class doubles as its own schema. Field numbers 9 through 15 tag the values. mergeFrom reads them
 * into a message, and writeTo emits each one that is set. getFieldName and getFieldNumber
 * translate between those numbers and the names. The shared default instance acts as the schema
 * for all instances, and the Externalizable methods send Java serialization through the same
 * length-prefixed encoding.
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

public final class TestConditions implements Externalizable, Message<TestConditions>, Schema<TestConditions>
{

    public static Schema<TestConditions> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static TestConditions getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    
    /**
     * Made with new so that it is a unique object writeTo can recognise by identity; ambientTemp
     * is the only field that starts with a value, and the other six start null.
     */
    static final Double DEFAULT_AMBIENT_TEMP = new Double(0.0);
    /**
     * Must follow DEFAULT_AMBIENT_TEMP: this instance's field initializer reads that constant
     * during class initialization and would see null if the order were reversed.
     */
    static final TestConditions DEFAULT_INSTANCE = new TestConditions();
    
    
    
    
    
    

    	
    private String reason;
	
    	
    private String weather;
	
    	
    /**
     * Starts as the shared default object, so a fresh message leaves out field 11 when written
     * until a setter or a decode replaces it.
     */
    private Double ambientTemp = DEFAULT_AMBIENT_TEMP;
	
    	
    private String ambientUnit;
	
    	
    private Double humidity;
	
    	
    private String date;
	
    	
    private String tester;
	

    public TestConditions()
    {
        
    }
    
    // getters and setters

    // reason

	
    public String getReason()
    {
        return reason;
    }


    
    public void setReason(String reason)
    {
        this.reason = reason;
    }
	
    // weather

	
    public String getWeather()
    {
        return weather;
    }


    
    public void setWeather(String weather)
    {
        this.weather = weather;
    }
	
    // ambientTemp

	
    public Double getAmbientTemp()
    {
        return ambientTemp;
    }


    
    public void setAmbientTemp(Double ambientTemp)
    {
        this.ambientTemp = ambientTemp;
    }
	
    // ambientUnit

	
    public String getAmbientUnit()
    {
        return ambientUnit;
    }


    
    public void setAmbientUnit(String ambientUnit)
    {
        this.ambientUnit = ambientUnit;
    }
	
    // humidity

	
    public Double getHumidity()
    {
        return humidity;
    }


    
    public void setHumidity(Double humidity)
    {
        this.humidity = humidity;
    }
	
    // date

	
    public String getDate()
    {
        return date;
    }


    
    public void setDate(String date)
    {
        this.date = date;
    }
	
    // tester

	
    public String getTester()
    {
        return tester;
    }


    
    public void setTester(String tester)
    {
        this.tester = tester;
    }
	

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges a length-prefixed graph from the stream into this object; values absent from the
        // data stay as they are.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<TestConditions> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public TestConditions newMessage()
    {
        return new TestConditions();
    }

    public Class<TestConditions> typeClass()
    {
        return TestConditions.class;
    }

    public String messageName()
    {
        return TestConditions.class.getSimpleName();
    }

    public String messageFullName()
    {
        return TestConditions.class.getName();
    }

    public boolean isInitialized(TestConditions message)
    {
        // No field is required, so a message counts as complete even when every field is null.
        return true;
    }

    public void mergeFrom(Input input, TestConditions message) throws IOException
    {
        // Loops until readFieldNumber returns 0, the end-of-message marker; a number seen twice
        // overwrites, so the last value wins.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
				case 9:
                    message.reason = input.readString();
                    break;
				case 10:
                    message.weather = input.readString();
                    break;
				case 11:
                    // The primitive from readDouble is boxed into a different object from
                    // DEFAULT_AMBIENT_TEMP, so a decoded 0.0 is still written by writeTo.
                    message.ambientTemp = input.readDouble();
                    break;
				case 12:
                    message.ambientUnit = input.readString();
                    break;
				case 13:
                    message.humidity = input.readDouble();
                    break;
				case 14:
                    message.date = input.readString();
                    break;
				case 15:
                    message.tester = input.readString();
                    break;
                default:
                    // Any number outside 9 to 15 goes to the input's unknown-field handling, and
                    // reading carries on with the next field.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, TestConditions message) throws IOException
    {
        if(message.reason != null)
            output.writeString(9, message.reason, false);

        if(message.weather != null)
            output.writeString(10, message.weather, false);

        // Only ambientTemp is also skipped when it holds the default object, and the comparison is
        // by reference: a message from newMessage() leaves out field 11, while one holding a
        // decoded 0.0 writes it.
        if(message.ambientTemp != null && message.ambientTemp != DEFAULT_AMBIENT_TEMP)
            output.writeDouble(11, message.ambientTemp, false);

        if(message.ambientUnit != null)
            output.writeString(12, message.ambientUnit, false);

        if(message.humidity != null)
            output.writeDouble(13, message.humidity, false);

        if(message.date != null)
            output.writeString(14, message.date, false);

        if(message.tester != null)
            output.writeString(15, message.tester, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 9: return "reason";
            case 10: return "weather";
            case 11: return "ambientTemp";
            case 12: return "ambientUnit";
            case 13: return "humidity";
            case 14: return "date";
            case 15: return "tester";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // A name missing from the map, such as "pressure", gives 0, just as getFieldName gives
        // null for numbers outside 9 to 15.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Filled in the static block below with the same pairs getFieldName switches on; both must
     * change together.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("reason", 9);
        __fieldMap.put("weather", 10);
        __fieldMap.put("ambientTemp", 11);
        __fieldMap.put("ambientUnit", 12);
        __fieldMap.put("humidity", 13);
        __fieldMap.put("date", 14);
        __fieldMap.put("tester", 15);
    }
    

}
