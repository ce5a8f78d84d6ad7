/*
 * Fixed set of named error-method constants whose integer values come from the native library,
 * with a lookup from an integer back to its constant.
 */
package calrenix.trax.lib;

public final class ERROR_METHOD {
  public final static ERROR_METHOD EM_TANDELTA = new ERROR_METHOD("EM_TANDELTA", modsmodJNI.EM_TANDELTA_get());
  public final static ERROR_METHOD EM_EPRIMBIS = new ERROR_METHOD("EM_EPRIMBIS", modsmodJNI.EM_EPRIMBIS_get());
  public final static ERROR_METHOD EM_CPRIM = new ERROR_METHOD("EM_CPRIM", modsmodJNI.EM_CPRIM_get());
  public final static ERROR_METHOD EM_CBIS = new ERROR_METHOD("EM_CBIS", modsmodJNI.EM_CBIS_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static ERROR_METHOD swigToEnum(int swigValue) {
    // Fast path: when the value equals its own index in swigValues, that entry is returned
    // directly; otherwise a linear search runs, and an unmatched value throws
    // IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + ERROR_METHOD.class + " with value " + swigValue);
  }

  private ERROR_METHOD(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private ERROR_METHOD(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Records the next value, so a following constant built without an explicit value would
    // continue counting from here.
    swigNext = swigValue+1;
  }

  private ERROR_METHOD(String swigName, ERROR_METHOD swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Static initializers run in textual order, so swigNext is reset to 0 only after every constant
   * above already holds its value.
   */
  private static ERROR_METHOD[] swigValues = { EM_TANDELTA, EM_EPRIMBIS, EM_CPRIM, EM_CBIS };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
