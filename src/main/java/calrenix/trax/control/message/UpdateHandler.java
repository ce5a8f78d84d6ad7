/*
 * Serves update-manager requests from the local control server for a given instrument: it lists
 * releases, reports whether a release needs downloading or installing, starts or stops a download,
 * and packs the downloaded files for copying to a removable device. Each registered handler does
 * its work on a new thread so the server's message dispatch is not held up. A release-list request
 * reads the instrument's mailbox first, filling the shared source-configuration and mail maps
 * keyed by instrument ID. Status, download and copy requests look those entries up, so they find
 * nothing for an instrument until that request has run. Download and copy progress go back to
 * clients as events posted through the send pool.
 */
package calrenix.trax.control.message;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.ClosedByInterruptException;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import calrenix.tbx.shared.update.UpdateManagerMessage;
import calrenix.trax.common.message.MessageFactory;
import calrenix.trax.common.message.MessageReplyHandler;
import calrenix.trax.common.message.MessageSimpleHandler;
import calrenix.trax.update.Downloader;
import calrenix.trax.update.TraxUpdate;
import calrenix.trax.update.message.NetMailWorker;
import calrenix.trax.update.shared.ChannelReleases;
import calrenix.trax.update.shared.ProgressConsumer;
import calrenix.trax.update.shared.SafeFiles;
import calrenix.trax.update.shared.SharedUpdate;
import calrenix.trax.update.shared.SourceConfig;
import calrenix.trax.update.shared.StreamHelper;
import calrenix.trax.update.shared.manifest.LocalManifest;
import calrenix.trax.update.shared.manifest.ManifestReader;
import calrenix.trax.update.shared.manifest.RemoteManifest;
import calrenix.trax.update.tools.Tar;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.lang.SystemUtils;

/**
 * Handles updates operations.
 * <p>
 * This class retrieves the available software releases for instruments, downloads them from the remote repository and
 * copies them to the removable device.
 */
class UpdateHandler {
    /** Local message server */
    private ControlServer server;
    /** Update file downloader */
    private Downloader downloader = new Downloader();
    /** Block size of transfers, it allows to report the copy progress */
    private static final int TRANSFER_BLOCK = 1024 * 1024;
    /** Source configuration list, instrument ID is the key */
    private Map<String, SourceConfig> sourceConfigMap = new HashMap<>();
    /** Updates root path */
    private Path updatesPath;
    /** Local mail content, instrument ID is the key */
    private Map<String, byte[]> mailMap = new HashMap<>();
    /** Prevents concurrent copies to the removable device */
    private static final Lock lock = new ReentrantLock();
    /** Thread pool used to send messages */
    ExecutorService sendPool = Executors.newCachedThreadPool();

    /**
     * Constructor
     *
     * @param server Local message server
     */
    UpdateHandler(ControlServer server) {
        // The updates directory holds the manifest, payload files and message files that the
        // status, download and copy steps read and write.
        this.server = server;
        if (SystemUtils.IS_OS_WINDOWS) {
            // On Windows the directory sits under the roaming application-data folder named by
            // APPDATA.
            updatesPath = Paths.get(System.getenv("APPDATA")).resolve("Calrenix/TRAX/.updates");
        } else {
            // Elsewhere it is a hidden directory under the user's home.
            updatesPath = Paths.get(System.getProperty("user.home"), ".calrenix/TRAX/.updates");
        }
    }

