package calrenix.trax.lib;

/**
 * Factory whose createMods returns a Mods wrapper without ownership, or null when the native
 * address is 0.
 */
public class modsmod implements modsmodConstants {
  public static Mods createMods() {
    long cPtr = modsmodJNI.createMods();
    return (cPtr == 0) ? null : new Mods(cPtr, false);
  }

}
