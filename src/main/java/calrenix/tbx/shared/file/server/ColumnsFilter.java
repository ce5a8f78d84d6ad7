/*
 * Holds eleven Boolean column-visibility flags and serializes them with protostuff, with the class
 * acting as its own message and schema. Java serialization through readExternal and writeExternal
 * hands the object to GraphIOUtil, which calls back into writeTo and mergeFrom. Those two methods
 * map each flag to a fixed field number from 1 to 11. One shared DEFAULT_INSTANCE is returned as
 * the schema for every instance. getFieldName, getFieldNumber and the static name map repeat the
 * same numbering, so all four places must change together.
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
 * Implements Message and Schema itself, so getSchema and cachedSchema hand out the shared default
 * instance rather than a separate schema object.
 */
public final class ColumnsFilter implements java.io.Externalizable, Message<ColumnsFilter>, Schema<ColumnsFilter>
{

    public static Schema<ColumnsFilter> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static ColumnsFilter getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    

    /**
     * Per-flag defaults; writeTo tests each field against these with !=, that is by object
     * identity, so a field still holding its constant is skipped and any other non-null Boolean
     * object is written.
     */
    static final Boolean DEFAULT_IS_LCOLUMN_VISIBLE = new Boolean(false);
    static final Boolean DEFAULT_IS_CCOLUMN_VISIBLE = new Boolean(true);
    static final Boolean DEFAULT_IS_TEST_MODE_COLUMN_VISIBLE = new Boolean(false);
    static final Boolean DEFAULT_IS_WATTS_PCOLUMN_VISIBLE = new Boolean(false);
    static final Boolean DEFAULT_IS_TD_PF_DF_PERCENT_COLUMN_VISIBLE = new Boolean(true);
    static final Boolean DEFAULT_IS_VDFCOLUMN_VISIBLE = new Boolean(false);
    static final Boolean DEFAULT_IS_DELTA_CAP_VISIBLE = new Boolean(false);
    static final Boolean DEFAULT_IS_DELTA_CAP_CORR_VISIBLE = new Boolean(false);
    static final Boolean DEFAULT_IS1HZ_MEASURED_VISIBLE = new Boolean(false);
    static final Boolean DEFAULT_IS1HZ_CORRECTION_VISIBLE = new Boolean(false);
    static final Boolean DEFAULT_IS505HZ_MEASURED_VISIBLE = new Boolean(false);
    /**
     * Declared after the flag constants so that, during class initialization, its field
     * initializers read constants that are already assigned; placed above them, its fields would
     * start out null.
     */
    static final ColumnsFilter DEFAULT_INSTANCE = new ColumnsFilter();
    

    /**
     * Each flag starts out referencing its own default constant, so a freshly constructed instance
     * writes no fields at all in writeTo.
     */
    private Boolean isLColumnVisible = DEFAULT_IS_LCOLUMN_VISIBLE;
    private Boolean isCColumnVisible = DEFAULT_IS_CCOLUMN_VISIBLE;
    private Boolean isTestModeColumnVisible = DEFAULT_IS_TEST_MODE_COLUMN_VISIBLE;
    private Boolean isWattsPColumnVisible = DEFAULT_IS_WATTS_PCOLUMN_VISIBLE;
    private Boolean isTdPfDfPercentColumnVisible = DEFAULT_IS_TD_PF_DF_PERCENT_COLUMN_VISIBLE;
    private Boolean isVDFColumnVisible = DEFAULT_IS_VDFCOLUMN_VISIBLE;
    private Boolean isDeltaCapVisible = DEFAULT_IS_DELTA_CAP_VISIBLE;
    private Boolean isDeltaCapCorrVisible = DEFAULT_IS_DELTA_CAP_CORR_VISIBLE;
    private Boolean is1HzMeasuredVisible = DEFAULT_IS1HZ_MEASURED_VISIBLE;
    private Boolean is1HzCorrectionVisible = DEFAULT_IS1HZ_CORRECTION_VISIBLE;
    private Boolean is505HzMeasuredVisible = DEFAULT_IS505HZ_MEASURED_VISIBLE;
    
    public ColumnsFilter()
    {
        
    }
    
    public Boolean getIsLColumnVisible()
    {
        return isLColumnVisible;
    }
    
    /**
     * The setters accept null; writeTo skips null flags, so after a round trip the reader sees
     * that flag at its default value instead of null.
     */
    public void setIsLColumnVisible(Boolean isLColumnVisible)
    {
        this.isLColumnVisible = isLColumnVisible;
    }
    
    public Boolean getIsCColumnVisible()
    {
        return isCColumnVisible;
    }
    
    public void setIsCColumnVisible(Boolean isCColumnVisible)
    {
        this.isCColumnVisible = isCColumnVisible;
    }
    
