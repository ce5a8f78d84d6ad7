/*
 * Holds nine double thresholds, in three red/orange/yellow groups (plain, 1hz and change), and,
 * like the other message classes here, acts as its own protostuff Schema. Each group defaults to
 * red 1.0, orange 0.5 and yellow 0.35. readExternal and writeExternal route Java serialization
 * through GraphIOUtil into mergeFrom and writeTo, which use tags 1 to 9 in field order. A field is
 * written only when non-null and not the very default object it was built with, and reading sets
 * only the tags present, so the rest keep their defaults.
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

public final class PfLimits implements Externalizable, Message<PfLimits>, Schema<PfLimits>
{

    /**
     * Shares the single DEFAULT_INSTANCE as the schema for every PfLimits.
     */
    public static Schema<PfLimits> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static PfLimits getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Same shared instance, so no schema is built per message.
     */
    @Override
    public Schema<PfLimits> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    /**
     * writeTo compares fields against these exact objects by reference to decide what to omit.
     */
    static final Double DEFAULT_RED_LIMIT = new Double(1.0);
    static final Double DEFAULT_ORANGE_LIMIT = new Double(0.5);
    static final Double DEFAULT_YELLOW_LIMIT = new Double(0.35);
    static final Double DEFAULT_RED_LIMIT1HZ = new Double(1.0);
    static final Double DEFAULT_ORANGE_LIMIT1HZ = new Double(0.5);
    static final Double DEFAULT_YELLOW_LIMIT1HZ = new Double(0.35);
    static final Double DEFAULT_RED_LIMIT_CHANGE = new Double(1.0);
    static final Double DEFAULT_ORANGE_LIMIT_CHANGE = new Double(0.5);
    static final Double DEFAULT_YELLOW_LIMIT_CHANGE = new Double(0.35);
    /**
     * Declared after the constants so that, under textual static initialization order, its fields
     * receive the defaults rather than null.
     */
    static final PfLimits DEFAULT_INSTANCE = new PfLimits();

    private Double redLimit = DEFAULT_RED_LIMIT;
    private Double orangeLimit = DEFAULT_ORANGE_LIMIT;
    private Double yellowLimit = DEFAULT_YELLOW_LIMIT;
    private Double redLimit1hz = DEFAULT_RED_LIMIT1HZ;
    private Double orangeLimit1hz = DEFAULT_ORANGE_LIMIT1HZ;
    private Double yellowLimit1hz = DEFAULT_YELLOW_LIMIT1HZ;
    private Double redLimitChange = DEFAULT_RED_LIMIT_CHANGE;
    private Double orangeLimitChange = DEFAULT_ORANGE_LIMIT_CHANGE;
    private Double yellowLimitChange = DEFAULT_YELLOW_LIMIT_CHANGE;

    /**
     * All nine limits start at their defaults; the setters accept any value, including null,
     * without checking the red/orange/yellow order.
     */
    public PfLimits()
    {

    }

    public Double getRedLimit() {
        return redLimit;
    }

    public void setRedLimit(Double redLimit) {
        this.redLimit = redLimit;
    }

    public Double getOrangeLimit() {
        return orangeLimit;
    }

    public void setOrangeLimit(Double orangeLimit) {
        this.orangeLimit = orangeLimit;
    }

    public Double getYellowLimit() {
        return yellowLimit;
    }

    public void setYellowLimit(Double yellowLimit) {
        this.yellowLimit = yellowLimit;
    }

    public Double getRedLimit1hz() {
        return redLimit1hz;
    }

    public void setRedLimit1hz(Double redLimit1hz) {
        this.redLimit1hz = redLimit1hz;
    }

    public Double getOrangeLimit1hz() {
        return orangeLimit1hz;
    }

    public void setOrangeLimit1hz(Double orangeLimit1hz) {
        this.orangeLimit1hz = orangeLimit1hz;
    }

    public Double getYellowLimit1hz() {
        return yellowLimit1hz;
    }

    public void setYellowLimit1hz(Double yellowLimit1hz) {
        this.yellowLimit1hz = yellowLimit1hz;
    }

    public Double getRedLimitChange() {
        return redLimitChange;
    }

    public void setRedLimitChange(Double redLimitChange) {
        this.redLimitChange = redLimitChange;
    }

    public Double getOrangeLimitChange() {
        return orangeLimitChange;
    }

    public void setOrangeLimitChange(Double orangeLimitChange) {
        this.orangeLimitChange = orangeLimitChange;
    }

    public Double getYellowLimitChange() {
        return yellowLimitChange;
    }

    public void setYellowLimitChange(Double yellowLimitChange) {
        this.yellowLimitChange = yellowLimitChange;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges one length-delimited graph into this object via mergeFrom; limits missing from
        // the stream keep their current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Emits the delimited form that readExternal reads back.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public PfLimits newMessage()
    {
        // New instance with the default limits, for protostuff to merge into.
        return new PfLimits();
    }

    public Class<PfLimits> typeClass()
    {
        return PfLimits.class;
    }

    public String messageName()
    {
        return PfLimits.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PfLimits.class.getName();
    }

    public boolean isInitialized(PfLimits message)
    {
        // No limit is required, so every instance counts as complete.
        return true;
    }

    public void mergeFrom(Input input, PfLimits message) throws IOException
    {
        // Loops until readFieldNumber returns 0; each tag overwrites one limit and a repeated tag
        // keeps its last value.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.redLimit = input.readDouble();
                    break;
                case 2:
                    message.orangeLimit = input.readDouble();
                    break;
                case 3:
                    message.yellowLimit = input.readDouble();
                    break;
                case 4:
                    message.redLimit1hz = input.readDouble();
                    break;
                case 5:
                    message.orangeLimit1hz = input.readDouble();
                    break;
                case 6:
                    message.yellowLimit1hz = input.readDouble();
                    break;
                case 7:
                    message.redLimitChange = input.readDouble();
                    break;
                case 8:
                    message.orangeLimitChange = input.readDouble();
                    break;
                case 9:
                    message.yellowLimitChange = input.readDouble();
                    break;
                default:
                    // Tags outside 1 to 9 go to the input's own handling rather than into a field.
                    input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, PfLimits message) throws IOException
    {
        // Skipped only while null or still the very DEFAULT_RED_LIMIT object; setRedLimit(1.0)
        // stores a new boxed Double, so 1.0 is then written even though it equals the default.
        if(message.redLimit != null && message.redLimit !=DEFAULT_RED_LIMIT)
            output.writeDouble(1, message.redLimit, false);

        if(message.orangeLimit != null && message.orangeLimit !=DEFAULT_ORANGE_LIMIT)
            output.writeDouble(2, message.orangeLimit, false);

        if(message.yellowLimit != null && message.yellowLimit !=DEFAULT_YELLOW_LIMIT)
            output.writeDouble(3, message.yellowLimit, false);

        if(message.redLimit1hz != null && message.redLimit1hz !=DEFAULT_RED_LIMIT1HZ)
            output.writeDouble(4, message.redLimit1hz, false);

        if(message.orangeLimit1hz != null && message.orangeLimit1hz !=DEFAULT_ORANGE_LIMIT1HZ)
            output.writeDouble(5, message.orangeLimit1hz, false);

        if(message.yellowLimit1hz != null && message.yellowLimit1hz !=DEFAULT_YELLOW_LIMIT1HZ)
            output.writeDouble(6, message.yellowLimit1hz, false);

        if(message.redLimitChange != null && message.redLimitChange !=DEFAULT_RED_LIMIT_CHANGE)
            output.writeDouble(7, message.redLimitChange, false);

        if(message.orangeLimitChange != null && message.orangeLimitChange !=DEFAULT_ORANGE_LIMIT_CHANGE)
            output.writeDouble(8, message.orangeLimitChange, false);

        if(message.yellowLimitChange != null && message.yellowLimitChange !=DEFAULT_YELLOW_LIMIT_CHANGE)
            output.writeDouble(9, message.yellowLimitChange, false);
    }

    /**
     * Returns null for tags outside 1 to 9; must match __fieldMap.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "redLimit";
            case 2: return "orangeLimit";
            case 3: return "yellowLimit";
            case 4: return "redLimit1hz";
            case 5: return "orangeLimit1hz";
            case 6: return "yellowLimit1hz";
            case 7: return "redLimitChange";
            case 8: return "orangeLimitChange";
            case 9: return "yellowLimitChange";
            default: return null;
        }
    }

    /**
     * Unknown names map to 0, which mergeFrom reads as the end of a message.
     */
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Static name-to-tag table used only by getFieldNumber, mirroring getFieldName.
     */
    private static final HashMap<String, Integer> __fieldMap = new HashMap<String, Integer>();
    static
    {
        __fieldMap.put("redLimit", 1);
        __fieldMap.put("orangeLimit", 2);
        __fieldMap.put("yellowLimit", 3);
        __fieldMap.put("redLimit1hz", 4);
        __fieldMap.put("orangeLimit1hz", 5);
        __fieldMap.put("yellowLimit1hz", 6);
        __fieldMap.put("redLimitChange", 7);
        __fieldMap.put("orangeLimitChange", 8);
        __fieldMap.put("yellowLimitChange", 9);
    }

}
