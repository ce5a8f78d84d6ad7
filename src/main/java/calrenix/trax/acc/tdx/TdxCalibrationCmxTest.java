/*
 * Hardware test that runs a CMX calibration through TdxCmxCalibration on the first discovered TDX,
 * using temp.json as the file name and a 0.2 s integration time. The test thread waits on
 * calFuture. It completes normally when cal returns and exceptionally with whatever cal throws.
 */
package calrenix.trax.acc.tdx;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import calrenix.trax.acc.AccessoryZeroConfListener;
import calrenix.trax.acc.TdxBrokerBase;
import calrenix.trax.acc.main.TdxCmxCalibration;

import org.testng.annotations.Test;

public class TdxCalibrationCmxTest {

    private static final String FILENAME = "temp.json";
    private CompletableFuture<Void> calFuture = new CompletableFuture<>();
    private static final double ITIME = 0.2;

    @Test
    public void cmxCal() throws IOException, InterruptedException, ExecutionException {
        TdxBrokerBase tdx = new TdxBrokerBase();
        tdx.setOnConnected(this::onConnected);
        AccessoryZeroConfListener.listen(tdx);
        // No timeOut is set, so this wait lasts as long as discovery plus the whole calibration.
        calFuture.get();
    }

    private void onConnected(TdxClient tdx) {
        TdxCmxCalibration cmxCal = new TdxCmxCalibration(tdx);
        try {
            cmxCal.cal(FILENAME, ITIME, "", false);
            calFuture.complete(null);

        } catch (Exception e) {
            calFuture.completeExceptionally(e);
        }
    }

}
