/*
 * Pairs a frequency with a complex epsilon in a native struct, and reads and writes both through
 * modsmodJNI on every call.
 */
package calrenix.trax.lib;

public class MODS_MODEL_DATA {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MODS_MODEL_DATA(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MODS_MODEL_DATA obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        modsmodJNI.delete_MODS_MODEL_DATA(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setFreq(double value) {
    modsmodJNI.MODS_MODEL_DATA_freq_set(swigCPtr, this, value);
  }

  public double getFreq() {
    return modsmodJNI.MODS_MODEL_DATA_freq_get(swigCPtr, this);
  }

  public void setEpsilon(Complex value) {
    // Sends the Complex's address from getCPtr together with the object; a null value becomes
    // address 0.
    modsmodJNI.MODS_MODEL_DATA_epsilon_set(swigCPtr, this, Complex.getCPtr(value), value);
  }

  public Complex getEpsilon() {
    long cPtr = modsmodJNI.MODS_MODEL_DATA_epsilon_get(swigCPtr, this);
    // A 0 address gives null; otherwise each call builds a fresh Complex with ownership false.
    return (cPtr == 0) ? null : new Complex(cPtr, false);
  }

  public MODS_MODEL_DATA() {
    this(modsmodJNI.new_MODS_MODEL_DATA(), true);
  }

}
