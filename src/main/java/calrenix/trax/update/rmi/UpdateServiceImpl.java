/*
 * Exposes the updater's operations as an RMI service reachable only from the local machine:
 * running mail workers, installing packages and rootfs updates, downloading releases, answering
 * channel and release queries, and importing an update archive from removable media. Most remote
 * methods build a fresh SourceConfig or InstalledChannel per call and rethrow checked failures as
 * RemoteException with the original cause attached. The only instance state is the Downloader,
 * which download fills and stopDownload halts. The removable-media path first feeds message files
 * to the local mail worker, then copies, MD5-checks and extracts the update from the first archive
 * it finds.
 */
package calrenix.trax.update.rmi;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import calrenix.trax.update.Downloader;
import calrenix.trax.update.Installer;
import calrenix.trax.update.RootUpdater;
import calrenix.trax.update.TraxUpdate;
import calrenix.trax.update.message.FileMailWorker;
import calrenix.trax.update.message.NetMailWorker;
import calrenix.trax.update.shared.ArtificialProgressSupplier;
import calrenix.trax.update.shared.ChannelReleases;
import calrenix.trax.update.shared.ConsumerConsolidator;
import calrenix.trax.update.shared.InstalledChannel;
import calrenix.trax.update.shared.Log;
import calrenix.trax.update.shared.ProgressConsumer;
import calrenix.trax.update.shared.ProgressOutputStream;
import calrenix.trax.update.shared.SafeFiles;
import calrenix.trax.update.shared.SharedUpdate;
import calrenix.trax.update.shared.SourceConfig;
import calrenix.trax.update.shared.StreamHelper;
import calrenix.trax.update.shared.UpdateService;
import calrenix.trax.update.shared.manifest.LocalManifest;
import calrenix.trax.update.shared.manifest.Manifest;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;

public class UpdateServiceImpl extends UnicastRemoteObject implements UpdateService {
    private static final long serialVersionUID = 1L;

    /**
     * Shared by download and stopDownload, so a stop issued in a separate remote call reaches the
     * same Downloader that a running download uses.
     */
    private Downloader downloader = new Downloader();

    protected UpdateServiceImpl() throws RemoteException {
        // Port 0 exports on a system-chosen port, null keeps the default client socket factory,
        // and the server socket factory binds to the loopback address, so only processes on this
        // machine can connect.
        super(0, null, port -> new ServerSocket(port, 0, InetAddress.getLoopbackAddress()));
    }

    @Override
    public void runLocalMailWorker(String path, boolean sendLocal, boolean force) throws RemoteException {
        try {
            new FileMailWorker().run(Paths.get(path), sendLocal, force);
        } catch (IOException | InterruptedException e) {
            // Checked failures become RemoteException, keeping the message and the cause; the
            // other remote methods follow the same pattern.
            throw new RemoteException(e.getMessage(), e);
        }
    }

