// Stands in for the web client's timer (a GWT Timer): a SharedTimer on plain Java.
package calrenix.tbx.webclient;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import calrenix.tbx.shared.util.SharedTimer;

/**
 * All timers run on one thread, as GWT timers run on the browser's one thread. Calls into the
 * tests and simulators belong on that thread too: {@link #onLoop(Runnable)}.
 */
public class JavaTimer implements SharedTimer {

  private static final ScheduledExecutorService LOOP = Executors.newSingleThreadScheduledExecutor(r -> {
    Thread t = new Thread(r, "shared-timer");
    t.setDaemon(true);
    return t;
  });

  private Runnable runnable;
  private ScheduledFuture<?> future;

  /** Runs r on the timer thread and waits for it. */
  public static void onLoop(Runnable r) {
    try {
      LOOP.submit(r).get();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  public void init(Runnable runnable) {
    this.runnable = () -> {
      try {
        runnable.run();
      } catch (Throwable e) {
        e.printStackTrace(); // reported, as the browser does; a repeating timer keeps firing
      }
    };
  }

  @Override
  public synchronized void scheduleRepeating(int ms) {
    cancel();
    future = LOOP.scheduleWithFixedDelay(runnable, ms, ms, TimeUnit.MILLISECONDS);
  }

  @Override
  public synchronized void schedule(int ms) {
    cancel();
    future = LOOP.schedule(runnable, ms, TimeUnit.MILLISECONDS);
  }

  @Override
  public synchronized void cancel() {
    if (future != null) {
      future.cancel(false);
    }
  }

  @Override
  public SharedTimer createNewTimer() {
    return new JavaTimer();
  }
}