    public Boolean getIsTestModeColumnVisible()
    {
        return isTestModeColumnVisible;
    }
    
    public void setIsTestModeColumnVisible(Boolean isTestModeColumnVisible)
    {
        this.isTestModeColumnVisible = isTestModeColumnVisible;
    }
    
    public Boolean getIsWattsPColumnVisible()
    {
        return isWattsPColumnVisible;
    }
    
    public void setIsWattsPColumnVisible(Boolean isWattsPColumnVisible)
    {
        this.isWattsPColumnVisible = isWattsPColumnVisible;
    }
    
    public Boolean getIsTdPfDfPercentColumnVisible()
    {
        return isTdPfDfPercentColumnVisible;
    }
    
    public void setIsTdPfDfPercentColumnVisible(Boolean isTdPfDfPercentColumnVisible)
    {
        this.isTdPfDfPercentColumnVisible = isTdPfDfPercentColumnVisible;
    }
    
    public Boolean getIsVDFColumnVisible()
    {
        return isVDFColumnVisible;
    }
    
    public void setIsVDFColumnVisible(Boolean isVDFColumnVisible)
    {
        this.isVDFColumnVisible = isVDFColumnVisible;
    }
    
    public Boolean getIsDeltaCapVisible()
    {
        return isDeltaCapVisible;
    }
    
    public void setIsDeltaCapVisible(Boolean isDeltaCapVisible)
    {
        this.isDeltaCapVisible = isDeltaCapVisible;
    }
    
    public Boolean getIsDeltaCapCorrVisible()
    {
        return isDeltaCapCorrVisible;
    }
    
    public void setIsDeltaCapCorrVisible(Boolean isDeltaCapCorrVisible)
    {
        this.isDeltaCapCorrVisible = isDeltaCapCorrVisible;
    }
    
    public Boolean getIs1HzMeasuredVisible()
    {
        return is1HzMeasuredVisible;
    }
    
    public void setIs1HzMeasuredVisible(Boolean is1HzMeasuredVisible)
    {
        this.is1HzMeasuredVisible = is1HzMeasuredVisible;
    }
    
    public Boolean getIs1HzCorrectionVisible()
    {
        return is1HzCorrectionVisible;
    }
    
    public void setIs1HzCorrectionVisible(Boolean is1HzCorrectionVisible)
    {
        this.is1HzCorrectionVisible = is1HzCorrectionVisible;
    }
    
    public Boolean getIs505HzMeasuredVisible()
    {
        return is505HzMeasuredVisible;
    }
    
    public void setIs505HzMeasuredVisible(Boolean is505HzMeasuredVisible)
    {
        this.is505HzMeasuredVisible = is505HzMeasuredVisible;
    }
    
    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads one length-delimited protostuff message from the stream and merges it into this
        // object, passing this as the schema too, so only fields present in the data are
        // overwritten.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes this object as a length-delimited message produced by writeTo; the length prefix
        // lets readExternal find where the message ends in the stream.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<ColumnsFilter> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public ColumnsFilter newMessage()
    {
        // Gives the library a fresh target object for deserialization, with every flag at its
        // default.
        return new ColumnsFilter();
    }

    public Class<ColumnsFilter> typeClass()
    {
        return ColumnsFilter.class;
    }

    public String messageName()
    {
        return ColumnsFilter.class.getSimpleName();
    }

    public String messageFullName()
    {
        return ColumnsFilter.class.getName();
    }

    public boolean isInitialized(ColumnsFilter message)
    {
        // No field is required, so any message, including one with no fields, counts as complete.
        return true;
    }

