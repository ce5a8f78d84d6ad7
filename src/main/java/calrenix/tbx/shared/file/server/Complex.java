/*
 * Holds a pair of nullable doubles, real under tag 1 and imag under tag 2, and is its own
 * protostuff message and schema. There are no default constants: null means absent, so writeTo
 * writes each part only when it is set and mergeFrom fills only the parts found in the input. Java
 * serialization goes through GraphIOUtil in readExternal and writeExternal.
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

public final class Complex implements java.io.Externalizable, Message<Complex>, Schema<Complex>
{

    public static Schema<Complex> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static Complex getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final Complex DEFAULT_INSTANCE = new Complex();

    

    /**
     * Both start null, and the getters return null until a value is set or read.
     */
    private Double real;
    private Double imag;

    public Complex()
    {
       
    }
    
    public Double getReal()
    {
        return real;
    }
    
    public void setReal(Double real)
    {
        this.real = real;
    }

    public Double getImag()
    {
        return imag;
    }
    
    public void setImag(Double imag)
    {
        this.imag = imag;
    }
    
    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<Complex> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public Complex newMessage()
    {
        return new Complex();
    }

    public Class<Complex> typeClass()
    {
        return Complex.class;
    }

    public String messageName()
    {
        return Complex.class.getSimpleName();
    }

    public String messageFullName()
    {
        return Complex.class.getName();
    }

    public boolean isInitialized(Complex message)
    {
        return true;
    }

    public void mergeFrom(Input input, Complex message) throws IOException
    {
        // Reads tags until 0; each part is set from a double, and parts missing from the input
        // keep their previous value, which is null on a new instance.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.real = input.readDouble();
                    break;    
                case 2:
                    message.imag = input.readDouble();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, Complex message) throws IOException
    {
        // Example: real 1.5 with imag null writes only tag 1, and reading that back gives a
        // Complex whose imag is still null.
        if(message.real != null)
            output.writeDouble(1, message.real, false);
   
        if(message.imag != null)
            output.writeDouble(2, message.imag, false);
        
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "real";
            case 2: return "imag";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Name-to-tag lookup paired with getFieldName; getFieldNumber returns 0 for any other name.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("real", 1);
        __fieldMap.put("imag", 2);        
    }
}
