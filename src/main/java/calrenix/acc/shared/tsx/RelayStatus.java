/*
 * Int codes 0 to 2, where 0 is OK; name reads names at the given index and throws
 * ArrayIndexOutOfBoundsException for any other value.
 */
package calrenix.acc.shared.tsx;

public final class RelayStatus {
  private RelayStatus() { }
  public static final int OK = 0;
  public static final int ILLEGAL = 1;
  public static final int SHORT_CIRCUIT = 2;

  public static final String[] names = { "OK", "ILLEGAL", "SHORT_CIRCUIT", };

  public static String name(int e) { return names[e]; }
}
