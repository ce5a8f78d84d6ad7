package calrenix.trax.common;

import org.apache.commons.math3.complex.Complex;
import org.apache.commons.math3.complex.ComplexFormat;
import org.apache.commons.math3.exception.MathParseException;

/**
 * Helper classes to simplify work with Complex numbers
 */
public class ComplexHelper
{
    public static String toString(Complex c)
    {
        StringBuilder result=new StringBuilder();

        result.append(c.getReal());
        // A plus sign is added only for a non-negative imaginary part; negatives carry their own
        // sign, e.g. 1.0 and -2.0 give "1.0-2.0i".
        if(c.getImaginary()>=0)
            result.append("+");
        result.append(c.getImaginary());
        result.append("i"); // lowercase i

        return result.toString();
    }

    public static Complex parse(String str) throws MathParseException
    {
        // Double.toString(NaN) is "NaN"; it is matched ignoring case and yields NaN in both parts.
        if(str.equalsIgnoreCase(Double.toString(Double.NaN)))
            return new Complex(Double.NaN,Double.NaN);
        else
        {
            // the exponent marker is parsed in uppercase only
            return ComplexFormat.getInstance().parse(str.replace('e','E'));
        }
    }
}
