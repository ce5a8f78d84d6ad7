package calrenix.trax.lib;

public interface modsmodConstants {
  /**
   * Filled from native getters when the interface is initialized, not fixed at compile time, so
   * their values are never inlined into callers.
   */
  public static final double PI = modsmodJNI.PI_get();
  public static final String SZ_CREATEMODS_PROC = modsmodJNI.SZ_CREATEMODS_PROC_get();
}
