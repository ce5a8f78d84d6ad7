/*
 * Java handle to a native vector of MODS_MODEL_DATA, reached through modsmodJNI, forwarding size,
 * capacity, reserve, clear, add, get and set with the held pointer. Public constructors create an
 * owned vector that delete or finalization frees once.
 */
package calrenix.trax.lib;

public class ModelDataVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ModelDataVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ModelDataVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * After the first call swigCPtr is 0, so repeated calls and a later finalize skip the native
   * free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        modsmodJNI.delete_ModelDataVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ModelDataVector() {
    this(modsmodJNI.new_ModelDataVector__SWIG_0(), true);
  }

  public ModelDataVector(long n) {
    this(modsmodJNI.new_ModelDataVector__SWIG_1(n), true);
  }

  public long size() {
    return modsmodJNI.ModelDataVector_size(swigCPtr, this);
  }

  public long capacity() {
    return modsmodJNI.ModelDataVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    modsmodJNI.ModelDataVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return modsmodJNI.ModelDataVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    modsmodJNI.ModelDataVector_clear(swigCPtr, this);
  }

  public void add(MODS_MODEL_DATA x) {
    // The Java element is passed with its pointer so it cannot be collected during the native
    // call.
    modsmodJNI.ModelDataVector_add(swigCPtr, this, MODS_MODEL_DATA.getCPtr(x), x);
  }

  public MODS_MODEL_DATA get(int i) {
    // Ownership false: the returned element wrapper never frees native memory when deleted or
    // collected.
    return new MODS_MODEL_DATA(modsmodJNI.ModelDataVector_get(swigCPtr, this, i), false);
  }

  public void set(int i, MODS_MODEL_DATA val) {
    modsmodJNI.ModelDataVector_set(swigCPtr, this, i, MODS_MODEL_DATA.getCPtr(val), val);
  }

}
