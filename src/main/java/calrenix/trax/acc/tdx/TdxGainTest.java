/*
 * Hardware test that starts measuring at 50 Hz with 0.2 s integration, then steps the R gain and
 * afterwards the X gain through every TdxGain value, holding each for one second. Total run time
 * is two seconds per gain value plus discovery, and it has to fit within the 60 second timeout.
 */
package calrenix.trax.acc.tdx;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import calrenix.tbx.shared.test.tandelta.TdxGain;
import calrenix.trax.acc.AccessoryZeroConfListener;
import calrenix.trax.acc.TdxBrokerBase;
import calrenix.trax.acc.rpc.AccException;

import org.testng.annotations.Test;

public class TdxGainTest {

    private CompletableFuture<Void> done = new CompletableFuture<>();
    private static final double FREQ = 50.0;
    private static final double ITIME = 0.2;

    @Test(timeOut = 60000)
    public void gainTest() throws IOException, InterruptedException, ExecutionException {
        TdxBrokerBase tdx = new TdxBrokerBase();
        tdx.setOnConnected(this::onConnected);
        AccessoryZeroConfListener.listen(tdx);
        done.get();
    }

    private void onConnected(TdxClient client) {
        try {

            // Measuring starts first, so every gain change below happens while data is flowing.
            client.start(ITIME, FREQ);

            System.out.println("Setting gain for R");
            // values() returns the constants in declaration order, so gains are applied in the
            // order the enum lists them.
            for (TdxGain gain : TdxGain.values()) {
                System.out.println("Gain " + gain);
                client.setGainR(gain);
                Thread.sleep(1000);
            }

            System.out.println("Setting gain for X");
            for (TdxGain gain : TdxGain.values()) {
                System.out.println("Gain " + gain);
                client.setGainX(gain);
                Thread.sleep(1000);
            }

        } catch (InterruptedException | AccException e) {
            // The first failure ends both loops; the later complete call cannot override this
            // exceptional result.
            done.completeExceptionally(e);
        }
        
        done.complete(null);
    }

}