    @Override
    public void runNetMailWorker() throws RemoteException {
        try {
            new NetMailWorker().run();
        } catch (IOException | InterruptedException e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    @Override
    public boolean install(boolean force) throws RemoteException {
        try {
            // A ROOTFS result returns false because the rootfs update must go through
            // installRootfs first; UPTODATE breaks out and also ends in false, so true means only
            // that packages were actually updated.
            switch (Installer.install(force)) {
            case ROOTFS:
                Log.log.info("Rootfs update must be installed first.");
                return false;
            case UPDATED:
                Log.log.info("Packages have been updated.");
                return true;
            case UPTODATE:
                Log.log.info("No pending package updates.");
                break;
            }
            return false;
        } catch (IOException e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    @Override
    @Deprecated
    public boolean installRootfs(boolean force) throws RemoteException {
        // Deprecated overload that runs the rootfs update without progress reporting.
        return installRootfs(force, null);
    }

    @Override
    public boolean installRootfs(boolean force, ProgressConsumer progressConsumer) throws RemoteException {
        try {

            RootUpdater rootUpdater = new RootUpdater();
            boolean result = rootUpdater.update(force, progressConsumer);

            if (!result)
                Log.log.info("No pending rootfs updates.");

            return result;
        } catch (IOException e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    @Override
    public void download(String channel, String release) throws RemoteException {
        // Defaults to no progress consumer and a rate of 1000.
        download(channel, release, null, 1000);
    }

    @Override
    public void download(String channel, String release, ProgressConsumer consumer, int rate) throws RemoteException {
        try {
            // Reports zero progress before configuration and release lookup, which may take a
            // while.
            if (consumer != null)
                consumer.accept(0.0, false, null, null);
            SourceConfig sourceConfig = new SourceConfig();
            String uuid = sourceConfig.getChannelUuid(channel);
            // A null release means the channel's latest release, resolved through the configured
            // sources before downloading.
            if (release == null) {
                SourceConfig config = new SourceConfig();
                ChannelReleases releases = TraxUpdate.getReleases(config.getSources(), uuid);
                release = releases.getLatest();
            }
            // Files land in SharedUpdate.UPDATE_FILES, the same directory that copyRemovable and
            // the installers work in.
            downloader.download(sourceConfig.getSources(), uuid, release, SharedUpdate.UPDATE_FILES, consumer, rate,
                    true);
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
            throw new RemoteException(e.getMessage(), e);
        }
    }

    @Override
    public Map<String, String> getChannels() throws RemoteException {
        try {
            SourceConfig config = new SourceConfig();
            // Copied into a new HashMap, so the caller receives a HashMap whatever map type
            // getChannels returns.
            Map<String, String> map = new HashMap<String, String>();
            map.putAll(config.getChannels());
            return map;
        } catch (IOException e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    @Override
    public Map<String, ChannelReleases> listReleases() throws RemoteException {
        Map<String, ChannelReleases> ret = new HashMap<>();
        try {
            SourceConfig config = new SourceConfig();
            Map<String, String> channels = config.getChannels();
            for (Map.Entry<String, String> entry : channels.entrySet())
                ret.put(entry.getValue(), TraxUpdate.getReleases(config.getSources(), entry.getKey()));
        } catch (IOException e) {
            throw new RemoteException(e.getMessage(), e);
        }

        return ret;
    }

    @Override
    public String getSelectedChannel() throws RemoteException {
        try {
            SourceConfig config = new SourceConfig();
            // Looks up the installed channel's uuid, then turns it into its configured name.
            return config.getChannelName(new InstalledChannel().read());
        } catch (IOException e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    @Override
    public String getInstalledRelease() throws RemoteException {
        try {
            return TraxUpdate.readReleaseVersion();
        } catch (IOException e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    @Override
    public void setLogLevel(Level level) {
        Log.log.setLevel(level);
    }

    @Override
    public String getSelectedChannelUuid() throws RemoteException {
        try {
            return new InstalledChannel().read();
        } catch (IOException e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    @Override
    public String getChannelUuid(String name) throws RemoteException {
        try {
            SourceConfig config = new SourceConfig();
            return config.getChannelUuid(name);
        } catch (IOException e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    @Override
    public String getLatestRelease(String uuid) throws RemoteException {
        try {
            SourceConfig config = new SourceConfig();
            return TraxUpdate.getReleases(config.getSources(), uuid).getLatest();
        } catch (IOException e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    @Override
    public Pending isPending(Manifest manifest) throws RemoteException {
        try {
            Pending pending = new Pending();
            // An install is pending when either the rootfs or the package set needs installing;
            // download is always reported as not pending.
            pending.install = SharedUpdate.rootfsInstallNeeded(manifest) || SharedUpdate.pkgInstallNeeded(manifest);
            pending.download = false;
            return pending;
        } catch (IOException e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    @Override
    public URL getRemoteManifestUrl(String uuid, String release) throws RemoteException {
        try {
            SourceConfig config = new SourceConfig();
            return new TraxUpdate(uuid, release, config.getSources()).getBaseURL();
        } catch (IOException e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    @Override
    public List<String> getSources() throws RemoteException {
        try {
            List<String> sources = new ArrayList<String>();
            SourceConfig config = new SourceConfig();
            for (URI uri : config.getSources())
                sources.add(uri.toString());
            return sources;
        } catch (IOException e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    @Override
    public void stopDownload() {
        downloader.stop();
    }

    @Override
    public void copyRemovable(String messagePath, List<String> paths,
                              ProgressConsumer consumer) throws RemoteException {

        // Relative names accepted from the archive: the rootfs tarball, the encrypted package
        // file, the manifest and the message file.
        Set<Path> files = new HashSet<>();
        files.add(Paths.get("rootfs.tar.gz"));
        files.add(Paths.get("pkg.enc"));
        files.add(Paths.get("manifest"));
        files.add(Paths.get(messagePath));

        try {
            SafeFiles.createDirectories(SharedUpdate.UPDATE_FILES);

            // For each removable path, the message file is copied into UPDATE_FILES, the local
            // mail worker runs on that directory without sendLocal or force, and the copy is
            // removed again. The worker runs even when the path has no message file, and a failed
            // deletion is only printed.
            for (String path : paths) {
                Path msgFile = Paths.get(path).resolve(messagePath);
                Path dest = SharedUpdate.UPDATE_FILES.resolve(msgFile.getFileName());
                if (Files.exists(msgFile))
                    SafeFiles.copy(msgFile, dest, StandardCopyOption.REPLACE_EXISTING);
                runLocalMailWorker(SharedUpdate.UPDATE_FILES.toString(), false, false);
                try {
                    SafeFiles.deleteIfExists(dest);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Only the first removable path holding an update archive is used
            for (String path : paths) {
                // Stops at the first path holding SharedUpdate.UPDATE_ARCHIVE; if none has it, the
                // method returns without sending a final progress report.
                Path update = Paths.get(path).resolve(SharedUpdate.UPDATE_ARCHIVE);
                if (Files.exists(update)) {
                    copyRemovableFiles(files, update, consumer);
                    // The completion report comes only after copying, MD5 checks and extraction
                    // have all succeeded.
                    if (consumer != null)
                        consumer.accept(1.0, true, null, null);
                    return;
                }
            }
        } catch (IOException e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    private void copyRemovableFiles(Set<Path> files, Path path, ProgressConsumer progressConsumer) throws IOException {
        // The archive is read twice: this pass only adds up the sizes of wanted entries so
        // progress can be measured against the total.
        long totalSize = 0;
        TarArchiveEntry entry;

        try (TarArchiveInputStream sizeTarIs = new TarArchiveInputStream(new FileInputStream(path.toFile()))) {
            while ((entry = (TarArchiveEntry) sizeTarIs.getNextEntry()) != null) {
                Path file = Paths.get(entry.getName());
                if (files.contains(file))
                    totalSize += entry.getSize();
            }
        }

        // Progress from all entries is merged into one value for the caller; a RemoteException
        // from the caller's consumer is dropped so the copy continues.
        ConsumerConsolidator progress = new ConsumerConsolidator((p) -> {
            try {
                if (progressConsumer != null)
                    progressConsumer.accept(p, false, null, null);
            } catch (RemoteException e) {
                // progress reporting failures are ignored
            }
        }, totalSize, 100, 0.5);

        // Earlier copies are deleted first so that a file missing from this archive cannot leave a
        // file from a previous update behind.
        for (Path file : files)
            SafeFiles.deleteIfExists(SharedUpdate.UPDATE_FILES.resolve(file));

        SafeFiles.createDirectories(SharedUpdate.UPDATE_FILES);

        Map<String, String> md5Map = new HashMap<>();
        try (TarArchiveInputStream copyTarIs = new TarArchiveInputStream(new FileInputStream(path.toFile()))) {
            while ((entry = (TarArchiveEntry) copyTarIs.getNextEntry()) != null) {
                String name = entry.getName();
                Path file = Paths.get(name);
                // Names are compared as unnormalized paths, so an entry stored as "./manifest"
                // does not match "manifest" and is skipped.
                if (!files.contains(file))
                    continue;

                final MessageDigest md;

                try {
                    // A new digest is created for each entry so hashes of different files never
                    // mix.
                    md = MessageDigest.getInstance("MD5");
                } catch (NoSuchAlgorithmException e) {
                    throw new Error(e);
                }

                // Bytes flow from the tar stream through the digest, then the progress counter,
                // into the file, with progress reported under the entry name. pipe copies only up
                // to the end of the current entry.
                try (ProgressOutputStream progressOs = new ProgressOutputStream(
                        new FileOutputStream(SharedUpdate.UPDATE_FILES.resolve(name).toFile()), (p) -> {
                            if (progress != null)
                                progress.update(name, p);
                        })) {
                    try (DigestOutputStream digestOs = new DigestOutputStream(progressOs, md)) {
                        StreamHelper.pipe(copyTarIs, digestOs);
                        // The digest is taken as lowercase hex and keyed by the entry's path
                        // string, matching the keys checked below.
                        md5Map.put(file.toString(), Hex.encodeHexString(digestOs.getMessageDigest().digest()));
                    }

                }
            }
        }

        LocalManifest localManifest = new LocalManifest(SharedUpdate.UPDATE_FILES.resolve("manifest"));
        // Only rootfs.tar.gz and pkg.enc are verified; the manifest itself has no checksum.
        for (Map.Entry<String, String> md5 : Map.of("rootfs.tar.gz", localManifest.getManifest().getRootMd5(),
                "pkg.enc", localManifest.getManifest().getPkgMd5()).entrySet()) {
            // An entry missing from the archive yields null from md5Map, and
            // equalsIgnoreCase(null) is false, so a missing file fails the check just like a wrong
            // hash.
            if (!md5.getValue().equalsIgnoreCase(md5Map.get(md5.getKey()))) {
                // Removing the manifest is what keeps the partly imported files from being
                // installed.
                SafeFiles.deleteIfExists(SharedUpdate.UPDATE_FILES.resolve("manifest")); // the update is not enabled
                throw new IOException(SharedUpdate.UPDATE_FILES.resolve(md5.getKey()) + ": MD5 check failed");
            }
        }
        // Extraction reports no progress of its own, so a timed, artificial progress runs while
        // extractPkg works.
        var progressSupplier = ArtificialProgressSupplier.createPkgExtractionProgressSupplier(progressConsumer);
        try {
            progressSupplier.startTimedProgress();
            Downloader.extractPkg(localManifest.getManifest());
            progressSupplier.stop();
            // Clearing the reference tells the catch block that the supplier has already been
            // stopped.
            progressSupplier = null;
            // Verification runs only after extraction has finished and the artificial progress has
            // stopped.
            Downloader.verifyExtracted();
        } catch (InterruptedException e) {
            if (progressSupplier != null) {
                progressSupplier.stop();
            }
            throw new RemoteException(e.getMessage(), e);
        }
    }
}
