/*
 * Wraps a native GPIO controller as a kind of Module, covering relay, buzzer, amplifier and
 * power-over-Ethernet switches, interlock and status reads, raw register access selected by
 * GpioEnum, and production test accessors. Every method forwards to a native function with the
 * stored pointer and the wrapper itself, which keeps the wrapper reachable while the call runs.
 * The register constants at the end are fetched from the native library once, when the class is
 * initialized, so they hold whatever values that library reports. A handler for GPIO events can be
 * attached through setHandler.
 */
package calrenix.trax.lib;

import java.io.Serializable;

public class Gpio extends Module implements Serializable {
  private transient long swigCPtr;

  protected Gpio(long cPtr, boolean cMemoryOwn) {
    // The superclass gets the pointer converted to its type, while swigCPtr keeps the Gpio pointer
    // used by every method below.
    super(traxhwmodJNI.Gpio_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Gpio obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Frees the Gpio native object only if it is owned, clears the pointer and then always calls
    // the superclass delete; later calls therefore pass a zero pointer to native code.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        traxhwmodJNI.delete_Gpio(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public Gpio() {
    // The wrapper owns the native object created here.
    this(traxhwmodJNI.new_Gpio(), true);
  }

  public void setOpRelay1(boolean enable) {
    traxhwmodJNI.Gpio_setOpRelay1(swigCPtr, this, enable);
  }

  public void setOpRelay2(boolean enable) {
    traxhwmodJNI.Gpio_setOpRelay2(swigCPtr, this, enable);
  }

  public void setHVRelay(boolean enable) {
    traxhwmodJNI.Gpio_setHVRelay(swigCPtr, this, enable);
  }

  public void setBuzzer(boolean enable) {
    traxhwmodJNI.Gpio_setBuzzer(swigCPtr, this, enable);
  }

  public void setAmplifierOn(boolean on) {
    traxhwmodJNI.Gpio_setAmplifierOn(swigCPtr, this, on);
  }

  public void setPoeEnable(boolean enable) {
    traxhwmodJNI.Gpio_setPoeEnable(swigCPtr, this, enable);
  }

  public boolean isHVRelaySet() {
    return traxhwmodJNI.Gpio_isHVRelaySet(swigCPtr, this);
  }

  public boolean isAuxRelaySet() {
    return traxhwmodJNI.Gpio_isAuxRelaySet(swigCPtr, this);
  }

  public void setHandler(GpioEvent handler) {
    // Both the handler's pointer and the handler object go to native code; a null handler is
    // passed as pointer 0.
    traxhwmodJNI.Gpio_setHandler(swigCPtr, this, GpioEvent.getCPtr(handler), handler);
  }

  public void write(GpioEnum gpio, long value) {
    // The register is selected by the GpioEnum's integer value, which is 0 for Gpio0.
    traxhwmodJNI.Gpio_write(swigCPtr, this, gpio.swigValue(), value);
  }

  public void set(GpioEnum gpio, long mask) {
    traxhwmodJNI.Gpio_set(swigCPtr, this, gpio.swigValue(), mask);
  }

  public void setTo(GpioEnum gpio, int mask) {
    traxhwmodJNI.Gpio_setTo(swigCPtr, this, gpio.swigValue(), mask);
  }

  public long read(GpioEnum gpio) {
    return traxhwmodJNI.Gpio_read__SWIG_0(swigCPtr, this, gpio.swigValue());
  }

  public long read2(GpioEnum gpio) {
    return traxhwmodJNI.Gpio_read2(swigCPtr, this, gpio.swigValue());
  }

  public void read(GpioEnum gpio, long sz, SWIGTYPE_p_unsigned_int data) {
    // This overload fills a caller-supplied native buffer instead of returning a value, and it
    // hands that buffer over only as a raw pointer together with sz.
    traxhwmodJNI.Gpio_read__SWIG_1(swigCPtr, this, gpio.swigValue(), sz, SWIGTYPE_p_unsigned_int.getCPtr(data));
  }

  public void clear(GpioEnum gpio, long mask) {
    traxhwmodJNI.Gpio_clear(swigCPtr, this, gpio.swigValue(), mask);
  }

  public boolean GldOk() {
    return traxhwmodJNI.Gpio_GldOk(swigCPtr, this);
  }

  public boolean isInterlock1Open() {
    return traxhwmodJNI.Gpio_isInterlock1Open(swigCPtr, this);
  }

  public boolean isInterlock2Open() {
    return traxhwmodJNI.Gpio_isInterlock2Open(swigCPtr, this);
  }

  public long prodTestReadGpio() {
    return traxhwmodJNI.Gpio_prodTestReadGpio(swigCPtr, this);
  }

  public long prodTestReadGpio2() {
    return traxhwmodJNI.Gpio_prodTestReadGpio2(swigCPtr, this);
  }

  public void prodTestWriteGpio(long val) {
    traxhwmodJNI.Gpio_prodTestWriteGpio(swigCPtr, this, val);
  }

  public void prodTestMaskGpio(long val) {
    traxhwmodJNI.Gpio_prodTestMaskGpio(swigCPtr, this, val);
  }

  public void prodTestClearGpio(long val) {
    traxhwmodJNI.Gpio_prodTestClearGpio(swigCPtr, this, val);
  }

  public final static class GpioEnum {
    /**
     * Gpio0 is built without an explicit value, so it takes swigNext's default of 0 before the
     * counter's own initializer runs.
     */
    public final static GpioEnum Gpio0 = new GpioEnum("Gpio0");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    public static GpioEnum swigToEnum(int swigValue) {
      // With a single constant, only 0 resolves; any other value throws IllegalArgumentException.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + GpioEnum.class + " with value " + swigValue);
    }

    private GpioEnum(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private GpioEnum(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private GpioEnum(String swigName, GpioEnum swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private static GpioEnum[] swigValues = { Gpio0 };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Each constant is read from native code during class initialization, so loading this class
   * requires the native library to be available.
   */
  public final static long EN_FUSE = traxhwmodJNI.Gpio_EN_FUSE_get();
  public final static long BUZZER = traxhwmodJNI.Gpio_BUZZER_get();
  public final static long AMPLIFIER_SHUTDOWN = traxhwmodJNI.Gpio_AMPLIFIER_SHUTDOWN_get();
  public final static long POE_DCDC_ENABLE = traxhwmodJNI.Gpio_POE_DCDC_ENABLE_get();
  public final static long INV_EN_EXT_TRAFO = traxhwmodJNI.Gpio_INV_EN_EXT_TRAFO_get();
  public final static long INV_EN_INT_TRAFO = traxhwmodJNI.Gpio_INV_EN_INT_TRAFO_get();
  public final static long HV_RELAY = traxhwmodJNI.Gpio_HV_RELAY_get();
  public final static long CNTRL1_SW_REL = traxhwmodJNI.Gpio_CNTRL1_SW_REL_get();
  public final static long CNTRL1_SW_IGBT = traxhwmodJNI.Gpio_CNTRL1_SW_IGBT_get();
  public final static long CNTRL2_SW_REL = traxhwmodJNI.Gpio_CNTRL2_SW_REL_get();
  public final static long CNTRL2_SW_IGBT = traxhwmodJNI.Gpio_CNTRL2_SW_IGBT_get();
  public final static long GLD_OK = traxhwmodJNI.Gpio_GLD_OK_get();
  public final static long INTERLOCK1 = traxhwmodJNI.Gpio_INTERLOCK1_get();
  public final static long INTERLOCK2 = traxhwmodJNI.Gpio_INTERLOCK2_get();
  public final static long CNTRL1_I_ERR = traxhwmodJNI.Gpio_CNTRL1_I_ERR_get();
  public final static long CNTRL2_I_ERR = traxhwmodJNI.Gpio_CNTRL2_I_ERR_get();
  public final static long PROD_TEST_OFFSET1 = traxhwmodJNI.Gpio_PROD_TEST_OFFSET1_get();
  public final static long PROD_TEST_OFFSET2 = traxhwmodJNI.Gpio_PROD_TEST_OFFSET2_get();
}
