package calrenix.trax.update;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.Path;
import java.rmi.RemoteException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Consumer;

import calrenix.trax.update.openssl.OpenSSLAESDecrypt;
import calrenix.trax.update.shared.ArtificialProgressSupplier;
import calrenix.trax.update.shared.ChecksumHelper;
import calrenix.trax.update.shared.ConsumerConsolidator;
import calrenix.trax.update.shared.FileUtils;
import calrenix.trax.update.shared.HttpHelper;
import calrenix.trax.update.shared.KeyConfig;
import calrenix.trax.update.shared.Log;
import calrenix.trax.update.shared.ProgressConsumer;
import calrenix.trax.update.shared.SafeFiles;
import calrenix.trax.update.shared.SharedUpdate;
import calrenix.trax.update.shared.SourceConfig;
import calrenix.trax.update.shared.manifest.ChecksumException;
import calrenix.trax.update.shared.manifest.Manifest;
import calrenix.trax.update.shared.manifest.RemoteManifest;

/**
 * Downloads new firmwares from the select sources
 *
 */
public class Downloader {

	private ArtificialProgressSupplier pkgExtractionProgressSupplier;

	/**
	 * Static, so only one download runs per JVM across all Downloader instances. A second caller
	 * fails at once instead of waiting.
	 */
	private static final Lock lock = new ReentrantLock();

	/**
	 * Set only while download() runs, so stop() interrupts nothing once it has ended.
	 */
	private volatile Thread downloadThread;

	/**
	 * Starts the update download
	 *
	 * @param sources list of available sources to check for update on
	 * @param uuid the UUID needed for the update
	 * @param desiredRelease the desired release
	 * @param dest the path where files get downloaded to
	 * @param progressConsumer a consumer where download and extraction progress
	 *                         are sent to
	 * @param progressRate limits progress report to the set interval (in
	 *                     percent). Example: 5 means updates every 5%
	 * @param extract if true, the pkg.enc will be decrypted and extracted, if
	 *                false the pkg.enc file will just be downloaded
	 * @throws IOException if writing files to destinations fails in some way
	 * @throws InterruptedException
	 */
	public void download(Iterable<URI> sources, final String uuid,
			final String desiredRelease, final Path dest,
			final ProgressConsumer progressConsumer, int progressRate,
			final boolean extract) throws IOException, InterruptedException {

		if (!lock.tryLock()) {
			throw new IOException("Download already in progress.");
		}

		try {
			downloadThread = Thread.currentThread();
			final String ROOTFS = "ROOTFS";
			final String PKG = "PKG";

			TraxUpdate update = new TraxUpdate(uuid, desiredRelease, sources);

			RemoteManifest remoteManifest = update.getRemoteManifest();

			final Path localManifestPath = dest.resolve("manifest");

			// Progress 0.0 - 1.0 (0-100%)

			long totalSize = remoteManifest.getManifest().getRootSize()
					+ remoteManifest.getManifest().getPkgSize();

			// Updates built for an older system version than this one are refused before any file
			// is touched.
			if (remoteManifest.getManifest().getSystemVersion() < SharedUpdate.SYSTEM_VERSION) {
				throw new IOException("Incompatible update");
			}

			// Download takes the whole progress range, or half of it when
			// extraction follows
			final ConsumerConsolidator downloadProgress = new ConsumerConsolidator(
					(value) -> {

						Log.log.info(String.format("Download %.0f%%",
								(value * 100.0)));

						try {
							if (progressConsumer != null) {
								progressConsumer.accept(value, false, null,
										null);
							}
						} catch (RemoteException ex) {
							// ignored
						}
					}, totalSize, progressRate, calculateFractionOfTotalProgress(extract));

			// Both files report to one consolidator under separate keys, against the combined size
			// of rootfs and pkg.
			final Consumer<Long> rootfsProgress = (value) -> {
				downloadProgress.update(ROOTFS, value);
			};
			final Consumer<Long> pkgProgress = (value) -> {
				downloadProgress.update(PKG, value);
			};

			// Remove manifest file from the destination, to ensure it is not
			// enabled until both files are downloaded correctly
			SafeFiles.deleteIfExists(localManifestPath);

			// Verify the local rootfs.tar.gz and download if necessary
			if (!verifyRootFs(remoteManifest, dest)) {

				downloadRootFs(dest, update, rootfsProgress, remoteManifest.getManifest().getRootMd5());

			}

			// Verify the local pkg.enc, any later stuff and download if
			// necessary
			if (!verifyPkg(remoteManifest, dest)) {

				downloadPkg(dest, progressConsumer, extract, update, remoteManifest, pkgProgress);

			} else if (extract) {
				// pkg.enc is intact but the extracted tree failed verification, so it is extracted
				// again from the existing file without downloading it.
				try {
					verifyExtracted();
				} catch (IOException e) {
					startPkgExtractionProgressSupplier(progressConsumer);
					extractPkg(remoteManifest.getManifest());
					stopPkgExtractionProgressSupplier();
					verifyExtracted();
					Log.log.info("Packages have been extracted");
				}
			}

			// Write the new manifest, enabling the update
			remoteManifest.writeLocal(dest);

			// The final 100% report with the done flag is sent only after the manifest has been
			// written.
			if (progressConsumer != null) {
				progressConsumer.accept(1.0, true, null, null);
			}

			Log.log.info("Download success");

		} catch (IOException e) {
			// An IOException raised while stop() has interrupted this thread is reported as
			// InterruptedException instead.
			if (Thread.currentThread().isInterrupted())
				throw new InterruptedException("Download stopped"); // by stop()
			throw e;
		} finally {
			// Holding the monitor makes this exclusive with stop(). Either its interrupt lands
			// before the flag is cleared here, or stop() finds downloadThread null.
			synchronized (this) {
				downloadThread = null;
				Thread.interrupted(); // clear a stop request
			}
			lock.unlock();
		}
	}

