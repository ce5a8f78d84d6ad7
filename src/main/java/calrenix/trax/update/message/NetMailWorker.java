/*
 * Fetches this system's server message over HTTP from a mailbox URL, unpacks it with the shared
 * extract and overwrites the key and source configs without any date check, then writes the
 * license and refreshes the host name. When fetching or extracting fails, it builds an outgoing
 * message with createOutMessage and uploads it to an S3 bucket under the client path for the same
 * id.
 */
package calrenix.trax.update.message;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.ObjectMetadata;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import calrenix.trax.update.shared.HttpHelper;
import calrenix.trax.update.shared.LicenseFile;
import calrenix.trax.update.shared.Log;
import calrenix.trax.update.shared.SafeFiles;
import calrenix.trax.update.shared.SystemConf;
import calrenix.trax.update.shared.ThrowingConsumer;

public class NetMailWorker extends MailWorker {
	// trax.s3.endpoint and trax.mailbox.url point the S3 upload and the mailbox read elsewhere (stand-ins)
	private static final String S3_ENDPOINT = System.getProperty("trax.s3.endpoint", "s3-eu-west-1.amazonaws.com");
	private static final String S3_BUCKET = "mailbox.bucket.example";
	private static final String MAILBOX_URL = System.getProperty("trax.mailbox.url", "http://" + S3_BUCKET);
	/**
	 * Both the client upload key and the server read path start with this prefix followed by
	 * MAILBOX_VER.
	 */
	private static final String S3_PATH = "mail";
	private static final String MAILBOX_VER = "1";

	private final AmazonS3Client s3Client;

	public NetMailWorker() {
		s3Client = new AmazonS3Client((AWSCredentials) null);
		s3Client.setEndpoint(S3_ENDPOINT);
	}

	public void run() throws IOException, InterruptedException {
		String id = SystemConf.getId();

		// receive
		Log.log.info("Receiving message...");
		try {
			// The consumer receives the response stream. An IOException from extraction leads to
			// an upload with prompt true, and an IOException thrown by that upload is caught one
			// level out and triggers a second upload with prompt false.
			readMessage(id, is -> {
				try {
					try {
						// extract
						Log.log.info("Extracting message...");
						extract(is);
					} catch (IOException e) {
						Log.log.warning("Message extraction failed: " + e.getMessage());
						uploadMessage(id, true);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} catch (IOException e) {
					Log.log.info("Failed to receive message: " + e.getMessage());
					uploadMessage(id, false);
				}
			});
		} catch (IOException e) {
			Log.log.info("Failed to receive message: " + e.getMessage());
			uploadMessage(id, false);
		}
	}

	private void uploadMessage(String id, boolean prompt) throws IOException, InterruptedException {
		byte[] bs = createOutMessage(id);

		// upload
		try {
			ObjectMetadata meta = new ObjectMetadata();
			// Giving the length up front lets the client send the in-memory stream without
			// buffering it to learn its size.
			meta.setContentLength(bs.length);
			// For id abc the key is mail/1/client/abc.msg.
			String key = String.format("%s/%s/client/%s.msg", S3_PATH, MAILBOX_VER, id);
			Log.log.info("Uploading to s3://" + S3_BUCKET + "/" + key + " (" + bs.length + " bytes)...");
			s3Client.putObject(S3_BUCKET, key, new ByteArrayInputStream(bs), meta);
			// set ACL after put
			s3Client.setObjectAcl(S3_BUCKET, key, CannedAccessControlList.BucketOwnerFullControl);
			Log.log.info("Done.");
		} catch (AmazonClientException e) {
			throw new IOException(e);
		}
	}

	public static void readMessage(String id, ThrowingConsumer<InputStream> consumer) throws IOException {
		// For id abc this appends /mail/1/server/abc.msg to MAILBOX_URL, whose default has no
		// trailing slash.
		String path = String.format("/%s/%s/server/%s.msg", S3_PATH, MAILBOX_VER, id);
		URL objUrl = new URL(MAILBOX_URL + path);
		HttpHelper.getStream(objUrl, consumer);
	}

	private void extract(InputStream is) throws IOException, InterruptedException {
		Log.log.info("Updating keys and source file.");
		byte[] keysBytes;
		byte[] sourceBytes;
		ByteArrayOutputStream keysOs = new ByteArrayOutputStream();
		ByteArrayOutputStream sourceOs = new ByteArrayOutputStream();
		ByteArrayOutputStream licenseOs = new ByteArrayOutputStream();
		ByteArrayOutputStream licenseSignOs = new ByteArrayOutputStream();

		Map<String, OutputStream> tarMapPlain = new HashMap<String, OutputStream>();
		tarMapPlain.put("./source", sourceOs);
		Map<String, OutputStream> tarMapEnc = new HashMap<String, OutputStream>();
		tarMapEnc.put(ENCTAR_LICENCE, licenseOs);
		tarMapEnc.put(ENCTAR_LICENCE_SIGN, licenseSignOs);
		tarMapEnc.put(ENCTAR_KEYS, keysOs);
		extract(is, tarMapPlain, tarMapEnc);

		keysBytes = keysOs.toByteArray();
		sourceBytes = sourceOs.toByteArray();

		// replace configs (always, no check)
		SafeFiles.copy(new ByteArrayInputStream(keysBytes), KeysFile, StandardCopyOption.REPLACE_EXISTING);
		SafeFiles.copy(new ByteArrayInputStream(sourceBytes), SourceFile, StandardCopyOption.REPLACE_EXISTING);

		try {
			LicenseFile cfg = new LicenseFile(licenseOs.toByteArray(), licenseSignOs.toByteArray());
			// write is used here rather than tryUpdate, and license errors are only printed so the
			// host name update still runs.
			cfg.write();
		} catch (IOException e) {
			e.printStackTrace();
		}

		SystemConf.updateHostName();
	}

}
