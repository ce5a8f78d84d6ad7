/*
 * Waits for a TDX to be discovered over zero-configuration networking and then performs one action
 * chosen by the constructor arguments. run configures a TdxBrokerBase with callbacks and blocks on
 * connectFuture. onConnected, called by the broker, inspects the client state, does a calibration,
 * file transfer or firmware update, and settles that future, whose value run returns. reset
 * power-cycles the device through the GPIO PoE line or, without GPIO, asks the user to do it and
 * exits.
 */
package calrenix.trax.acc.main;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import calrenix.trax.acc.AccessoryZeroConfListener;
import calrenix.trax.acc.TdxBrokerBase;
import calrenix.trax.acc.rpc.AccException;
import calrenix.trax.acc.tdx.TdxClient;
import calrenix.trax.lib.Gpio;

class TdxMain
{
    private final Gpio gpio;
    private final TdxCalibration.Mode calibrate;
    private final boolean warmup;
    private final String readCalFileName;
    private final String writeCalFileName;
    private final String cdaxFileName;
    private final boolean forceUpdate;

    /**
     * Settled by onConnected; once it is complete, later complete calls have no effect, so the
     * first state handled decides the result of run.
     */
    private CompletableFuture<Boolean> connectFuture = new CompletableFuture<>();

    private TdxBrokerBase tdxBroker;

    TdxMain(Gpio gpio,
            TdxCalibration.Mode calibrate, boolean warmup,
            String readCalFileName, String writeCalFileName, String cdaxFileName, 
            boolean forceUpdate)
    {
        this.gpio = gpio;
        this.calibrate = calibrate;
        this.warmup = warmup;
        this.readCalFileName = readCalFileName;
        this.writeCalFileName = writeCalFileName;
        this.cdaxFileName = cdaxFileName;
        this.forceUpdate = forceUpdate;
    }

    boolean run(boolean timeout) throws ExecutionException, InterruptedException, IOException
    {
        System.out.println("Searching for TDX...");

        tdxBroker = new TdxBrokerBase();
        tdxBroker.setOnConnected(this::onConnected);
        tdxBroker.setTimeout(timeout);
        tdxBroker.setResetHandler(this::reset);
        tdxBroker.setForceUpdate(forceUpdate);
        AccessoryZeroConfListener.listen(tdxBroker);

        // Blocks until onConnected settles the future; if it completed exceptionally this throws
        // ExecutionException and the listener shutdown below is not reached.
        boolean value = connectFuture.get();

        try
        {
            AccessoryZeroConfListener.shutdown();
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }

        return value;
    }

    private void onConnected(TdxClient client)
    {
        try
        {
            // Created for every state, though only the READY branch uses it.
            TdxCalibration cal = new TdxCalibration(client, warmup);

            switch (client.getState())
            {
                case OFFLINE:
                    connectFuture.complete(true);
                    break;
                case CONNECTED:
                    connectFuture.complete(true);
                    break;
                case READY:
                    // Only the first non-null option runs, in the order calibrate, read file,
                    // write file, CDAX file; with none set the future is simply completed with
                    // true.
                    if (calibrate != null)
                    {
                        cal.calibrate(calibrate);
                    }
                    else if (readCalFileName != null)
                    {
                        cal.readCalibration(Paths.get(readCalFileName));
                    }
                    else if (writeCalFileName != null)
                    {
                        cal.writeCalibration(Paths.get(writeCalFileName));
                    }
                    else if (cdaxFileName != null)
                    {
                        cal.writeCdax(Paths.get(cdaxFileName));
                    }

                    connectFuture.complete(true);
                    break;
                case UPDATE_REQUIRED:
                    update(client);
                    // false tells the caller of run that a firmware update was started rather than
                    // a normal task.
                    connectFuture.complete(false);
                    break;
                case DOWNGRADE_FAILURE:
                    System.out.println("Unable to downgrade firmware. " +
                            "The TDX runs a newer firmware version than this system supports.");
                    connectFuture.complete(true);
                    break;
            }
        }
        catch (Exception e)
        {
            connectFuture.completeExceptionally(e);
        }
    }

    private void update(TdxClient client) throws IOException, AccException, InterruptedException
    {
        System.out.println("TDX firmware will be updated in 10 seconds...");
        // The ten-second pause announced above leaves the user time to abort before flashing
        // begins.
        Thread.sleep(10000);

        System.out.println("Updating TDX firmware. This will take up to 10 minutes.");
        System.out.println("WARNING: Do not disconnect the TDX or cancel the process!");

        // Marks the broker as updating before client.update starts the flashing.
        tdxBroker.updateFlag(true);

        client.update();
    }

    private void reset()
    {
        if (gpio != null)
        {
            System.out.println("Resetting TDX...");

            // PoE is switched off, held off for one second, then switched back on; if the sleep is
            // interrupted the power stays off.
            gpio.setPoeEnable(false);


            try
            {
                Thread.sleep(1000);
                gpio.setPoeEnable(true);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            // Without GPIO control, the process ends with status 0 after the prompt.
            System.out.println("Please power cycle TDX manually");
            System.exit(0);
        }
    }
}
