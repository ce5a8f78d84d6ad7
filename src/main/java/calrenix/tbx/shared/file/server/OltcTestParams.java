/*
 * Carries seventeen optional settings (doubles, booleans and three enums) and serializes them
 * itself as a protostuff message, acting as its own Schema so one class both holds the data and
 * reads and writes it. Java serialization goes through readExternal and writeExternal, which pass
 * this object as both message and schema to GraphIOUtil, which in turn drives mergeFrom or
 * writeTo. writeTo emits a field only when it is non-null and not the shared default object, and
 * mergeFrom sets a field only when its tag arrives, so fields absent from the data keep their
 * construction-time defaults. Tags 1 to 17 must stay in step across mergeFrom, writeTo,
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
import java.util.HashMap;

public final class OltcTestParams implements Externalizable, Message<OltcTestParams>, Schema<OltcTestParams>
{

    /**
     * Hands out the shared DEFAULT_INSTANCE, so the schema used to read and write every instance
     * is the same object as the default message.
     */
    public static Schema<OltcTestParams> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static OltcTestParams getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same shared instance rather than building a schema per message.
     */
    @Override
    public Schema<OltcTestParams> cachedSchema() { return DEFAULT_INSTANCE; }

    /**
     * Defaults assigned by the field initializers below; writeTo compares against these exact
     * objects by reference, so a field still holding one of them is left out of the output.
     */
    static final Double DEFAULT_R1MAX = new Double(50.0);
    static final Double DEFAULT_R2MAX = new Double(50.0);
    static final Double DEFAULT_SUGGESTED_TTR = new Double(1.0);
    static final Boolean DEFAULT_SUGGEST_TTR = new Boolean(false);
    static final Double DEFAULT_MOTOR_CURRENT_CLAMP_V = new Double(1.0);
    static final Double DEFAULT_MOTOR_CURRENT_CLAMP_A = new Double(1.0);
    static final Boolean DEFAULT_MOTOR_CURRENT = new Boolean(false);
    static final Boolean DEFAULT_CONTINUITY = new Boolean(false);
    static final Boolean DEFAULT_TAP_OPERATION_CONTROL = new Boolean(false);
    static final Boolean DEFAULT_AUTO_TAP_SWITCH = new Boolean(false);
    static final Double DEFAULT_OPERATION_TIME = new Double(5.0);
    static final Double DEFAULT_MOTOR_CURRENT_RATIO = new Double(1.0);
    static final Boolean DEFAULT_AUTO_WINDING_SWITCH = new Boolean(false);
    static final Boolean DEFAULT_CHANGED_WINDING_AND_CHANGED_TAP = new Boolean(false);
    /**
     * Must stay after the DEFAULT_* constants: static fields initialize in textual order, and
     * constructing this instance earlier would copy still-null constants into its fields.
     */
    static final OltcTestParams DEFAULT_INSTANCE = new OltcTestParams();


    private Double r1max = DEFAULT_R1MAX;
    private Double r2max = DEFAULT_R2MAX;
    private Double suggestedTtr = DEFAULT_SUGGESTED_TTR;
    private Boolean suggestTtr = DEFAULT_SUGGEST_TTR;
    private Double motorCurrentClampV = DEFAULT_MOTOR_CURRENT_CLAMP_V;
    private Double motorCurrentClampA = DEFAULT_MOTOR_CURRENT_CLAMP_A;
    private Boolean motorCurrent = DEFAULT_MOTOR_CURRENT;
    private Boolean continuity = DEFAULT_CONTINUITY;
    private Boolean tapOperationControl = DEFAULT_TAP_OPERATION_CONTROL;
    private Boolean autoTapSwitch = DEFAULT_AUTO_TAP_SWITCH;
    private Double operationTime = DEFAULT_OPERATION_TIME;
    private Double motorCurrentRatio = DEFAULT_MOTOR_CURRENT_RATIO;
    private Boolean autoWindingSwitch = DEFAULT_AUTO_WINDING_SWITCH;
    /**
     * The three enum fields start as null with no default constant; their getters substitute a
     * value, and writeTo skips them while null.
     */
    private OltcType oltcType;
    private SecondaryCircuit secondaryCircuit;
    private MotorCurrentType motorCurrentType;
    private Boolean changedWindingAndChangedTap = DEFAULT_CHANGED_WINDING_AND_CHANGED_TAP;

    /**
     * Leaves every field at its initializer value, which is the state mergeFrom merges into.
     */
    public OltcTestParams()
    {

    }


    public Double getR1max() {
        return r1max;
    }

    public void setR1max(Double r1max) {
        this.r1max = r1max;
    }

    public Double getR2max() {
        return r2max;
    }

    public void setR2max(Double r2max) {
        this.r2max = r2max;
    }

    public Double getSuggestedTtr() {
        return suggestedTtr;
    }

    public void setSuggestedTtr(Double suggestedTtr) {
        this.suggestedTtr = suggestedTtr;
    }

    public Boolean getSuggestTtr() {
        return suggestTtr;
    }

    public void setSuggestTtr(Boolean suggestTtr) {
        this.suggestTtr = suggestTtr;
    }

    public Double getMotorCurrentClampV() {
        return motorCurrentClampV;
    }

    public void setMotorCurrentClampV(Double motorCurrentClampV) {
        this.motorCurrentClampV = motorCurrentClampV;
    }

    public Double getMotorCurrentClampA() {
        return motorCurrentClampA;
    }

    public void setMotorCurrentClampA(Double motorCurrentClampA) {
        this.motorCurrentClampA = motorCurrentClampA;
    }

    public Boolean getMotorCurrent() {
        return motorCurrent;
    }

    public void setMotorCurrent(Boolean motorCurrent) {
        this.motorCurrent = motorCurrent;
    }

    public Boolean getContinuity() {
        return continuity;
    }

    public void setContinuity(Boolean continuity) {
        this.continuity = continuity;
    }

    public Boolean getTapOperationControl() {
        return tapOperationControl;
    }

    public void setTapOperationControl(Boolean tapOperationControl) {
        this.tapOperationControl = tapOperationControl;
    }

    public Boolean getAutoTapSwitch() {
        return autoTapSwitch;
    }

    public void setAutoTapSwitch(Boolean autoTapSwitch) {
        this.autoTapSwitch = autoTapSwitch;
    }

    public Double getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(Double operationTime) {
        this.operationTime = operationTime;
    }

    public Double getMotorCurrentRatio() {
        return motorCurrentRatio;
    }

    public void setMotorCurrentRatio(Double motorCurrentRatio) {
        this.motorCurrentRatio = motorCurrentRatio;
    }

    public Boolean getAutoWindingSwitch() {
        return autoWindingSwitch;
    }

    public void setAutoWindingSwitch(Boolean autoWindingSwitch) {
        this.autoWindingSwitch = autoWindingSwitch;
    }

    /**
     * Substitutes NON_VACUUM_R when unset so callers get a value, while the stored field stays
     * null and writeTo keeps tag 14 out of the output; setOltcType(null) returns to this state.
     */
    public OltcType getOltcType() {
        return oltcType == null ? OltcType.NON_VACUUM_R : oltcType;
    }

    public void setOltcType(OltcType oltcType) {
        this.oltcType = oltcType;
    }

    /**
     * Same pattern as getOltcType, with OPEN when unset.
     */
    public SecondaryCircuit getSecondaryCircuit() {
        return secondaryCircuit == null ? SecondaryCircuit.OPEN : secondaryCircuit;
    }

    public void setSecondaryCircuit(SecondaryCircuit secondaryCircuit) {
        this.secondaryCircuit = secondaryCircuit;
    }

    /**
     * Same pattern as getOltcType, with DC when unset.
     */
    public MotorCurrentType getMotorCurrentType() {
        return motorCurrentType == null ? MotorCurrentType.DC : motorCurrentType;
    }

    public void setMotorCurrentType(MotorCurrentType motorCurrentType) {
        this.motorCurrentType = motorCurrentType;
    }

    public Boolean getChangedWindingAndChangedTap() {
        return changedWindingAndChangedTap;
    }

    public void setChangedWindingAndChangedTap(Boolean changedWindingAndChangedTap) {
        this.changedWindingAndChangedTap = changedWindingAndChangedTap;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads one length-delimited protostuff graph from the stream and merges it into this
        // object through mergeFrom; tags absent from the stream keep their current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes this object as a length-delimited graph via writeTo, the same delimited form
        // readExternal expects.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public OltcTestParams newMessage()
    {
        // Fresh instance holding the defaults, for protostuff to merge into when it needs a new
        // message.
        return new OltcTestParams();
    }

    public Class<OltcTestParams> typeClass()
    {
        return OltcTestParams.class;
    }

    public String messageName()
    {
        return OltcTestParams.class.getSimpleName();
    }

    public String messageFullName()
    {
        return OltcTestParams.class.getName();
    }

    public boolean isInitialized(OltcTestParams message)
    {
        // No field is required, so any instance, even one with every field null, counts as
        // complete.
        return true;
    }

    public void mergeFrom(Input input, OltcTestParams message) throws IOException
    {
        // Reads tags until readFieldNumber returns 0, the end marker; each case overwrites only
        // its own field, so this merges rather than resets, and a tag seen twice keeps its later
        // value.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.r1max = input.readDouble();
                    break;
                case 2:
                    message.r2max = input.readDouble();
                    break;
                case 3:
                    message.suggestedTtr = input.readDouble();
                    break;
                case 4:
                    message.suggestTtr = input.readBool();
                    break;
                case 5:
                    message.motorCurrentClampV = input.readDouble();
                    break;
                case 6:
                    message.motorCurrentClampA = input.readDouble();
                    break;
                case 7:
                    message.motorCurrent = input.readBool();
                    break;
                case 8:
                    message.continuity = input.readBool();
                    break;
                case 9:
                    message.tapOperationControl = input.readBool();
                    break;
                case 10:
                    message.autoTapSwitch = input.readBool();
                    break;
                case 11:
                    message.operationTime = input.readDouble();
                    break;
                case 12:
                    message.motorCurrentRatio = input.readDouble();
                    break;
                case 13:
                    message.autoWindingSwitch = input.readBool();
                    break;
                case 14:
                    // Turns the wire number back into an enum through OltcType.valueOf(int), the
                    // counterpart of writing oltcType.number in writeTo.
                    message.oltcType = OltcType.valueOf(input.readEnum());
                    break;
                case 15:
                    message.secondaryCircuit = SecondaryCircuit.valueOf(input.readEnum());
                    break;
                case 16:
                    message.motorCurrentType = MotorCurrentType.valueOf(input.readEnum());
                    break;
                case 17:
                    message.changedWindingAndChangedTap = input.readBool();
                    break;
                default:
                    // Tags outside 1 to 17 go to the input's own handling instead of being stored,
                    // so such data can still be read past.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, OltcTestParams message) throws IOException
    {
        // Reference comparison: a fresh instance holds DEFAULT_R1MAX itself, so tag 1 is skipped;
        // after setR1max(50.0) or a read of 50.0 the autoboxed value is a different object, so
        // 50.0 is written even though it equals the default. The final false marks the field as
        // not repeated.
        if(message.r1max != null && message.r1max !=DEFAULT_R1MAX)
            output.writeDouble(1, message.r1max, false);

        if(message.r2max != null && message.r2max !=DEFAULT_R2MAX)
            output.writeDouble(2, message.r2max, false);

        if(message.suggestedTtr != null && message.suggestedTtr !=DEFAULT_SUGGESTED_TTR)
            output.writeDouble(3, message.suggestedTtr, false);

        if(message.suggestTtr != null && message.suggestTtr !=DEFAULT_SUGGEST_TTR)
            output.writeBool(4, message.suggestTtr, false);

        if(message.motorCurrentClampV != null && message.motorCurrentClampV !=DEFAULT_MOTOR_CURRENT_CLAMP_V)
            output.writeDouble(5, message.motorCurrentClampV, false);

        if(message.motorCurrentClampA != null && message.motorCurrentClampA !=DEFAULT_MOTOR_CURRENT_CLAMP_A)
            output.writeDouble(6, message.motorCurrentClampA, false);

        if(message.motorCurrent != null && message.motorCurrent !=DEFAULT_MOTOR_CURRENT)
            output.writeBool(7, message.motorCurrent, false);

        if(message.continuity != null && message.continuity !=DEFAULT_CONTINUITY)
            output.writeBool(8, message.continuity, false);

        if(message.tapOperationControl != null && message.tapOperationControl !=DEFAULT_TAP_OPERATION_CONTROL)
            output.writeBool(9, message.tapOperationControl, false);

        if(message.autoTapSwitch != null && message.autoTapSwitch !=DEFAULT_AUTO_TAP_SWITCH)
            output.writeBool(10, message.autoTapSwitch, false);

        if(message.operationTime != null && message.operationTime !=DEFAULT_OPERATION_TIME)
            output.writeDouble(11, message.operationTime, false);

        if(message.motorCurrentRatio != null && message.motorCurrentRatio !=DEFAULT_MOTOR_CURRENT_RATIO)
            output.writeDouble(12, message.motorCurrentRatio, false);

        if(message.autoWindingSwitch != null && message.autoWindingSwitch !=DEFAULT_AUTO_WINDING_SWITCH)
            output.writeBool(13, message.autoWindingSwitch, false);

        // Enum fields are written whenever set, with no default check, using each constant's
        // number field as the wire value; a null field is omitted and after reading stays null, so
        // its getter's fallback applies again.
        if(message.oltcType != null) {
            output.writeEnum(14, message.oltcType.number, false);
        }
        if(message.secondaryCircuit != null) {
            output.writeEnum(15, message.secondaryCircuit.number, false);
        }
        if(message.motorCurrentType != null) {
            output.writeEnum(16, message.motorCurrentType.number, false);
        }

        if(message.changedWindingAndChangedTap != null && message.changedWindingAndChangedTap !=DEFAULT_CHANGED_WINDING_AND_CHANGED_TAP)
            output.writeBool(17, message.changedWindingAndChangedTap, false);

    }


    /**
     * Tag-to-name lookup for protostuff formats that use field names; returns null for unknown
     * tags and must agree with __fieldMap.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "r1max";
            case 2: return "r2max";
            case 3: return "suggestedTtr";
            case 4: return "suggestTtr";
            case 5: return "motorCurrentClampV";
            case 6: return "motorCurrentClampA";
            case 7: return "motorCurrent";
            case 8: return "continuity";
            case 9: return "tapOperationControl";
            case 10: return "autoTapSwitch";
            case 11: return "operationTime";
            case 12: return "motorCurrentRatio";
            case 13: return "autoWindingSwitch";
            case 14: return "oltcType";
            case 15: return "secondaryCircuit";
            case 16: return "motorCurrentType";
            case 17: return "changedWindingAndChangedTap";
            default: return null;
        }
    }

    /**
     * Name-to-tag lookup; an unknown name yields 0, the same value mergeFrom treats as the end of
     * the message.
     */
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Filled once in the static block below and read only by getFieldNumber; each entry mirrors a
     * case in getFieldName.
     */
    private static final HashMap<String, Integer> __fieldMap = new HashMap<String, Integer>();
    static
    {
        __fieldMap.put("r1max", 1);
        __fieldMap.put("r2max", 2);
        __fieldMap.put("suggestedTtr", 3);
        __fieldMap.put("suggestTtr", 4);
        __fieldMap.put("motorCurrentClampV", 5);
        __fieldMap.put("motorCurrentClampA", 6);
        __fieldMap.put("motorCurrent", 7);
        __fieldMap.put("continuity", 8);
        __fieldMap.put("tapOperationControl", 9);
        __fieldMap.put("autoTapSwitch", 10);
        __fieldMap.put("operationTime", 11);
        __fieldMap.put("motorCurrentRatio", 12);
        __fieldMap.put("autoWindingSwitch", 13);
        __fieldMap.put("oltcType", 14);
        __fieldMap.put("secondaryCircuit", 15);
        __fieldMap.put("motorCurrentType", 16);
        __fieldMap.put("changedWindingAndChangedTap", 17);
    }
}
