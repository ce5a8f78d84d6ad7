/*
 * Wraps a native FPGA object as a kind of Module, built from memory, mailbox and LED wrappers, and
 * exposes hardware revision queries. The constructor gives the superclass an upcast pointer while
 * keeping its own pointer for Fpga calls. delete frees the Fpga part before handing over to the
 * superclass delete. The revision checks are static and answered by native code without an
 * instance, and getHwRev turns the native revision number into an HwRev constant.
 */
package calrenix.trax.lib;

import java.io.Serializable;

public class Fpga extends Module implements Serializable {
  private transient long swigCPtr;

  protected Fpga(long cPtr, boolean cMemoryOwn) {
    // The base class receives the pointer converted to its own type, which may differ from cPtr,
    // while swigCPtr keeps the original for Fpga-specific calls.
    super(traxhwmodJNI.Fpga_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Fpga obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // swigCMemOwn is the inherited flag; clearing it before the superclass delete records that
      // the native object has already been released.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        traxhwmodJNI.delete_Fpga(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public Fpga(Mem mem, Mailbox mailbox, Led led) {
    // Each argument goes in both as pointer and as wrapper, so the wrappers stay reachable during
    // the native call; the new object is owned by this wrapper.
    this(traxhwmodJNI.new_Fpga(Mem.getCPtr(mem), mem, Mailbox.getCPtr(mailbox), mailbox, Led.getCPtr(led), led), true);
  }

  public final static class HwRev {
    /**
     * Only HW_R1 takes its value from native code, and the others count on from it: if HW_R1 is 1,
     * HW_R2 is 2 and so on up to HW_R6 at 6.
     */
    public final static HwRev HW_R1 = new HwRev("HW_R1", traxhwmodJNI.Fpga_HW_R1_get());
    public final static HwRev HW_R2 = new HwRev("HW_R2");
    public final static HwRev HW_R3 = new HwRev("HW_R3");
    public final static HwRev HW_R4 = new HwRev("HW_R4");
    public final static HwRev HW_R5 = new HwRev("HW_R5");
    public final static HwRev HW_R6 = new HwRev("HW_R6");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    public static HwRev swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + HwRev.class + " with value " + swigValue);
    }

    private HwRev(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private HwRev(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private HwRev(String swigName, HwRev swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private static HwRev[] swigValues = { HW_R1, HW_R2, HW_R3, HW_R4, HW_R5, HW_R6 };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  public static HwRev getHwRev() {
    // A native revision number that matches no constant raises IllegalArgumentException.
    return HwRev.swigToEnum(traxhwmodJNI.Fpga_getHwRev());
  }

  public static String getRevLetter() {
    return traxhwmodJNI.Fpga_getRevLetter();
  }

  public String getVersionString() {
    return traxhwmodJNI.Fpga_getVersionString(swigCPtr, this);
  }

  public static boolean isR1() {
    return traxhwmodJNI.Fpga_isR1();
  }

  public static boolean isR2() {
    return traxhwmodJNI.Fpga_isR2();
  }

  public static boolean isR3() {
    return traxhwmodJNI.Fpga_isR3();
  }

  public static boolean isR4() {
    return traxhwmodJNI.Fpga_isR4();
  }

  public static boolean isR5() {
    return traxhwmodJNI.Fpga_isR5();
  }

  public static boolean isR4R5() {
    return traxhwmodJNI.Fpga_isR4R5();
  }

  public static boolean isR6() {
    return traxhwmodJNI.Fpga_isR6();
  }

  public static boolean olderThanR3() {
    return traxhwmodJNI.Fpga_olderThanR3();
  }

  public static boolean R3orLater() {
    return traxhwmodJNI.Fpga_R3orLater();
  }

  public static boolean R4orLater() {
    return traxhwmodJNI.Fpga_R4orLater();
  }

  public static boolean R5orLater() {
    return traxhwmodJNI.Fpga_R5orLater();
  }

  public static boolean R6orLater() {
    return traxhwmodJNI.Fpga_R6orLater();
  }

  public static boolean revLaterEqualThan(String revLett) {
    // The comparison against the given revision letter is done entirely in native code.
    return traxhwmodJNI.Fpga_revLaterEqualThan(revLett);
  }

}
