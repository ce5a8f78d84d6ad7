/*
 * Wraps a native panel object reached through traxhwmodJNI, and each Java call passes the stored
 * native pointer and this wrapper to a matching native function. The public constructor creates
 * the native object and owns it. The getters return I2cController, I2cSerial and I2cPot wrappers
 * that do not own what they point to. The power switches, the bit set and clear calls and the
 * channel mask all act on that one pointer, and delete, called directly or from finalize, frees it
 * at most once and sets it to zero.
 */
package calrenix.trax.lib;

import java.io.Serializable;

public class I2cTpan implements Serializable {
  /**
   * True only when this wrapper must free the native object. Both fields are transient, so a
   * deserialized copy has pointer 0 and no ownership.
   */
  protected transient boolean swigCMemOwn;
  /**
   * The native address used by every call; it is zero once delete has run, and later calls then
   * pass 0 to native code.
   */
  private transient long swigCPtr;

  protected I2cTpan(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other wrappers hand this object to native code; a null argument becomes pointer 0.
   */
  protected static long getCPtr(I2cTpan obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and repeatable: the first call frees an owned native object and zeroes the
   * pointer, so later calls, including the one from finalize, do nothing. A non-owning wrapper
   * only drops its pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native delete runs, so a repeated call cannot reach the
        // native delete a second time.
        swigCMemOwn = false;
        traxhwmodJNI.delete_I2cTpan(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Builds the native object from the Led's pointer (0 if led is null) and takes ownership, so
   * delete or finalize will free it.
   */
  public I2cTpan(Led led, boolean allowFail) {
    this(traxhwmodJNI.new_I2cTpan(Led.getCPtr(led), led, allowFail), true);
  }

  public void powerOnCtrl(boolean on) {
    traxhwmodJNI.I2cTpan_powerOnCtrl(swigCPtr, this, on);
  }

  public void powerOnBin(boolean on) {
    traxhwmodJNI.I2cTpan_powerOnBin(swigCPtr, this, on);
  }

  public void powerOnTrans(boolean on) {
    traxhwmodJNI.I2cTpan_powerOnTrans(swigCPtr, this, on);
  }

  public boolean isPowerOnCtrl() {
    return traxhwmodJNI.I2cTpan_isPowerOnCtrl(swigCPtr, this);
  }

  public boolean isPowerOnBin() {
    return traxhwmodJNI.I2cTpan_isPowerOnBin(swigCPtr, this);
  }

  public boolean isPowerOnTrans() {
    return traxhwmodJNI.I2cTpan_isPowerOnTrans(swigCPtr, this);
  }

  /**
   * value goes to native code unchanged as the bit pattern to set; clearBitsCtrlBin and the AuxLed
   * pair take the same kind of pattern.
   */
  public void setBitsCtrlBin(int value) {
    traxhwmodJNI.I2cTpan_setBitsCtrlBin(swigCPtr, this, value);
  }

  public void clearBitsCtrlBin(int value) {
    traxhwmodJNI.I2cTpan_clearBitsCtrlBin(swigCPtr, this, value);
  }

  public void setBitsAuxLed(int value) {
    traxhwmodJNI.I2cTpan_setBitsAuxLed(swigCPtr, this, value);
  }

  public void clearBitsAuxLed(int value) {
    traxhwmodJNI.I2cTpan_clearBitsAuxLed(swigCPtr, this, value);
  }

  /**
   * The mask is computed natively from the controller's pointer and the relays, mux and gain
   * values; a null ctrl is passed as pointer 0.
   */
  public int makeChannelBitMask(I2cController ctrl, int relays, int mux, int gain) {
    return traxhwmodJNI.I2cTpan_makeChannelBitMask(swigCPtr, this, I2cController.getCPtr(ctrl), ctrl, relays, mux, gain);
  }

  /**
   * Each call makes a new wrapper with ownership false, so deleting it or letting it be collected
   * never frees the native controller.
   */
  public I2cController getCtrlBin() {
    return new I2cController(traxhwmodJNI.I2cTpan_getCtrlBin(swigCPtr, this), false);
  }

  public I2cController getLed1() {
    return new I2cController(traxhwmodJNI.I2cTpan_getLed1(swigCPtr, this), false);
  }

  public I2cController getAuxLed2() {
    return new I2cController(traxhwmodJNI.I2cTpan_getAuxLed2(swigCPtr, this), false);
  }

  public I2cController getTrans() {
    return new I2cController(traxhwmodJNI.I2cTpan_getTrans(swigCPtr, this), false);
  }

  public I2cSerial getSerial() {
    return new I2cSerial(traxhwmodJNI.I2cTpan_getSerial(swigCPtr, this), false);
  }

  public I2cPot getPot() {
    return new I2cPot(traxhwmodJNI.I2cTpan_getPot(swigCPtr, this), false);
  }

  /**
   * These constants are read from native code once, when the class initializes, so their values
   * come from the native side and not from Java literals.
   */
  public final static long I2C_TPAN_BIN_B_CV_P3 = traxhwmodJNI.I2cTpan_I2C_TPAN_BIN_B_CV_P3_get();
  public final static long I2C_TPAN_BIN_C_CV_P3 = traxhwmodJNI.I2cTpan_I2C_TPAN_BIN_C_CV_P3_get();
  public final static long I2C_TPAN_BIN_DCDC_SHDN_P3 = traxhwmodJNI.I2cTpan_I2C_TPAN_BIN_DCDC_SHDN_P3_get();
  public final static long I2C_TPAN_BIN_A_CV_P3 = traxhwmodJNI.I2cTpan_I2C_TPAN_BIN_A_CV_P3_get();
  public final static long I2C_TPAN_BIN_TRIG_CV_P3 = traxhwmodJNI.I2cTpan_I2C_TPAN_BIN_TRIG_CV_P3_get();
  public final static long I2C_TPAN_CTRL_2_CV_P3 = traxhwmodJNI.I2cTpan_I2C_TPAN_CTRL_2_CV_P3_get();
  public final static long I2C_TPAN_CTRL_2_OFFS_REL_P3 = traxhwmodJNI.I2cTpan_I2C_TPAN_CTRL_2_OFFS_REL_P3_get();
  public final static long I2C_TPAN_CTRL_2_DCDC_SHDN_P3 = traxhwmodJNI.I2cTpan_I2C_TPAN_CTRL_2_DCDC_SHDN_P3_get();
  public final static long I2C_TPAN_BIN_B_CV_P4 = traxhwmodJNI.I2cTpan_I2C_TPAN_BIN_B_CV_P4_get();
  public final static long I2C_TPAN_BIN_C_CV_P4 = traxhwmodJNI.I2cTpan_I2C_TPAN_BIN_C_CV_P4_get();
  public final static long I2C_TPAN_BIN_DCDC_SHDN_P4 = traxhwmodJNI.I2cTpan_I2C_TPAN_BIN_DCDC_SHDN_P4_get();
  public final static long I2C_TPAN_BIN_A_CV_P4 = traxhwmodJNI.I2cTpan_I2C_TPAN_BIN_A_CV_P4_get();
  public final static long I2C_TPAN_BIN_TRIG_CV_P4 = traxhwmodJNI.I2cTpan_I2C_TPAN_BIN_TRIG_CV_P4_get();
  public final static long I2C_TPAN_CTRL_2_CV_P4 = traxhwmodJNI.I2cTpan_I2C_TPAN_CTRL_2_CV_P4_get();
  public final static long I2C_TPAN_CTRL_2_OFFS_REL_P4 = traxhwmodJNI.I2cTpan_I2C_TPAN_CTRL_2_OFFS_REL_P4_get();
  public final static long I2C_TPAN_CTRL_2_DCDC_SHDN_P4 = traxhwmodJNI.I2cTpan_I2C_TPAN_CTRL_2_DCDC_SHDN_P4_get();
  public final static long I2C_TPAN_CTRL_1_OFFS_REL_P3 = traxhwmodJNI.I2cTpan_I2C_TPAN_CTRL_1_OFFS_REL_P3_get();
  public final static long I2C_TPAN_CTRL_1_CV_P3 = traxhwmodJNI.I2cTpan_I2C_TPAN_CTRL_1_CV_P3_get();
  public final static long I2C_TPAN_BEACON_ACTIVE_P4 = traxhwmodJNI.I2cTpan_I2C_TPAN_BEACON_ACTIVE_P4_get();
  public final static long I2C_TPAN_BEACON_SAFE_P4 = traxhwmodJNI.I2cTpan_I2C_TPAN_BEACON_SAFE_P4_get();
  public final static long I2C_TPAN_CTRL_1_OFFS_REL_P4 = traxhwmodJNI.I2cTpan_I2C_TPAN_CTRL_1_OFFS_REL_P4_get();
  public final static long I2C_TPAN_CTRL_1_CV_P4 = traxhwmodJNI.I2cTpan_I2C_TPAN_CTRL_1_CV_P4_get();
  public final static long I2C_TPAN_TRANS_U_RANGE_2_5_REL = traxhwmodJNI.I2cTpan_I2C_TPAN_TRANS_U_RANGE_2_5_REL_get();
  public final static long I2C_TPAN_TRANS_U_RANGE_12_5_REL = traxhwmodJNI.I2cTpan_I2C_TPAN_TRANS_U_RANGE_12_5_REL_get();
  public final static long I2C_TPAN_TRANS_U_RANGE_400_REL = traxhwmodJNI.I2cTpan_I2C_TPAN_TRANS_U_RANGE_400_REL_get();
  public final static long I2C_TPAN_TRANS_U_RANGE_5_REL = traxhwmodJNI.I2cTpan_I2C_TPAN_TRANS_U_RANGE_5_REL_get();
  public final static long I2C_TPAN_TRANS_HI_LO = traxhwmodJNI.I2cTpan_I2C_TPAN_TRANS_HI_LO_get();
  public final static long I2C_TPAN_TRANS_OUT_REL = traxhwmodJNI.I2cTpan_I2C_TPAN_TRANS_OUT_REL_get();
  public final static long I2C_TPAN_TRANS_RANGE_HIZ_RELAY_A_P4 = traxhwmodJNI.I2cTpan_I2C_TPAN_TRANS_RANGE_HIZ_RELAY_A_P4_get();
}
