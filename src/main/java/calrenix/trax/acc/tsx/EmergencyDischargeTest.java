/*
 * Hardware test that waits for a discovered accessory to connect, disables its safe mode, then
 * watches events until a discharge has started and ended, after which it resets the accessory's
 * state. The test method blocks on two futures in order. The first completes once safe mode is
 * disabled, and the second completes after the state reset. Either one instead carries the
 * exception if its step fails.
 */
package calrenix.trax.acc.tsx;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import calrenix.trax.acc.AccessoryZeroConfListener;
import calrenix.trax.acc.TsxBrokerBase;

import org.testng.annotations.Test;

public class EmergencyDischargeTest {
	private boolean snubberRun;
	private boolean snubberDone;
	private CompletableFuture<Void> connectFuture = new CompletableFuture<>();
	private CompletableFuture<Void> disconnectFuture = new CompletableFuture<>();

	@Test(timeOut = 30000L)
	public void emergencyDischarge() throws IOException, InterruptedException, ExecutionException {
		TsxBrokerBase tsx = new TsxBrokerBase();
		tsx.setOnConnected(this::onConnected);
		tsx.addEventHandler(this::onEvent);
		AccessoryZeroConfListener.listen(tsx);
		connectFuture.get();
		disconnectFuture.get();
	}

	private void onConnected(TsxClient c) {
        System.out.println("Connected, waiting for emergency discharge");

		try {
			if(!c.disableSafeMode()) {
				throw new Exception("Failed to disable safe mode");
			}
			connectFuture.complete(null);
		} catch (Exception e) {
			connectFuture.completeExceptionally(e);
		}
	}

	private void onEvent(TsxClient c) {
		if(c.isDischarging()) {
            System.out.println("Discharging active, waiting for inactive");
			snubberRun=true;
		} else {
            System.out.println("Discharging inactive");
            // Once a discharge has been seen, snubberDone stays true, so every later inactive
            // event retries the reset; inactive events before any discharge are only logged.
            if (snubberRun) {
				snubberDone = true;
			}
			if (snubberDone) {
				try {
					Thread.sleep(100);
					if(!c.resetState()) {
						throw new Exception("Failed to reset state");
					}
					disconnectFuture.complete(null);
				} catch (Exception e) {
					disconnectFuture.completeExceptionally(e);
				}
			}
		}
	}

}
