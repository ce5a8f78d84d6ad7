/*
 * Java handle to a native vector of MATERIAL_DATA, reached through modsmodJNI; size, capacity,
 * reserve, clear, add, get and set each forward the held pointer. Wrappers made by the public
 * constructors own the native vector and free it on delete or finalization.
 */
package calrenix.trax.lib;

public class MaterialDataVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MaterialDataVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MaterialDataVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Idempotent: swigCPtr drops to 0 after the first call, so later calls do nothing, and a
   * non-owning wrapper only forgets its pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        modsmodJNI.delete_MaterialDataVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MaterialDataVector() {
    this(modsmodJNI.new_MaterialDataVector__SWIG_0(), true);
  }

  public MaterialDataVector(long n) {
    this(modsmodJNI.new_MaterialDataVector__SWIG_1(n), true);
  }

  public long size() {
    return modsmodJNI.MaterialDataVector_size(swigCPtr, this);
  }

  public long capacity() {
    return modsmodJNI.MaterialDataVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    modsmodJNI.MaterialDataVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return modsmodJNI.MaterialDataVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    modsmodJNI.MaterialDataVector_clear(swigCPtr, this);
  }

  public void add(MATERIAL_DATA x) {
    // The element wrapper is passed beside its pointer so it stays reachable for the whole native
    // call.
    modsmodJNI.MaterialDataVector_add(swigCPtr, this, MATERIAL_DATA.getCPtr(x), x);
  }

  public MATERIAL_DATA get(int i) {
    // Built with ownership false, so deleting or collecting the returned wrapper never frees the
    // element.
    return new MATERIAL_DATA(modsmodJNI.MaterialDataVector_get(swigCPtr, this, i), false);
  }

  public void set(int i, MATERIAL_DATA val) {
    modsmodJNI.MaterialDataVector_set(swigCPtr, this, i, MATERIAL_DATA.getCPtr(val), val);
  }

}
