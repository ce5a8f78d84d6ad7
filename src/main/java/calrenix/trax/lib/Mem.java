/*
 * Wraps a native Mem module through traxhwmodJNI; the public constructor creates an owned
 * instance, check forwards to it, and delete frees it once before calling Module's delete.
 */
package calrenix.trax.lib;

import java.io.Serializable;

public class Mem extends Module implements Serializable {
  private transient long swigCPtr;

  protected Mem(long cPtr, boolean cMemoryOwn) {
    super(traxhwmodJNI.Mem_SWIGUpcast(cPtr), cMemoryOwn);
    // Keeps the derived pointer for Mem_check while Module holds the upcast one.
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Mem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        traxhwmodJNI.delete_Mem(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public Mem() {
    this(traxhwmodJNI.new_Mem(), true);
  }

  public void check() {
    traxhwmodJNI.Mem_check(swigCPtr, this);
  }

}