	private void downloadRootFs(Path dest, TraxUpdate update,
			final Consumer<Long> rootfsProgress, String rootMd5) throws IOException {

		Log.log.info("Downloading rootfs.tar.gz ...");

		download("rootfs.tar.gz", rootfsProgress, update.getBaseURL(), dest, rootMd5);

		Log.log.info("Rootfs has been downloaded");
	}

	private void downloadPkg(Path dest, ProgressConsumer progressConsumer,
			boolean extract, TraxUpdate update,
			RemoteManifest remoteManifest, Consumer<Long> pkgProgress)
			throws IOException, InterruptedException {

		Log.log.info("Downloading pkg.enc ...");

		String expectedMd5 = remoteManifest.getManifest().getPkgMd5();

		download("pkg.enc", pkgProgress, update.getBaseURL(), dest, expectedMd5);

		Log.log.info("Packages have been downloaded");

		if (extract) {

			startPkgExtractionProgressSupplier(progressConsumer);

			// Decrypt and extract packages

			extractPkg(remoteManifest.getManifest());

			stopPkgExtractionProgressSupplier();

			// Verify extracted pkg files
			verifyExtracted();

			Log.log.info("Packages have been extracted");
		}
	}

	private double calculateFractionOfTotalProgress(final boolean extract) {
		if (extract) {
			return 0.5;
		} else {
			// full progress for the download
			return 1.0;
		}
	}

