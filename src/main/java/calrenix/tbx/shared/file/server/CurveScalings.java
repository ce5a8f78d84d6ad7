/*
 * Groups nine optional CurveScale references and serializes them with protostuff as nested
 * messages numbered 1 to 9. Like CurveScale, the class is its own schema: the shared default
 * instance answers schema calls, and mergeFrom and writeTo work only on their message argument.
 * Each nested entry is read and written through CurveScale's schema. Java serialization writes the
 * same graph length-delimited, so both paths share one numbering.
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
import java.util.HashMap;

@SuppressWarnings("serial")
public final class CurveScalings implements java.io.Externalizable, Message<CurveScalings>, Schema<CurveScalings>
{

    public static Schema<CurveScalings> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static CurveScalings getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Serves as both the default message and the schema for every caller. The schema methods keep
     * no state in it.
     */
    static final CurveScalings DEFAULT_INSTANCE = new CurveScalings();

    /**
     * Any reference may be null, meaning absent. The numbers in mergeFrom, writeTo, getFieldName
     * and __fieldMap must agree. They run in declaration order, from 1 for closeCurrent to 9 for
     * mainCRes.
     */
    private CurveScale closeCurrent;
    private CurveScale openCurrent;
    private CurveScale openVoltage;
    private CurveScale mainA;
    private CurveScale mainB;
    private CurveScale mainC;
    private CurveScale mainARes;
    private CurveScale mainBRes;
    private CurveScale mainCRes;

    public CurveScalings()
    {
        
    }

    // getters and setters

    // closeCurrent

    public CurveScale getCloseCurrent()
    {
        return closeCurrent;
    }


    public void setCloseCurrent(CurveScale closeCurrent)
    {
        this.closeCurrent = closeCurrent;
    }

    // openCurrent

    public CurveScale getOpenCurrent()
    {
        return openCurrent;
    }


    public void setOpenCurrent(CurveScale openCurrent)
    {
        this.openCurrent = openCurrent;
    }

    // openVoltage

    public CurveScale getOpenVoltage()
    {
        return openVoltage;
    }


    public void setOpenVoltage(CurveScale openVoltage)
    {
        this.openVoltage = openVoltage;
    }

    // mainA

    public CurveScale getMainA()
    {
        return mainA;
    }


    public void setMainA(CurveScale mainA)
    {
        this.mainA = mainA;
    }

    // mainB

    public CurveScale getMainB()
    {
        return mainB;
    }


    public void setMainB(CurveScale mainB)
    {
        this.mainB = mainB;
    }

    // mainC

    public CurveScale getMainC()
    {
        return mainC;
    }


    public void setMainC(CurveScale mainC)
    {
        this.mainC = mainC;
    }

    // mainARes

    public CurveScale getMainARes()
    {
        return mainARes;
    }


    public void setMainARes(CurveScale mainARes)
    {
        this.mainARes = mainARes;
    }

    // mainBRes

    public CurveScale getMainBRes()
    {
        return mainBRes;
    }


    public void setMainBRes(CurveScale mainBRes)
    {
        this.mainBRes = mainBRes;
    }

    // mainCRes

    public CurveScale getMainCRes()
    {
        return mainCRes;
    }


    public void setMainCRes(CurveScale mainCRes)
    {
        this.mainCRes = mainCRes;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // mergeDelimitedFrom reads a length prefix and then merges the fields into this object.
        // Entries that are already set stay in place unless the stream supplies their numbers.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<CurveScalings> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public CurveScalings newMessage()
    {
        return new CurveScalings();
    }

    public Class<CurveScalings> typeClass()
    {
        return CurveScalings.class;
    }

    public String messageName()
    {
        return CurveScalings.class.getSimpleName();
    }

    public String messageFullName()
    {
        return CurveScalings.class.getName();
    }

    public boolean isInitialized(CurveScalings message)
    {
        // Nested entries are not checked either, so true is returned even when all nine are null.
        return true;
    }

    public void mergeFrom(Input input, CurveScalings message) throws IOException
    {
        // Reads field numbers until 0, the protostuff end marker. Any number outside 1 to 9 is
        // passed to handleUnknownField instead of being stored.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // mergeObject receives the current value. When field 1 appears twice, or this
                    // message already holds a closeCurrent, the incoming fields are merged into
                    // that CurveScale rather than replacing it. When the value is null, a new one
                    // comes from the schema's newMessage.
                    message.closeCurrent = input.mergeObject(message.closeCurrent, CurveScale.getSchema());
                    break;
                case 2:
                    message.openCurrent = input.mergeObject(message.openCurrent, CurveScale.getSchema());
                    break;
                case 3:
                    message.openVoltage = input.mergeObject(message.openVoltage, CurveScale.getSchema());
                    break;
                case 4:
                    message.mainA = input.mergeObject(message.mainA, CurveScale.getSchema());
                    break;
                case 5:
                    message.mainB = input.mergeObject(message.mainB, CurveScale.getSchema());
                    break;
                case 6:
                    message.mainC = input.mergeObject(message.mainC, CurveScale.getSchema());
                    break;
                case 7:
                    message.mainARes = input.mergeObject(message.mainARes, CurveScale.getSchema());
                    break;
                case 8:
                    message.mainBRes = input.mergeObject(message.mainBRes, CurveScale.getSchema());
                    break;
                case 9:
                    message.mainCRes = input.mergeObject(message.mainCRes, CurveScale.getSchema());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, CurveScalings message) throws IOException
    {
        // Null entries are left out entirely, so a message with only mainB set writes just field
        // 5. The false argument marks each entry as a single field, not a repeated one.
        if(message.closeCurrent != null)
             output.writeObject(1, message.closeCurrent, CurveScale.getSchema(), false);


        if(message.openCurrent != null)
             output.writeObject(2, message.openCurrent, CurveScale.getSchema(), false);


        if(message.openVoltage != null)
             output.writeObject(3, message.openVoltage, CurveScale.getSchema(), false);


        if(message.mainA != null)
             output.writeObject(4, message.mainA, CurveScale.getSchema(), false);


        if(message.mainB != null)
             output.writeObject(5, message.mainB, CurveScale.getSchema(), false);


        if(message.mainC != null)
             output.writeObject(6, message.mainC, CurveScale.getSchema(), false);


        if(message.mainARes != null)
             output.writeObject(7, message.mainARes, CurveScale.getSchema(), false);


        if(message.mainBRes != null)
             output.writeObject(8, message.mainBRes, CurveScale.getSchema(), false);


        if(message.mainCRes != null)
             output.writeObject(9, message.mainCRes, CurveScale.getSchema(), false);
    }

    public String getFieldName(int number)
    {
        // Returns null for numbers outside 1 to 9, for example 0 or 10.
        switch(number)
        {
            case 1: return "closeCurrent";
            case 2: return "openCurrent";
            case 3: return "openVoltage";
            case 4: return "mainA";
            case 5: return "mainB";
            case 6: return "mainC";
            case 7: return "mainARes";
            case 8: return "mainBRes";
            case 9: return "mainCRes";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        // Unknown names map to 0, the same value readFieldNumber uses for the end of a message, so
        // such a name never matches a field.
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Filled only in the static block below and not changed afterwards. It maps each name back to
     * the number that getFieldName turns into that name.
     */
    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("closeCurrent", 1);
        __fieldMap.put("openCurrent", 2);
        __fieldMap.put("openVoltage", 3);
        __fieldMap.put("mainA", 4);
        __fieldMap.put("mainB", 5);
        __fieldMap.put("mainC", 6);
        __fieldMap.put("mainARes", 7);
        __fieldMap.put("mainBRes", 8);
        __fieldMap.put("mainCRes", 9);
    }
    
}
