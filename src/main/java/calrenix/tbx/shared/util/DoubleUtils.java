/*
 * Treats two doubles as equal when they differ by less than one billionth.
 */
package calrenix.tbx.shared.util;

public class DoubleUtils {
  public static final double EPSILON = 1e-9;
  public static boolean isSame(double a, double b) {
    return Math.abs(a - b) < EPSILON;
  }
}
