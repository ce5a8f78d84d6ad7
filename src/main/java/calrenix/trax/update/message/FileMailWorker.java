/*
 * Reads this system's message file from a local mailbox directory, unpacks it through the shared
 * extract in MailWorker, and installs the source and key configs only when their dates are newer,
 * unless forced. The license pair then goes to LicenseFile.tryUpdate, and the host name is
 * refreshed last. Optionally writes an outgoing message built by createOutMessage next to the
 * inbound one.
 */
package calrenix.trax.update.message;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Map;

import calrenix.trax.update.shared.KeyConfig;
import calrenix.trax.update.shared.LicenseFile;
import calrenix.trax.update.shared.Log;
import calrenix.trax.update.shared.SafeFiles;
import calrenix.trax.update.shared.SourceConfig;
import calrenix.trax.update.shared.SystemConf;

public class FileMailWorker extends MailWorker {

	/**
	 * Reading comes before writing, so the outbox is still created when no inbound file exists,
	 * but an extraction that throws skips it.
	 */
	public void run(Path mailbox, boolean sendLocal, boolean force) throws IOException, InterruptedException {
		String id = SystemConf.getId();

		Path mailboxFile = mailbox.resolve(id + ".msg");
		Log.log.info("Reading " + mailboxFile);
		if (Files.exists(mailboxFile))
			tryExtract(mailboxFile.toFile(), force);
		else
			Log.log.info("File not found.");

		if (sendLocal) {
			Path outboxFile = mailbox.resolve(id + ".out");
			Log.log.info("Creating outbox file " + outboxFile.toString());
			Files.write(outboxFile, createOutMessage(id), StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING, StandardOpenOption.SYNC);
		}
	}

	private void tryExtract(File mailboxFile, boolean force) throws IOException, InterruptedException {
		byte[] keysBytes;
		byte[] sourceBytes;
		ByteArrayOutputStream keysOs = new ByteArrayOutputStream();
		ByteArrayOutputStream sourceOs = new ByteArrayOutputStream();
		ByteArrayOutputStream licenseOs = new ByteArrayOutputStream();
		ByteArrayOutputStream licenseSignOs = new ByteArrayOutputStream();
		try (FileInputStream is = new FileInputStream(mailboxFile)) {
			// The plain map catches the unencrypted source entry, and the shared extract adds its
			// own ./enc entry to it; the encrypted map receives the license, its signature and the
			// keys.
			Map<String, OutputStream> tarMapPlain = new HashMap<String, OutputStream>();
			tarMapPlain.put("./source", sourceOs);
			Map<String, OutputStream> tarMapEnc = new HashMap<String, OutputStream>();
			tarMapEnc.put(ENCTAR_LICENCE, licenseOs);
			tarMapEnc.put(ENCTAR_LICENCE_SIGN, licenseSignOs);
			tarMapEnc.put(ENCTAR_KEYS, keysOs);
			extract(is, tarMapPlain, tarMapEnc);
		}

		keysBytes = keysOs.toByteArray();
		sourceBytes = sourceOs.toByteArray();

		// replace configs only if newer (except forced)
		long oldSourceDate = 0;
		long oldKeysDate = 0;
		// If the source config loads but the key config throws, the source date stays set while
		// the keys date stays 0, so only the keys are treated as missing.
		try {
			SourceConfig oldSourceCfg = new SourceConfig();
			oldSourceDate = oldSourceCfg.getDate();
			oldKeysDate = new KeyConfig(oldSourceCfg).getDate();
		} catch (IOException ignored) {
			// no existing configs, always update
		}
		SourceConfig newSourceCfg = new SourceConfig(new ByteArrayInputStream(sourceBytes));
		// A date equal to the stored one counts as up to date: with old 100 and new 100 nothing is
		// copied unless force is set, while 101 would replace it.
		if (!force && newSourceCfg.getDate() <= oldSourceDate) {
			Log.log.info("Existing source file up-to-date.");
		} else {
			Log.log.info("Updating source file" + (force ? " (forced)." : "."));
			SafeFiles.copy(new ByteArrayInputStream(sourceBytes), SourceFile, StandardCopyOption.REPLACE_EXISTING);
		}

		// The key config is parsed against the new source config, which is why the source is
		// handled first; if this parse throws, the source file has already been replaced.
		KeyConfig newKeysCfg = new KeyConfig(newSourceCfg, new ByteArrayInputStream(keysBytes));
		if (!force && newKeysCfg.getDate() <= oldKeysDate) {
			Log.log.info("Existing keys file up-to-date.");
		} else {
			Log.log.info("Updating keys file" + (force ? " (forced)." : "."));
			SafeFiles.copy(new ByteArrayInputStream(keysBytes), KeysFile, StandardCopyOption.REPLACE_EXISTING);
		}

		// License errors are only printed, so the host name update below still runs.
		try {
			LicenseFile cfg = new LicenseFile(licenseOs.toByteArray(), licenseSignOs.toByteArray());
			cfg.tryUpdate();
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		SystemConf.updateHostName();
	}

}
