package calrenix.tbx.shared.util;

/**
 * An abstract timer: a Runnable supplied by init, scheduled in milliseconds.
 */
public interface SharedTimer {
  void init(Runnable runnable);
  void scheduleRepeating(int ms);
  void schedule(int ms);
  void cancel();
  SharedTimer createNewTimer();
}
