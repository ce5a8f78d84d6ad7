package calrenix.trax.common.io;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileSystemView;

import calrenix.tbx.shared.file.FilePath;

import org.apache.commons.lang.SystemUtils;

/** 
 * @internal
 * 
 * Enforces shared access between client/server with security checks.
 * For windows usage the directory paths will contain "Calrenix/TRAX".
 * On linux the settings paths will be forced to "/media/card" to enable
 * the usage on Calrenix TRAX.
 *
 */
public class SettingsPath {
  
  private static Path publicPath;
  private static Path documentsPath;
  
  private static final String MEASUREMENTS = "Measurements"; 
  private static final String LOGS = "Logging";
  
  static {
    if(SystemUtils.IS_OS_WINDOWS) { // on windows we use proper protocol paths.
      documentsPath = Paths.get(getMyDocuments());
      publicPath = documentsPath.resolve("Calrenix/TRAX");
    } else { // this will be the case on Calrenix TRAX
      documentsPath = null; // documents cannot be accessed for the time being
      publicPath = Paths.get("/media/card");
    }
  }
  
  /**
   * Returns null if the lookup throws; the error is only printed.
   */
  private static String getMyDocuments() {
    String myDocuments = null;
    
    try {
      JFileChooser fr = new JFileChooser();
      FileSystemView fw = fr.getFileSystemView();
      myDocuments = fw.getDefaultDirectory().getAbsolutePath();
    } catch (Throwable t) {
      t.printStackTrace();
    }
    return myDocuments;
  }
  
  /**
   * Only the restricted levels map here. Any other level, including EXACT_DATA, is rejected.
   * DOCUMENTS yields null when not on Windows.
   */
  private static Path getLevelPath(FilePath.AccessLevel level) throws IllegalArgumentException {
    switch (level) {
      case MEASUREMENTS:
        return publicPath.resolve(MEASUREMENTS);
  
      case LOGS:
        return publicPath.resolve(LOGS);
  
      case DOCUMENTS:
        return documentsPath;

      default:
        throw new IllegalArgumentException();
    }    
  }
  
  /**
   * Verifies that the absolute path complies to the requested access level.
   * If necessary the path is shortened to the resolved path to match a potential shorthand.
   * 
   * @param level The absolute access level to compare with.
   * @param path The absolute path to the desired resource.
   * @return The maximum possible path of a potential shorthand.
   * @throws IOException Throws an exception if the absolute path doesn't match the access level
   */
  public static Path verify(FilePath.AccessLevel level, Path path) throws IOException {
    // Normalizing first collapses "..", so Measurements/../Logging/x is checked as Logging/x and
    // rejected. startsWith compares whole name elements, so "MeasurementsX" does not match
    // "Measurements".
    if(path.normalize().startsWith(getLevelPath(level))) {
      // we must ensure we return a matching path --> a path that can definitely be subpath matched to the firewall
      return path.normalize();
    } else {
      throw new IOException("Security exception.");
    }   
  }
  
  /**
   * Returns an absolute path to a resource when it does not break the access level.
   * This method must be used to resolve all paths to ensure that access by a remote
   * user with enforce that the access level is not violated and thus sensitive data is protected.
   * A potential IOException is forwarded to the caller.
   * 
   * @param accessLevel Access level to use.
   * @param resource The resource path to verify.
   * @return An absolute normalized path to the requested resource.
   * @throws IOException This exception indicates a security breach.
   */
  public static Path path(FilePath.AccessLevel accessLevel, String resource) throws IOException {
    Path path;
    
    // A null resource resolves to the level root itself.
    if(resource == null) {
      resource = "";
    }
    
    switch (accessLevel) {
      case MEASUREMENTS:
        // An absolute resource replaces the base in resolve, and verify then rejects it unless it
        // lies under the level path.
        path = verify(accessLevel, publicPath.resolve(MEASUREMENTS).resolve(resource));
        break;
        
      case LOGS:
        path = verify(accessLevel, publicPath.resolve(LOGS).resolve(resource));
        break;
  
      case DOCUMENTS:
        path = verify(accessLevel, documentsPath.resolve(resource));
        break;

      case EXACT_DATA:
        // EXACT_DATA is taken as given, with no prefix check.
        path = Paths.get(resource);
        break;

      default:
        throw new IllegalArgumentException();
    }
    
    return path;
  }
}