    /** Registers message handlers. */
    void addHandlers() {
        // Replies with the release list for instruments
        server.addHandler(
            new MessageReplyHandler<UpdateManagerMessage.ReleaseListReq, UpdateManagerMessage.ReleaseListReply>(
                UpdateManagerMessage.ReleaseListReq.class,
                UpdateManagerMessage.ReleaseListReply.class) {
                @Override
                public void onMessage(UpdateManagerMessage.ReleaseListReq msg,
                                      UpdateManagerMessage.ReleaseListReply reply) {
                    // A new thread keeps the slow mailbox read and remote release queries off the
                    // server's handler.
                    new Thread(() -> {
                        try {
                            var instrumentId = msg.getInstrumentId();
                            // A null or empty instrument ID skips all lookups, and the reply goes
                            // back with nothing set.
                            if (instrumentId != null && !instrumentId.isEmpty()) {
                                // The mailbox must be read before the lookup below, because
                                // reading it is what stores the source configuration for this
                                // instrument.
                                readMailbox(instrumentId);

                                Map<String, List<String>> releaseMap = new HashMap<>();
                                Map<String, String> latestMap = new HashMap<>();
                                var config = sourceConfigMap.get(instrumentId);
                                // Channel keys are the identifiers passed to the release query,
                                // and the values are the labels the reply maps are keyed by.
                                for (var entry : config.getChannels().entrySet()) {
                                    ChannelReleases rel = TraxUpdate.getReleases(config.getSources(), entry.getKey());
                                    releaseMap.put(entry.getValue(), rel.getReleases());
                                    latestMap.put(entry.getValue(), rel.getLatest());
                                }

                                reply.setChannel(config.getChannels().get(""));
                                reply.setReleases(releaseMap);
                                reply.setLatest(latestMap);
                            }
                        } catch (InterruptedException | IOException e) {
                            e.printStackTrace();
                        } finally {
                            // Sending the reply in finally means the requester always gets an
                            // answer, even when the mailbox read or a release query fails or an
                            // unchecked exception escapes.
                            reply(reply);
                        }
                    }).start();
                }
            });

        // Receives the download status
        server.addHandler(
            new MessageReplyHandler<UpdateManagerMessage.StatusReq, UpdateManagerMessage.StatusReply>(UpdateManagerMessage.StatusReq.class,
                UpdateManagerMessage.StatusReply.class) {
                @Override
                public void onMessage(UpdateManagerMessage.StatusReq msg, UpdateManagerMessage.StatusReply reply) {
                    new Thread(() -> {
                        try {
                            // The configuration is only present once a release-list request has
                            // read this instrument's mailbox; otherwise the reply goes back empty.
                            SourceConfig config = sourceConfigMap.get(msg.getInstrumentId());
                            if (config != null) {
                                String channelUuid = config.getChannelUuid(msg.getChannel());
                                String release = msg.getRelease();
                                // A null release means the client wants the newest release of the
                                // channel, so it is fetched from the sources.
                                if (release == null) {
                                    release = TraxUpdate.getReleases(config.getSources(), channelUuid).getLatest();
                                }
                                TraxUpdate update = new TraxUpdate(channelUuid, release, config.getSources());
                                RemoteManifest remoteManifest = update.getRemoteManifest();
                                LocalManifest localManifest = new LocalManifest(updatesPath.resolve("manifest"));
                                // A download is pending whenever the remote manifest differs from
                                // the one already stored under the updates directory; if they
                                // match, the files are present and only installation remains.
                                boolean download = !remoteManifest.getManifest().equals(localManifest.getManifest());
                                reply.setDownloadPending(download);
                                reply.setInstallPending(!download);
                                // Versions and notes describe what would be installed next: the
                                // remote release when a download is pending, otherwise the release
                                // already downloaded.
                                ManifestReader pendingManifest = download ? remoteManifest : localManifest;
                                reply.setCheckedRelease(release);
                                reply.setDownloadedRelease(localManifest.getManifest().getRelease());
                                reply.setSysVersion(pendingManifest.getManifest().getRootVersion());
                                reply.setSwVersion(pendingManifest.getManifest().getPkgVersion());
                                reply.setNotes(pendingManifest.getManifest().getNotes());
                            }
                        } catch (IOException e) {
                            // I/O failures are flagged in the reply instead of being logged, so
                            // the client can tell a failure apart from an empty answer.
                            reply.setIOException(true);
                        } finally {
                            reply(reply);
                        }
                    }).start();
                }
            });

        // Start an update download
        server.addHandler(new MessageSimpleHandler<>(UpdateManagerMessage.Download.class) {
            @Override
            public void onMessage(UpdateManagerMessage.Download msg) {
                new Thread(() -> {
                    try {
                        // Runs on its own thread because the download blocks until it finishes,
                        // stops or fails; progress is reported through events, not a reply.
                        download(msg.getChannel(), msg.getRelease(), msg.getInstrumentId());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }).start();
            }
        });

        // Stops an update download
        server.addHandler(new MessageSimpleHandler<>(UpdateManagerMessage.StopDownload.class) {
            @Override
            public void onMessage(UpdateManagerMessage.StopDownload msg) {
                // The stop request goes to the shared downloader; the download thread sees the
                // stop as a cancellation or interrupt and reports it as STOPPED.
                new Thread(() -> downloader.stop()).start();
            }
        });

        // Copy update files to the removable device
        server.addHandler(new MessageSimpleHandler<>(UpdateManagerMessage.CopyRemovable.class) {
            @Override
            public void onMessage(UpdateManagerMessage.CopyRemovable msg) {
                new Thread(() -> {
                    try {
                        // Exception is caught broadly so that any unchecked failure escaping copy
                        // is logged rather than silently ending the thread.
                        copy(msg.getDestination(), msg.getInstrumentId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }).start();
            }
        });
    }

    /**
     * Reads the mailbox message of an instrument and stores its source configuration.
     *
     * @param instrumentId Globally unique instrument identifier
     */
    private void readMailbox(String instrumentId) throws IOException, InterruptedException {
        // Two buffers are used: one receives the whole raw mailbox message, the other receives
        // just the source entry taken out of it.
        ByteArrayOutputStream sourceOs = new ByteArrayOutputStream();
        ByteArrayOutputStream mailOs = new ByteArrayOutputStream();
        NetMailWorker.readMessage(instrumentId, is -> {
            // The full message is kept as bytes because copy later writes it out unchanged next to
            // the update archive.
            StreamHelper.pipe(is, mailOs);
            // The mail is stored before extraction, so if extraction or parsing fails the raw mail
            // is kept but the configuration is not updated.
            mailMap.put(instrumentId, mailOs.toByteArray());
            Map<String, OutputStream> tarMap = new HashMap<>();
            // Only the archive entry named "./source" is extracted; the map routes that entry's
            // bytes into the source buffer.
            tarMap.put("./source", sourceOs);
            Tar.extractBz2(new ByteArrayInputStream(mailMap.get(instrumentId)), tarMap);
            // The parsed configuration replaces any earlier one for this instrument.
            sourceConfigMap.put(instrumentId, new SourceConfig(new ByteArrayInputStream(sourceOs.toByteArray())));
        });
    }

    /**
     * Downloads an update.
     *
     * @param channel      Label of the release channel to download
     * @param release      Release to download
     * @param instrumentId Instrument ID
     */
    private void download(String channel, String release, String instrumentId) throws IOException {
        SourceConfig config = sourceConfigMap.get(instrumentId);
        // Without a configuration for the instrument, nothing is downloaded and no progress event
        // is sent.
        if (config != null) {
            // The method reference adapts downloadProgress to the callback the downloader reports
            // through.
            ProgressConsumer progress = this::downloadProgress;
            try {
                downloader.download(config.getSources(), config.getChannelUuid(channel), release, updatesPath, progress,
                    100, false);
            } catch (CancellationException | ClosedByInterruptException | InterruptedException e) {
                // Cancellation and interrupts are reported as a stop with progress 0, not as a
                // failure, so clients can tell a user stop from an error.
                progress.accept(0, false, ProgressConsumer.Error.STOPPED, null);
            } catch (IOException e) {
                e.printStackTrace();
                // Other I/O failures send progress 0 with the exception, whose message is
                // forwarded to clients.
                progress.accept(0, false, null, e);
            }
        }
    }

    /**
     * This method is called to report the progress of a download operation.
     *
     * @param progress Value of the download progress
     * @param finished True if the download is finished
     * @param error    Error in case the download stopped
     * @param t        Exception thrown in case of failure
     */
    private void downloadProgress(double progress, boolean finished, ProgressConsumer.Error error, Throwable t) {
        // The event is built and sent on the pool so that the downloader's callback returns
        // without waiting on the server.
        sendPool.execute(() -> {
            UpdateManagerMessage.DownloadProgressEvent evt =
                MessageFactory.Factory.updateDownloadProgressEvent().as();
            evt.setValue(progress);
            evt.setFinished(finished);
            if (error != null) {
                // Only STOPPED is mapped to an event error; other values leave the event's error
                // unset.
                switch (error) {
                    case STOPPED:
                        evt.setError(UpdateManagerMessage.ProgressEvent.Error.STOPPED);
                        break;
                }
            }
            if (t != null) {
                // Only the exception's message is sent, not its type or stack trace.
                evt.setExceptionMessage(t.getMessage());
            }
            server.sendEvent(evt, UpdateManagerMessage.DownloadProgressEvent.class);
        });
    }

    /**
     * This method is called to report the progress of a copy operation.
     *
     * @param progress Value of the copy operation
     * @param finished True if the copy is finished
     * @param error    Error in case the copy stopped
     * @param t        Exception thrown in case of failure
     */
    private void copyProgress(double progress, boolean finished, ProgressConsumer.Error error, Throwable t) {
        // Mirrors downloadProgress but sends a copy event type, so clients can track copying and
        // downloading separately.
        sendPool.execute(() -> {
            UpdateManagerMessage.CopyProgressEvent evt = MessageFactory.Factory.updateCopyProgressEvent().as();
            evt.setValue(progress);
            evt.setFinished(finished);
            if (error != null) {
                switch (error) {
                    case STOPPED:
                        evt.setError(UpdateManagerMessage.ProgressEvent.Error.STOPPED);
                        break;
                }
            }
            if (t != null) {
                evt.setExceptionMessage(t.getMessage());
            }
            server.sendEvent(evt, UpdateManagerMessage.CopyProgressEvent.class);
        });
    }

    /**
     * Copies the downloaded update files, packed in an archive together with the instrument mailbox message, to the
     * removable device.
     *
     * @param destination  Path to the destination of the files to copy
     * @param instrumentId Globally unique instrument identifier
     */
    private void copy(String destination, String instrumentId) {
        ProgressConsumer progress = this::copyProgress;
        boolean locked = false;
        try {
            // tryLock does not wait, so a second copy started while one runs fails at once with an
            // exception reported through progress. The lock is static, so this holds across all
            // handler instances.
            locked = lock.tryLock();
            if (!locked) {
                throw new IOException("Install already in progress.");
            }
            String msgFile = instrumentId + ".msg";
            Path msgPath = updatesPath.resolve(msgFile);
            // The ID must not change the file name when the path is normalized. For example, "abc"
            // gives "abc.msg" and passes, while "a/b" gives the file name "b.msg" and "../x" gives
            // "x.msg"; both differ from the expected name and are rejected, which keeps the file
            // directly inside the updates directory.
            Path msgName = msgPath.normalize().getFileName();
            if (msgName == null || !msgName.toString().equals(msgFile)) {
                throw new IOException("Invalid instrument ID: " + instrumentId);
            }
            // Mail exists only after a release-list request has read this instrument's mailbox.
            byte[] mail = mailMap.get(instrumentId);
            if (mail == null) {
                throw new IOException("No mailbox message for instrument: " + instrumentId);
            }
            SafeFiles.copy(new ByteArrayInputStream(mail), msgPath, StandardCopyOption.REPLACE_EXISTING);
            Path path = Paths.get(destination).resolve(SharedUpdate.UPDATE_ARCHIVE);
            // Opening a file in "rw" mode does not shorten an existing one, so an older, longer
            // archive is deleted first to avoid leftover trailing bytes.
            SafeFiles.deleteIfExists(path);
            List<Path> files = new ArrayList<>();
            files.add(updatesPath.resolve("manifest"));
            files.add(updatesPath.resolve("pkg.enc"));
            files.add(updatesPath.resolve("rootfs.tar.gz"));
            files.add(msgPath);
            // The archive is first built in a temp file so it can then be copied to the device
            // block by block with progress.
            Path tempFile = Files.createTempFile(null, null);
            try {
                try (TarArchiveOutputStream tarOs = new TarArchiveOutputStream(new FileOutputStream(tempFile.toFile()))) {
                    for (Path file : files) {
                        // Each entry is named by its bare file name, so the archive is flat no
                        // matter where the updates directory lives.
                        ArchiveEntry entry = tarOs.createArchiveEntry(file.toFile(), file.getFileName().toString());
                        tarOs.putArchiveEntry(entry);
                        Files.copy(file, tarOs);
                        tarOs.closeArchiveEntry();
                    }
                }
                // The message file is also placed next to the archive on the device, as well as
                // inside it.
                SafeFiles.copy(msgPath, Paths.get(destination).resolve(msgFile), StandardCopyOption.REPLACE_EXISTING);
                long fileSize = Files.size(tempFile);
                try (RandomAccessFile dstFile = new RandomAccessFile(path.toFile(), "rw")) {
                    try (FileChannel dst = dstFile.getChannel()) {
                        try (FileChannel src = FileChannel.open(tempFile, StandardOpenOption.READ)) {
                            // Progress is reported before each block. For example, a 2.5 MiB
                            // archive gives positions 0, 1 MiB and 2 MiB and progress values 0,
                            // 0.4 and 0.8; the last request asks for a full block, but only the
                            // remaining 0.5 MiB is in the source.
                            for (long pos = 0; pos < fileSize; pos += TRANSFER_BLOCK) {
                                progress.accept((double) pos / fileSize, false, null, null);
                                // transferFrom reads from the source channel's current position
                                // and writes at pos in the destination, so the two stay in step
                                // block by block.
                                dst.transferFrom(src, pos, TRANSFER_BLOCK);
                            }
                        }
                        // Content and metadata are forced to the device before success is
                        // reported, so the archive is stored when the client sees "finished".
                        dst.force(true);
                    }
                }
            } finally {
                // The temp archive is removed whether the copy succeeds or fails.
                SafeFiles.deleteIfExists(tempFile);
            }
            // The loop never reports 1, so completion is sent here once the file has been forced
            // to the device and the temp file removed.
            progress.accept(1, true, null, null);
        } catch (IOException e) {
            try {
                // RemoteException is a subclass of IOException, so a failed progress call inside
                // the try also ends up here; only a failure of this error report itself is caught
                // below.
                progress.accept(0, false, null, e);
            } catch (RemoteException e1) {
                e1.printStackTrace();
            }
        } finally {
            // The lock is released only if this call acquired it, because unlocking a
            // ReentrantLock the thread does not hold throws.
            if (locked) {
                lock.unlock();
            }
        }
    }
}
