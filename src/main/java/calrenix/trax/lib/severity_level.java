/*
 * Enumeration of seven severity levels, each a single shared instance holding a name and an int
 * code. The codes are 0 to 6 in declaration order, so finest is 0 and severe is 6. toString
 * returns the name, and swigToEnum maps a code back to its instance.
 */
package calrenix.trax.lib;

public final class severity_level {
  public final static severity_level finest = new severity_level("finest");
  public final static severity_level finer = new severity_level("finer");
  public final static severity_level fine = new severity_level("fine");
  public final static severity_level config = new severity_level("config");
  public final static severity_level info = new severity_level("info");
  public final static severity_level warning = new severity_level("warning");
  public final static severity_level severe = new severity_level("severe");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static severity_level swigToEnum(int swigValue) {
    // Fast path for when each code equals its array index, e.g. 4 returns swigValues[4], info.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Linear scan for codes that don't match their position.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // Codes with no match, such as 7 or -1, end here.
    throw new IllegalArgumentException("No enum " + severity_level.class + " with value " + swigValue);
  }

  private severity_level(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Numbering for later constants continues from the given code plus one.
   */
  private severity_level(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private severity_level(String swigName, severity_level swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * This order must follow the declarations for the index lookup to hit.
   */
  private static severity_level[] swigValues = { finest, finer, fine, config, info, warning, severe };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
