/*
 * Hardware test that, once an accessory connects, sends 500 status requests 10 ms apart from the
 * connected callback and checks the version of each reply. The test method blocks on a future that
 * completes after the last request or exceptionally on the first exception.
 */
package calrenix.trax.acc.tsx;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import calrenix.acc.shared.tsx.StatusReply;
import calrenix.trax.acc.AccessoryZeroConfListener;
import calrenix.trax.acc.TsxBrokerBase;
import calrenix.trax.acc.rpc.AccException;

import org.testng.Assert;
import org.testng.annotations.Test;

public class MessageTest {
	private static final int MESSAGES = 500;
	private CompletableFuture<Void> done = new CompletableFuture<>();

	@Test(timeOut = 30000L)
	public void messageTest() throws IOException, InterruptedException, ExecutionException {
		TsxBrokerBase tsx = new TsxBrokerBase();
		tsx.setOnConnected(this::onConnected);
		AccessoryZeroConfListener.listen(tsx);
		done.get();
	}

	private void sendStatus(TsxClient c) throws AccException {
		StatusReply status = c.getService().getStatus(new byte[0]);
		Assert.assertEquals(status.version(), 1);
	}

	private void onConnected(TsxClient c) {
		try {
			for (int i = 0; i < MESSAGES; i++) {
				sendStatus(c);
				Thread.sleep(10);
			}
			System.out.println("Sent 500 messages");
			done.complete(null);
		} catch (Exception e) {
			// Assertion failures are Errors, not Exceptions, so they pass this catch and leave the
			// future pending until the 30 s test timeout.
			done.completeExceptionally(e);
		}
	}

}
