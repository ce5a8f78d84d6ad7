/*
 * Holds four name and value pairs of text, asset1Name/asset1 through asset4Name/asset4, and
 * serializes them with protostuff, the class being both message and schema. readExternal and
 * writeExternal pass the instance to GraphIOUtil in both roles, and GraphIOUtil drives mergeFrom
 * and writeTo. getSchema and cachedSchema return the shared DEFAULT_INSTANCE, so the schema
 * methods read and write only their message argument. Field numbers run from 1 to 8 in pairs, odd
 * for a name and even for its value, and must stay identical across mergeFrom, writeTo,
 * getFieldName and __fieldMap.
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

public final class TestAssets implements Externalizable, Message<TestAssets>, Schema<TestAssets>
{

    public static Schema<TestAssets> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static TestAssets getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * getDefaultInstance, getSchema and cachedSchema all return this one object, so setting fields
     * on it changes the object every caller sees.
     */
    static final TestAssets DEFAULT_INSTANCE = new TestAssets();

    	
    /**
     * Every field starts as null and has no default constant, so writeTo emits a field only after
     * it has been set or read. An empty string is not null and is written.
     */
    private String asset1Name;
	
    	
    private String asset1;
	
    	
    private String asset2Name;
	
    	
    private String asset2;
	
    	
    private String asset3Name;
	
    	
    private String asset3;
	
    	
    private String asset4Name;
	
    	
    private String asset4;
	

    public TestAssets()
    {
        
    }
    
    // getters and setters

    // asset1Name

	
    public String getAsset1Name()
    {
        return asset1Name;
    }


    
    public void setAsset1Name(String asset1Name)
    {
        this.asset1Name = asset1Name;
    }
	
    // asset1

	
    public String getAsset1()
    {
        return asset1;
    }


    
    public void setAsset1(String asset1)
    {
        this.asset1 = asset1;
    }
	
    // asset2Name

	
    public String getAsset2Name()
    {
        return asset2Name;
    }


    
    public void setAsset2Name(String asset2Name)
    {
        this.asset2Name = asset2Name;
    }
	
    // asset2

	
    public String getAsset2()
    {
        return asset2;
    }


    
    public void setAsset2(String asset2)
    {
        this.asset2 = asset2;
    }
	
    // asset3Name

	
    public String getAsset3Name()
    {
        return asset3Name;
    }


    
    public void setAsset3Name(String asset3Name)
    {
        this.asset3Name = asset3Name;
    }
	
    // asset3

	
    public String getAsset3()
    {
        return asset3;
    }


    
    public void setAsset3(String asset3)
    {
        this.asset3 = asset3;
    }
	
    // asset4Name

	
    public String getAsset4Name()
    {
        return asset4Name;
    }


    
    public void setAsset4Name(String asset4Name)
    {
        this.asset4Name = asset4Name;
    }
	
    // asset4

	
    public String getAsset4()
    {
        return asset4;
    }


    
    public void setAsset4(String asset4)
    {
        this.asset4 = asset4;
    }
	

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-delimited protostuff message from the stream and merges it into this
        // instance, passing this as both message and schema. Fields absent from the input keep
        // their current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes this instance as a length-prefixed message, the form that readExternal expects.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<TestAssets> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public TestAssets newMessage()
    {
        return new TestAssets();
    }

    public Class<TestAssets> typeClass()
    {
        return TestAssets.class;
    }

    public String messageName()
    {
        return TestAssets.class.getSimpleName();
    }

    public String messageFullName()
    {
        return TestAssets.class.getName();
    }

    /**
     * No field is required, so any instance counts as complete, including one with every field
     * null.
     */
    public boolean isInitialized(TestAssets message)
    {
        return true;
    }

    public void mergeFrom(Input input, TestAssets message) throws IOException
    {
        // Reads tags until readFieldNumber gives 0 for the end of the message. For example, input
        // carrying fields 3 and 4 sets only asset2Name and asset2, and the other fields keep
        // whatever the target already held.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
				case 1:
                    message.asset1Name = input.readString();
                    break;
				case 2:
                    message.asset1 = input.readString();
                    break;
				case 3:
                    message.asset2Name = input.readString();
                    break;
				case 4:
                    message.asset2 = input.readString();
                    break;
				case 5:
                    message.asset3Name = input.readString();
                    break;
				case 6:
                    message.asset3 = input.readString();
                    break;
				case 7:
                    message.asset4Name = input.readString();
                    break;
				case 8:
                    message.asset4 = input.readString();
                    break;
                default:
                    // Numbers outside 1 to 8 are handed back to the input rather than stored, and
                    // the loop goes on to the next tag.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, TestAssets message) throws IOException
    {
        // Writes fields in field-number order and skips nulls, so an instance with only asset3 set
        // produces just field 6.
        if(message.asset1Name != null)
            output.writeString(1, message.asset1Name, false);

        if(message.asset1 != null)
            output.writeString(2, message.asset1, false);

        if(message.asset2Name != null)
            output.writeString(3, message.asset2Name, false);

        if(message.asset2 != null)
            output.writeString(4, message.asset2, false);

        if(message.asset3Name != null)
            output.writeString(5, message.asset3Name, false);

        if(message.asset3 != null)
            output.writeString(6, message.asset3, false);

        if(message.asset4Name != null)
            output.writeString(7, message.asset4Name, false);

        if(message.asset4 != null)
            output.writeString(8, message.asset4, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "asset1Name";
            case 2: return "asset1";
            case 3: return "asset2Name";
            case 4: return "asset2";
            case 5: return "asset3Name";
            case 6: return "asset3";
            case 7: return "asset4Name";
            case 8: return "asset4";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // Names missing from __fieldMap give 0, and so do case variants such as Asset1.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Filled once in the static block below, and it must mirror getFieldName so that lookups by
     * number and by name agree.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("asset1Name", 1);
        __fieldMap.put("asset1", 2);
        __fieldMap.put("asset2Name", 3);
        __fieldMap.put("asset2", 4);
        __fieldMap.put("asset3Name", 5);
        __fieldMap.put("asset3", 6);
        __fieldMap.put("asset4Name", 7);
        __fieldMap.put("asset4", 8);
    }
    

}