	/**
	 * Verifies rootfs.tar.gz with an expected md5 sum
	 *
	 * @param remoteManifest what to verify
	 * @param dest where the rootfs has been downloaded
	 * @return true if identical, false if not
	 */
	private boolean verifyRootFs(RemoteManifest remoteManifest, Path dest) {
		// Any IOException, including a missing file, counts as a mismatch and leads to a download.
		String expectedMd5 = remoteManifest.getManifest().getRootMd5();
		try {
			ChecksumHelper.verify(dest.resolve("rootfs.tar.gz").toFile(),
					expectedMd5);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Verifies pkg.enc with an expected md5 sum
	 *
	 * @param remoteManifest what to verify
	 * @param dest where the pkg has been downloaded
	 * @return true if identical, false if not
	 */
	private boolean verifyPkg(RemoteManifest remoteManifest, Path dest)
			throws IOException {
		// Returns false only when pkg.enc itself fails its md5. Returns true when the extracted
		// files verify, or when they don't but pkg.enc still matches; the caller then extracts
		// again.
		String expectedMd5 = remoteManifest.getManifest().getPkgMd5();

		try {
			ChecksumHelper.verify(dest.resolve("pkg.enc").toFile(), expectedMd5);

		} catch (IOException e) {
			// Clears pkg.enc under UPDATE_FILES and the extraction temp directory before reporting
			// the mismatch.
			SafeFiles.deleteIfExists(SharedUpdate.UPDATE_FILES.resolve("pkg.enc"));
			FileUtils.deleteRecursiveIfExists(SharedUpdate.PKG_TEMP_PATH);
			return false;
		}

		try {
			verifyExtracted();

		} catch (IOException e) {

			// If the extracted files fail, verify the md5 of pkg.enc again
			try {
				Log.log.info("Package verification failed, verifying pkg.enc");
				ChecksumHelper.verify(dest.resolve("pkg.enc").toFile(),
						expectedMd5);
			} catch (IOException e1) {

				return false;
			}
		}

		return true;
	}

	/**
	 * Synchronized with stop(), so the field is not swapped while it is being stopped.
	 */
	private synchronized void startPkgExtractionProgressSupplier(
			final ProgressConsumer extractionProgress) {
		pkgExtractionProgressSupplier = ArtificialProgressSupplier
				.createPkgExtractionProgressSupplier(extractionProgress);
		pkgExtractionProgressSupplier.startTimedProgress();
	}

	private synchronized void stopPkgExtractionProgressSupplier() {
		if (pkgExtractionProgressSupplier != null) {
			pkgExtractionProgressSupplier.stop();
			pkgExtractionProgressSupplier = null;
		}
	}

	/**
	 * Decrypts and extracts the pkg.enc file from the download folder
	 *
	 * @param manifest the manifest whose channel selects the key
	 * @throws IOException
	 * @throws InterruptedException
	 */
	public static void extractPkg(Manifest manifest)
			throws IOException, InterruptedException {

		// Always reads pkg.enc from SharedUpdate.UPDATE_FILES, whatever dest the download used.
		File compressedFile = SharedUpdate.UPDATE_FILES.resolve("pkg.enc").toFile();

		// Look for the keychain file and read the needed key
		SourceConfig sourceConfig = new SourceConfig();
		KeyConfig keysConfig = new KeyConfig(sourceConfig);

		// The decryption key is chosen by the manifest's channel.
		byte[] pkgKey = keysConfig.getPkgKey(manifest.getChannel());

		Log.log.info("Extracting packages...");

		OpenSSLAESDecrypt.decrypt(compressedFile, pkgKey);
	}

	/**
	 * Downloads a file from specified url to the specified path
	 * @throws IOException
	 */
	private void download(String name, Consumer<Long> progress, URL baseUrl,
			Path dest, String md5Expected) throws IOException {

		// name is appended as one path segment, e.g. base .../updates/<uuid>/<release> gives
		// .../<release>/pkg.enc.
		URL url = new URL(baseUrl.toString() + "/" + name);

		SafeFiles.createDirectories(dest);

		Path destFile = dest.resolve(name);

		try {
			HttpHelper.getFile(url, destFile,
					(bytesRead, contentLength, done) -> {
						// Only the byte count is forwarded; contentLength and done are ignored,
						// since the consolidator was given the total size.
						progress.accept(bytesRead);
					}, md5Expected);
		} catch (ChecksumException e) {
			// A checksum mismatch is rethrown as an IOException naming the file, so download()
			// treats it like any other failure.
			throw new IOException(destFile.toString() + ": " + e.getMessage());
		}
	}

	/**
	 * Tests an extracted update by verifying every file md5 against stored values.
	 *
	 * @throws IOException thrown if any of the packages doesn't verify
	 */
	public static void verifyExtracted() throws IOException {
		// Fails if any file listed in files.md5 under the extraction temp directory does not
		// match.
		ChecksumHelper.verifyMd5Index(SharedUpdate.PKG_TEMP_PATH.resolve("files.md5"));
	}

	public synchronized void stop() {
		// Artificial extraction progress is stopped first, so no further progress is reported
		// after a stop.
		stopPkgExtractionProgressSupplier();
		if (downloadThread != null)
			try {
				downloadThread.interrupt();
			} catch (IllegalStateException e) {
				// okio, as the interrupt closes the download's channel from this thread; the download still ends
			}
	}
}
