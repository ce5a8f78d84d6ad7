/*
 * Wraps a native LED controller behind a Java handle: swigCPtr holds the native address, and every
 * public method forwards it, the wrapper and its arguments to a static traxhwmodJNI call. The
 * nested LED class numbers named LEDs with ints that cross that boundary through swigValue(). A
 * wrapper from the public constructor owns its native object and hands it to delete_Led on
 * delete() or finalization; one built with ownership false only drops its address.
 */
package calrenix.trax.lib;

import java.io.Serializable;

public class Led implements Serializable {
  /**
   * Native address; it is 0 after delete() and after deserialization, since the field is
   * transient.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * LibTraxHw.getLed builds wrappers here with cMemoryOwn false, so their delete() never reaches
   * delete_Led.
   */
  protected Led(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Led obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets the collector release an owned native object when delete() was never called.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit call and finalization cannot both pass the same address to
   * delete_Led.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing ownership first makes any later delete() skip the native call.
        swigCMemOwn = false;
        traxhwmodJNI.delete_Led(swigCPtr);
      }
      // Cleared even for non-owning wrappers, so methods called afterwards pass address 0.
      swigCPtr = 0;
    }
  }

  public Led() {
    this(traxhwmodJNI.new_Led(), true);
  }

  public void start() {
    traxhwmodJNI.Led_start(swigCPtr, this);
  }

  public void test() {
    traxhwmodJNI.Led_test(swigCPtr, this);
  }

  public void add(SWIGTYPE_p_std__shared_ptrT_traxhw__LedInterface_t iled, LED ledEnum) {
    // Sends iled's address, taken from its getCPtr, and the LED's int, for example 3 for TRIG_LED.
    traxhwmodJNI.Led_add(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_traxhw__LedInterface_t.getCPtr(iled), ledEnum.swigValue());
  }

  public boolean isLedOn(LED ledEnum) {
    return traxhwmodJNI.Led_isLedOn(swigCPtr, this, ledEnum.swigValue());
  }

  public void setLedOn(LED ledEnum, boolean on) {
    traxhwmodJNI.Led_setLedOn__SWIG_0(swigCPtr, this, ledEnum.swigValue(), on);
  }

  public void setLedOn(SWIGTYPE_p_std__vectorT_traxhw__Led__LED_t v, boolean on) {
    traxhwmodJNI.Led_setLedOn__SWIG_1(swigCPtr, this, SWIGTYPE_p_std__vectorT_traxhw__Led__LED_t.getCPtr(v), on);
  }

  /**
   * Only the single-LED overload returns the native boolean result.
   */
  public boolean setLedFlash(LED ledEnum, int interval) {
    return traxhwmodJNI.Led_setLedFlash__SWIG_0(swigCPtr, this, ledEnum.swigValue(), interval);
  }

  public void setLedFlash(SWIGTYPE_p_std__vectorT_traxhw__Led__LED_t v, int interval) {
    traxhwmodJNI.Led_setLedFlash__SWIG_1(swigCPtr, this, SWIGTYPE_p_std__vectorT_traxhw__Led__LED_t.getCPtr(v), interval);
  }

  public void setAllLedOn(boolean on) {
    traxhwmodJNI.Led_setAllLedOn(swigCPtr, this, on);
  }

  public final static class LED {
    /**
     * Constants take successive swigNext values in declaration order: MOTION_LED is 0, TRIG_LED is
     * 3, and COUNT_LED, the last of 43, is 42. Inserting a constant renumbers every constant after
     * it.
     */
    public final static LED MOTION_LED = new LED("MOTION_LED");
    public final static LED CTRL1_LED = new LED("CTRL1_LED");
    public final static LED CTRL2_LED = new LED("CTRL2_LED");
    public final static LED TRIG_LED = new LED("TRIG_LED");
    public final static LED TIMA_LED = new LED("TIMA_LED");
    public final static LED TIMB_LED = new LED("TIMB_LED");
    public final static LED TIMC_LED = new LED("TIMC_LED");
    public final static LED SAFETY_LED = new LED("SAFETY_LED");
    public final static LED GROUND_LOOP_DETECT_LED = new LED("GROUND_LOOP_DETECT_LED");
    public final static LED SAFE_LED = new LED("SAFE_LED");
    public final static LED ACTIVE_LED = new LED("ACTIVE_LED");
    public final static LED R1_LED = new LED("R1_LED");
    public final static LED WARN_LED = new LED("WARN_LED");
    public final static LED R2_LED = new LED("R2_LED");
    public final static LED ANA1_LED = new LED("ANA1_LED");
    public final static LED ANA2_LED = new LED("ANA2_LED");
    public final static LED ANA3_LED = new LED("ANA3_LED");
    public final static LED ANA4_LED = new LED("ANA4_LED");
    public final static LED ANA1U_LED = new LED("ANA1U_LED");
    public final static LED ANA2U_LED = new LED("ANA2U_LED");
    public final static LED ANA3U_LED = new LED("ANA3U_LED");
    public final static LED ANA4U_LED = new LED("ANA4U_LED");
    public final static LED ANA1I_LED = new LED("ANA1I_LED");
    public final static LED ANA2I_LED = new LED("ANA2I_LED");
    public final static LED ANA3I_LED = new LED("ANA3I_LED");
    public final static LED ANA4I_LED = new LED("ANA4I_LED");
    public final static LED R_LED = new LED("R_LED");
    public final static LED BEACON_LED = new LED("BEACON_LED");
    public final static LED HV_LED = new LED("HV_LED");
    public final static LED DC_16A_LED = new LED("DC_16A_LED");
    public final static LED DC_100A_O_LED = new LED("DC_100A_O_LED");
    public final static LED DC_100A_G_LED = new LED("DC_100A_G_LED");
    public final static LED AC_500A_LED = new LED("AC_500A_LED");
    public final static LED DC_300V_LED = new LED("DC_300V_LED");
    public final static LED AC_250V_LED = new LED("AC_250V_LED");
    public final static LED LINK_G_LED = new LED("LINK_G_LED");
    public final static LED LINK_R_LED = new LED("LINK_R_LED");
    public final static LED ACTIVE_R_LED = new LED("ACTIVE_R_LED");
    public final static LED WARNING_O_LED = new LED("WARNING_O_LED");
    public final static LED M_LED = new LED("M_LED");
    public final static LED ENCODER_LED = new LED("ENCODER_LED");
    public final static LED AC_200A_LED = new LED("AC_200A_LED");
    public final static LED COUNT_LED = new LED("COUNT_LED");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    public static LED swigToEnum(int swigValue) {
      // Fast path: values 0 to 42 sit at their own index, so swigToEnum(3) returns TRIG_LED
      // without scanning.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      // The linear scan covers tables where index and value differ.
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      // Values with no constant, such as 43 or -1, end here.
      throw new IllegalArgumentException("No enum " + LED.class + " with value " + swigValue);
    }

    private LED(String swigName) {
      this.swigName = swigName;
      // Runs during class initialization while swigNext still has its default 0, because its own
      // initializer comes later in the class.
      this.swigValue = swigNext++;
    }

    private LED(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private LED(String swigName, LED swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Must follow the constants: static fields initialize in textual order, so an earlier
     * declaration would hold nulls.
     */
    private static LED[] swigValues = { MOTION_LED, CTRL1_LED, CTRL2_LED, TRIG_LED, TIMA_LED, TIMB_LED, TIMC_LED, SAFETY_LED, GROUND_LOOP_DETECT_LED, SAFE_LED, ACTIVE_LED, R1_LED, WARN_LED, R2_LED, ANA1_LED, ANA2_LED, ANA3_LED, ANA4_LED, ANA1U_LED, ANA2U_LED, ANA3U_LED, ANA4U_LED, ANA1I_LED, ANA2I_LED, ANA3I_LED, ANA4I_LED, R_LED, BEACON_LED, HV_LED, DC_16A_LED, DC_100A_O_LED, DC_100A_G_LED, AC_500A_LED, DC_300V_LED, AC_250V_LED, LINK_G_LED, LINK_R_LED, ACTIVE_R_LED, WARNING_O_LED, M_LED, ENCODER_LED, AC_200A_LED, COUNT_LED };
    /**
     * Runs only after every constant is built, resetting a counter that no later constructor call
     * uses.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

}
