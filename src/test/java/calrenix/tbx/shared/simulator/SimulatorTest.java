/*
 * Runs the winding-resistance, turns-ratio, magnetic-balance, resistance and power-factor
 * simulators on the JavaTimer loop, then checks that replaying the recorded test data calls the
 * listener with the same values, in the same order, as the recorded events. Every call into a
 * simulator is handed to JavaTimer.onLoop, and the test thread waits for it with sleeps and a
 * latch. Besides the replay, each test checks a few result values that follow from the simulator's
 * constructor or start arguments.
 */
package calrenix.tbx.shared.simulator;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

import calrenix.tbx.shared.error.TraxError;
import calrenix.tbx.shared.test.BasicTest;
import calrenix.tbx.shared.test.TestListener;
import calrenix.tbx.shared.test.delta.Delta;
import calrenix.tbx.shared.test.delta.DeltaEvent;
import calrenix.tbx.shared.test.delta.DeltaReq;
import calrenix.tbx.shared.test.magbal.Magbal;
import calrenix.tbx.shared.test.magbal.MagbalEvent;
import calrenix.tbx.shared.test.magbal.MagbalReq;
import calrenix.tbx.shared.test.res.Res;
import calrenix.tbx.shared.test.res.ResEvent;
import calrenix.tbx.shared.test.res.ResReq;
import calrenix.tbx.shared.test.tandelta.TestMode;
import calrenix.tbx.shared.test.ttr.RatioUEvent;
import calrenix.tbx.shared.test.ttr.RatioUReq;
import calrenix.tbx.shared.test.ttr.Ttr;
import calrenix.tbx.shared.test.wrm.Wrm;
import calrenix.tbx.shared.test.wrm.WrmEvent;
import calrenix.tbx.shared.test.wrm.WrmReq;
import calrenix.tbx.shared.util.SharedProvider;
import calrenix.tbx.webclient.JavaTimer;
import calrenix.tbx.webclient.ListTestData;

/** Each simulator runs, records its events into the test data and replays them in order to a listener. */
public class SimulatorTest {

  /** A listener's values, live and replayed. */
  static class Seen implements TestListener {
    /**
     * Filled by the callbacks each test's listener subclass adds.
     */
    final List<Double> values = new ArrayList<>();
    /**
     * Counted down once, when a replay ends; each test makes a new listener, so each replay has a
     * fresh latch.
     */
    final CountDownLatch replayed = new CountDownLatch(1);
    public void onTestReqSuccess() {}
    public void onTestReqError(TraxError.Error status) {}
    public void onTestPlayingComplete() {
      replayed.countDown();
    }
  }

  @BeforeClass
  public void caller() {
    // The simulators take their timer and logger from SharedProvider, so both are set before any
    // test; the logger drops every message.
    SharedProvider.setTimer(new JavaTimer());
    SharedProvider.setLogger(s -> {});
  }

  /** Starts on the timer thread, stops after ms, replays; returns the values replayed. */
  private static <L extends Seen> List<Double> recordAndReplay(BasicTest<?, ?, ? super L> test, L listener, Runnable start, int ms)
      throws InterruptedException {
    // Start runs on the timer loop, and the sleep gives the simulator that long to produce events.
    JavaTimer.onLoop(start);
    Thread.sleep(ms);
    JavaTimer.onLoop(test::stop);
    // Values from the live run are dropped here, so the list returned holds only replayed ones.
    listener.values.clear();
    JavaTimer.onLoop(() -> test.startPlaying(listener));
    // Replay must finish within 10 s, or the test fails instead of waiting forever.
    assertTrue(listener.replayed.await(10, TimeUnit.SECONDS));
    return listener.values;
  }

  @Test
  public void wrmReachesTargetCurrent() throws Exception {
    class L extends Seen implements Wrm.WrmListener {
      public void onWrmEvent(double current, double voltage, double voltage2, double res, double res2, double delta, double delta2,
          double deltaCurrent, double time, double invRate, TraxError.Error status, String errStr, WrmEvent.EventType type) {
        // Only the current is collected, so replay and recording are compared on that value.
        values.add(current);
      }
      public void onWrmDataEvent(List<Double> current, List<Double> voltage, List<Integer> where, List<Integer> time,
          List<Double> header2, List<Double> extraV) {}
    }
    ListTestData<WrmEvent, WrmReq> data = new ListTestData<>(WrmEvent.class);
    WrmSim sim = new WrmSim(data);
    sim.setSimParams(RLModel.RlSimModel.GAUSS_L, 0.05, 0.1, 0.5, 1.5); // saturating core
    L listener = new L();
    List<Double> replayed = recordAndReplay(sim, listener, () -> {
      sim.initialize(listener);
      // The first argument, 2.5, is the current the last recorded event must reach within 0.05.
      sim.start(2.5, 0, 0, 0, 0, "", 0, false, 0, 0);
    }, 2500);
    List<Double> recorded = new ArrayList<>();
    data.getData().forEach(ev -> recorded.add(ev.getCurrent()));
    // Equal lists mean replay passed on every recorded event once, in recording order.
    assertEquals(replayed, recorded);
    assertEquals(recorded.get(recorded.size() - 1), 2.5, 0.05);
  }

