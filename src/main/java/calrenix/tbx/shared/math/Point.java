/*
 * Holds a mutable x,y pair and returns each coordinate shifted by an offset, then multiplied by a
 * scale.
 */
package calrenix.tbx.shared.math;

public class Point
{

  public Point( double x, double y )
  {
    this.x = x;
    this.y = y;
  }

  public double getX( double xOffset, double xScale )
  {
    // A NaN offset or scale is skipped, so x=2 with offset NaN and scale 3 gives 6.
    return (Double.isNaN( xOffset ) ? x : x + xOffset) * (Double.isNaN( xScale ) ? 1 : xScale);
  }

  public double getY( double yOffset, double yScale )
  {
    // Same rule as getX: offset is added before scaling, so y=1, offset 1, scale 2 gives 4.
    return (Double.isNaN( yOffset ) ? y : y + yOffset) * (Double.isNaN( yScale ) ? 1 : yScale);
  }

  // process fields
  public double x;
  public double y;
}
