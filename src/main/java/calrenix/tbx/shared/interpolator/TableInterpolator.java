/*
 * Linear interpolation over XY table entries. The base class picks the neighbouring entries; this
 * class builds the result entry.
 */
package calrenix.tbx.shared.interpolator;

public class TableInterpolator extends Interpolator<TableInterpolatorEntryXY> {
  @Override
  protected TableInterpolatorEntryXY interpolate(double value, TableInterpolatorEntryXY below, TableInterpolatorEntryXY above) {
    // The base class also routes extrapolation here, so both entries may lie on one side of value.
    // Example: (1,10) and (3,30) at value 2 give y = 10 + (2-1)*10 = 20.
    return new TableInterpolatorEntryXY(value, linInterpolate(below.getX(), below.getY(), above.getX(), above.getY(), value));
  }
}