    public void mergeFrom(Input input, ColumnsFilter message) throws IOException
    {
        // readFieldNumber yields 0 at the end of the message, and case 0 is where this loop
        // returns; each other known number sets one flag, and a number seen twice overwrites the
        // earlier value.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // readBool returns a primitive boolean, which is autoboxed into the Boolean
                    // field.
                    message.isLColumnVisible = input.readBool();
                    break;
                case 2:
                    message.isCColumnVisible = input.readBool();
                    break;
                case 3:
                    message.isTestModeColumnVisible = input.readBool();
                    break;
                case 4:
                    message.isWattsPColumnVisible = input.readBool();
                    break;    
                case 5:
                    message.isTdPfDfPercentColumnVisible = input.readBool();
                    break;   
                case 6:
                    message.isVDFColumnVisible = input.readBool();
                    break;
                case 7:
                    message.isDeltaCapVisible = input.readBool();
                    break;
                case 8:
                    message.isDeltaCapCorrVisible = input.readBool();
                    break;
                case 9:
                    message.is1HzMeasuredVisible = input.readBool();
                    break;
                case 10:
                    message.is1HzCorrectionVisible = input.readBool();
                    break;
                case 11:
                    message.is505HzMeasuredVisible = input.readBool();
                    break;    
                
                // Numbers outside 1 to 11 are handed to handleUnknownField instead of being stored
                // on the message.
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, ColumnsFilter message) throws IOException
    {
        // Example: after setIsLColumnVisible(true) the field is non-null and not the default
        // object, so field 1 is written as true; left untouched it is skipped. The last argument
        // false marks the field as non-repeated.
        if(message.isLColumnVisible != null && message.isLColumnVisible != DEFAULT_IS_LCOLUMN_VISIBLE)
        {
            output.writeBool(1, message.isLColumnVisible, false);
        }
        
        if(message.isCColumnVisible != null && message.isCColumnVisible != DEFAULT_IS_CCOLUMN_VISIBLE)
        {
            output.writeBool(2, message.isCColumnVisible, false);
        }
        
        if(message.isTestModeColumnVisible != null && message.isTestModeColumnVisible != DEFAULT_IS_TEST_MODE_COLUMN_VISIBLE)
        {
            output.writeBool(3, message.isTestModeColumnVisible, false);
        }
        
        if(message.isWattsPColumnVisible != null && message.isWattsPColumnVisible != DEFAULT_IS_WATTS_PCOLUMN_VISIBLE)
        {
            output.writeBool(4, message.isWattsPColumnVisible, false);
        }
        
        if(message.isTdPfDfPercentColumnVisible != null && message.isTdPfDfPercentColumnVisible != DEFAULT_IS_TD_PF_DF_PERCENT_COLUMN_VISIBLE)
        {
            output.writeBool(5, message.isTdPfDfPercentColumnVisible, false);
        }
        
        if(message.isVDFColumnVisible != null && message.isVDFColumnVisible != DEFAULT_IS_VDFCOLUMN_VISIBLE)
        {
            output.writeBool(6, message.isVDFColumnVisible, false);
        }
        
        if(message.isDeltaCapVisible != null && message.isDeltaCapVisible != DEFAULT_IS_DELTA_CAP_VISIBLE)
        {
            output.writeBool(7, message.isDeltaCapVisible, false);
        }
        
        if(message.isDeltaCapCorrVisible != null && message.isDeltaCapCorrVisible != DEFAULT_IS_DELTA_CAP_CORR_VISIBLE)
        {
            output.writeBool(8, message.isDeltaCapCorrVisible, false);
        }
        
        if(message.is1HzMeasuredVisible != null && message.is1HzMeasuredVisible != DEFAULT_IS1HZ_MEASURED_VISIBLE)
        {
            output.writeBool(9, message.is1HzMeasuredVisible, false);
        }
        
        if(message.is1HzCorrectionVisible != null && message.is1HzCorrectionVisible != DEFAULT_IS1HZ_CORRECTION_VISIBLE)
        {
            output.writeBool(10, message.is1HzCorrectionVisible, false);
        }
        
        if(message.is505HzMeasuredVisible != null && message.is505HzMeasuredVisible != DEFAULT_IS505HZ_MEASURED_VISIBLE)
        {
            output.writeBool(11, message.is505HzMeasuredVisible, false);
        }
    }
    

    /**
     * Returns null for any number outside 1 to 11.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "isLColumnVisible";
            case 2: return "isCColumnVisible";
            case 3: return "isTestModeColumnVisible";
            case 4: return "isWattsPColumnVisible";
            case 5: return "isTdPfDfPercentColumnVisible";
            case 6: return "isVDFColumnVisible";
            case 7: return "isDeltaCapVisible";
            case 8: return "isDeltaCapCorrVisible";
            case 9: return "is1HzMeasuredVisible";
            case 10: return "is1HzCorrectionVisible";
            case 11: return "is505HzMeasuredVisible";
            default: return null;
        }
    }

    /**
     * Unknown names map to 0, the same value mergeFrom treats as the end of a message.
     */
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Name-to-number table filled once in the static block below; its entries must match
     * getFieldName in both directions.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("isLColumnVisible", 1);
        __fieldMap.put("isCColumnVisible", 2);
        __fieldMap.put("isTestModeColumnVisible", 3);
        __fieldMap.put("isWattsPColumnVisible", 4);  
        __fieldMap.put("isTdPfDfPercentColumnVisible", 5);
        __fieldMap.put("isVDFColumnVisible", 6);
        __fieldMap.put("isDeltaCapVisible", 7);
        __fieldMap.put("isDeltaCapCorrVisible", 8);
        __fieldMap.put("is1HzMeasuredVisible", 9);
        __fieldMap.put("is1HzCorrectionVisible", 10);
        __fieldMap.put("is505HzMeasuredVisible", 11);
        
    }
}
