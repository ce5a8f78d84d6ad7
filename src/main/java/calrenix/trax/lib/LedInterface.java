/*
 * Wraps a native LED channel object: the constructor passes the handle of a
 * SWIGTYPE_p_std__functionT_void_fboolF_t to new_LedInterface, and every accessor forwards
 * swigCPtr to traxhwmodJNI. Ownership, finalization and delete() follow the same pattern as Led.
 */
package calrenix.trax.lib;

import java.io.Serializable;

public class LedInterface implements Serializable {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected LedInterface(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LedInterface obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Only an owning wrapper, such as one from the public constructor, reaches
      // delete_LedInterface.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        traxhwmodJNI.delete_LedInterface(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public LedInterface(SWIGTYPE_p_std__functionT_void_fboolF_t led_func) {
    this(traxhwmodJNI.new_LedInterface(SWIGTYPE_p_std__functionT_void_fboolF_t.getCPtr(led_func)), true);
  }

  public SWIGTYPE_p_uint64_t getLast() {
    // Each call wraps the returned handle in a new SWIGTYPE_p_uint64_t built with flag true,
    // rather than returning a Java number.
    return new SWIGTYPE_p_uint64_t(traxhwmodJNI.LedInterface_getLast(swigCPtr, this), true);
  }

  public void setLast(SWIGTYPE_p_uint64_t v) {
    traxhwmodJNI.LedInterface_setLast(swigCPtr, this, SWIGTYPE_p_uint64_t.getCPtr(v));
  }

  public void setInterval(SWIGTYPE_p_uint32_t v) {
    traxhwmodJNI.LedInterface_setInterval(swigCPtr, this, SWIGTYPE_p_uint32_t.getCPtr(v));
  }

  public SWIGTYPE_p_uint32_t getInterval() {
    return new SWIGTYPE_p_uint32_t(traxhwmodJNI.LedInterface_getInterval(swigCPtr, this), true);
  }

  public void flash(SWIGTYPE_p_uint64_t t) {
    traxhwmodJNI.LedInterface_flash(swigCPtr, this, SWIGTYPE_p_uint64_t.getCPtr(t));
  }

  public void set(boolean on) {
    traxhwmodJNI.LedInterface_set(swigCPtr, this, on);
  }

  public boolean get() {
    return traxhwmodJNI.LedInterface_get(swigCPtr, this);
  }

}
