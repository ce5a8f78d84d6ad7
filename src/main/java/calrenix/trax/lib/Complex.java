/*
 * Wraps a native complex number through a pointer and an ownership flag, forwarding reads and
 * writes of its real and imaginary parts to native functions.
 */
package calrenix.trax.lib;

public class Complex {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Complex(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Complex obj) {
    // A null wrapper maps to pointer 0, so it can still be passed to native calls.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // The native object is freed at most once, and only when this wrapper owns it; clearing the
    // flag and the pointer makes repeated delete or finalize calls do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        modsmodJNI.delete_Complex(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Complex() {
    this(modsmodJNI.new_Complex__SWIG_0(), true);
  }

  public Complex(double real, double imag) {
    this(modsmodJNI.new_Complex__SWIG_1(real, imag), true);
  }

  public Complex(Complex c) {
    // The new wrapper is marked as owner of the pointer that the native copy constructor returns.
    this(modsmodJNI.new_Complex__SWIG_2(Complex.getCPtr(c), c), true);
  }

  public double real() {
    return modsmodJNI.Complex_real__SWIG_0(swigCPtr, this);
  }

  public double imag() {
    return modsmodJNI.Complex_imag__SWIG_0(swigCPtr, this);
  }

  public void real(double value) {
    modsmodJNI.Complex_real__SWIG_1(swigCPtr, this, value);
  }

  public void imag(double value) {
    modsmodJNI.Complex_imag__SWIG_1(swigCPtr, this, value);
  }

}
