/*
 * Int codes 0 to 7 with no gaps, so each code indexes its own entry in names. For example, name(5)
 * returns "GstGuardR", while a negative code or one above 7 throws ArrayIndexOutOfBoundsException.
 */
package calrenix.acc.shared.tdx.tdxservice;

public final class TestMode {
  private TestMode() { }
  public static final int None = 0;
  public static final int UstR = 1;
  public static final int UstB = 2;
  public static final int UstRB = 3;
  public static final int Gst = 4;
  public static final int GstGuardR = 5;
  public static final int GstGuardB = 6;
  public static final int GstGuardRB = 7;

  public static final String[] names = { "None", "UstR", "UstB", "UstRB", "Gst", "GstGuardR", "GstGuardB", "GstGuardRB", };

  public static String name(int e) { return names[e]; }
}
