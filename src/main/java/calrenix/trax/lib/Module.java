/*
 * Wraps a native object whose destructor Java cannot call, and gets or sets a static native base
 * path; no finalize is defined here.
 */
package calrenix.trax.lib;

import java.io.Serializable;

public class Module implements Serializable {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Module(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Module obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // The flag is cleared before throwing, so a second delete() sets the address to 0 and
        // returns normally.
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public static void setBasePath(String value) {
    traxhwmodJNI.Module_basePath_set(value);
  }

  public static String getBasePath() {
    return traxhwmodJNI.Module_basePath_get();
  }

}
