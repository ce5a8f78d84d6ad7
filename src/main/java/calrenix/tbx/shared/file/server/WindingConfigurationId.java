/*
 * Mutable record of a source, from, to and test winding positions and a core leg, with optional
 * manualUuid, config and impedanceNameplate values, which also serves as its own protostuff
 * schema. Every field starts null and writeTo emits only non-null ones, while the enum getters
 * return a fixed fallback in place of null, so an unset field and one holding the fallback read
 * the same but encode differently. mergeFrom maps field numbers back onto fields until it reads 0,
 * and Java serialization routes through GraphIOUtil in readExternal and writeExternal.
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

public final class WindingConfigurationId implements Externalizable, Message<WindingConfigurationId>, Schema<WindingConfigurationId>
{

    public static Schema<WindingConfigurationId> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static WindingConfigurationId getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared instance returned by getSchema, getDefaultInstance and cachedSchema; the schema
     * methods only touch the message they are given.
     */
    static final WindingConfigurationId DEFAULT_INSTANCE = new WindingConfigurationId();

    /**
     * No DEFAULT_ constants exist here, so writeTo never compares against defaults, only against
     * null.
     */
    private WindingSource source;
    private WindingIndex fromWinding;
    private WindingIndex toWinding;
    private CoreLeg coreLeg;
    private String manualUuid;
    private String config;
    private Boolean impedanceNameplate;
    private WindingIndex testWinding;

    public WindingConfigurationId()
    {

    }

    // getters and setters

    // source

    public WindingSource getSource()
    {
        // Null reads as IEC; this also covers a source number WindingSource does not know, such as
        // 0, because valueOf then returns null.
        return source == null ? WindingSource.IEC : source;
    }

    public void setSource(WindingSource source)
    {
        this.source = source;
    }

    // fromWinding

    public WindingIndex getFromWinding()
    {
        // Null reads as PRIMARY, as in getToWinding and getTestWinding; PRIMARY has wire number 0
        // and is still written when set explicitly.
        return fromWinding == null ? WindingIndex.PRIMARY : fromWinding;
    }

    public void setFromWinding(WindingIndex fromWinding)
    {
        this.fromWinding = fromWinding;
    }

    // toWinding

    public WindingIndex getToWinding()
    {
        return toWinding == null ? WindingIndex.PRIMARY : toWinding;
    }

    public void setToWinding(WindingIndex toWinding)
    {
        this.toWinding = toWinding;
    }

    // coreLeg

    public CoreLeg getCoreLeg()
    {
        // Null reads as CORELEG_A.
        return coreLeg == null ? CoreLeg.CORELEG_A : coreLeg;
    }

    public void setCoreLeg(CoreLeg coreLeg)
    {
        this.coreLeg = coreLeg;
    }

    // manualUuid

    public String getManualUuid()
    {
        // The String and Boolean fields have no fallback and may return null.
        return manualUuid;
    }

    public void setManualUuid(String manualUuid)
    {
        this.manualUuid = manualUuid;
    }

    // config

    public String getConfig()
    {
        return config;
    }

    public void setConfig(String config)
    {
        this.config = config;
    }

    // impedanceNameplate

    public Boolean getImpedanceNameplate()
    {
        return impedanceNameplate;
    }

    public void setImpedanceNameplate(Boolean impedanceNameplate)
    {
        this.impedanceNameplate = impedanceNameplate;
    }

    // testWinding

    public WindingIndex getTestWinding()
    {
        return testWinding == null ? WindingIndex.PRIMARY : testWinding;
    }

    public void setTestWinding(WindingIndex testWinding)
    {
        this.testWinding = testWinding;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges a length-delimited message into this object, leaving fields absent from the
        // stream unchanged.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<WindingConfigurationId> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public WindingConfigurationId newMessage()
    {
        return new WindingConfigurationId();
    }

    public Class<WindingConfigurationId> typeClass()
    {
        return WindingConfigurationId.class;
    }

    public String messageName()
    {
        return WindingConfigurationId.class.getSimpleName();
    }

    public String messageFullName()
    {
        return WindingConfigurationId.class.getName();
    }

    public boolean isInitialized(WindingConfigurationId message)
    {
        // No field is required, so every message counts as complete.
        return true;
    }

    public void mergeFrom(Input input, WindingConfigurationId message) throws IOException
    {
        // Loops over field numbers until the input yields 0; each recognised number overwrites its
        // field on message, so a repeated number keeps its last value.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.source = WindingSource.valueOf(input.readEnum());
                    break;
                case 2:
                    message.fromWinding = WindingIndex.valueOf(input.readEnum());
                    break;
                case 3:
                    message.toWinding = WindingIndex.valueOf(input.readEnum());
                    break;
                case 4:
                    message.coreLeg = CoreLeg.valueOf(input.readEnum());
                    break;
                case 6:
                    message.manualUuid = input.readString();
                    break;
                case 7:
                    message.config = input.readString();
                    break;
                case 8:
                    message.impedanceNameplate = input.readBool();
                    break;
                case 9:
                    message.testWinding = WindingIndex.valueOf(input.readEnum());
                    break;
                default:
                    // Number 5 has no field here and, like any other unlisted number, goes to
                    // handleUnknownField.
                    input.handleUnknownField(number, this);
            }
        }
    }


    /**
     * Writes each non-null raw field under the number mergeFrom reads; getter fallbacks are not
     * applied, so an unset source produces no bytes and reads back as null, then IEC.
     */
    public void writeTo(Output output, WindingConfigurationId message) throws IOException
    {
        if(message.source != null)
            output.writeEnum(1, message.source.number, false);

        if(message.fromWinding != null)
            output.writeEnum(2, message.fromWinding.number, false);

        if(message.toWinding != null)
            output.writeEnum(3, message.toWinding.number, false);

        if(message.coreLeg != null)
            output.writeEnum(4, message.coreLeg.number, false);

        if(message.manualUuid != null)
            output.writeString(6, message.manualUuid, false);

        if(message.config != null)
            output.writeString(7, message.config, false);

        if(message.impedanceNameplate != null)
            output.writeBool(8, message.impedanceNameplate, false);

        if(message.testWinding != null)
            output.writeEnum(9, message.testWinding.number, false);
    }

    /**
     * Inverse of __fieldMap; returns null for 5 and any other unused number.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "source";
            case 2: return "fromWinding";
            case 3: return "toWinding";
            case 4: return "coreLeg";
            case 6: return "manualUuid";
            case 7: return "config";
            case 8: return "impedanceNameplate";
            case 9: return "testWinding";
            default: return null;
        }
    }

    /**
     * Unknown names give 0, which is never a field number since mergeFrom treats it as end of
     * message.
     */
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Filled once at class load; entries must agree with getFieldName, mergeFrom and writeTo.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("source", 1);
        __fieldMap.put("fromWinding", 2);
        __fieldMap.put("toWinding", 3);
        __fieldMap.put("coreLeg", 4);
        __fieldMap.put("manualUuid", 6);
        __fieldMap.put("config", 7);
        __fieldMap.put("impedanceNameplate", 8);
        __fieldMap.put("testWinding", 9);
    }

}
