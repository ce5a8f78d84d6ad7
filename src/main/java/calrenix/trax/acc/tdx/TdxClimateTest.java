/*
 * Hardware test that registers only a temperature handler on a discovered TDX and prints each
 * reading for ten seconds, then completes the future the test thread waits on. The 30 second
 * timeout covers discovery plus that wait.
 */
package calrenix.trax.acc.tdx;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import calrenix.trax.acc.AccessoryZeroConfListener;
import calrenix.trax.acc.TdxBrokerBase;

import org.testng.annotations.Test;

public class TdxClimateTest {

    private CompletableFuture<Void> done = new CompletableFuture<>();

    @Test(timeOut = 30000)
    public void climateTest() throws IOException, InterruptedException, ExecutionException {
        TdxBrokerBase tdx = new TdxBrokerBase();
        tdx.setOnConnected(this::onConnected);
        AccessoryZeroConfListener.listen(tdx);
        done.get();
    }

    private void onConnected(TdxClient client) {
        try {
            // Null status and data arguments leave those events unregistered.
            client.handleEvents(null, this::temperatureEvent, null);
            Thread.sleep(10 * 1000);

        } catch (InterruptedException e) {
            done.completeExceptionally(e);
        }
        done.complete(null);
    }

    private void temperatureEvent(double v) {
        System.out.println("Temperature: " + v);
    }
}
