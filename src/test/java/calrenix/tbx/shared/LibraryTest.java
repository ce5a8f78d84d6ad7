/*
 * Unit tests for shared helpers that need no server or instrument: table interpolation and its
 * conversion to complex values, complex arithmetic, winding names under the IEC and ANSI
 * standards, tan-delta frequency lists and test modes, timed relay test objects, derived signals
 * and windowed filter buffers. Each test builds its own objects and checks numbers that can be
 * worked out by hand. Only the relay tests depend on wall-clock sleeps, which fall well before or
 * after each trip time.
 */
package calrenix.tbx.shared;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.testng.annotations.Test;

import calrenix.tbx.shared.config.Standard;
import calrenix.tbx.shared.config.StandardFactory;
import calrenix.tbx.shared.interpolator.InterpolatorConverter;
import calrenix.tbx.shared.interpolator.TableInterpolator;
import calrenix.tbx.shared.interpolator.TableInterpolatorEntryXY;
import calrenix.tbx.shared.math.Complex;
import calrenix.tbx.shared.simulator.testobject.OverCurrentRelay;
import calrenix.tbx.shared.simulator.testobject.UnderVoltageRelay;
import calrenix.tbx.shared.test.tandelta.SharedTdxUtils;
import calrenix.tbx.shared.test.tandelta.TestMode;
import calrenix.tbx.shared.trafoconfig.CoreLeg;
import calrenix.tbx.shared.trafoconfig.WindingDesc;
import calrenix.trax.common.filterBuf.MedianBuffer;
import calrenix.trax.common.filterBuf.MovingAverageBuffer;
import calrenix.trax.common.filterBuf.RmsBuffer;
import calrenix.trax.common.signal.Signal;

/** The shared helpers: interpolation, complex numbers, winding names, TDX helpers, relay test objects, signals, filters. */
public class LibraryTest {

  /**
   * Three points with slope 20 between x 10 and 20 and slope 10 between x 20 and 30, so every
   * expected value below can be checked by hand.
   */
  private static final List<TableInterpolatorEntryXY> TABLE = List.of(
      new TableInterpolatorEntryXY(10, 100), new TableInterpolatorEntryXY(20, 300), new TableInterpolatorEntryXY(30, 400));

  /**
   * Takes only the y of the interpolated entry, so it suits cases with a result; the one-entry
   * case calls TableInterpolator directly to see its null.
   */
  private static double interpolate(double x, List<TableInterpolatorEntryXY> table) {
    return new TableInterpolator().interpolate(x, table).getY();
  }

  @Test
  public void interpolatesBetweenEntries() {
    // Halfway between (10, 100) and (20, 300): 100 + 5 * 20 = 200.
    assertEquals(interpolate(15, TABLE), 200.0, 1e-9);
    assertEquals(interpolate(20, TABLE), 300.0, 1e-9);
  }

  @Test
  public void extrapolatesBelowFromTheTwoLowestEntries() {
    // Extends the 10-to-20 slope of 20 downward: 100 - 5 * 20 = 0.
    assertEquals(interpolate(5, TABLE), 0.0, 1e-9);
  }

  @Test
  public void extrapolatesAboveFromTheTwoHighestEntries() {
    // Extends the 20-to-30 slope of 10 upward: 400 + 10 * 10 = 500.
    assertEquals(interpolate(40, TABLE), 500.0, 1e-9);
  }

  @Test
  public void cannotExtrapolateFromOneEntry() {
    // A single entry gives no second point for a slope, and the result is null.
    assertNull(new TableInterpolator().interpolate(40, TABLE.subList(0, 1)));
  }

  @Test
  public void convertsEntriesToComplexValues() {
    InterpolatorConverter<TableInterpolatorEntryXY, Complex> toImpedance = new InterpolatorConverter<>() {
      // The converter hands over the two entries around the value; this override turns them into
      // complex endpoints with imaginary parts 1 at x 10 and 3 at x 20.
      protected Complex interpolate(double value, TableInterpolatorEntryXY below, TableInterpolatorEntryXY above) {
        return linInterpolate(below.getX(), new Complex(below.getY(), 1.0), above.getX(), new Complex(above.getY(), 3.0), value);
      }
    };
    // At x 15, halfway: real (100 + 300) / 2 = 200, imaginary (1 + 3) / 2 = 2.
    Complex z = toImpedance.interpolate(15, TABLE);
    assertEquals(z.getReal(), 200.0, 1e-9);
    assertEquals(z.getImag(), 2.0, 1e-9);
  }

  @Test
  public void complexArithmetic() {
    // (1 + 2i)(3 - i) = 3 - i + 6i - 2i² = 5 + 5i.
    Complex product = new Complex(1, 2).multiply(new Complex(3, -1));
    assertEquals(product.getReal(), 5.0, 1e-12);
    assertEquals(product.getImag(), 5.0, 1e-12);
    // Dividing by the same factor must give back 1 + 2i.
    Complex quotient = Complex.divide(product, new Complex(3, -1));
    assertEquals(quotient.getReal(), 1.0, 1e-12);
    assertEquals(quotient.getImag(), 2.0, 1e-12);
    assertEquals(new Complex(3, 4).getAbs(), 5.0, 1e-12);
    // 0 - 2i lies on the negative imaginary axis, so its angle is -π/2.
    assertEquals(new Complex(0, -2).getArg(), -Math.PI / 2, 1e-12);
    new Complex().setReal(7.0);                  // a default Complex has a value of its own
    // getReal returns a boxed Double; a Complex built without arguments starts at NaN, unaffected
    // by the instance changed just above.
    assertTrue(new Complex().getReal().isNaN());
  }

