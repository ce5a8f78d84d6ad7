/*
 * Carries one set of measured values and serializes them with protostuff under field numbers 1 to
 * 12. The values are nine nullable Doubles, two Complex values and a test mode. The class is its
 * own Schema: the static DEFAULT_INSTANCE serves as the schema, mergeFrom fills the message it is
 * given from an Input, and writeTo emits only the fields that are non-null. Boxed Doubles let a
 * value be absent rather than 0.0, and that absence survives a round trip because null fields are
 * not written. getTestMode reports USTR when no mode is set, but the stored field stays null and
 * is not written.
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

public final class TdxMcTestData implements Externalizable, Message<TdxMcTestData>, Schema<TdxMcTestData>
{

    public static Schema<TdxMcTestData> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static TdxMcTestData getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
    
    /**
     * Shared schema instance; the schema methods act on their message argument, never on this
     * object.
     */
    static final TdxMcTestData DEFAULT_INSTANCE = new TdxMcTestData();
    
    
    /**
     * Boxed so that null means absent; writeTo skips null values and mergeFrom sets only the
     * numbers that arrive.
     */
    private Double frequency;
    private Double current;
    private Double u;
    private Double iOut;
    private Double c;
    private Double pf;
    private Double vdf;
    private Double p;

    private Complex voltage;
    private Complex admittance;
    /**
     * Null means no mode was set; getTestMode replaces that with a USTR default.
     */
    private TestMode testMode;
    private Double voltDepend;
    
    public TdxMcTestData(){}
    
    public Double getFrequency()
    {
        return frequency;
    }

    public void setFrequency(Double frequency)
    {
        this.frequency = frequency;
    }

    public Double getCurrent()
    {
        return current;
    }

    public void setCurrent(Double current)
    {
        this.current = current;
    }

    public Double getU()
    {
        return u;
    }

    public void setU(Double u)
    {
        this.u = u;
    }

    public Double getIOut()
    {
        return iOut;
    }

    public void setIOut(Double iOut)
    {
        this.iOut = iOut;
    }

    public Double getC()
    {
        return c;
    }

    public void setC(Double c)
    {
        this.c = c;
    }

    public Double getPf()
    {
        return pf;
    }

    public void setPf(Double pf)
    {
        this.pf = pf;
    }

    public Double getVdf()
    {
        return vdf;
    }

    public void setVdf(Double vdf)
    {
        this.vdf = vdf;
    }

    public Double getP()
    {
        return p;
    }

    public void setP(Double p)
    {
        this.p = p;
    }

    public Complex getVoltage() {
        return voltage;
    }

    public void setVoltage(Complex voltage) {
        this.voltage = voltage;
    }

    public Complex getAdmittance() {
        return admittance;
    }

    public void setAdmittance(Complex admittance) {
        this.admittance = admittance;
    }

    public TestMode getTestMode() {
        // Substitutes USTR when no mode is stored, so callers never get null here; the field
        // itself stays null, so writeTo leaves out field 11.
        return testMode == null ? TestMode.USTR : testMode;
    }

    public void setTestMode(TestMode testMode) {
        this.testMode = testMode;
    }

    public Double getVoltDepend() {
        return voltDepend;
    }

    public void setVoltDepend(Double voltDepend) {
        this.voltDepend = voltDepend;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges a length-delimited graph from the stream into this instance; values already set
        // and absent from the data are kept.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
    
    // message method

    public Schema<TdxMcTestData> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public TdxMcTestData newMessage()
    {
        return new TdxMcTestData();
    }
    
    public Class<TdxMcTestData> typeClass()
    {
        return TdxMcTestData.class;
    }
    
    public String messageName()
    {
        return TdxMcTestData.class.getSimpleName();
    }
    
    public String messageFullName()
    {
        return TdxMcTestData.class.getName();
    }
    
    public boolean isInitialized(TdxMcTestData message)
    {
        return true;
    }
    
    public void mergeFrom(Input input, TdxMcTestData message) throws IOException
    {
        // The loop ends when readFieldNumber returns 0; a field seen twice keeps its last value
        // for the Doubles and the enum, and is merged for the Complex fields.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Autoboxes the primitive double read from the Input, so 0.0 on the wire
                    // becomes a non-null 0.0, distinct from an absent field.
                    message.frequency = input.readDouble();
                    break;
                case 2:
                    message.current = input.readDouble();
                    break;
                    
                case 3:
                    message.u = input.readDouble();
                    break;
                    
                case 4:
                    message.iOut = input.readDouble();
                    break;
                    
                case 5:
                    message.c = input.readDouble();
                    break;
                    
                case 6:
                    message.pf = input.readDouble();
                    break;
                    
                case 7:
                    message.vdf = input.readDouble();
                    break;
                    
                case 8:
                    message.p = input.readDouble();
                    break;

                case 9:
                    // Merges into the existing Complex if one is set, otherwise builds a new one
                    // through the Complex schema.
                    message.voltage = input.mergeObject(message.voltage, Complex.getSchema());
                    break;

                case 10:
                    message.admittance = input.mergeObject(message.admittance, Complex.getSchema());
                    break;

                case 11:
                    // Turns the enum number from the wire back into a TestMode through
                    // TestMode.valueOf; writeTo sends testMode.number, so the two mappings have to
                    // agree.
                    message.testMode = TestMode.valueOf(input.readEnum());
                    break;

                case 12:
                    message.voltDepend = input.readDouble();
                    break;

                default:
                    // Any number outside 1 to 12 goes to the Input to handle together with this
                    // schema.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    /**
     * Writes fields in number order, each only when non-null; a message whose fields are all null
     * writes nothing.
     */
    public void writeTo(Output output, TdxMcTestData message) throws IOException
    {
        if(message.frequency != null)
            output.writeDouble(1, message.frequency, false);
        
        if(message.current != null)
            output.writeDouble(2, message.current, false);
 
        if(message.u != null)
            output.writeDouble(3, message.u, false);
     
        if(message.iOut != null)
            output.writeDouble(4, message.iOut, false);
     
        if(message.c != null)
            output.writeDouble(5, message.c, false);
        
        if(message.pf != null)
            output.writeDouble(6, message.pf, false);
        
        if(message.vdf != null)
            output.writeDouble(7, message.vdf, false);
        
        if(message.p != null)
            output.writeDouble(8, message.p, false);


        if(message.voltage != null)
            output.writeObject(9, message.voltage, Complex.getSchema(), false);


        if(message.admittance != null)
            output.writeObject(10, message.admittance, Complex.getSchema(), false);


        // Uses the raw testMode field, not getTestMode, so the USTR default is never written out.
        if(message.testMode != null)
            output.writeEnum(11, message.testMode.number, false);


        if(message.voltDepend != null)
            output.writeDouble(12, message.voltDepend, false);
    }
    
    /**
     * The names here, the cases in mergeFrom and writeTo, and __fieldMap all have to use the same
     * numbers.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "frequency";
            case 2: return "current";
            case 3: return "u";
            case 4: return "iOut";
            case 5: return "c";
            case 6: return "pf";
            case 7: return "vdf";
            case 8: return "p";

            case 9: return "voltage";
            case 10: return "admittance";
            case 11: return "testMode";
            case 12: return "voltDepend";

            default: return null;
        }
    }
    
    /**
     * Looks the name up in __fieldMap; an unknown or null name gives 0.
     */
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }
    
    /**
     * Filled once in the static block below and only read after that.
     */
    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("frequency", 1);
        __fieldMap.put("current", 2);
        __fieldMap.put("u", 3);
        __fieldMap.put("iOut", 4);
        __fieldMap.put("c", 5);
        __fieldMap.put("pf", 6);
        __fieldMap.put("vdf", 7);
        __fieldMap.put("p", 8);

        __fieldMap.put("voltage", 9);
        __fieldMap.put("admittance", 10);
        __fieldMap.put("testMode", 11);
        __fieldMap.put("voltDepend", 12);
    }
    
}
