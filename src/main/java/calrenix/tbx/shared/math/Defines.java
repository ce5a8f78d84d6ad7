/*
 * Converts temperatures between kelvin and degrees Celsius using a fixed 273.15 offset.
 */
package calrenix.tbx.shared.math;

public class Defines
{
  public static final double _KELVIN = 273.15;

  public static double kelvinToCelsius( double k )
  {
    return k - _KELVIN;
  }

  public static double celsiusToKelvin( double c )
  {
    return c + _KELVIN;
  }
}
