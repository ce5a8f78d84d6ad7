/*
 * Wraps a native object, held as a long pointer, that extends the native Module, and forwards each
 * call to a traxhwmodJNI method with that pointer and this wrapper. The constructor gives Module
 * an upcast pointer and keeps the derived pointer itself, so delete releases both layers, this
 * class first. The tpan, hv, tsil and tbx accessors return wrappers built with ownership false
 * over pointers supplied by this object, so deleting those wrappers never frees the native objects
 * behind them.
 */
package calrenix.trax.lib;

import java.io.Serializable;

public class I2c extends Module implements Serializable {
  private transient long swigCPtr;

  protected I2c(long cPtr, boolean cMemoryOwn) {
    // Module receives the upcast pointer because a C++ base-class address can differ from the
    // derived one; swigCPtr keeps the derived address for the calls in this class.
    super(traxhwmodJNI.I2c_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(I2c obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The ownership flag is cleared before the native delete, so a second call, such as finalize
   * after an explicit delete, skips freeing; the pointer is zeroed even when not owned, then
   * Module releases its own.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        traxhwmodJNI.delete_I2c(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public I2c(Led aLed, boolean lockI2c) {
    // The new native object is owned (true), so delete or finalize frees it.
    this(traxhwmodJNI.new_I2c(Led.getCPtr(aLed), aLed, lockI2c), true);
  }

  public void powerOnCtrl(boolean on) {
    traxhwmodJNI.I2c_powerOnCtrl(swigCPtr, this, on);
  }

  public void powerOnBin(boolean on) {
    traxhwmodJNI.I2c_powerOnBin(swigCPtr, this, on);
  }

  public void powerOnTSIL(boolean on) {
    traxhwmodJNI.I2c_powerOnTSIL(swigCPtr, this, on);
  }

  public void powerOnTrans(boolean on) {
    traxhwmodJNI.I2c_powerOnTrans(swigCPtr, this, on);
  }

  public boolean isPowerOnCtrl() {
    return traxhwmodJNI.I2c_isPowerOnCtrl(swigCPtr, this);
  }

  public boolean isPowerOnBin() {
    return traxhwmodJNI.I2c_isPowerOnBin(swigCPtr, this);
  }

  public boolean isPowerOnTSIL() {
    return traxhwmodJNI.I2c_isPowerOnTSIL(swigCPtr, this);
  }

  public boolean isPowerOnTrans() {
    return traxhwmodJNI.I2c_isPowerOnTrans(swigCPtr, this);
  }

  public I2cTpan tpan() {
    // Ownership false means the returned wrapper only clears its pointer on delete and leaves the
    // native object alone.
    return new I2cTpan(traxhwmodJNI.I2c_tpan(swigCPtr, this), false);
  }

  public I2cHV hv() {
    return new I2cHV(traxhwmodJNI.I2c_hv(swigCPtr, this), false);
  }

  public I2cTsil tsil() {
    return new I2cTsil(traxhwmodJNI.I2c_tsil(swigCPtr, this), false);
  }

  public I2cTbx tbx() {
    return new I2cTbx(traxhwmodJNI.I2c_tbx(swigCPtr, this), false);
  }

}
