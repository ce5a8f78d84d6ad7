package calrenix.tbx.shared.file.server;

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
 * The Class WrmSettings. Keeps the setting of the WRM module.
 */
public final class WrmSettings implements Externalizable,
           Message<WrmSettings>, Schema<WrmSettings>{


    /** Enum to describe reference temperature. */
    public enum RefTemp implements EnumLite<RefTemp>{
        TEMP85(0),
        TEMP75(1),
        CUSTOM(2);

        /** Enum numeric value. */
        public final int number;

        /** Default constructor.
         * @param number value to set. */
        private RefTemp(int number) {
            this.number = number;
        }

        @Override
        public int getNumber() {
            return number;
        }

        /**
         * Value of.
         *
         * @param number Value of a field.
         * @return the reference temperature, or null if the number is unknown
         */
        public static RefTemp valueOf(int number) {
            switch(number){
            case 0: return TEMP85;
            case 1: return TEMP75;
            case 2: return CUSTOM;
            default: return null;
            }
        }
    }

    /** Returns instance of this class. */
    public static Schema<WrmSettings> getSchema() {
        return DEFAULT_INSTANCE;
    }

    /** Returns the default instance of this class. */
    public static WrmSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /** Default value of the show object temperature field. */
    static final Boolean DEFAULT_SHOW_OBJ_TEMP = new Boolean(false);

    /** Default value of the object temperature field. */
    static final Double DEFAULT_OBJECT_TEMP = new Double(20.0);

    /** Default value of the reference temperature field. */
    static final Double DEFAULT_REF_TEMP = new Double(75.0);

    /** Default value of the custom coefficient field. */
    static final Double DEFAULT_CUSTOM_COEFF = new Double(381.9);

    /** Default value of the show demagnetization field. */
    static final Boolean DEFAULT_SHOW_DEMAG = new Boolean(true);

    /** Default value of the assessment limit field. */
    static final Double DEFAULT_ASSESSMENT_LIMIT = new Double(0.02);

    /** Default value of the parameter. */
    static final Boolean DEFAULT_AUTO_WINDING_SWITCH = new Boolean(false);

    /** Default instance of this class. */
    static final WrmSettings DEFAULT_INSTANCE = new WrmSettings();

    /** Flag showing the measured object temperature. */
    private Boolean showObjTemp = DEFAULT_SHOW_OBJ_TEMP;

    /** Temperature of the measured object. */
    private Double objectTemp = DEFAULT_OBJECT_TEMP;

    /** The reference temperature. */
    private Double refTemp = DEFAULT_REF_TEMP;

    /** The material (conductor). */
    private Material material;

    /** The custom coefficient. */
    private Double customCoeff = DEFAULT_CUSTOM_COEFF;

    /** The reference temperature selection. */
    private RefTemp refTempSel;

    /** Show demagnetization . */
    private Boolean showDemag = DEFAULT_SHOW_DEMAG;

    /** Strength of the limiting value. */
    private Double assessmentLimit = DEFAULT_ASSESSMENT_LIMIT;

    /** Automatic winding switch. */
    private Boolean autoWindingSwitch = DEFAULT_AUTO_WINDING_SWITCH;

    /** The report settings. */
    private ReportSettings reportSettings;

    /** The assessment method. */
    private AssessmentMethod assesstmentMethod;

    /**
     * Gets the flag showing measured object.
     *
     * @return show the flag showing measured object setting
     */
    public Boolean getShowObjTemp() {
        return showObjTemp;
    }

    /**
     * Sets the flag showing measured object.
     *
     * @param showObjTemp the flag showing measured object setting
     */
    public void setShowObjTemp(Boolean showObjTemp) {
        this.showObjTemp = showObjTemp;
    }

    /**
     * Gets the measured object temperature.
     *
     * @return measured object temperature value
     */
    public Double getObjectTemp() {
        return objectTemp;
    }

    /**
     * Sets the measured object temperature.
     *
     * @param objectTemp measured object temperature value
     */
    public void setObjectTemp(Double objectTemp) {
        this.objectTemp = objectTemp;
    }

    /**
     * Gets the reference temperature.
     *
     * @return reference temperature value setting
     */
    public Double getRefTemp() {
        return refTemp;
    }

    /**
     * Sets the reference temperature.
     *
     * @param refTemp reference temperature value setting
     */
    public void setRefTemp(Double refTemp) {
        this.refTemp = refTemp;
    }

    /**
     * Gets the material (conductor).
     *
     * @return material setting value
     */
    public Material getMaterial() {
        return material == null ? Material.CU : material;
    }

    /**
     * Sets the material (conductor).
     *
     * @param material material setting value
     */
    public void setMaterial(Material material) {
        this.material = material;
    }

    /**
     * Gets the custom coefficient.
     *
     * @return the custom coefficient
     */
    public Double getCustomCoeff() {
        return customCoeff;
    }

    /**
     * Sets the custom coefficient.
     *
     * @param customCoeff the custom coefficient
     */
    public void setCustomCoeff(Double customCoeff) {
        this.customCoeff = customCoeff;
    }


    /**
     * Gets the reference temperature selection.
     *
     * @return reference temperature selection value
     */
    public RefTemp getRefTempSel() {
        return refTempSel == null ? RefTemp.TEMP75 : refTempSel;
    }


    /**
     * Sets the reference temperature selection.
     *
     * @param refTempSel reference temperature selection value
     */
    public void setRefTempSel(RefTemp refTempSel) {
        this.refTempSel = refTempSel;
    }

    /**
     * Tells if to show demagnetization.
     *
     * @return demagnetization selection value
     */
    public Boolean getShowDemag() {
        return showDemag;
    }


    /**
     * Sets the demagnetization selection.
     *
     * @param showDemag the demagnetization selection
     */
    public void setShowDemag(Boolean showDemag) {
        this.showDemag = showDemag;
    }

    /**
     * Gets the assessment limit.
     *
     * @return the assessment limit
     */
    public Double getAssessmentLimit() {
        return assessmentLimit;
    }

    /**
     * Sets the assessment limit.
     *
     * @param assessmentLimit the assessment limit
     */
    public void setAssessmentLimit(Double assessmentLimit) {
        this.assessmentLimit = assessmentLimit;
    }

    /**
     * Gets the automatic winding switch.
     *
     * @return the automatic winding switch
     */
    public Boolean getAutoWindingSwitch() {
        return autoWindingSwitch;
    }

    /**
     * Sets the automatic winding switch.
     *
     * @param autoWindingSwitch the automatic winding switch
     */
    public void setAutoWindingSwitch(Boolean autoWindingSwitch) {
        this.autoWindingSwitch = autoWindingSwitch;
    }


    /**
     * Gets the report settings.
     *
     * @return the report settings
     */
    public ReportSettings getReportSettings() {
        return reportSettings;
    }

    /**
     * Sets the report settings.
     *
     * @param reportSettings the report settings
     */
    public void setReportSettings(ReportSettings reportSettings) {
        this.reportSettings = reportSettings;
    }

    /**
     * Gets the assessment method.
     *
     * @return the assessment method
     */
    public AssessmentMethod getAssesstmentMethod() {
        return assesstmentMethod == null ? AssessmentMethod.VARIATION :
            assesstmentMethod;
    }

    /**
     * Sets the assessment method.
     *
     * @param assesstmentMethod the assessment method
     */
    public void setAssesstmentMethod(AssessmentMethod assesstmentMethod) {
        this.assesstmentMethod = assesstmentMethod;
    }

    /*
     * (non-Javadoc)
     * @see
     * java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException{
        GraphIOUtil.mergeDelimitedFrom(in, this, this);

    }

    /*
     * (non-Javadoc)
     * @see
     * java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException{
        GraphIOUtil.writeDelimitedTo(out, this, this);

    }



    @Override
    public Schema<WrmSettings> cachedSchema(){
        return DEFAULT_INSTANCE;
    }



    @Override
    public WrmSettings newMessage(){
        return new WrmSettings();
    }



    @Override
    public Class<WrmSettings> typeClass(){
        return WrmSettings.class;
    }



    @Override
    public String messageName(){
        return WrmSettings.class.getSimpleName();
    }



    @Override
    public String messageFullName() {
        return WrmSettings.class.getName();
    }



    @Override
    public boolean isInitialized(WrmSettings message){
        return true;
    }



    @Override
    public void mergeFrom(Input input, WrmSettings message)
            throws IOException{
        for(int number = input.readFieldNumber(this);; number =
                input.readFieldNumber(this)){
            switch(number){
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
                message.refTempSel = RefTemp.valueOf(input.readEnum());
                break;
            case 7:
                message.showDemag = input.readBool();
                break;
            case 8:
                message.assessmentLimit = input.readDouble();
                break;
            case 9:
                message.autoWindingSwitch = input.readBool();
                break;
            case 10:
                message.reportSettings = input.mergeObject(
                        message.reportSettings, ReportSettings.getSchema());
                break;
            case 11:
                message.assesstmentMethod = AssessmentMethod.valueOf(
                        input.readEnum());
                break;
            default:
                input.handleUnknownField(number, this);
            }
        }
    }



    @Override
    public void writeTo(Output output, WrmSettings message)
            throws IOException{
        if(message.showObjTemp != null &&
                message.showObjTemp != DEFAULT_SHOW_OBJ_TEMP){
            output.writeBool(1, message.showObjTemp, false);
        }
        if(message.objectTemp != null &&
                message.objectTemp != DEFAULT_OBJECT_TEMP){
            output.writeDouble(2, message.objectTemp, false);
        }
        if(message.refTemp != null &&
                message.refTemp != DEFAULT_REF_TEMP){
            output.writeDouble(3, message.refTemp, false);
        }
        if(message.material != null){
            output.writeEnum(4, message.material.number, false);
        }
        if(message.customCoeff != null &&
                message.customCoeff != DEFAULT_CUSTOM_COEFF){
            output.writeDouble(5, message.customCoeff, false);
        }
        if(message.refTempSel != null){
            output.writeEnum(6, message.refTempSel.number, false);
        }
        if(message.showDemag != null &&
                message.showDemag != DEFAULT_SHOW_DEMAG){
            output.writeBool(7, message.showDemag, false);
        }
        if(message.assessmentLimit != null &&
                message.assessmentLimit != DEFAULT_ASSESSMENT_LIMIT){
            output.writeDouble(8, message.assessmentLimit, false);
        }
        if(message.autoWindingSwitch != null &&
                message.autoWindingSwitch != DEFAULT_AUTO_WINDING_SWITCH){
            output.writeBool(9, message.autoWindingSwitch, false);
        }
        if(message.reportSettings != null){
            output.writeObject(10,
                    message.reportSettings, ReportSettings.getSchema(), false); }
        if(message.assesstmentMethod != null){
            output.writeEnum(11, message.assesstmentMethod.number, false); }
    }



    @Override
    public String getFieldName(int number){
        switch(number){
        case 1:
            return "showObjTemp";
        case 2:
            return "objectTemp";
        case 3:
            return "refTemp";
        case 4:
            return "material";
        case 5:
            return "customCoeff";
        case 6:
            return "refTempSel";
        case 7:
            return "showDemag";
        case 8:
            return "assessmentLimit";
        case 9:
            return "autoWindingSwitch";
        case 10:
            return "reportSettings";
        case 11:
            return "assesstmentMethod";
        default:
            return null;
        }
    }



    @Override
    public int getFieldNumber(String name){
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /** This map holds the number of a tag for each name. */
    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static{
        __fieldMap.put("showObjTemp", 1);
        __fieldMap.put("objectTemp", 2);
        __fieldMap.put("refTemp", 3);
        __fieldMap.put("material", 4);
        __fieldMap.put("customCoeff", 5);
        __fieldMap.put("refTempSel", 6);
        __fieldMap.put("showDemag", 7);
        __fieldMap.put("assessmentLimit", 8);
        __fieldMap.put("autoWindingSwitch", 9);
        __fieldMap.put("reportSettings", 10);
        __fieldMap.put("assesstmentMethod", 11);
      }

 }
