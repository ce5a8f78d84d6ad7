package calrenix.tbx.shared.math;

/**
 * The class <CODE>Complex</CODE> implements complex numbers of the type 
 * <EM>x+iy</EM> where x is the real and y is the imaginary part. The <CODE>ComplexInterface</CODE> 
 * interface contains the methods <I>getReal()</I> and <I>getImag()</I> 
 * which are used to return the real and imaginary part, respectively. 
 */
public class Complex implements ComplexInterface {

    private ComplexInterface dataSource;

    /**
    * Sets a complex interface object for internal use, e.g. which make callbacks to update values.
    * @param complexIntrerface the external complex interface
    */
    protected void setComplexInterface( ComplexInterface complexIntrerface )
    {
        dataSource = complexIntrerface;
    }

    // can only be accessed from Complex Class
    private static class InternalDataSource implements ComplexInterface
    {
        private Double real;
        private Double imag;

        InternalDataSource( Double real, Double imag )
        {
            this.real = real;
            this.imag = imag;
        }

        public Double getReal() { return real; }
        public void setReal( Double real ) { this.real = real; }
        public Double getImag() { return imag; }
        public void setImag( Double imag ) { this.imag = imag; }
    }

    /** Object containing the imaginary unit (0,1). */
    public final static Complex j = new Complex(0,1);

    /** Constructs a Complex backed by its own NaN data source */
    public Complex() {
        this.dataSource = new InternalDataSource( Double.NaN, Double.NaN );
    }

    /** Constructs a Complex instance with the given data source
     * @param source   data source for the Complex object 
    */
    public Complex(ComplexInterface source) {
        this.dataSource = source;
    }

    public ComplexInterface getDataSource() {
        return dataSource;
    }

    /** Constructs a Complex (copy) */
    public Complex(Complex source) {
        this(source.getReal(), source.getImag());
    }

    /** Constructs a Complex instance with the given real and imaginary parts
     * @param real real part of the complex number
     * @param imag imaginary part of the complex number
     */
    public Complex(Double real, Double imag) {
        this(new InternalDataSource(real,imag));
    }

    /** Constructs a Complex instance with the given real and imaginary
     * or the given magnitude and angle
     * @param arg1 real part of the complex number or magnitude if polar
     * @param arg2 imaginary part of the complex number or angle in radians if polar
     * @param asPolar set true if arg1 and arg2 are to be interpreted as magnitude and angle
     */
    public Complex(Double arg1, Double arg2, boolean asPolar) {
        this(asPolar ? arg1.doubleValue()*Math.cos(arg2.doubleValue()) : arg1.doubleValue(), asPolar ? arg1.doubleValue()*Math.sin(arg2.doubleValue()) : arg2.doubleValue());
    }

    /** Constructs a Complex instance with the given real and imaginary parts
     * @param real real part of the complex number
     * @param imag imaginary part of the complex number
     */
    public Complex(int real, int imag) {
        this(real,(double)imag);
    }

    /** Constructs a Complex instance with the given real and imaginary parts
     * @param real real part of the complex number
     * @param imag imaginary part of the complex number
     */
    public Complex(double real, int imag) {
        this(real,(double)imag);
    }

    /** Constructs a Complex instance with the given real and imaginary parts
     * @param real real part of the complex number
     * @param imag imaginary part of the complex number
     */
    public Complex(int real, double imag) {
        this((double)real,imag);
    }

    /** Constructs a Complex with the given real part and imaginary part set to zero */
    public Complex(double real) {
        this(real,0);
    }

    /** Constructs a Complex with the given real part and imaginary part set to zero */
    public Complex(int real) {
        this(real,0);
    }

    /** Returns the real part of the complex number */
    public Double getReal() {
        return getDataSource().getReal();
    }

    /** Returns the imaginary part of the complex number */
    public Double getImag() {
        return getDataSource().getImag();
    }

    /** Returns the inverse, <EM>1/c</EM> of the supplied complex number, <EM>c</EM>. */
    public Complex getInverse() {
        return inverse(this);
    }

    /** Returns the absolute value, <EM>|c|</EM> of the supplied complex number, <EM>c</EM>. */
    public double getAbs() {
        return abs(this);
    }

