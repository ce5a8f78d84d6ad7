/*
 * Drives a connected device through a fixed relay sequence as a TestNG test. climateTest registers
 * onConnected with a broker, starts zero-conf listening and blocks on the shared done future. When
 * a device connects, onConnected starts it, steps through every test mode and then every input
 * with a one-second pause after each, and toggles the output three times. Client errors or an
 * interrupted sleep complete done exceptionally, which makes done.get() in climateTest throw.
 */
package calrenix.trax.acc.tdx;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import calrenix.tbx.shared.test.tandelta.TdxInput;
import calrenix.tbx.shared.test.tandelta.TestMode;
import calrenix.trax.acc.AccessoryZeroConfListener;
import calrenix.trax.acc.TdxBrokerBase;
import calrenix.trax.acc.rpc.AccException;

import org.testng.annotations.Test;

public class TdxRelayTest
{
    /**
     * Shared between the test thread that waits on it and the connection callback that completes
     * it.
     */
    private CompletableFuture<Void> done = new CompletableFuture<>();

    private static final double FREQ = 50;

    private static final double ITIME = 0.2;

    private static final int DELAY = 1000;

    private static final int OUTPUT_DELAY = 3000;

    /**
     * The 60-second limit fails the test if no device connects or the sequence hangs.
     */
    @Test(timeOut = 60000)
    public void climateTest() throws IOException, InterruptedException, ExecutionException
    {
        TdxBrokerBase tdx = new TdxBrokerBase();
        tdx.setOnConnected(this::onConnected);
        AccessoryZeroConfListener.listen(tdx);
        // Blocks until onConnected completes or fails the future.
        done.get();
    }

    private void onConnected(TdxClient client)
    {
        try
        {
            // The device is started with ITIME and FREQ before any mode or input is changed.
            client.start(ITIME, FREQ);

            for (TestMode testMode : TestMode.values())
            {
                setTestMode(client, testMode);
                Thread.sleep(DELAY);
            }

            for (TdxInput testMode : TdxInput.values())
            {
                setInput(client, testMode);
                Thread.sleep(DELAY);
            }

            // Three on/off cycles: output stays enabled for 3000 ms and then disabled for 1000 ms,
            // about 12 s in all.
            for (int i = 0; i < 3; i++)
            {
                System.out.println("Enabling output");
                client.setEnableOutput(true);
                Thread.sleep(OUTPUT_DELAY);
                System.out.println("Disabling output");
                client.setEnableOutput(false);
                Thread.sleep(DELAY);
            }
        }
        catch (AccException | InterruptedException e)
        {
            done.completeExceptionally(e);
        }
        // Also runs after the catch block, but if done has already failed, this call leaves it
        // failed.
        done.complete(null);
    }

    private void setTestMode(TdxClient client, TestMode testMode) throws AccException
    {
        System.out.println("Test mode " + testMode);
        client.setTestMode(testMode);
    }

    private void setInput(TdxClient client, TdxInput input) throws AccException
    {
        System.out.println("Input " + input);
        client.setInput(input);
    }
}
