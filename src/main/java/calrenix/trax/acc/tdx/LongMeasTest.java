/*
 * TestNG test that connects to a TDX accessory through zero-conf discovery, starts a quick stream,
 * then runs 100 rounds of two overlapping 1.4 s measurements. In each round the second measurement
 * is submitted about 700 ms after the first. The first must return invalid data after about that
 * delay, and the second valid data after about 1.4 s, each within 500 ms. The done future carries
 * success, or the first failure, from the connection callback back to the blocked test thread.
 */
package calrenix.trax.acc.tdx;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import calrenix.acc.shared.tdx.tdxservice.MeasureData;
import calrenix.trax.acc.AccessoryZeroConfListener;
import calrenix.trax.acc.TdxBrokerBase;
import calrenix.trax.acc.rpc.AccException;

import org.testng.Assert;
import org.testng.annotations.Test;

public class LongMeasTest {
    private CompletableFuture<Void> done = new CompletableFuture<>();

    private ExecutorService executor = Executors.newCachedThreadPool();

    private static final int TRIES = 100;

    private static final double FREQ1 = 50;

    private final double QUICK_ITIME = 0.2;
    private final double LONG_ITIME = 1.4;

    private static final long StartTime = System.currentTimeMillis();

    private boolean timeout;

    private static final double FUZZY_TIME = 500;

    private long interruptedTime;

    {
        timeout = true;
    }

    @Test
    public void messageTest() throws IOException, InterruptedException, ExecutionException {
        TdxBrokerBase tdx = new TdxBrokerBase();
        tdx.setOnConnected(this::onConnected);
        AccessoryZeroConfListener.listen(tdx);
        // Blocks until onConnected completes done. An assertion failure inside a task surfaces
        // here as an ExecutionException.
        done.get();
    }

    private void onConnected(TdxClient client) {
        try {
            // Start stream
            client.start(QUICK_ITIME, FREQ1);
            Thread.sleep(1000);

            // Run the tasks
            for (int i = 0; i < TRIES; i++) {
                runMeasTasks(client);
            }

        } catch (InterruptedException | ExecutionException | AccException e) {
            done.completeExceptionally(e);
        }
        // After completeExceptionally this call has no effect, so a recorded failure is kept.
        done.complete(null);
    }

    private void runMeasTasks(TdxClient client) throws InterruptedException, ExecutionException {
        // Measure task 1
        Callable<Void> meas1 = () -> {
            log("Submitting meas task 1...");
            long start1 = System.currentTimeMillis();
            MeasureData data1 = client.measureAsync(LONG_ITIME).get(timeout).data();
            long time = System.currentTimeMillis() - start1;
            log("Meas task 1 time=" + time + " itime=" + 1400d + " interrupt time=" + interruptedTime);

            // Validation
            Assert.assertFalse(data1.valid(), "Interrupted measurement expected to be invalid");
            // interruptedTime is the measured gap before the second task was submitted, so this
            // checks that the first measurement ended about when the second was requested.
            Assert.assertTrue(fuzzyEquals(time, interruptedTime), "Meas 1 time inconsistency.");
            return null;
        };

        // Measure task 2
        Callable<Void> meas2 = () -> {
            log("Submitting meas task 2...");
            long start1 = System.currentTimeMillis();
            MeasureData data2 = client.measureAsync(LONG_ITIME).get(timeout).data();
            long time = System.currentTimeMillis() - start1;
            log("Meas task 2 time=" + time + " itime=" + 1400d);

            Assert.assertTrue(data2.valid(), "Completed Measurement expected to be valid");
            // 1400d is LONG_ITIME of 1.4 s expressed in milliseconds.
            Assert.assertTrue(fuzzyEquals(time, 1400d), "Meas 2 time inconsistency.");

            return null;
        };

        // Fire meas 1 task & sleep
        Future<Void> meas1Task = executor.submit(meas1);
        long start = System.currentTimeMillis();
        Thread.sleep(700);
        // The gap is measured rather than assumed to be 700, so any extra delay from sleep counts
        // toward the expected interruption time.
        interruptedTime = System.currentTimeMillis() - start;

        // Fire meas 2 task
        Future<Void> meas2Task = executor.submit(meas2);

        // Wait tasks to complete
        meas1Task.get();
        // Assertion errors thrown in either task are rethrown here wrapped in ExecutionException
        // and caught in onConnected.
        meas2Task.get();
    }

    private void log(String string) {
        long time = System.currentTimeMillis() - StartTime;
        System.out.println(time + ": " + string);
    }

    private boolean fuzzyEquals(double value, double expected) {
        // For example, 1650 against 1400 differs by 250 and passes, while 1950 differs by 550 and
        // fails.
        return Math.abs(value - expected) <= FUZZY_TIME;
    }
}
