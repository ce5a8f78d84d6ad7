/*
 * A single-method sink through which shared code logs text.
 */
package calrenix.tbx.shared.util;

public interface SharedLogger {
  void log(String message);
}
