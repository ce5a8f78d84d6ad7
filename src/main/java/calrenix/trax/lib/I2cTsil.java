/*
 * Wraps a native object through traxhwmodJNI with the same ownership pattern as the other
 * wrappers: the no-argument constructor allocates the object and owns it, and delete frees it at
 * most once. Each call forwards the stored pointer, and the getters return channel and serial
 * wrappers that do not free what they point to. makeChannelBitMask and
 * I2C_TSIL_250V_CURR_MAKE_GAIN return values computed on the native side.
 */
package calrenix.trax.lib;

import java.io.Serializable;

public class I2cTsil implements Serializable {
  /**
   * Marks whether delete must free the native object. Being transient, it and the pointer reset to
   * false and 0 in a deserialized copy.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected I2cTsil(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null object is passed on as pointer 0.
   */
  protected static long getCPtr(I2cTsil obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The first call frees an owned object and sets the pointer to 0, so a second call or the later
   * finalize does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        traxhwmodJNI.delete_I2cTsil(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Allocates a new native object and takes ownership, so this wrapper is responsible for freeing
   * it.
   */
  public I2cTsil() {
    this(traxhwmodJNI.new_I2cTsil(), true);
  }

  public void powerOn(boolean on) {
    traxhwmodJNI.I2cTsil_powerOn(swigCPtr, this, on);
  }

  public boolean isPowerOn() {
    return traxhwmodJNI.I2cTsil_isPowerOn(swigCPtr, this);
  }

  /**
   * Returns a mask built natively from ctrl's pointer and the relays, mux and gain arguments; a
   * null ctrl becomes pointer 0.
   */
  public int makeChannelBitMask(I2cController ctrl, int relays, int mux, int gain) {
    return traxhwmodJNI.I2cTsil_makeChannelBitMask(swigCPtr, this, I2cController.getCPtr(ctrl), ctrl, relays, mux, gain);
  }

  public void setDc1ARange(boolean set) {
    traxhwmodJNI.I2cTsil_setDc1ARange(swigCPtr, this, set);
  }

  /**
   * Each getter makes a new wrapper with ownership false, so freeing that wrapper leaves the
   * native controller in place.
   */
  public I2cController getIntCurrent() {
    return new I2cController(traxhwmodJNI.I2cTsil_getIntCurrent(swigCPtr, this), false);
  }

  public I2cController getR1() {
    return new I2cController(traxhwmodJNI.I2cTsil_getR1(swigCPtr, this), false);
  }

  public I2cController getR2() {
    return new I2cController(traxhwmodJNI.I2cTsil_getR2(swigCPtr, this), false);
  }

  public I2cController getAC250V() {
    return new I2cController(traxhwmodJNI.I2cTsil_getAC250V(swigCPtr, this), false);
  }

  public I2cController getDcDc() {
    return new I2cController(traxhwmodJNI.I2cTsil_getDcDc(swigCPtr, this), false);
  }

  public I2cController getCh1() {
    return new I2cController(traxhwmodJNI.I2cTsil_getCh1(swigCPtr, this), false);
  }

  public I2cController getCh2() {
    return new I2cController(traxhwmodJNI.I2cTsil_getCh2(swigCPtr, this), false);
  }

  public I2cController getCh3() {
    return new I2cController(traxhwmodJNI.I2cTsil_getCh3(swigCPtr, this), false);
  }

  public I2cController getCh4() {
    return new I2cController(traxhwmodJNI.I2cTsil_getCh4(swigCPtr, this), false);
  }

  public I2cSerial getSerial() {
    return new I2cSerial(traxhwmodJNI.I2cTsil_getSerial(swigCPtr, this), false);
  }

  /**
   * Declared as an instance method, so it needs this wrapper's live pointer even though it only
   * turns x into a value.
   */
  public int I2C_TSIL_250V_CURR_MAKE_GAIN(long x) {
    return traxhwmodJNI.I2cTsil_I2C_TSIL_250V_CURR_MAKE_GAIN(swigCPtr, this, x);
  }

  /**
   * Each value is fetched from native code once, at class initialization.
   */
  public final static long I2C_TSIL_DCDC_DATA_SEL = traxhwmodJNI.I2cTsil_I2C_TSIL_DCDC_DATA_SEL_get();
  public final static long I2C_ANA_U_RANGE_LO_REL = traxhwmodJNI.I2cTsil_I2C_ANA_U_RANGE_LO_REL_get();
  public final static long I2C_ANA_U_RANGE_MID_REL = traxhwmodJNI.I2cTsil_I2C_ANA_U_RANGE_MID_REL_get();
  public final static long I2C_ANA_U_RANGE_HI_REL = traxhwmodJNI.I2cTsil_I2C_ANA_U_RANGE_HI_REL_get();
  public final static long I2C_ANA_I_RANGE_REL = traxhwmodJNI.I2cTsil_I2C_ANA_I_RANGE_REL_get();
  public final static long I2C_ANA_I_OFFSET_REL = traxhwmodJNI.I2cTsil_I2C_ANA_I_OFFSET_REL_get();
  public final static long I2C_ACU_REL = traxhwmodJNI.I2cTsil_I2C_ACU_REL_get();
  public final static long I2C_TSIL_R1R2_U_RANGE_LO_REL = traxhwmodJNI.I2cTsil_I2C_TSIL_R1R2_U_RANGE_LO_REL_get();
  public final static long I2C_TSIL_R1R2_U_RANGE_MID_REL = traxhwmodJNI.I2cTsil_I2C_TSIL_R1R2_U_RANGE_MID_REL_get();
  public final static long I2C_TSIL_R1R2_U_RANGE_HI_REL = traxhwmodJNI.I2cTsil_I2C_TSIL_R1R2_U_RANGE_HI_REL_get();
  public final static long I2C_TSIL_CURRENT_DC_16_1_RANGE_REL_P2 = traxhwmodJNI.I2cTsil_I2C_TSIL_CURRENT_DC_16_1_RANGE_REL_P2_get();
  public final static long I2C_TSIL_CURRENT_DC_16_1_RANGE_REL_P3 = traxhwmodJNI.I2cTsil_I2C_TSIL_CURRENT_DC_16_1_RANGE_REL_P3_get();
  public final static long I2C_TSIL_250V_INPUT_SEL = traxhwmodJNI.I2cTsil_I2C_TSIL_250V_INPUT_SEL_get();
  public final static long I2C_TSIL_250V_CURR_MUX_MASK = traxhwmodJNI.I2cTsil_I2C_TSIL_250V_CURR_MUX_MASK_get();
  public final static long I2C_TSIL_250V_CURR_GAIN_MASK = traxhwmodJNI.I2cTsil_I2C_TSIL_250V_CURR_GAIN_MASK_get();
  public final static long I2C_TSIL_HALL_EFFECT_SHUNT_RELAY = traxhwmodJNI.I2cTsil_I2C_TSIL_HALL_EFFECT_SHUNT_RELAY_get();
  public final static long I2C_TSIL_CURRENT_AC_RANGE_RELAY = traxhwmodJNI.I2cTsil_I2C_TSIL_CURRENT_AC_RANGE_RELAY_get();
}
