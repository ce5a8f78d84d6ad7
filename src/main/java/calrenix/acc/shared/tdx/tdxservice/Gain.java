/*
 * Lists the gain levels 0 to 5 as bytes, with names indexed by the same values.
 */
package calrenix.acc.shared.tdx.tdxservice;

public final class Gain {
  private Gain() { }
  public static final byte Gain0 = 0;
  public static final byte Gain1 = 1;
  public static final byte Gain2 = 2;
  public static final byte Gain3 = 3;
  public static final byte Gain4 = 4;
  public static final byte Gain5 = 5;

  public static final String names[] = { "Gain0", "Gain1", "Gain2", "Gain3", "Gain4", "Gain5", };

  /**
   * Indexes names directly, so name(Gain.Gain3) returns "Gain3", while any value above 5 throws
   * ArrayIndexOutOfBoundsException.
   */
  public static String name(int e) { return names[e]; }
}
