/*
 * Installs downloaded packages described by the local manifest in the update files directory, or
 * reports that a root filesystem update must come first or that nothing is pending. A static lock
 * allows one install at a time, and a concurrent call fails at once instead of waiting. installPkg
 * is shared: install passes a null root, while RootUpdater passes the freshly extracted root tree.
 */
package calrenix.trax.update;

import java.io.IOException;
import java.nio.file.Path;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import calrenix.trax.update.shared.InstalledChannel;
import calrenix.trax.update.shared.Log;
import calrenix.trax.update.shared.SharedUpdate;
import calrenix.trax.update.shared.manifest.LocalManifest;
import calrenix.trax.update.shared.manifest.Manifest;
import calrenix.trax.update.tools.Opkg;

public class Installer {

	public static enum InstallState { UPTODATE, ROOTFS, UPDATED }

	private static final Lock lock = new ReentrantLock();

	/**
	 * Runs opkg installer. Doesn't realy install rootfs even if the files have
	 * been downloaded
	 *
	 * @throws IOException
	 *             if an install is already in progress or installing fails
	 */
	public static InstallState install(boolean force) throws IOException {

		if (!lock.tryLock()) {
			throw new IOException("Install already in progress.");
		}

		try {

			final LocalManifest localManifest = new LocalManifest(SharedUpdate.UPDATE_FILES.resolve("manifest"));
			Manifest m = localManifest.getManifest();

			// Without force, a pending rootfs change takes priority and nothing is installed. With
			// force, both checks are skipped and packages are always installed.
			if (!force && SharedUpdate.rootfsInstallNeeded(m)) {
				return InstallState.ROOTFS;
			} else if (force || SharedUpdate.pkgInstallNeeded(m)) {
				installPkg(m, null);
				return InstallState.UPDATED;
			}

			return InstallState.UPTODATE;
		} finally {
			lock.unlock();
		}
	}

	static void installPkg(final Manifest manifest, Path root) throws IOException {

		Log.log.info("Updating packages");

		try (Opkg opkg = new Opkg(root)) {
			opkg.install();

			// The channel is recorded only after opkg.install returns without throwing.
			new InstalledChannel(root).write(manifest.getChannel());
		}
	}

}
