/*
 * Hardware test that forces two firmware rounds: first with an older image, then with null
 * firmware, which TsxClient resolves to its default resource. Each round waits on a semaphore
 * released from the connected callback. TsxClient fires that callback only when the firmware needs
 * no upload, so each release follows any required flash.
 */
package calrenix.trax.acc.tsx;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.Semaphore;

import calrenix.trax.acc.AccessoryZeroConfListener;
import calrenix.trax.acc.TsxBrokerBase;

import org.apache.commons.codec.digest.DigestUtils;
import org.testng.Assert;
import org.testng.annotations.Test;

public class FirmwareUpdateTest {
	private static final String FIRMWARE_OLD = "/tsx-old.bin";

	private final Semaphore semaphore = new Semaphore(0);

	public FirmwareUpdateTest() throws IOException {
		byte[] newChecksum = DigestUtils.md5(FirmwareUpdateTest.class.getResourceAsStream(TsxClient.FIRMWARE));
		byte[] oldChecksum = DigestUtils.md5(FirmwareUpdateTest.class.getResourceAsStream(FIRMWARE_OLD));
		// Matching checksums would let the second round connect without flashing, so the two
		// images must differ.
		Assert.assertFalse(Arrays.equals(newChecksum, oldChecksum));

	}

	@Test(timeOut = 60000l)
	public void updateTest() throws IOException, InterruptedException {
		updateNew(FIRMWARE_OLD);
		updateNew(null);
	}

	private void updateNew(String firmware) throws IOException, InterruptedException {
		System.out.println("Using firmware " + firmware);
		TsxBrokerBase tsx = new TsxBrokerBase();
		tsx.setOnConnected(this::onConnected);
		tsx.setFirmware(firmware);
		AccessoryZeroConfListener.listen(tsx);
		// The semaphore starts with zero permits, so this blocks until onConnected closes the
		// client and releases one.
		semaphore.acquire();
		AccessoryZeroConfListener.shutdown();
	}

	private void onConnected(TsxClient c) {
		try {
			c.close();
			semaphore.release();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
