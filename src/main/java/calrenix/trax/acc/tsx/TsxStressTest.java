/*
 * Load test that waits for an accessory to connect through the zero-conf listener. It then runs 20
 * workers that each call disableSafeMode in an endless loop, pausing a random 0 to 99 ms between
 * calls. The test method blocks on done, which is settled from onConnected after the workers'
 * futures are awaited.
 */
package calrenix.trax.acc.tsx;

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

import calrenix.trax.acc.AccessoryZeroConfListener;
import calrenix.trax.acc.TsxBrokerBase;
import calrenix.trax.acc.rpc.AccException;

import org.testng.annotations.Test;

public class TsxStressTest
{
  private static final int THREADS = 20;
  private CompletableFuture<Void> done=new CompletableFuture<>();
  private ExecutorService executor= Executors.newCachedThreadPool();
  private Random random=new Random();
  /**
   * Counts successful disableSafeMode calls across all workers. It is printed when a worker fails.
   */
  private int counter;

  @Test
  public void messageTest() throws IOException, InterruptedException, ExecutionException
  {
    TsxBrokerBase tsx=new TsxBrokerBase();
    tsx.setOnConnected(this::onConnected);
    AccessoryZeroConfListener.listen(tsx);

    done.get();
  }


  private void onConnected(TsxClient client)
  {
    try
    {
      List<Future> futures=new ArrayList<>();
      Callable<Void> task = () ->
      {
        worker(client);
        return null;
      };
      for (int i=0;i<THREADS;i++)
        futures.add(executor.submit(task));

      // Workers only leave their loop by throwing, so f.get ends through ExecutionException and
      // done completes exceptionally. The later complete(null) then has no effect, because a
      // CompletableFuture keeps its first result.
      for(Future f:futures)
        f.get();
    }
    catch(InterruptedException | ExecutionException e)
    {
      done.completeExceptionally(e);
    }
    done.complete(null);
  }

  private void worker(TsxClient client) throws InterruptedException, AccException
  {
    Thread.currentThread().setName("worker " + Thread.currentThread().getId());
    try
    {
      while (true)
      {
        client.getService().disableSafeMode();
        counter++;
        Thread.sleep(random.nextInt(100));
      }
    }
    catch(Exception e)
    {
      System.out.println("Exception counter="+counter);
      throw e;
    }
  }

}
