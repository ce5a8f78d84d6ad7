package calrenix.trax.acc.tdx;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.function.Consumer;

import calrenix.acc.shared.tdx.tdxservice.MeasureData;
import calrenix.trax.acc.AccessoryZeroConfListener;
import calrenix.trax.acc.TdxBrokerBase;
import calrenix.trax.acc.rpc.AccException;

import org.testng.Assert;
import org.testng.annotations.Test;

/**
 * Runs two quick-measure streams in a row. Each must deliver at least half the events its itime
 * allows within the sleep.
 */
public class QuickMeasTest {
    private CompletableFuture<Void> done = new CompletableFuture<>();

    private int eventCounter1;
    private int eventCounter2;

    private final int MEAS_SLEEP = 4_000;

    private static final double FREQ1 = 50;
    private static final double FREQ2 = 75;

    private final double ITIME1 = 0.5;
    private final double ITIME2 = 0.2;

    /**
     * Minimum fraction of the expected events that must reach the callback
     */
    private static final double EXPECT_FACTOR = 0.5;


    /**
     * Fails if connecting and both 4 s runs take more than 30 s in total.
     */
    @Test(timeOut = 30_000)
    public void messageTest() throws IOException, InterruptedException, ExecutionException {
        TdxBrokerBase tdx = new TdxBrokerBase();
        tdx.setOnConnected(this::onConnected);
        AccessoryZeroConfListener.listen(tdx);
        done.get();

        // Validate
        int expectedEvents1 = (int) (MEAS_SLEEP / (ITIME1 * 1000));
        int expectedEvents2 = (int) (MEAS_SLEEP / (ITIME2 * 1000));
        System.out.println("Received events 1: " + eventCounter1 + " expected max events=" + expectedEvents1);
        System.out.println("Received events 2: " + eventCounter2 + " expected max events=" + expectedEvents2);
        Assert.assertTrue(eventCounter1 >= expectedEvents1 * EXPECT_FACTOR,
                "Actual: " + eventCounter1 + " Expected: >=" + expectedEvents1 * EXPECT_FACTOR);
        Assert.assertTrue(eventCounter2 >= expectedEvents2 * EXPECT_FACTOR,
                "Actual: " + eventCounter2 + " Expected: >=" + expectedEvents2 * EXPECT_FACTOR);
    }

    private void onConnected(TdxClient client) {
        try {
            // Run quick meas
            quickMeas(client, FREQ1, ITIME1, MEAS_SLEEP,
                    measureData -> eventCounter1++
            );

            quickMeas(client, FREQ2, ITIME2, MEAS_SLEEP,
                    measureData -> eventCounter2++
            );
        } catch (InterruptedException | AccException e) {
            done.completeExceptionally(e);
        }
        done.complete(null);
    }

    /**
     * Run a short quick meas scenario.
     * @param client TDX client
     * @param freq injection frequency
     * @param itime itime
     * @param sleep time to sleep
     * @param consumer callback for data received
     * @throws InterruptedException in case of sleep interrupt
     * @throws AccException in case of invalid ACC request
     */
    private void quickMeas(TdxClient client, double freq, double itime, long sleep,
                           Consumer<MeasureData> consumer) throws InterruptedException, AccException {
        System.out.println("Measuring freq=" + freq + " itime=" + itime + " time=" + sleep);

        // Build consumer
        client.handleEvents(null, null, consumer);

        // Start stream & wait
        client.start(itime, freq);
        // Events are counted during this sleep. The counters are read only after done completes.
        Thread.sleep(sleep);
    }
}
