/*
 * Holds the user-chosen settings of a Ct/Wrm test and acts as its own protostuff schema, so one
 * shared default instance both supplies the schema and reads and writes every instance. Java
 * serialization goes through the same schema via GraphIOUtil, writing and merging a
 * length-delimited stream. writeTo emits numbered fields 1 to 8, skipping nulls and fields that
 * still hold the shared default objects. mergeFrom reads fields back by number until field 0,
 * overwriting only the fields that are present.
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

//CtWrmSettings contains the user-defined settings of a Ct/Wrm test.

public final class CtWrmSettings implements Externalizable, Message<CtWrmSettings>,
        Schema<CtWrmSettings>
{

    /**
     * Returns the shared default instance, which serves as the schema because the class implements
     * Schema itself.
     */
    public static Schema<CtWrmSettings> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static CtWrmSettings getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Each default is a single shared boxed object. writeTo compares fields against these with !=,
     * so a field is left out only while it still references one of these exact objects.
     */
    static final Boolean DEFAULT_SHOW_OBJ_TEMP = new Boolean(false);
    static final Double DEFAULT_OBJECT_TEMP = new Double(20.0);
    static final Double DEFAULT_REF_TEMP = new Double(75.0);
    static final Double DEFAULT_CUSTOM_COEFF = new Double(381.9);
    static final Boolean DEFAULT_SHOW_DEMAG = new Boolean(true);
    static final Double DEFAULT_ASSESSMENT_LIMIT = new Double(0.02);
    /**
     * Must stay after the DEFAULT_ constants. Static fields initialise in textual order, so
     * creating the instance earlier would copy nulls into its fields.
     */
    static final CtWrmSettings DEFAULT_INSTANCE = new CtWrmSettings();

    /**
     * Choice of reference temperature; number is the value written as field 6.
     */
    public enum RefTemp implements com.dyuproject.protostuff.EnumLite<RefTemp>
    {
        TEMP85(0),
        TEMP75(1),
        CUSTOM(2);
        
        public final int number;
        
        private RefTemp (int number)
        {
            this.number = number;
        }
        
        public int getNumber() { return number; }

        /**
         * Maps a stored number back to a constant: 0 gives TEMP85, 1 gives TEMP75 and 2 gives
         * CUSTOM. Any other number gives null, which getRefTempSel then reports as TEMP75.
         */
        public static RefTemp valueOf(int number)
        {
            switch(number)
            {
                case 0: return TEMP85;
                case 1: return TEMP75;
                case 2: return CUSTOM;
                default: return null;
            }
        }
    }

    private Boolean showObjTemp = DEFAULT_SHOW_OBJ_TEMP;
    private Double objectTemp = DEFAULT_OBJECT_TEMP;
    private Double refTemp = DEFAULT_REF_TEMP;
    /**
     * Has no initial value, so null means unset. An unset material is not written by writeTo and
     * reads back as Material.CU through getMaterial.
     */
    private Material material;
    private Double customCoeff = DEFAULT_CUSTOM_COEFF;
    /**
     * Null means unset; getRefTempSel reports TEMP75 for it and writeTo omits field 6.
     */
    private RefTemp refTempSel;
    private Boolean showDemag = DEFAULT_SHOW_DEMAG;
    private Double assessmentLimit = DEFAULT_ASSESSMENT_LIMIT;

    public CtWrmSettings()
    {
        
    }

    
    public Boolean getShowObjTemp()
    {
        return showObjTemp;
    }

   
    public void setShowObjTemp(Boolean showObjTemp)
    {
        this.showObjTemp = showObjTemp;
    }

   
    public Double getObjectTemp()
    {
        return objectTemp;
    }

   
    public void setObjectTemp(Double objectTemp)
    {
        this.objectTemp = objectTemp;
    }

    
    public Double getRefTemp()
    {
        return refTemp;
    }
    
   
    public void setRefTemp(Double refTemp)
    {
        this.refTemp = refTemp;
    }

  
    /**
     * Substitutes CU for an unset material without storing it, so the field stays null and is
     * still omitted on write.
     */
    public Material getMaterial()
    {
        return material == null ? Material.CU : material;
    }

    
    public void setMaterial(Material material)
    {
        this.material = material;
    }

   
    public Double getCustomCoeff()
    {
        return customCoeff;
    }

    
    public void setCustomCoeff(Double customCoeff)
    {
        this.customCoeff = customCoeff;
    }

  
    public RefTemp getRefTempSel()
    {
        return refTempSel == null ? RefTemp.TEMP75 : refTempSel;
    }

    
    public void setRefTempSel(RefTemp refTempSel)
    {
        this.refTempSel = refTempSel;
    }


    public Boolean getShowDemag()
    {
        return showDemag;
    }


    public void setShowDemag(Boolean showDemag)
    {
        this.showDemag = showDemag;
    }


    public Double getAssessmentLimit()
    {
        return assessmentLimit;
    }


    public void setAssessmentLimit(Double assessmentLimit)
    {
        this.assessmentLimit = assessmentLimit;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this instance rather than replacing it, so fields absent from the stream
        // keep their constructor defaults.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes a length prefix followed by the fields that writeTo produces.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<CtWrmSettings> cachedSchema()
    {
        // Every instance returns the same shared schema object.
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public CtWrmSettings newMessage()
    {
        return new CtWrmSettings();
    }

    public Class<CtWrmSettings> typeClass()
    {
        return CtWrmSettings.class;
    }

    public String messageName()
    {
        return CtWrmSettings.class.getSimpleName();
    }

    public String messageFullName()
    {
        return CtWrmSettings.class.getName();
    }

    /**
     * No field is required, so any message counts as complete.
     */
    public boolean isInitialized(CtWrmSettings message)
    {
        return true;
    }

    public void mergeFrom(Input input, CtWrmSettings message) throws IOException
    {
        // Reads field numbers until readFieldNumber yields 0, which ends the message. Each field
        // that is present overwrites the target; absent ones keep their current values.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.showObjTemp = input.readBool();
                    break;
                case 2:
                    message.objectTemp = input.readDouble();
                    break;
                case 3:
                    message.refTemp = input.readDouble();
                    break;
                case 4:
                    message.material = Material.valueOf(input.readEnum());
                    break;
                case 5:
                    message.customCoeff = input.readDouble();
                    break;
                case 6:
                    // An unrecognised number stores null here, which the getter reports as TEMP75.
                    message.refTempSel = RefTemp.valueOf(input.readEnum());
                    break;
                case 7:
                    message.showDemag = input.readBool();
                    break;
                case 8:
                    message.assessmentLimit = input.readDouble();
                    break;
                default:
                    // Numbers outside 1 to 8 are passed to the Input's unknown-field handling.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, CtWrmSettings message) throws IOException
    {
        // Example: a fresh instance writes nothing for field 1, while after setShowObjTemp(true)
        // field 1 is emitted with the value true.
        if(message.showObjTemp != null && message.showObjTemp != DEFAULT_SHOW_OBJ_TEMP)
            output.writeBool(1, message.showObjTemp, false);

        if(message.objectTemp != null && message.objectTemp != DEFAULT_OBJECT_TEMP)
            output.writeDouble(2, message.objectTemp, false);

        if(message.refTemp != null && message.refTemp != DEFAULT_REF_TEMP)
            output.writeDouble(3, message.refTemp, false);

        // Enum fields are written whenever they are set, even when equal to the getter's fallback,
        // because only null is skipped.
        if(message.material != null)
            output.writeEnum(4, message.material.number, false);

        if(message.customCoeff != null && message.customCoeff != DEFAULT_CUSTOM_COEFF)
            output.writeDouble(5, message.customCoeff, false);

        if(message.refTempSel != null)
            output.writeEnum(6, message.refTempSel.number, false);

        if(message.showDemag != null && message.showDemag != DEFAULT_SHOW_DEMAG)
            output.writeBool(7, message.showDemag, false);

        if(message.assessmentLimit != null && message.assessmentLimit != DEFAULT_ASSESSMENT_LIMIT)
            output.writeDouble(8, message.assessmentLimit, false);

    }

    /**
     * Reverse of __fieldMap; unlisted numbers give null.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "showObjTemp";
            case 2: return "objectTemp";
            case 3: return "refTemp";
            case 4: return "material";
            case 5: return "customCoeff";
            case 6: return "refTempSel";
            case 7: return "showDemag";
            case 8: return "assessmentLimit";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // An unknown name maps to 0, the same number that marks the end of input in mergeFrom.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Name-to-number table that matches the cases in mergeFrom, writeTo and getFieldName. Changing
     * a number here means changing it in all four places.
     */
    private static final java.util.HashMap<String, Integer> __fieldMap = new java.util.HashMap<String, Integer>();
    static
    {
        __fieldMap.put("showObjTemp", 1);
        __fieldMap.put("objectTemp", 2);
        __fieldMap.put("refTemp", 3);
        __fieldMap.put("material", 4);
        __fieldMap.put("customCoeff", 5);
        __fieldMap.put("refTempSel", 6);
        __fieldMap.put("showDemag", 7);
        __fieldMap.put("assessmentLimit", 8);
    }


}
