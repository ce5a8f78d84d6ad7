/*
 * Int codes 0 to 8, with 0 as NONE, each also the index of its label in names: name(8) returns
 * "X3", and any other value throws ArrayIndexOutOfBoundsException.
 */
package calrenix.acc.shared.tsx;

public final class Bushing {
  private Bushing() { }
  public static final int NONE = 0;
  public static final int H0 = 1;
  public static final int H1 = 2;
  public static final int H2 = 3;
  public static final int H3 = 4;
  public static final int X0 = 5;
  public static final int X1 = 6;
  public static final int X2 = 7;
  public static final int X3 = 8;

  public static final String[] names = { "NONE", "H0", "H1", "H2", "H3", "X0", "X1", "X2", "X3", };

  public static String name(int e) { return names[e]; }
}
