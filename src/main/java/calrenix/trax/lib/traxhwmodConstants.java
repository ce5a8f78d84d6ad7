package calrenix.trax.lib;

public interface traxhwmodConstants
{
  /**
   * Read from traxhwmodJNI when the interface initializes, so it is not a compile-time constant.
   */
  public static final int NUM_BIN_IN = traxhwmodJNI.NUM_BIN_IN_get();
}
