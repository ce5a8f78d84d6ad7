/*
 * Byte codes for a temperature level, each the index of its label in names: name(2) returns
 * "Critical", and any code outside 0 to 2 throws ArrayIndexOutOfBoundsException.
 */
package calrenix.acc.shared.tdx.tdxservice;

public final class TemperatureStatus {
  private TemperatureStatus() { }
  public static final byte Normal = 0;
  public static final byte Warning = 1;
  public static final byte Critical = 2;

  public static final String[] names = { "Normal", "Warning", "Critical", };

  public static String name(int e) { return names[e]; }
}
