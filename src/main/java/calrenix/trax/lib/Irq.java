/*
 * Wraps a native object that extends Module: Module holds the upcast pointer, and this class keeps
 * its own pointer for Irq calls. add, remove, start, isError and readStatus forward to native
 * code.
 */
package calrenix.trax.lib;

import java.io.Serializable;

public class Irq extends Module implements Serializable {
  private transient long swigCPtr;

  /**
   * The upcast address goes to Module, and the original is kept here.
   */
  protected Irq(long cPtr, boolean cMemoryOwn) {
    super(traxhwmodJNI.Irq_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Irq obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the object as an Irq, then runs Module's delete. The inherited flag is cleared first.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        traxhwmodJNI.delete_Irq(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public Irq() {
    this(traxhwmodJNI.new_Irq(), true);
  }

  /**
   * The handler goes to native code as its wrapper's pointer, together with the mask.
   */
  public void add(long mask, SWIGTYPE_p_std__functionT_void_firq_status_const_RF_t handler) {
    traxhwmodJNI.Irq_add(swigCPtr, this, mask, SWIGTYPE_p_std__functionT_void_firq_status_const_RF_t.getCPtr(handler));
  }

  public void remove(long mask) {
    traxhwmodJNI.Irq_remove(swigCPtr, this, mask);
  }

  public void start() {
    traxhwmodJNI.Irq_start(swigCPtr, this);
  }

  public boolean isError() {
    return traxhwmodJNI.Irq_isError(swigCPtr, this);
  }

  public void readStatus(SWIGTYPE_p_irq_status status) {
    traxhwmodJNI.Irq_readStatus(swigCPtr, this, SWIGTYPE_p_irq_status.getCPtr(status));
  }

}
