/*
 * Int codes 0 to 2 with 0 as NONE; name indexes names directly, so other values throw
 * ArrayIndexOutOfBoundsException.
 */
package calrenix.acc.shared.tsx;

public final class MeasChannel {
  private MeasChannel() { }
  public static final int NONE = 0;
  public static final int CH1_CH2 = 1;
  public static final int R1_R2 = 2;

  public static final String[] names = { "NONE", "CH1_CH2", "R1_R2", };

  public static String name(int e) { return names[e]; }
}
