// Stands in for the web client: the README's example of the caller's part, then a simulator run and its replay.
package calrenix.tbx.webclient;

import java.util.concurrent.CountDownLatch;

import calrenix.tbx.shared.error.TraxError;
import calrenix.tbx.shared.simulator.TtrSim;
import calrenix.tbx.shared.test.ttr.RatioUEvent;
import calrenix.tbx.shared.test.ttr.RatioUReq;
import calrenix.tbx.shared.test.ttr.Ttr;
import calrenix.tbx.shared.util.SharedProvider;

public class Example {

  public static void main(String[] args) throws InterruptedException {
    SharedProvider.setTimer(new JavaTimer());
    SharedProvider.setLogger(System.out::println);
    ListTestData<RatioUEvent, RatioUReq> data = new ListTestData<>(RatioUEvent.class);

    CountDownLatch replayed = new CountDownLatch(1);
    Ttr.TtrListener listener = new Ttr.TtrListener() {
      public void onTtrEvent(double current, double u1, double u2, double mvr, double phase, double time,
                             TraxError.Error status, boolean isFinalEvent) {
        System.out.printf("t=%.1f s  U1=%.0f V  U2=%.2f V  ratio=%.2f%n", time, u1, u2, mvr);
      }
      public void onTestReqSuccess() {}
      public void onTestReqError(TraxError.Error status) {}
      public void onTestPlayingComplete() {
        replayed.countDown();
      }
    };

    TtrSim ttr = new TtrSim(data, 10.5, 0.0);   // simulated ratio 10.5, phase 0
    JavaTimer.onLoop(() -> {
      ttr.initialize(listener);
      ttr.start(250, 0.5, 50, 1, 1, 1, 1);      // 250 V, an event every 0.5 s
    });
    Thread.sleep(2000);
    JavaTimer.onLoop(ttr::stop);

    System.out.println("Recorded " + data.size() + " events. Replay:");
    JavaTimer.onLoop(() -> ttr.startPlaying(listener));
    replayed.await();
  }
}
