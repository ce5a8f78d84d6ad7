/*
 * Exception backed by a native exception object; both public constructors create that object and
 * own it, and delete() or finalize frees it once.
 */
package calrenix.trax.lib;

import java.io.Serializable;

public class TraxHwException extends Exception implements Serializable {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected TraxHwException(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TraxHwException obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        traxhwmodJNI.delete_TraxHwException(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The Exception superclass gets no message, because the constructors never pass one up, so the
   * text always comes from the native what().
   */
  public String getMessage() {
    return what();
  }

  /**
   * Forwards module and message to a static native routine and returns nothing to Java.
   */
  public static void make(String module, String message) {
    traxhwmodJNI.TraxHwException_make(module, message);
  }

  public TraxHwException() {
    this(traxhwmodJNI.new_TraxHwException__SWIG_0(), true);
  }

  public TraxHwException(String message) {
    this(traxhwmodJNI.new_TraxHwException__SWIG_1(message), true);
  }

  public String what() {
    return traxhwmodJNI.TraxHwException_what__SWIG_1(swigCPtr, this);
  }

}