    /** Returns the argument, <EM>atan(y/x)</EM> in radians for the supplied complex number, <EM>c=x+iy</EM>. */
    public double getArg() {
        return arg(this);
    }

    /** Returns the argument, <EM>atan2(y,x)</EM> in radians for the supplied complex number, <EM>c=x+iy</EM>. */
    public double getArg2() {
        return arg2(this);
    }

    /** Returns the absolute value, <EM>|c|</EM> of the supplied complex number, <EM>c</EM>. */
    public static Double abs(Complex arg1) {
        return Math.sqrt(arg1.lengthSquared());
    }

    /**
    * Returns the inverse, <EM>1/c</EM> of the supplied complex number, <EM>c</EM>.
    *@param arg1 Complex number to be inverted.
    *@return The inverted Complex number.
    */
    public static Complex inverse(Complex arg1) {
        return new Complex(1.0,0.0).divide(arg1);
    }


    /**
    * Returns the supplied complex number to the specified power.
    * 
    * @param c   Complex number to be powered
    * @param exp power as decimal exponent to apply to complex number
    * @return the supplied complex number to the specified power.
    */
    public static Complex pow(Complex c, double exp)
    {
        double x = c.getReal();
        double y = c.getImag();
        double modulus = Math.pow((x*x + y*y), exp*0.5);
        double argument = Math.atan2(y,x)*exp;
        return new Complex(new Double(modulus*Math.cos(argument)),new Double(modulus*Math.sin(argument)));
    }

    /** 
    * Returns the argument, <EM>atan(y/x)</EM> in radians for the supplied complex number, <EM>c=x+iy</EM>.
    * @param arg1 Complex number which will have an argument function called.
    */
    public static Double arg(Complex arg1) {
        return (arg1.getReal().doubleValue()!=0 || arg1.getImag().doubleValue()!=0) ? Math.atan(arg1.getImag().doubleValue()/arg1.getReal().doubleValue()) : 0.0;
    }

    /** 
    * Returns the argument, <EM>atan2(y,x)</EM> in radians for 
    * the supplied complex number, <EM>c=x+iy</EM>.
    *
    * @param arg1 Complex number which will have an argument function called.
    */
    public static Double arg2(Complex arg1) {
        return (arg1.getReal().doubleValue()!=0 || arg1.getImag().doubleValue()!=0) ? Math.atan2(arg1.getImag().doubleValue(),arg1.getReal().doubleValue()) : 0.0;
    }

    /**
    * adds two Complex values
    * @param c add a Complex value to this value
    * @return a new Complex value composed of the sum of this and c
    */
    public Complex add(Complex c) {
        return Complex.add(this,c);
    }

    /**
    * adds two Complex values
    * @param d add a double value to this value
    * @return a new Complex value composed of the sum of this and d
    */
    public Complex add(double d) {
        return Complex.add(this,d);
    }

    public static Complex add(Complex arg1, double arg2) {
        return add(arg1,new Complex(arg2,0));
    }

    public static Complex add(double arg1, Complex arg2) {
        return add(new Complex(arg1,0),arg2);
    }

    public static Complex add(double arg1, double arg2) {
        return add(new Complex(arg1,0),new Complex(arg2,0));
    }

    /** Returns sum of supplied Complexes */
    public static Complex add(Complex arg1, Complex arg2) {
        return new Complex((arg1.getReal()+arg2.getReal()),(arg1.getImag()+arg2.getImag()));
    }

    /** Returns negative of supplied Complex */
    public static Complex negate(Complex arg1) {
        return new Complex(-arg1.getReal(),-arg1.getImag());
    }

    /** Returns negative of this complex */
    public Complex negate() {
        return Complex.negate(this);
    }

    /** Return the difference of two Complexes */
    public static Complex subtract(Complex arg1, Complex arg2) {
        return new Complex((arg1.getReal()-arg2.getReal()),(arg1.getImag()-arg2.getImag()));
    }

    /**
    * subtracts two Complex values
    * @param a the value 'a' to subtract from
    * @param b the value 'b' to subtract
    *@return a new Complex value that is the difference between a and b
    */
    public static Complex subtract(double a, double b) {
        return subtract(new Complex(a,0),new Complex(b,0));
    }

