/*
 * Wraps a native object that builds channel bit masks, switches outputs and exposes
 * sub-controllers. Constructing with a Led creates an owned native object. getCtrl, getAuxLed,
 * getAux3 and getSerial return unowned wrappers over native pointers, so deleting them leaves the
 * native side untouched. AuxOutput is a class-based enum whose integer values are what enableAux
 * sends to native code.
 */
package calrenix.trax.lib;

import java.io.Serializable;

public class I2cHV implements Serializable {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected I2cHV(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(I2cHV obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        traxhwmodJNI.delete_I2cHV(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public I2cHV(Led aLed, boolean lockI2c) {
    this(traxhwmodJNI.new_I2cHV(Led.getCPtr(aLed), aLed, lockI2c), true);
  }

  /**
   * The mask is computed natively from the three input masks together with avrI2c; a null avrI2c
   * becomes pointer 0 through getCPtr.
   */
  public int makeChannelBitMask(I2cController avrI2c, int lowCurProtBitMask, int connectionTypeBitMask, int gainBitMask) {
    return traxhwmodJNI.I2cHV_makeChannelBitMask(swigCPtr, this, I2cController.getCPtr(avrI2c), avrI2c, lowCurProtBitMask, connectionTypeBitMask, gainBitMask);
  }

  public void enable300VDC(boolean en) {
    traxhwmodJNI.I2cHV_enable300VDC(swigCPtr, this, en);
  }

  public void enableAux(I2cHV.AuxOutput range) {
    // Only the integer crosses to native code: NONE 0, DC_16A 1, AC_250V 2, INVERTER 3.
    traxhwmodJNI.I2cHV_enableAux(swigCPtr, this, range.swigValue());
  }

  public I2cController getCtrl() {
    return new I2cController(traxhwmodJNI.I2cHV_getCtrl(swigCPtr, this), false);
  }

  public I2cController getAuxLed() {
    return new I2cController(traxhwmodJNI.I2cHV_getAuxLed(swigCPtr, this), false);
  }

  public I2cController getAux3() {
    return new I2cController(traxhwmodJNI.I2cHV_getAux3(swigCPtr, this), false);
  }

  public I2cSerial getSerial() {
    return new I2cSerial(traxhwmodJNI.I2cHV_getSerial(swigCPtr, this), false);
  }

  /**
   * Each constant is built in declaration order and takes its value from the static counter
   * swigNext.
   */
  public final static class AuxOutput {
    public final static I2cHV.AuxOutput NONE = new I2cHV.AuxOutput("NONE");
    public final static I2cHV.AuxOutput DC_16A = new I2cHV.AuxOutput("DC_16A");
    public final static I2cHV.AuxOutput AC_250V = new I2cHV.AuxOutput("AC_250V");
    public final static I2cHV.AuxOutput INVERTER = new I2cHV.AuxOutput("INVERTER");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * The fast path indexes swigValues directly when a value equals its position, so 2 returns
     * AC_250V. Otherwise a linear scan runs, and an unmatched value such as 7 throws.
     */
    public static AuxOutput swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + AuxOutput.class + " with value " + swigValue);
    }

    private AuxOutput(String swigName) {
      this.swigName = swigName;
      // Static initializers run in textual order, so the constants read swigNext at its default 0
      // and get 0 to 3; the later swigNext initializer then resets it to 0.
      swigValue = swigNext++;
    }

    /**
     * An explicit value restarts numbering after it, so a value of 5 would make the next
     * auto-numbered constant 6.
     */
    private AuxOutput(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private AuxOutput(String swigName, AuxOutput swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Array order matches the values so that index equals value in the swigToEnum fast path.
     */
    private static AuxOutput[] swigValues = { NONE, DC_16A, AC_250V, INVERTER };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

}
