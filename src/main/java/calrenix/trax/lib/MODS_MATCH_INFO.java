/*
 * Carries a native match result whose double fields c0, error and time, int step count and boolean
 * foundmin are each read or written directly on the native struct through modsmodJNI.
 */
package calrenix.trax.lib;

public class MODS_MATCH_INFO {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MODS_MATCH_INFO(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MODS_MATCH_INFO obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Address 0 means already deleted or never attached, so delete() then does nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        modsmodJNI.delete_MODS_MATCH_INFO(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setC0(double value) {
    modsmodJNI.MODS_MATCH_INFO_c0_set(swigCPtr, this, value);
  }

  public double getC0() {
    return modsmodJNI.MODS_MATCH_INFO_c0_get(swigCPtr, this);
  }

  public void setError(double value) {
    modsmodJNI.MODS_MATCH_INFO_error_set(swigCPtr, this, value);
  }

  public double getError() {
    return modsmodJNI.MODS_MATCH_INFO_error_get(swigCPtr, this);
  }

  public void setTime(double value) {
    modsmodJNI.MODS_MATCH_INFO_time_set(swigCPtr, this, value);
  }

  public double getTime() {
    return modsmodJNI.MODS_MATCH_INFO_time_get(swigCPtr, this);
  }

  public void setSteps(int value) {
    modsmodJNI.MODS_MATCH_INFO_steps_set(swigCPtr, this, value);
  }

  public int getSteps() {
    return modsmodJNI.MODS_MATCH_INFO_steps_get(swigCPtr, this);
  }

  public void setFoundmin(boolean value) {
    modsmodJNI.MODS_MATCH_INFO_foundmin_set(swigCPtr, this, value);
  }

  public boolean getFoundmin() {
    // Reads the flag from native memory on each call.
    return modsmodJNI.MODS_MATCH_INFO_foundmin_get(swigCPtr, this);
  }

  public MODS_MATCH_INFO() {
    // The no-arg constructor owns its struct, so delete() or finalization passes it to
    // delete_MODS_MATCH_INFO.
    this(modsmodJNI.new_MODS_MATCH_INFO(), true);
  }

}
