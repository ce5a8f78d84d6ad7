package calrenix.trax.common;

import java.util.Arrays;

import org.apache.commons.math3.util.KthSelector;

/**
 * Selection of the k-th smallest value.
 */
public class QuickSelect {

  /**
   * @param a values
   * @param k index (0-based, in a) of the value to select
   * @param left first index of the range
   * @param right last index of the range
   * @return the k-th smallest value of a[left..right]
   */
  public static double select(double[] a, int k, int left, int right) {
    return new KthSelector().select(Arrays.copyOfRange(a, left, right + 1), null, k - left);
  }
}
