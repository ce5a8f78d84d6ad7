/*
 * Checks that requests built by the measurement simulators, and events recorded through them, keep
 * their fields after a JSON round trip. Requests go through viaJson, which stringifies each one
 * and decodes it into the named type. Events are recorded into a ListTestData, copied into a fresh
 * ListTestData through its file form, and replayed to listeners that collect values in one shared
 * list. The timer and logger set in caller are installed once, before either test runs.
 */
package calrenix.tbx.shared.test;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

import calrenix.tbx.shared.Message;
import calrenix.tbx.shared.error.TraxError;
import calrenix.tbx.shared.measure.Measure;
import calrenix.tbx.shared.power.AcPower;
import calrenix.tbx.shared.simulator.DeltaSim;
import calrenix.tbx.shared.simulator.ImpSim;
import calrenix.tbx.shared.simulator.MagbalSim;
import calrenix.tbx.shared.simulator.ResSim;
import calrenix.tbx.shared.simulator.TtrSim;
import calrenix.tbx.shared.simulator.WrmSim;
import calrenix.tbx.shared.test.delta.Delta;
import calrenix.tbx.shared.test.delta.DeltaReq;
import calrenix.tbx.shared.test.impedence.Imp;
import calrenix.tbx.shared.test.impedence.ImpEvent;
import calrenix.tbx.shared.test.impedence.ImpReq;
import calrenix.tbx.shared.test.magbal.MagbalReq;
import calrenix.tbx.shared.test.res.ResReq;
import calrenix.tbx.shared.test.rogowski.Rogowski;
import calrenix.tbx.shared.test.rogowski.RogowskiEvent;
import calrenix.tbx.shared.test.rogowski.RogowskiReq;
import calrenix.tbx.shared.test.tandelta.TestMode;
import calrenix.tbx.shared.test.ttr.RatioUReq;
import calrenix.tbx.shared.test.wrm.WrmReq;
import calrenix.tbx.shared.util.SharedProvider;
import calrenix.tbx.shared.util.StringUtils;
import calrenix.trax.common.message.MessageFactory;
import calrenix.tbx.webclient.JavaTimer;
import calrenix.tbx.webclient.ListTestData;

/** Requests and events built by the test classes, carried as JSON by MessageFactory. */
public class MessagesTest {

  @BeforeClass
  public void caller() {
    // JavaTimer backs SharedProvider's timer, and the replay test also schedules its starts
    // through JavaTimer.onLoop.
    SharedProvider.setTimer(new JavaTimer());
    // The logger ignores every string handed to it, so nothing is printed.
    SharedProvider.setLogger(s -> {});
  }

  /**
   * Serializes the message with StringUtils.stringify and decodes the text back as type, so the
   * caller sees only what survived JSON; a field dropped on either side shows up as a failed
   * assertion on the copy.
   */
  private static <T extends Message> T viaJson(Class<T> type, T message) {
    return MessageFactory.decode(type, StringUtils.stringify(message));
  }

  @Test
  public void requestsTravelAsJson() {
    // ListTestData gets null as its event class because only requests are built here, never
    // events.
    WrmReq wrm = viaJson(WrmReq.class, new WrmSim(new ListTestData<>(null)).createSetupReq(WrmReq.Output.DC_1A, Measure.Channel.CH3U, true));
    assertEquals(wrm.getAction(), WrmReq.Action.SETUP);
    assertEquals(wrm.getExtraChannel(), Measure.Channel.CH3U);
    // The assertion expects the last argument, 2, to come back as IMax 2.0.
    assertEquals(viaJson(RatioUReq.class, new TtrSim(new ListTestData<>(null), 1, 0).createStartReq(250, 1, 50, 1, 1, 1, 2)).getIMax(), 2.0);
    assertEquals(viaJson(MagbalReq.class, new MagbalSim(new ListTestData<>(null), 1, 1).createSetupReq(AcPower.OutputMode.Output250))
        .getOutput(), AcPower.OutputMode.Output250);
    assertEquals(viaJson(ResReq.class, new ResSim(new ListTestData<>(null), 1).createReq(ResReq.Action.START)).getAction(),
        ResReq.Action.START);
    DeltaReq delta = viaJson(DeltaReq.class, new DeltaSim(new ListTestData<>(null))
        .createReq(TestMode.UST_R, 60, 20, 10000, Delta.TestType.PowerFactor));
    assertEquals(delta.getTestMode(), TestMode.UST_R);
    // The int voltage 10000 passed to createReq is expected back as the double 10000.0.
    assertEquals(delta.getVoltage(), 10000.0);
    ImpReq imp = viaJson(ImpReq.class, new ImpSim(new ListTestData<>(null)).createStartReq(1, 100, 2, 50, List.of(50.0, 60.0),
        ImpReq.MeasType.RMS, ImpReq.MeasType.SINGLE_FREQ, true, false, false));
    // List equality compares elements in order, so the decoded list passes whatever List type the
    // decoder builds.
    assertEquals(imp.getFreqList(), List.of(50.0, 60.0));
    assertEquals(imp.getUMeasType(), ImpReq.MeasType.RMS);
    // Rogowski is subclassed inline only to supply stop(), which answers true; the replay test
    // uses the same subclass.
    RogowskiReq rogowski = viaJson(RogowskiReq.class, new Rogowski(new ListTestData<>(null)) {
      public boolean stop() {
        return true;
      }
    }.createReq(1000, 50, Measure.Channel.CH2U, 0.001, 1, 1, 0));
    assertEquals(rogowski.getVoltageChannel(), Measure.Channel.CH2U);
  }

