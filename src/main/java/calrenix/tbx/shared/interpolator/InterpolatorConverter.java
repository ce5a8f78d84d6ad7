package calrenix.tbx.shared.interpolator;

import java.util.List;

import calrenix.tbx.shared.math.Complex;
import calrenix.tbx.shared.math.ComplexInterface;

/**
 * Looks up a value in an unsorted list of T entries and returns a result of type R. Subclasses
 * supply the two-entry interpolate.
 */
public abstract class InterpolatorConverter<T extends Interpolatable,R> {

  /** This method will return the interpolated value of this TableObject for the
   * given value. */
  public R interpolate(double value, List<T> data) {
    // Passes this object so the static search calls this subclass's hooks.
    return interpolate(value,data,this);
  }

  /** This method will interpolate between the two given InterpolatorConverterEntries of type T
   * @param value the value which will be used for interpolation to interpolate the
   * InterpolatorConverterEntry
   * @param below the InterpolatorConverterEntrie below the given value.
   * @param above the InterpolatorConverterEntrie above the given value.
   * @return an interpolated InterpolatorConverterEntrie between below and above InterpolatorConverterEntries. */
  protected abstract R interpolate(double value, T below, T above);

  /** This method will extrapolate between the two given InterpolatorConverterEntries of type T
   * @param value the value which will be used for extrapolation, which is located outside
   * of the range of the two entries
   * @param closest the closest entry to the given value
   * @param secondClosest the second closest entry to the given value
   * @return an extrapolated InterpolatorConverterEntrie
   */
  protected R extrapolate(double value, T closest, T secondClosest) {
    // By default, extrapolation reuses interpolate with the closest entry as below. Subclasses
    // must therefore accept a value outside the two entries, in either order.
    return interpolate(value, closest, secondClosest);
  }

  /** This method will be called if a valid interpolation can not be made. */
  protected R handleFailedInterpolate(double value, List<T> data) {
    // Returns null by default. This happens for empty data, or when one side is empty and the
    // other side has fewer than two entries.
    return null;
  }

  private int compare(double a, double b) {
    // Any comparison with NaN gives 0, so a NaN value counts as equal.
    return (a < b ? -1 : (a > b ? 1 : 0));
  }

  private int compare(T a, double b) {
    return compare(a.getInterpolationValue(), b);
  }

  private int compare(T a, T b) {
    assert (a != null);
    assert (b != null);
    return compare(a.getInterpolationValue(), b.getInterpolationValue());
  }

  protected static <T extends Interpolatable, R> R    interpolate(double value, List<T> data, InterpolatorConverter<T,R> interpolatorConverter) {
    final InterpolatorConverter<T,R> c = interpolatorConverter;
    T closestBelow = null;
    T closestAbove = null;
    T secondClosestBelow = null;
    T secondClosestAbove = null;

    // Keeps the nearest and second-nearest entries on each side in one pass, with no sorting. An
    // entry equal to value counts as below.
    for (T d : data) {
      if (c.compare(d, value) <= 0) {
        if (closestBelow == null) {
          closestBelow = d;
        } else if (c.compare(d, closestBelow) > 0) {
          // A new nearest entry moves the old nearest down to second place.
          secondClosestBelow = closestBelow;
          closestBelow = d;
        } else if ((secondClosestBelow == null) || (c.compare(d, secondClosestBelow) > 0)) {
          secondClosestBelow = d;
        }
      } else {
        if (closestAbove == null) {
          closestAbove = d;
        } else if (c.compare(d, closestAbove) < 0) {
          secondClosestAbove = closestAbove;
          closestAbove = d;
        } else if ((secondClosestAbove == null) || (c.compare(d, secondClosestAbove) < 0)) {
          secondClosestAbove = d;
        }
      }
    }

    // Example with entries 1, 3, 5: value 4 interpolates between 3 and 5. Value 6 extrapolates
    // from 5 and 3. Value 0 extrapolates from 1 and 3.
    if ((closestBelow != null) && (closestAbove != null)) {
      return c.interpolate(value, closestBelow, closestAbove);
    } else if ((closestAbove == null) && (closestBelow != null) && (secondClosestBelow != null)) {
      return c.extrapolate(value, closestBelow, secondClosestBelow);
    } else if ((closestBelow == null) && (closestAbove != null) && (secondClosestAbove != null)) {
      return c.extrapolate(value, closestAbove, secondClosestAbove);
    }
    // A single entry always fails, even when value equals it exactly. Two entries with the same x
    // reach extrapolate with x0 == x1, which returns y0.
    return c.handleFailedInterpolate(value, data);
  }

  public static double linInterpolate(double x0, double y0, double x1, double y1, double x) {
    return linearInterpolate(x0, y0, x1, y1, x);
  }

  public static Complex linInterpolate(double x0, ComplexInterface y0, double x1, ComplexInterface y1, double x) {
    double real = linearInterpolate(x0, y0.getReal(), x1, y1.getReal(), x);
    double imag = linearInterpolate(x0, y0.getImag(), x1, y1.getImag(), x);
    return new Complex(real, imag);
  }

  public static double logInterpolate(double x0, double y0, double x1, double y1, double x) {
    return LogarithmicInterpolate(x0, y0, x1, y1, x);
  }

  public static Complex logInterpolate(double x0, ComplexInterface y0, double x1, ComplexInterface y1, double x) {
    // Each part falls back to linear when either y is not positive. Only y is checked here, so x0,
    // x1 and x must still be positive.
    double real = (y0.getReal() > 0 && y1.getReal() > 0)
            ? LogarithmicInterpolate(x0, y0.getReal(), x1, y1.getReal(), x)
            : linearInterpolate(x0, y0.getReal(), x1, y1.getReal(), x);
    double imag = (y0.getImag() > 0 && y1.getImag() > 0)
            ? LogarithmicInterpolate(x0, y0.getImag(), x1, y1.getImag(), x)
            : linearInterpolate(x0, y0.getImag(), x1, y1.getImag(), x);
    return new Complex(real, imag);
  }

  private static double LogarithmicInterpolate(double x0, double y0, double x1, double y1, double x) {
    // Equal x would divide by zero in the log slope, so y0 is returned instead.
    if (x0 == x1) {
      return y0;
    }
    // The assert runs only when assertions are enabled. Without it, a zero or negative input gives
    // NaN or infinity.
    assert (x0 > 0 && y0 > 0 && x1 > 0 && y1 > 0 && x > 0);

    // Example: x0=1, y0=10, x1=100, y1=1000, x=10 gives a log slope of 1, so y=100.
    return Math.exp(
            Math.log(y0) + (Math.log(x) - Math.log(x0)) * ((Math.log(y1) - Math.log(y0)) / (Math.log(x1) - Math.log(x0)))
    );
  }

  private static double linearInterpolate(double x0, double y0, double x1, double y1, double x) {
    // Equal x would divide by zero, so y0 is returned instead.
    if (x0 == x1) {
      return y0;
    }

    // Example: x0=0, y0=0, x1=10, y1=5, x=4 gives 0 + 4 * 0.5 = 2.
    return (y0 + (x - x0) * ((y1 - y0) / (x1 - x0)));
  }
}
