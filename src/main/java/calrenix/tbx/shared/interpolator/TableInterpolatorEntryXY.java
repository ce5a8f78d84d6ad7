package calrenix.tbx.shared.interpolator;

/** A table entry: y at x, interpolated by x. */
public class TableInterpolatorEntryXY implements Interpolatable {
  private final double x;
  private final double y;

  public TableInterpolatorEntryXY(double x, double y) {
    this.x = x;
    this.y = y;
  }

  /**
   * Interpolation keys on x, so a table of these entries is searched by x.
   */
  @Override
  public double getInterpolationValue() {
    return x;
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }
}
