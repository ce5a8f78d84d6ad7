/*
 * Hardware test that turns the TDX output on and keeps it on. Whenever a status event reports a
 * relay trip, a new thread waits five seconds and then enables the output again. The callback then
 * sleeps in an endless loop, so the test runs until it is interrupted or a request fails.
 */
package calrenix.trax.acc.tdx;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import calrenix.tbx.shared.test.tandelta.TdxStatusEvent;
import calrenix.trax.acc.AccessoryZeroConfListener;
import calrenix.trax.acc.TdxBrokerBase;
import calrenix.trax.acc.rpc.AccException;

import org.testng.annotations.Test;

public class TdxOutputTest {

    private CompletableFuture<Void> done = new CompletableFuture<>();

    @Test
    public void climateTest() throws IOException, InterruptedException, ExecutionException {
        TdxBrokerBase tdx = new TdxBrokerBase();
        tdx.setOnConnected(this::onConnected);
        AccessoryZeroConfListener.listen(tdx);
        done.get();
    }

    private void onConnected(TdxClient client) {
        try {
            client.handleEvents((TdxStatusEvent event) -> {
                // Events without a relay trip are ignored. Each trip starts its own thread, so
                // several trips within five seconds lead to several re-enable calls.
                if (event.getRelayTrip()) {
                    System.out.println("TDX relay trip");
                    // The five second wait runs on a separate thread, so the event handler returns
                    // at once.
                    Thread t = new Thread(() -> {
                        try {
                            Thread.sleep(5000);
                            System.out.println("Re-enabling output");
                            client.setEnableOutput(true);
                        } catch (InterruptedException | AccException e) {
                            e.printStackTrace();
                        }

                    });
                    t.start();
                }
            }, null, null);

            // Enabled once at the start; afterwards only the trip handler turns the output back
            // on.
            client.setEnableOutput(true);

            for (;;) {
                Thread.sleep(30 * 1000);
            }

        } catch (AccException | InterruptedException e) {
            done.completeExceptionally(e);
        }
        
        done.complete(null);
    }


}
