/*
 * Wraps a native mailbox object, reached through traxhwmodJNI, as a Java Module subclass. A
 * Mailbox is built from an Irq, then sends values through the send overloads or adds and removes
 * listeners with listen and stopListen. Each of these calls forwards this object's native pointer.
 * The public constructor makes the wrapper own the native object, and delete or finalization
 * releases it once before running Module's own delete.
 */
package calrenix.trax.lib;

import java.io.Serializable;

public class Mailbox extends Module implements Serializable {
  /**
   * Transient, so a deserialized Mailbox holds 0 and has no native object behind it.
   */
  private transient long swigCPtr;

  protected Mailbox(long cPtr, boolean cMemoryOwn) {
    // Module receives the pointer converted to its base type by Mailbox_SWIGUpcast, while this
    // class keeps the derived pointer for its own native calls.
    super(traxhwmodJNI.Mailbox_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Mailbox obj) {
    // A null wrapper maps to pointer 0 on the native side.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: after the first run swigCPtr is 0, so a repeat call, or finalize
   * after an explicit delete, skips the native free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The inherited ownership flag is cleared before the native free, so Module's delete, run
        // afterwards, sees it as false.
        swigCMemOwn = false;
        traxhwmodJNI.delete_Mailbox(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public Mailbox(Irq irq) {
    // The Irq object is passed beside its pointer so it stays reachable during the native call;
    // this class keeps no reference to it afterwards.
    this(traxhwmodJNI.new_Mailbox(Irq.getCPtr(irq), irq), true);
  }

  public void write(SWIGTYPE_p_uint32_t data) {
    traxhwmodJNI.Mailbox_write(swigCPtr, this, SWIGTYPE_p_uint32_t.getCPtr(data));
  }

  /**
   * Eight send overloads cover every combination of the optional vec, status and timeout
   * arguments, each mapped to its own numbered native entry point; this one passes data alone.
   */
  public void send(SWIGTYPE_p_uint32_t data) {
    traxhwmodJNI.Mailbox_send__SWIG_0(swigCPtr, this, SWIGTYPE_p_uint32_t.getCPtr(data));
  }

  public void send(SWIGTYPE_p_uint32_t data, SWIGTYPE_p_std__chrono__milliseconds timeout) {
    traxhwmodJNI.Mailbox_send__SWIG_1(swigCPtr, this, SWIGTYPE_p_uint32_t.getCPtr(data), SWIGTYPE_p_std__chrono__milliseconds.getCPtr(timeout));
  }

  public void send(SWIGTYPE_p_uint32_t data, SWIGTYPE_p_std__vectorT_uint32_t_t vec) {
    traxhwmodJNI.Mailbox_send__SWIG_2(swigCPtr, this, SWIGTYPE_p_uint32_t.getCPtr(data), SWIGTYPE_p_std__vectorT_uint32_t_t.getCPtr(vec));
  }

  public void send(SWIGTYPE_p_uint32_t data, SWIGTYPE_p_std__vectorT_uint32_t_t vec, SWIGTYPE_p_std__chrono__milliseconds timeout) {
    traxhwmodJNI.Mailbox_send__SWIG_3(swigCPtr, this, SWIGTYPE_p_uint32_t.getCPtr(data), SWIGTYPE_p_std__vectorT_uint32_t_t.getCPtr(vec), SWIGTYPE_p_std__chrono__milliseconds.getCPtr(timeout));
  }

  public void send(SWIGTYPE_p_uint32_t data, SWIGTYPE_p_std__functionT_void_fstd__vectorT_uint32_t_t_const_RF_t status) {
    traxhwmodJNI.Mailbox_send__SWIG_4(swigCPtr, this, SWIGTYPE_p_uint32_t.getCPtr(data), SWIGTYPE_p_std__functionT_void_fstd__vectorT_uint32_t_t_const_RF_t.getCPtr(status));
  }

  public void send(SWIGTYPE_p_uint32_t data, SWIGTYPE_p_std__functionT_void_fstd__vectorT_uint32_t_t_const_RF_t status, SWIGTYPE_p_std__chrono__milliseconds timeout) {
    traxhwmodJNI.Mailbox_send__SWIG_5(swigCPtr, this, SWIGTYPE_p_uint32_t.getCPtr(data), SWIGTYPE_p_std__functionT_void_fstd__vectorT_uint32_t_t_const_RF_t.getCPtr(status), SWIGTYPE_p_std__chrono__milliseconds.getCPtr(timeout));
  }

  public void send(SWIGTYPE_p_uint32_t data, SWIGTYPE_p_std__vectorT_uint32_t_t vec, SWIGTYPE_p_std__functionT_void_fstd__vectorT_uint32_t_t_const_RF_t status) {
    traxhwmodJNI.Mailbox_send__SWIG_6(swigCPtr, this, SWIGTYPE_p_uint32_t.getCPtr(data), SWIGTYPE_p_std__vectorT_uint32_t_t.getCPtr(vec), SWIGTYPE_p_std__functionT_void_fstd__vectorT_uint32_t_t_const_RF_t.getCPtr(status));
  }

  public void send(SWIGTYPE_p_uint32_t data, SWIGTYPE_p_std__vectorT_uint32_t_t vec, SWIGTYPE_p_std__functionT_void_fstd__vectorT_uint32_t_t_const_RF_t status, SWIGTYPE_p_std__chrono__milliseconds timeout) {
    traxhwmodJNI.Mailbox_send__SWIG_7(swigCPtr, this, SWIGTYPE_p_uint32_t.getCPtr(data), SWIGTYPE_p_std__vectorT_uint32_t_t.getCPtr(vec), SWIGTYPE_p_std__functionT_void_fstd__vectorT_uint32_t_t_const_RF_t.getCPtr(status), SWIGTYPE_p_std__chrono__milliseconds.getCPtr(timeout));
  }

  public void listen(SWIGTYPE_p_uint32_t data, SWIGTYPE_p_std__pairT_void_p_std__functionT_void_fstd__vectorT_uint32_t_t_const_RF_t_t status) {
    traxhwmodJNI.Mailbox_listen(swigCPtr, this, SWIGTYPE_p_uint32_t.getCPtr(data), SWIGTYPE_p_std__pairT_void_p_std__functionT_void_fstd__vectorT_uint32_t_t_const_RF_t_t.getCPtr(status));
  }

  /**
   * Takes the same data and status pair types as listen.
   */
  public void stopListen(SWIGTYPE_p_uint32_t data, SWIGTYPE_p_std__pairT_void_p_std__functionT_void_fstd__vectorT_uint32_t_t_const_RF_t_t status) {
    traxhwmodJNI.Mailbox_stopListen(swigCPtr, this, SWIGTYPE_p_uint32_t.getCPtr(data), SWIGTYPE_p_std__pairT_void_p_std__functionT_void_fstd__vectorT_uint32_t_t_const_RF_t_t.getCPtr(status));
  }

}
