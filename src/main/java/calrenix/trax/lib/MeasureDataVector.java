/*
 * Java handle to a native vector of MODS_MEASURE_DATA, reached through modsmodJNI, with sizing,
 * clearing and element access all forwarded with the held pointer. The public constructors create
 * an owned vector that delete or finalization frees once.
 */
package calrenix.trax.lib;

public class MeasureDataVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MeasureDataVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MeasureDataVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so the ownership check and native free cannot interleave; after it runs, swigCPtr
   * is 0 and a second call does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        modsmodJNI.delete_MeasureDataVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MeasureDataVector() {
    this(modsmodJNI.new_MeasureDataVector__SWIG_0(), true);
  }

  public MeasureDataVector(long n) {
    this(modsmodJNI.new_MeasureDataVector__SWIG_1(n), true);
  }

  public long size() {
    return modsmodJNI.MeasureDataVector_size(swigCPtr, this);
  }

  public long capacity() {
    return modsmodJNI.MeasureDataVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    modsmodJNI.MeasureDataVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return modsmodJNI.MeasureDataVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    modsmodJNI.MeasureDataVector_clear(swigCPtr, this);
  }

  public void add(MODS_MEASURE_DATA x) {
    // Passing the Java element along with its pointer keeps it reachable until the native call
    // returns.
    modsmodJNI.MeasureDataVector_add(swigCPtr, this, MODS_MEASURE_DATA.getCPtr(x), x);
  }

  public MODS_MEASURE_DATA get(int i) {
    // The returned element wrapper does not own its native memory, so it never frees it.
    return new MODS_MEASURE_DATA(modsmodJNI.MeasureDataVector_get(swigCPtr, this, i), false);
  }

  public void set(int i, MODS_MEASURE_DATA val) {
    modsmodJNI.MeasureDataVector_set(swigCPtr, this, i, MODS_MEASURE_DATA.getCPtr(val), val);
  }

}