  @Test
  public void eventsTravelAsJsonAndReplay() throws Exception {
    ListTestData<ImpEvent, ImpReq> impData = new ListTestData<>(ImpEvent.class);
    new ImpSim(impData) {
      {
        // The instance initializer of the anonymous ImpSim calls addData during construction,
        // recording one event with voltage 230 and current 1.5 into impData; the simulator object
        // itself is then discarded.
        addData(230, 1.5, 0.2, 0, TraxError.Error.NO_ERROR);
      }
    };
    ListTestData<RogowskiEvent, RogowskiReq> rogData = new ListTestData<>(RogowskiEvent.class);
    new Rogowski(rogData) {
      {
        addData(1000, 0.05, 1.0, 0.5, 0.1, true, TraxError.Error.NO_ERROR);
      }
      public boolean stop() {
        return true;
      }
    };
    // Each recording is copied to a fresh ListTestData through toFileData and
    // loadTestFromFileData, so the replay reads only what survived that file form.
    ListTestData<ImpEvent, ImpReq> impFile = new ListTestData<>(ImpEvent.class);
    impFile.loadTestFromFileData(impData.toFileData());
    ListTestData<RogowskiEvent, RogowskiReq> rogFile = new ListTestData<>(RogowskiEvent.class);
    rogFile.loadTestFromFileData(rogData.toFileData());

    List<Double> seen = new ArrayList<>();
    // One count per replay: each onTestPlayingComplete counts down, so await returns true only
    // after both replays have finished.
    CountDownLatch replayed = new CountDownLatch(2);
    // Listener base shared by both replays; request callbacks are ignored.
    abstract class L implements TestListener {
      public void onTestReqSuccess() {}
      public void onTestReqError(TraxError.Error status) {}
      public void onTestPlayingComplete() {
        replayed.countDown();
      }
    }
    // Collects the voltage and current of each replayed event; data events are ignored.
    class ImpL extends L implements Imp.ImpListener {
      public void onImpEvent(double voltage, double current, double voltage_inst, double current_inst, double phaseDiff,
          double frequency, double timeRunning, TraxError.Error status) {
        seen.add(voltage);
        seen.add(current);
      }
      public void onImpDataEvent(List<Double> current, List<Double> voltage, List<Integer> inverter, List<Double> frequency,
          List<Integer> time, boolean isFinal) {}
    }
    class RogL extends L implements Rogowski.RogowskiListener {
      public void onRogowskiEvent(double primaryCurrent, double secondaryVoltage, double integratedVoltage, double secondaryCurrent,
          double phaseDiff, boolean polarityOk, double time, TraxError.Error error) {
        seen.add(primaryCurrent);
      }
      public void onRogowskiDataEvent(List<Double> currents, List<Double> voltages, List<Integer> invs, List<Integer> times) {}
    }
    ImpSim imp = new ImpSim(impFile);
    // The expected list below puts the ImpSim values before the Rogowski value, and this start is
    // queued first.
    JavaTimer.onLoop(() -> imp.startPlaying(new ImpL()));
    Rogowski rogowski = new Rogowski(rogFile) {
      public boolean stop() {
        return true;
      }
    };
    JavaTimer.onLoop(() -> rogowski.startPlaying(new RogL()));
    // await returns false if five seconds pass without both completions, which fails the test.
    assertTrue(replayed.await(5, TimeUnit.SECONDS));
    // 230 and 1.5 are the ImpSim event's voltage and current; 1000 is the Rogowski event's primary
    // current.
    assertEquals(seen, List.of(230.0, 1.5, 1000.0));
  }
}
