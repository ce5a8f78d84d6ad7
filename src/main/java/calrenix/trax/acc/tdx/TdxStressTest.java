/*
 * Load test that runs concurrent gain requests against one connected device. When the broker
 * reports a connection, onConnected submits twenty copies of worker to a cached thread pool and
 * waits on their futures in order. Each worker loops forever, calling setGainR and sleeping 0 to
 * 99 ms. The test therefore ends only after a worker throws, which fails done and makes done.get()
 * in messageTest throw.
 */
package calrenix.trax.acc.tdx;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import calrenix.tbx.shared.test.tandelta.TdxGain;
import calrenix.trax.acc.AccessoryZeroConfListener;
import calrenix.trax.acc.TdxBrokerBase;
import calrenix.trax.acc.rpc.AccException;

import org.testng.annotations.Test;

public class TdxStressTest
{
    private static final int THREADS = 20;

    private CompletableFuture<Void> done = new CompletableFuture<>();

    private ExecutorService executor = Executors.newCachedThreadPool();

    private Random random = new Random();

    /**
     * Incremented by all workers; it is only printed and never checked.
     */
    private int counter;

    /**
     * No timeOut is set, so the test runs until a worker fails.
     */
    @Test
    public void messageTest() throws IOException, InterruptedException, ExecutionException
    {
        TdxBrokerBase tdx = new TdxBrokerBase();
        tdx.setOnConnected(this::onConnected);
        AccessoryZeroConfListener.listen(tdx);
        done.get();
    }

    private void onConnected(TdxClient client)
    {
        try
        {
            List<Future> futures = new ArrayList<>();
            Callable<Void> task = () ->
            {
                worker(client);
                return null;
            };

            // All 20 tasks run the same worker against the one shared client.
            for (int i = 0; i < THREADS; i++)
            {
                futures.add(executor.submit(task));
            }

            // Waits in submission order, so a failure in a later worker surfaces only after every
            // earlier future has completed.
            for (Future future : futures)
            {
                future.get();
            }
        }
        catch (InterruptedException | ExecutionException e)
        {
            done.completeExceptionally(e);
        }
        done.complete(null);
    }

    private void worker(TdxClient client) throws InterruptedException, AccException
    {
        try
        {
            while (true)
            {
                client.setGainR(TdxGain.GAIN_1);
                System.out.println("Thread " + Thread.currentThread().getId() + " " + counter + " messages");
                counter++;
                // A random pause of 0 to 99 ms staggers the requests across threads.
                Thread.sleep(random.nextInt(100));
            }
        }
        catch (Exception e)
        {
            // Logs the count at failure and rethrows it, so the future fails and onConnected
            // completes done exceptionally.
            System.out.println("Exception counter=" + counter);
            throw e;
        }
    }

}
