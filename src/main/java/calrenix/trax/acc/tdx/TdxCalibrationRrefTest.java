/*
 * Hardware test that updates the Rref calibration of a discovered TDX, starting from a newly
 * constructed TdxCalibrationFile, and must finish within 60 seconds. Any exception from the
 * calibration is passed through the future that the test thread waits on.
 */
package calrenix.trax.acc.tdx;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import calrenix.trax.acc.AccessoryZeroConfListener;
import calrenix.trax.acc.TdxBrokerBase;
import calrenix.trax.acc.main.TdxCalibration;
import calrenix.trax.acc.tdx.calibration.TdxCalibrationFile;

import org.testng.annotations.Test;

public class TdxCalibrationRrefTest {

    private CompletableFuture<Void> done = new CompletableFuture<>();

    @Test(timeOut = 60000)
    public void rrefCal() throws IOException, InterruptedException, ExecutionException {
        TdxBrokerBase tdx = new TdxBrokerBase();
        tdx.setOnConnected(this::onConnected);
        AccessoryZeroConfListener.listen(tdx);
        done.get();
    }

    private void onConnected(TdxClient client) {
        try {
            TdxCalibration calibration = new TdxCalibration(client, false);
            calibration.updateCalibrationRref(new TdxCalibrationFile());

        } catch (Exception e) {
            done.completeExceptionally(e);
        }
        // complete has no effect once completeExceptionally has run, so after a failure get()
        // still throws the captured exception.
        done.complete(null);
    }


}
