/*
 * Lists the K-factor constants with fixed wire numbers 0 to 8 in declaration order, for use with
 * protostuff's EnumLite.
 */
package calrenix.tbx.shared.file.server;

import com.dyuproject.protostuff.EnumLite;

/**
 * Describes different occurrences of K-factor values.
 */
public enum KFactor implements EnumLite<KFactor>
{
  /**
   * 1
   */
  VALUE_1(0),

  /**
   * 1.5
   */
  VALUE_1_5(1),

  /**
   * 1 / 1.5
   */
  VALUE_1_OVER_1_5(2),

  /**
   * 1.5 / ( sqrt(3) )
   */
  VALUE_1_5_OVER_SQRT_3(3),

  /**
   * 1/sqrt(3)
   */
  VALUE_1_OVER_SQRT_3(4),

  /**
   * sqrt(3)
   */
  VALUE_SQRT_3(5),

  /**
   * sqrt(3) / 2
   */
  VALUE_SQRT_3_OVER_2(6),

  /**
   * 2/sqrt(3)
   */
  VALUE_2_OVER_SQRT_3(7),

  /**
   * 1/3
   */
  VALUE_1_OVER_3(8);

  /**
   * Wire value of each constant, written in place of the ordinal.
   */
  public final int number;

  private KFactor(int number)
  {
    this.number = number;
  }

  public int getNumber()
  {
    return number;
  }

  /**
   * Reverse of number: for example, 3 gives VALUE_1_5_OVER_SQRT_3, while -1 or 9 give null. This
   * overloads the built-in valueOf(String) and does not replace it.
   */
  public static KFactor valueOf(int number)
  {
    switch (number)
    {
      case 0:
        return VALUE_1;
      case 1:
        return VALUE_1_5;
      case 2:
        return VALUE_1_OVER_1_5;
      case 3:
        return VALUE_1_5_OVER_SQRT_3;
      case 4:
        return VALUE_1_OVER_SQRT_3;
      case 5:
        return VALUE_SQRT_3;
      case 6:
        return VALUE_SQRT_3_OVER_2;
      case 7:
        return VALUE_2_OVER_SQRT_3;
      case 8:
        return VALUE_1_OVER_3;
      default:
        return null;
    }
  }
}