  @Test
  public void ttrMeasuresTheRatio() throws Exception {
    class L extends Seen implements Ttr.TtrListener {
      public void onTtrEvent(double current, double u1, double u2, double mvr, double phase, double time, TraxError.Error status,
          boolean isFinalEvent) {
        values.add(u2);
      }
    }
    ListTestData<RatioUEvent, RatioUReq> data = new ListTestData<>(RatioUEvent.class);
    // 10.5 is the ratio the last event's u1 over u2 must show.
    TtrSim sim = new TtrSim(data, 10.5, 0.0);
    L listener = new L();
    List<Double> replayed = recordAndReplay(sim, listener, () -> {
      sim.initialize(listener);
      sim.start(250, 0.2, 50, 1, 1, 1, 1);
    }, 1000);
    List<Double> recorded = new ArrayList<>();
    data.getData().forEach(ev -> recorded.add(ev.getU2()));
    assertEquals(replayed, recorded);
    RatioUEvent last = data.getData(data.size() - 1);
    assertEquals(last.getU1() / last.getU2(), 10.5, 1e-9);
    // The request recorded with the data keeps the 250 passed to start.
    assertEquals(data.getReq().getU1(), 250.0);

    // At a low voltage the first event's voltages round to zero; it is still recorded, with the ratio
    JavaTimer.onLoop(() -> {
      sim.initialize(listener);
      sim.start(10, 0.2, 50, 1, 1, 1, 1);
    });
    Thread.sleep(100);
    JavaTimer.onLoop(sim::stop);
    assertEquals(data.getData(0).getMvr(), 10.5);
  }

  @Test
  public void magbalMeasuresTheVoltages() throws Exception {
    class L extends Seen implements Magbal.MagbalListener {
      public void onMagbalEvent(double u1, double u2, double u3, double timeRunning, TraxError.Error status, boolean isFinalEvent) {
        values.add(u3);
      }
    }
    ListTestData<MagbalEvent, MagbalReq> data = new ListTestData<>(MagbalEvent.class);
    // The last event's u3 must equal u1 times the third argument, 0.15.
    MagbalSim sim = new MagbalSim(data, 0.11, 0.15);
    L listener = new L();
    List<Double> replayed = recordAndReplay(sim, listener, () -> {
      sim.initialize(listener);
      sim.start(100, 0.2, 50, 1, 1, 1, 1);
    }, 1000);
    List<Double> recorded = new ArrayList<>();
    data.getData().forEach(ev -> recorded.add(ev.getU3()));
    assertEquals(replayed, recorded);
    MagbalEvent last = data.getData(data.size() - 1);
    assertEquals(last.getU3(), last.getU1() * 0.15, 1e-9);
  }

  @Test
  public void resMeasuresTheResistance() throws Exception {
    class L extends Seen implements Res.ResListener {
      public void onResGenerator(double current, double voltage) {}
      public void onResData(double current, double voltage, double res, double time, double voltage2) {
        // Each event adds two values, so the lists compare pairs, and the last two entries are res
        // then voltage2.
        values.add(res);
        values.add(voltage2);
      }
      public void onResPosition(ResEvent.Position position) {}
      public void onResDataEvent(List<Double> currents, List<Double> voltages, List<Integer> invs, List<Integer> times) {}
      public void onResError(TraxError.Error error) {}
    }
    ListTestData<ResEvent, ResReq> data = new ListTestData<>(ResEvent.class);
    // 0.002 is the resistance reported; at the 100 passed to start it gives the 0.2 checked below
    // as R2's voltage.
    ResSim sim = new ResSim(data, 0.002);
    L listener = new L();
    List<Double> replayed = recordAndReplay(sim, listener, () -> {
      sim.initialize(listener);
      sim.start(100, 0, 0, 0, false);
    }, 300);
    List<Double> recorded = new ArrayList<>();
    data.getData().forEach(ev -> recorded.addAll(List.of(ev.getRes(), ev.getVoltage2())));
    assertEquals(replayed, recorded);
    assertEquals(recorded.get(recorded.size() - 2), 0.002, 1e-5);
    assertEquals(recorded.get(recorded.size() - 1), 0.2, 1e-3); // R2's voltage at 100 A
  }

  @Test
  public void deltaMeasuresThePowerFactor() throws Exception {
    class L extends Seen implements Delta.DeltaListener {
      public void onDeltaEvent(double frequency, double current, double pf, double vdf, double voltage, double c, double p,
          TraxError.Error error, String errStr, boolean running) {
        values.add(c);
      }
    }
    ListTestData<DeltaEvent, DeltaReq> data = new ListTestData<>(DeltaEvent.class);
    DeltaSim sim = new DeltaSim(data);
    L listener = new L();
    // The power-factor simulator needs no initialize call; the listener goes straight to start.
    List<Double> replayed = recordAndReplay(sim, listener,
        () -> sim.start(TestMode.GST_GND, 50, 20, 12000, Delta.TestType.PowerFactor, listener), 3200);
    // A single value means replay calls the listener once, with c exactly 9016.42.
    assertEquals(replayed, List.of(9016.42));
    assertEquals(data.getData(0).getPF(), 0.19);
    assertEquals(data.getData(0).getCurrent(), 28.3209, 1e-9);

    // The excitation-current result (pf and vdf NaN, which AutoBean cannot hold on the JVM) still reaches the listener
    listener.values.clear();
    // No replay follows this run; the values checked are the ones passed live during the 3.2 s
    // wait.
    JavaTimer.onLoop(() -> sim.start(TestMode.GST_GND, 50, 20, 12000, Delta.TestType.ExcitationCurrent, listener));
    Thread.sleep(3200);
    // contains rather than equals, as the live run may call the listener more than once; the list
    // is printed on failure.
    assertTrue(listener.values.contains(1032.72), listener.values.toString());
  }
}
