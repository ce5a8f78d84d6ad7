/*
 * Pairs a frequency with a Complex value in a native struct, and reads and writes both through
 * modsmodJNI on each call.
 */
package calrenix.trax.lib;

public class MODS_MEASURE_DATA {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MODS_MEASURE_DATA(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MODS_MEASURE_DATA obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        modsmodJNI.delete_MODS_MEASURE_DATA(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setFreq(double value) {
    modsmodJNI.MODS_MEASURE_DATA_freq_set(swigCPtr, this, value);
  }

  public double getFreq() {
    return modsmodJNI.MODS_MEASURE_DATA_freq_get(swigCPtr, this);
  }

  public void setComplexC(Complex value) {
    // Passes the Complex's address from getCPtr along with the object itself; a null value becomes
    // address 0.
    modsmodJNI.MODS_MEASURE_DATA_complexC_set(swigCPtr, this, Complex.getCPtr(value), value);
  }

  public Complex getComplexC() {
    long cPtr = modsmodJNI.MODS_MEASURE_DATA_complexC_get(swigCPtr, this);
    // A 0 address yields null; otherwise a new Complex is built on each call with ownership false.
    return (cPtr == 0) ? null : new Complex(cPtr, false);
  }

  public MODS_MEASURE_DATA() {
    this(modsmodJNI.new_MODS_MEASURE_DATA(), true);
  }

}
