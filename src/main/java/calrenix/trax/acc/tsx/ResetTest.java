package calrenix.trax.acc.tsx;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import calrenix.trax.acc.AccessoryZeroConfListener;
import calrenix.trax.acc.TsxBrokerBase;

import org.testng.annotations.Test;

public class ResetTest {
	private int resetCounter;
	private static final int RESET_COUNT = 3;
	private CompletableFuture<Void> done = new CompletableFuture<>();

	@Test(timeOut = 40000)
	public void resetTest() throws IOException, InterruptedException, ExecutionException {
		TsxBrokerBase tsx = new TsxBrokerBase();
		tsx.setOnConnected(this::onConnected);
		AccessoryZeroConfListener.listen(tsx);
		done.get();
	}

	private void onConnected(TsxClient c) {
		try {
			// Pre-increment: connections 1 and 2 reset the device and connection 3 completes the
			// test, so RESET_COUNT 3 means two resets.
			if (++resetCounter < RESET_COUNT) {
				c.reset();
				System.out.println("resetCounter=" + resetCounter);
			} else {
				System.out.println("Reset test done");
				done.complete(null);
			}
		} catch (Exception e) {
			done.completeExceptionally(e);
		}
	}

}
