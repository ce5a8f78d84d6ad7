/*
 * Hardware test that waits for a TDX to be found through zero-configuration discovery, then
 * measures the reference input in UST_R mode at 50 Hz with automatic gain on both the R and X
 * channels. The test thread blocks on the future. The callback sleeps in an endless loop after
 * setting up, so the test runs until it is interrupted or a request fails.
 */
package calrenix.trax.acc.tdx;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import calrenix.tbx.shared.test.tandelta.TdxGain;
import calrenix.tbx.shared.test.tandelta.TdxInput;
import calrenix.tbx.shared.test.tandelta.TestMode;
import calrenix.trax.acc.AccessoryZeroConfListener;
import calrenix.trax.acc.TdxBrokerBase;
import calrenix.trax.acc.rpc.AccException;

import org.testng.annotations.Test;

public class TdxAutoGainTest {

    private CompletableFuture<Void> done = new CompletableFuture<>();
    private static final double FREQ = 50.0;
    private static final double ITIME = 0.2;

    @Test
    public void gainTest() throws IOException, InterruptedException, ExecutionException {
        TdxBrokerBase tdx = new TdxBrokerBase();
        tdx.setOnConnected(this::onConnected);
        AccessoryZeroConfListener.listen(tdx);
        done.get();
    }

    private void onConnected(TdxClient client) {
        try {
            // Input and test mode are set before start, so measuring begins with them already in
            // place.
            client.setInput(TdxInput.REFIN);
            client.setTestMode(TestMode.UST_R);
            client.start(ITIME, FREQ);

            // Gains are switched to AUTO only after measuring has started.
            client.setGainR(TdxGain.AUTO);
            client.setGainX(TdxGain.AUTO);

            while (true) {
                Thread.sleep(1000);
            }

        } catch (InterruptedException | AccException e) {
            done.completeExceptionally(e);
        }
        
        done.complete(null);
    }

}
