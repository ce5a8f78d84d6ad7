/*
 * A static holder for one logger and one timer prototype. getTimer returns a fresh timer made by
 * the prototype, so setTimer must be called first.
 */
package calrenix.tbx.shared.util;

public class SharedProvider {

  private static SharedLogger logger;
  private static SharedTimer timer;

  public static void setLogger(SharedLogger logger) {
    SharedProvider.logger = logger;
  }
  public static void setTimer(SharedTimer timer) {
    SharedProvider.timer = timer;
  }

  public static SharedLogger getLogger() {
    return logger;
  }
  public static SharedTimer getTimer() {
    return timer.createNewTimer();
  }
}
