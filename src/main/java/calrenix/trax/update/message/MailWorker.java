/*
 * Shared base for mailbox workers. extract unpacks a bz2 tar whose ./enc entry holds an encrypted
 * inner bz2 tar, and createOutMessage packs a version marker and a freshly produced certificate
 * into an encrypted tar for sending. The constructor fixes the paths of the key and source config
 * files under the update config directory for subclasses to write.
 */
package calrenix.trax.update.message;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import calrenix.trax.update.TraxUpdate;
import calrenix.trax.update.openssl.OpenSSLCreateCert;
import calrenix.trax.update.openssl.OpenSSLDecrypt;
import calrenix.trax.update.openssl.OpenSSLEncrypt;
import calrenix.trax.update.shared.KeyConfig;
import calrenix.trax.update.shared.Log;
import calrenix.trax.update.shared.ProcessHelper;
import calrenix.trax.update.shared.SafeFiles;
import calrenix.trax.update.shared.SharedUpdate;
import calrenix.trax.update.shared.SourceConfig;
import calrenix.trax.update.shared.StreamHelper;
import calrenix.trax.update.tools.Tar;

public abstract class MailWorker {
	protected final Path KeysFile;
	protected final Path SourceFile;
	/**
	 * Entry names carry the ./ prefix that tar gives members when archiving . from inside a
	 * directory, which is also how createOutMessage builds its archive.
	 */
	protected static final String ENCTAR_LICENCE = "./license";
	protected static final String ENCTAR_LICENCE_SIGN = "./license.sign";
	protected static final String ENCTAR_KEYS = "./keys";
	protected static final String MESSAGE_VER = "1";
	private OpenSSLCreateCert openSSLCert = new OpenSSLCreateCert();

	public MailWorker() {
		KeysFile = SharedUpdate.UPDATE_CONFIG.resolve(KeyConfig.PROPERTY_FILE);
		SourceFile = SharedUpdate.UPDATE_CONFIG.resolve(SourceConfig.PROPERTY_FILE);
	}

	/**
	 * Adds an ./enc entry to the caller's plain map, so the outer archive's encrypted payload
	 * lands in a temporary file, which is then decrypted and unpacked into the encrypted map.
	 */
	protected void extract(InputStream is, Map<String, OutputStream> tarMapPlain, Map<String, OutputStream> tarMapEnc)
			throws IOException, InterruptedException {
		// write encrypted part to temporary file
		Path tmpFile = null;
		try {
			tmpFile = Files.createTempFile(null, null);
			tarMapPlain.put("./enc", new FileOutputStream(tmpFile.toFile()));
			Tar.extractBz2(is, tarMapPlain);

			try (OpenSSLDecrypt openssl = new OpenSSLDecrypt()) {
				InputStream opensslIs = openssl.run(tmpFile);
				Tar.extractBz2(opensslIs, tarMapEnc);
			}
		} finally {
			// The null check covers createTempFile failing before a path exists; otherwise the
			// temporary file is removed even when decryption or extraction throws.
			if (tmpFile != null)
				SafeFiles.deleteIfExists(tmpFile);
		}
	}

	protected byte[] createOutMessage(String id) throws IOException, InterruptedException {
		Log.log.info("Sending message...");
		Path certPem = openSSLCert.run();

		Path tmpDir = null;
		Path verFile = null;
		Path keyFile = null;
		try {
			// create temporary directory
			tmpDir = Files.createTempDirectory(TraxUpdate.TEMP_DIR, null);
			// copy version
			verFile = tmpDir.resolve("version");
			SafeFiles.copy(new ByteArrayInputStream(MESSAGE_VER.getBytes(StandardCharsets.UTF_8)), verFile, StandardCopyOption.REPLACE_EXISTING);
			// copy key
			keyFile = tmpDir.resolve("key");
			SafeFiles.copy(certPem, keyFile, StandardCopyOption.REPLACE_EXISTING);
			// encrypt
			try (OpenSSLEncrypt openSSLEnc = new OpenSSLEncrypt()) {
				// tar writes the archive of the temporary directory to its standard output rather
				// than to a file.
				ProcessBuilder tarPb = new ProcessBuilder("tar", "-c", "-C", tmpDir.toString(), ".");
				ProcessHelper.log(tarPb);
				Process tarProc = tarPb.start();

				Process sslProc = openSSLEnc.run();
				// Feeding openssl on a separate thread while this thread drains its output keeps
				// both pipes moving; doing both in one thread could block once a pipe buffer
				// fills.
				Thread t = new Thread(() -> {
					try (InputStream is = tarProc.getInputStream(); OutputStream os = sslProc.getOutputStream()) {
						StreamHelper.pipe(is, os);
					} catch (IOException e) {
						e.printStackTrace();
					}
				});
				t.start();

				// read data
				ByteArrayOutputStream os = new ByteArrayOutputStream();
				StreamHelper.pipe(sslProc.getInputStream(), os);
				t.join();
				// Joining the feeder first means all tar output has been handed to openssl before
				// tar's exit status is checked.
				if (tarProc.waitFor() != 0) {
					ProcessHelper.stderr(tarProc, "tar").join();
					throw new IOException("tar failed.");
				}

				return os.toByteArray();
			}
		} finally {
			// The files are deleted before the directory so it is empty when its turn comes.
			if (verFile != null)
				SafeFiles.deleteIfExists(verFile);
			if (keyFile != null)
				SafeFiles.deleteIfExists(keyFile);
			if (tmpDir != null)
				SafeFiles.deleteIfExists(tmpDir);
		}
	}

}