    /**
    * subtract a real (double) value from a Complex, returning the difference as a Complex
    * @param a the Complex to subtract from
    * @param b the real number to subtract from a
    * @return the difference of a minus b as a Complex
    */
    public static Complex subtract(Complex a, double b) {
        return subtract(a,new Complex(b));
    }

    /**
    * subtract a Complex from a real (double) value, returning the difference as a Complex
    * @param a the real number to subtract the Complex b from
    * @param b the Complex value the real a will have subtracted from
    * @return the difference of a minus b as a Complex
    */
    public static Complex subtract(double a, Complex b) {
        return subtract(new Complex(a,0),b);
    }

    /**
    * Return the difference of this Complex and a given Complex
    * @param c another Complex number to subtract
    */
    public Complex subtract(Complex c) {
        return Complex.subtract(this,c);
    }

    /**
    * Return the difference of this Complex and a given real value
    * @param d the real value to subtract
    */
    public Complex subtract(double d) {
        return Complex.subtract(this,d);
    }


   /** Returns product of supplied Complexes. */
    public static Complex multiply(Complex arg1, Complex arg2) {
        return new Complex((arg1.getReal()*arg2.getReal()-arg1.getImag()*arg2.getImag()),
        (arg1.getReal()*arg2.getImag()+arg2.getReal()*arg1.getImag()));
    }

    /** Returns product of supplied Complexes. */
    public static Complex multiply(Double arg1, Complex arg2) {
        return (new Complex(arg1,0.0)).multiply(arg2);
    }

    /** Returns product of supplied Complexes. */
    public static Complex multiply(Complex arg1, Double arg2) {
        return (new Complex(arg2,0.0)).multiply(arg1);
    }

    /** Returns product of supplied Complexes. */
    public static Object multiply(double arg1, double arg2) {
        return (new Complex(arg1,0.0)).multiply(arg2);
    }

    /** Multiplies this complex with given real value */
    public Complex multiply(double arg1) {
        return multiply(this,arg1);
    }

    /** Multiplies this complex with given complex value */
    public Complex multiply(Complex arg1) {
        return multiply(this,arg1);
    }

    /** Returns quotient of supplied Complexes */
    public static Complex divide(Complex arg1, Complex arg2) {
        double d = arg2.getReal()*arg2.getReal() + arg2.getImag()*arg2.getImag();

        if(d == 0)
            return new Complex(0.0,0.0);

        double c1 = arg1.getReal()*arg2.getReal() + arg1.getImag()*arg2.getImag();
        double c2 = arg1.getImag()*arg2.getReal() - arg1.getReal()*arg2.getImag();

        return new Complex(c1/d, c2/d);

    }

    public static Complex divide(double arg1, Complex arg2) {
        return new Complex(arg1,0.0).divide(arg2);
    }

    public static Complex divide(Complex arg1, double arg2) {
        return arg1.divide(new Complex(arg2,0.0));
    }

    public static Complex divide(double arg1, double arg2) {
        return (new Complex(arg1,0)).divide(new Complex(arg2,0.0));
    }

    /** Divides this complex with given complex value */
    public Complex divide(Complex arg1) {
        return divide(this,arg1);
    }

    /** Returns real and imaginary parts of Complex string */
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append(getReal());
        if (getImag()>=0) result.append("+");
        result.append(getImag());
        result.append("i");
        return(result.toString());
    }

    /**
    * Calculates the length squared of the complex given.
    * Often faster than a full abs calculation and may be used to compare
    * distances of two points on an Argand diagram without losing the order.
    * @return real^2 + imag^2
    */
    public double lengthSquared() {
        return getReal()*getReal() + getImag()*getImag();
    }
    
    public static Complex random() {
        return new Complex(Math.random(),Math.random());
    }
    
    public static Complex zero() {
        return new Complex(0,0);
    }
    
    public boolean isZero() {
        return (getDataSource().getReal().doubleValue()==0 && getDataSource().getImag().doubleValue()==0);
    }

    public ComplexInterface copyToEvent( ComplexInterface event )
    {
        event.setReal(this.getReal());
        event.setImag(this.getImag());
        return event;
    }

    public void setReal(Double real)
    {
        dataSource.setReal(real);
    }

    public void setImag(Double imag)
    {
        dataSource.setImag(imag);
    }

    
}
