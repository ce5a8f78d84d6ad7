package calrenix.tbx.shared.interpolator;

/**
 * Entries are compared only by this value. No other field affects interpolation.
 */
public interface Interpolatable {
  /** The value of the object used for interpolation. */
  double getInterpolationValue();
}
