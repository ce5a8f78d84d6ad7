/*
 * Waits for a TSX to be discovered and, depending on the flags, reboots it once and/or writes a
 * new serial number. The constructor does all the work: it registers onConnected with a
 * TsxBrokerBase, starts discovery and blocks on connectFuture, for at most 60 seconds when timeout
 * is set, before shutting the listener down.
 */
package calrenix.trax.acc.main;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import calrenix.trax.acc.AccessoryZeroConfListener;
import calrenix.trax.acc.TsxBrokerBase;
import calrenix.trax.acc.tsx.TsxClient;

class TsxMain
{
    private final static int TIMEOUT = 60;
    private final static TimeUnit TIMEOUT_UNIT = TimeUnit.SECONDS;


    private final boolean reboot;
    private final boolean serial;

    private CompletableFuture<Void> connectFuture = new CompletableFuture<>();

    /**
     * Set on the first connection when reboot is requested, so a later connection after the reset
     * goes on to the serial step and completes.
     */
    private boolean rebootOnce;

    TsxMain(boolean reboot, boolean serial, boolean timeout) throws IOException,
            ExecutionException, InterruptedException, TimeoutException
    {
        this.reboot = reboot;
        this.serial = serial;

        TsxBrokerBase tsx = new TsxBrokerBase();
        tsx.setOnConnected(this::onConnected);
        tsx.setTimeout(timeout);
        AccessoryZeroConfListener.listen(tsx);

        if (timeout)
        {
            // Throws TimeoutException if no connection finishes within 60 seconds; the listener
            // shutdown below is then skipped.
            connectFuture.get(TIMEOUT, TIMEOUT_UNIT);
        }
        else
        {
            connectFuture.get();
        }
        AccessoryZeroConfListener.shutdown();
    }

    private void onConnected(TsxClient client)
    {
        // A null client leaves the future pending, so waiting continues.
        if (client == null)
        {
            return;
        }

        try
        {
            if (reboot && !rebootOnce)
            {
                // Only reset once
                rebootOnce = true;
                client.reset();
                // Returns without completing the future, so the constructor keeps waiting for the
                // device to reconnect after the reset.
                return;
            }

            if (serial)
            {
                updateSerial(client);
            }

            connectFuture.complete(null);
        }
        catch (Exception e)
        {
            connectFuture.completeExceptionally(e);
        }
    }

    private void updateSerial(TsxClient client) throws Exception
    {
        String newSerial = AccSerialNumberInput.readSerialNumber(null);

        client.writeSerial(newSerial);

        System.out.println("Serial number updated: " + client.getSerial());
    }
}
