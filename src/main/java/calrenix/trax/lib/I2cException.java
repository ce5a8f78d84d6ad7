/*
 * Checked exception backed by a native exception object that both public constructors create and
 * own. getMessage returns the native what() text, so standard Java reporting shows the native
 * description.
 */
package calrenix.trax.lib;

import java.io.Serializable;

public class I2cException extends Exception implements Serializable {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected I2cException(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(I2cException obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        traxhwmodJNI.delete_I2cException(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Overriding getMessage is needed because the description lives only in the native object;
   * Throwable's own message field is never set by these constructors.
   */
  public String getMessage() {
    return what();
  }

  public I2cException() {
    this(traxhwmodJNI.new_I2cException__SWIG_0(), true);
  }

  public I2cException(String description) {
    this(traxhwmodJNI.new_I2cException__SWIG_1(description), true);
  }

  public String what() {
    return traxhwmodJNI.I2cException_what__SWIG_1(swigCPtr, this);
  }

}
