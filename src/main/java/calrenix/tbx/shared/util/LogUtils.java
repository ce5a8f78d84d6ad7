/*
 * Renders the current thread's stack as text, one newline-terminated line per frame, each written
 * as class.method, line.
 */
package calrenix.tbx.shared.util;

public class LogUtils {
  public static String logStackTrace() {
    String logStr = "";
    StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
    for (StackTraceElement ste : stackTraceElements) {
      logStr += ste.getClassName() + "." + ste.getMethodName() + ", " +
          ste.getLineNumber() + "\n";
    }
    return logStr;
  }
}