  @Test
  public void windingNamesFollowTheStandard() {
    Standard iec = StandardFactory.createStandard(Standard.Name.IEC, null);
    Standard ansi = StandardFactory.createStandard(Standard.Name.ANSI, null);
    WindingDesc hv = new WindingDesc("1U-1N", iec);
    assertEquals(hv.getFrom(), CoreLeg.Winding.HV1);
    assertEquals(hv.getTo(), CoreLeg.Winding.HV0);
    // The parsed windings printed under ANSI, so names convert between standards through the
    // winding enums.
    assertEquals(new WindingDesc(hv.getFrom(), hv.getTo(), new ArrayList<>(), ansi).toString(), "H1-H0");
    assertTrue(CoreLeg.isSecondaryWinding(new WindingDesc("X1-X0", ansi).getFrom()));
  }

  @Test
  public void tdxFrequenciesAndTestModes() {
    List<Double> freqs = new ArrayList<>(List.of(1.0, 10.0, 50.0, 600.0));
    // Of the four frequencies only two appear at 2000 V, highest first, joined by a comma and a
    // space.
    assertEquals(SharedTdxUtils.frequencyListStringFromVoltage(2000, freqs), "50, 10");
    assertEquals(TestMode.GSTG_RB.toString(), "GSTg-RB");
    assertEquals(TestMode.UST_R.getInactiveColors().size(), 1);
  }

  @Test
  public void overCurrentRelayTripsSoonerAtHigherCurrent() throws Exception {
    OverCurrentRelay slight = new OverCurrentRelay(1.0, 0.5, 2.0, false, s -> {});
    OverCurrentRelay heavy = new OverCurrentRelay(1.0, 0.5, 2.0, false, s -> {});
    slight.setAcCurrent(1.9);   // trips after 0.5 s * (10 - 1.9) / 9 = 450 ms
    heavy.setAcVoltage(18.2);   // 9.1 A: trips after 50 ms
    assertFalse(heavy.getBreakerState(0));
    // At 200 ms the heavy relay, due at 50 ms, has tripped, and the slight one, due at 450 ms, has
    // not.
    Thread.sleep(200);
    assertTrue(heavy.getBreakerState(0));
    assertFalse(slight.getBreakerState(0));
    slight.setAcCurrent(0.5);   // below the trigger before its time: no trip
    // 200 + 300 = 500 ms passes the slight relay's 450 ms, so a closed breaker here shows the drop
    // below the trigger cancelled its pending trip.
    Thread.sleep(300);
    assertFalse(slight.getBreakerState(0));
    heavy.resetBreakers();
    heavy.resetCurrent();
    assertFalse(heavy.getBreakerState(0));
  }

  @Test
  public void underVoltageRelayTripsAfterItsTime() throws Exception {
    UnderVoltageRelay relay = new UnderVoltageRelay(90, 0.05, 10, false, s -> {});
    // Going from 100 down to 80, below 90, starts the 0.05 s timer.
    relay.setAcVoltage(100);
    relay.setAcVoltage(80);
    assertFalse(relay.getBreakerState(0));
    Thread.sleep(100);
    // 100 ms is twice the 0.05 s break time.
    assertTrue(relay.getBreakerState(0));

    // A low voltage set again within the break time keeps counting from the first
    UnderVoltageRelay held = new UnderVoltageRelay(90, 0.2, 10, false, s -> {});
    held.setAcVoltage(80);
    Thread.sleep(120);
    held.setAcVoltage(80);
    Thread.sleep(130);
    // 120 + 130 = 250 ms passes the 200 ms counted from the first low setting, while only 130 ms
    // have passed since the second.
    assertTrue(held.getBreakerState(0));
  }

  @Test
  public void signalsNotifyDerivedValues() throws Exception {
    Signal<Integer> volts = new Signal<>(1);
    Signal<Integer> doubled = volts.derive(v -> 2 * v);
    CompletableFuture<Integer> seen = new CompletableFuture<>();
    // A future keeps only its first value, so getting 42 shows listenNew passes on new values and
    // not the current one.
    doubled.listenNew(seen::complete);
    volts.setValue(21);
    // The timeout lets the value arrive from another thread and fails instead of hanging if it
    // never comes.
    assertEquals(seen.get(5, TimeUnit.SECONDS), Integer.valueOf(42));
  }

  @Test
  public void filterBuffersOverTheirWindow() {
    MedianBuffer median = new MedianBuffer(3);
    MovingAverageBuffer average = new MovingAverageBuffer(3);
    RmsBuffer rms = new RmsBuffer(3);
    // With a window of 3, the fourth value pushes out 100, leaving 1, 5 and 3.
    for (double v : new double[] { 100, 1, 5, 3 }) {
      median.add(v);
      average.add(v);
      rms.add(v);
    }
    // Sorted 1, 3, 5: the median is 3.
    assertEquals(median.getMedian(), 3.0);
    // (1 + 5 + 3) / 3 = 3.
    assertEquals(average.getAverage(), 3.0, 1e-12);
    // sqrt((1 + 25 + 9) / 3) = sqrt(35 / 3).
    assertEquals(rms.getRms(), Math.sqrt(35 / 3.0), 1e-12);
  }
}
