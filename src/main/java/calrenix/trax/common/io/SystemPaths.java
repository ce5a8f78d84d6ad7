/*
 * Resolves the home directory and a temporary directory once at class load: on Unix the tmp folder
 * under home, created if absent with any failure ignored, otherwise java.io.tmpdir.
 */
package calrenix.trax.common.io;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.commons.lang.SystemUtils;

/**
 * @internal
 */
public class SystemPaths {
  
  public static final Path HOME = Paths.get(System.getProperty("user.home"));
  public static Path TEMP_PATH;
  private static final String TEMP = "tmp";
  
  static {
    if(SystemUtils.IS_OS_UNIX) {
      TEMP_PATH = HOME.resolve(TEMP);
      try {
        Files.createDirectories(TEMP_PATH);
      } catch (IOException e) {
        // quietly ignore
      }
    } else {
      TEMP_PATH = Paths.get(System.getProperty("java.io.tmpdir"));
    }
  }
}
