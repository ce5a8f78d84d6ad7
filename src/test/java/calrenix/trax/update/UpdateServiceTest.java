/*
 * Exercises the update service over RMI: start runs fixture.sh into a temporary folder, launches
 * calrenix.trax.update.rmi.Main through stubs/instrument-ns.sh on this JVM's class path, and polls
 * Client until the service answers. The tests share the service's state under the ns folder and
 * rely on TestNG priority order: channels are read, a release is downloaded after a stopped
 * attempt and installed, copyRemovable runs on a usb folder, mail messages are applied, and last
 * the failure cases check that no manifest is left. Progress records through RMI callbacks whether
 * a job reported finished, and sh, read and openOut wrap shell commands and file reads.
 */
package calrenix.trax.update;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.expectThrows;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import calrenix.trax.update.shared.Client;
import calrenix.trax.update.shared.ProgressConsumer;
import calrenix.trax.update.shared.UpdateService;
import calrenix.trax.update.stub.FileServer;

import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * The update service's jobs through Client, on the service started in stubs/instrument-ns.sh (root) with
 * the data of fixture.sh and FileServer as update server, mailbox and S3 endpoint.
 */
public class UpdateServiceTest {
    /**
     * Channel UUIDs as channels checks them: U1 is stable and U2 is beta.
     */
    private static final String U1 = "11111111-1111-1111-1111-111111111111";
    private static final String U2 = "22222222-2222-2222-2222-222222222222";

    private Path dir;
    private FileServer server;
    private String src;
    private Process service;
    private UpdateService s;
    private String id;

    /**
     * Exported over RMI on any free port (super(0)) so the service can call accept from its own
     * process; volatile because those calls arrive on an RMI thread, and |= keeps finished true
     * once set, even if a later call passes false.
     */
    static class Progress extends UnicastRemoteObject implements ProgressConsumer {
        private static final long serialVersionUID = 1L;
        volatile boolean finished;

        Progress() throws RemoteException {
            super(0);
        }

        @Override
        public void accept(double progress, boolean finished, Error error, Throwable t) throws RemoteException {
            this.finished |= finished;
        }
    }

    @BeforeClass
    public void start() throws Exception {
        // Set before any Progress is exported, so the callbacks' RMI stubs name 127.0.0.1.
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        dir = Files.createTempDirectory("trax-update");
        server = new FileServer(dir.resolve("srv"), 0);
        src = "http://127.0.0.1:" + server.getPort();
        sh("bash src/test/resources/calrenix/trax/update/fixture.sh " + dir + " " + server.getPort());
        id = read(dir.resolve("id"));
        ProcessBuilder pb = new ProcessBuilder("bash", "stubs/instrument-ns.sh", dir.resolve("ns").toString(),
                Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-Djava.rmi.server.hostname=127.0.0.1", "-Djava.io.tmpdir=" + dir,
                "-Dtrax.mailbox.url=" + src + "/mailbox.bucket.example", "-Dtrax.s3.endpoint=" + src,
                "-cp", System.getProperty("java.class.path"), "calrenix.trax.update.rmi.Main");
        // Service output goes to service.log, which logLevel reads later.
        service = pb.redirectErrorStream(true).redirectOutput(dir.resolve("service.log").toFile()).start();
        // Retries every 100 ms and rethrows the last exception once i passes 150 (about 15 s) or
        // as soon as the service process has died.
        for (int i = 0; s == null; i++) {
            try {
                s = new Client().getService();
            } catch (Exception e) {
                if (i > 150 || !service.isAlive())
                    throw e;
                Thread.sleep(100);
            }
        }
    }

    /**
     * destroy, then waitFor, so the process has ended before its folder is removed; the null
     * checks cover a start that failed before launching it.
     */
    @AfterClass(alwaysRun = true)
    public void stop() throws Exception {
        if (service != null)
            service.destroy();
        if (service != null)
            service.waitFor();
        server.stop();
        sh("rm -rf " + dir);
    }

    @Test(priority = 0)
    public void channels() throws Exception {
        assertEquals(s.getChannels(), Map.of(U1, "stable", U2, "beta"));
        assertEquals(s.getSources(), List.of(src));
        assertEquals(s.getChannelUuid("stable"), U1);
        // Before install the selected channel is beta; install later switches it to stable.
        assertEquals(s.getSelectedChannel(), "beta");
        assertEquals(s.getSelectedChannelUuid(), U2);
        assertEquals(s.getInstalledRelease(), "r1_1.0");
        assertEquals(s.getLatestRelease(U1), "2.0");
        // The manifest URL is source + /updates/ + channel UUID + / + release.
        assertEquals(s.getRemoteManifestUrl(U1, "2.0").toString(), src + "/updates/" + U1 + "/2.0");
        assertEquals(s.listReleases().get("beta").getReleases(), List.of("0.9"));
    }

    @Test(priority = 1)
    public void download() throws Exception {
        // Stopped from a second client while it runs (slowed down)
        CountDownLatch running = new CountDownLatch(1);
        // This consumer only signals the first positive progress and never records finished.
        Progress stopping = new Progress() {
            private static final long serialVersionUID = 1L;

            @Override
            public void accept(double progress, boolean finished, Error error, Throwable t) throws RemoteException {
                if (progress > 0)
                    running.countDown();
            }
        };
        server.setRate(200000);
        FutureTask<Void> stopped = new FutureTask<>(() -> {
            // download blocks until it ends, so it runs on its own thread and FutureTask hands its
            // exception to get.
            s.download("stable", "2.0", stopping, 0);
            return null;
        });
        new Thread(stopped).start();
        assertTrue(running.await(10, TimeUnit.SECONDS));
        // A second Client stops the download while the first call is still blocked.
        new Client().getService().stopDownload();
        server.setRate(0);
        // get wraps the download's exception in ExecutionException; its cause carries the stop
        // message, and no manifest may remain.
        ExecutionException e = expectThrows(ExecutionException.class, stopped::get);
        assertTrue(e.getCause().getMessage().contains("Download stopped"), e.getCause().toString());
        assertFalse(Files.exists(ns("var-lib/trax-update/manifest")));

        Progress progress = new Progress();
        // The second download runs in this thread, so finished is already set when it returns.
        s.download("stable", "2.0", progress, 0);
        assertTrue(progress.finished);
        assertEquals(read(ns("var-lib/trax-update/manifest")), read(dir.resolve("srv/updates/" + U1 + "/2.0/manifest")));
        assertTrue(Files.exists(ns("var-lib/trax/update/pkg/trax_2.0_all.ipk")));
    }

    @Test(priority = 2)
    public void install() throws Exception {
        Progress progress = new Progress();
        assertTrue(s.installRootfs(false, progress));
        assertTrue(progress.finished);
        assertEquals(read(dir.resolve("rootb/etc/version-root")), "r2");
        assertEquals(read(dir.resolve("rootb/usr/share/trax/version")), "2.0");
        assertEquals(read(dir.resolve("rootb/etc/trax/channel")), U1);
        // setup.log holds exactly one line here; installRootfsRecovery later expects it to end
        // with setup 1 1, so runs append.
        assertEquals(read(ns("var-lib/trax/setup.log")), "setup 1 0");

        // The tests expect install(false) to return false and install(true) true, after which the
        // installed release reads r1_2.0.
        assertFalse(s.install(false));
        assertTrue(s.install(true));
        assertEquals(s.getInstalledRelease(), "r1_2.0");
        assertTrue(Files.exists(ns("usr/bin/trax-tool"))); // in the namespace's /usr only
        assertFalse(Files.exists(Paths.get("/usr/bin/trax-tool")));
        assertEquals(s.getSelectedChannel(), "stable");
    }

    @Test(priority = 3)
    public void copyRemovable() throws Exception {
        Progress progress = new Progress();
        s.copyRemovable(id + ".msg", List.of(dir.resolve("usb").toString()), progress);
        assertTrue(progress.finished);
        // Files.mismatch returns -1 only for identical files, so pkg.enc in the namespace must
        // equal the one on the update server.
        assertEquals(Files.mismatch(ns("var-lib/trax-update/pkg.enc"), dir.resolve("srv/updates/" + U1 + "/2.0/pkg.enc")), -1);
        assertTrue(Files.exists(ns("var-lib/trax/update/pkg/trax_2.0_all.ipk")));
    }

    @Test(priority = 4)
    public void localMailWorker() throws Exception {
        // Both mail tests have priority 4, so priority does not order them between themselves.
        s.runLocalMailWorker(dir.resolve("msg/new").toString(), true, false);
        assertTrue(read(ns("var-lib/trax/config/source")).startsWith("date=3000"));
        assertFalse(Files.exists(ns("var-lib/trax/config/license")));
        // The out message is written beside the input; openOut decrypts it and reads its version
        // entry.
        assertEquals(openOut(dir.resolve("msg/new/" + id + ".out")), "1");
    }

    @Test(priority = 4)
    public void localMailWorkerKeepsNewerConfig() throws Exception {
        s.runLocalMailWorker(dir.resolve("msg/old").toString(), false, false);
        assertFalse(read(ns("var-lib/trax/config/source")).startsWith("date=1000"));
    }

    @Test(priority = 5)
    public void netMailWorker() throws Exception {
        // Messages for the service go under mail/1/server; its answer is expected under
        // mail/1/client together with an .acl file.
        Path box = dir.resolve("srv/mailbox.bucket.example/mail/1");
        Files.createDirectories(box.resolve("server"));
        Files.copy(dir.resolve("msg/net/" + id + ".msg"), box.resolve("server/" + id + ".msg"));
        s.runNetMailWorker();
        assertTrue(read(ns("var-lib/trax/config/source")).startsWith("date=2500"));

        // With the server message gone, the second run is expected to upload an out message with
        // version 1 and the bucket-owner-full-control ACL.
        Files.delete(box.resolve("server/" + id + ".msg"));
        s.runNetMailWorker();
        assertEquals(openOut(box.resolve("client/" + id + ".msg")), "1");
        assertEquals(read(box.resolve("client/" + id + ".msg.acl")), "bucket-owner-full-control");
    }

    @Test(priority = 6)
    public void logLevel() throws Exception {
        // After INFO is set, a manifest URL lookup must log "Checking: " into service.log, so the
        // level reached the service process.
        s.setLogLevel(Level.INFO);
        s.getRemoteManifestUrl(U1, "2.0");
        assertTrue(read(dir.resolve("service.log")).contains("Checking: "));
    }

    @Test(priority = 7)
    public void downloadChecksumMismatch() throws Exception {
        // Service errors arrive as RemoteException whose message includes the service's text; no
        // progress consumer is passed.
        RemoteException e = expectThrows(RemoteException.class, () -> s.download("stable", "badmd5", null, 0));
        assertTrue(e.getMessage().contains("MD5 check failed"), e.getMessage());
        assertFalse(Files.exists(ns("var-lib/trax-update/manifest")));
    }

    @Test(priority = 7)
    public void copyRemovableChecksumMismatch() throws Exception {
        // Rebuilds the usb tar with an appended line in rootfs.tar.gz and only the three payload
        // entries; any failing step fails sh, and copyRemovable must then name rootfs.tar.gz in
        // its MD5 error.
        sh("mkdir -p " + dir.resolve("bad/x") + " && cd " + dir.resolve("bad") + " && tar -xf ../usb/trax-firmware.tar -C x"
                + " && echo damaged >> x/rootfs.tar.gz && tar -cf trax-firmware.tar -C x manifest pkg.enc rootfs.tar.gz");
        RemoteException e = expectThrows(RemoteException.class,
                () -> s.copyRemovable(id + ".msg", List.of(dir.resolve("bad").toString()), null));
        assertTrue(e.getMessage().contains("rootfs.tar.gz: MD5 check failed"), e.getMessage());
        assertFalse(Files.exists(ns("var-lib/trax-update/manifest")));
    }

    @Test(priority = 7)
    public void downloadWrongKey() throws Exception {
        RemoteException e = expectThrows(RemoteException.class, () -> s.download("stable", "badkey", null, 0));
        assertTrue(e.getMessage().contains("Decryption failed"), e.getMessage());
        assertFalse(Files.exists(ns("var-lib/trax-update/manifest")));
    }

    @Test(priority = 8)
    public void installRootfsRecovery() throws Exception {
        // The recovery release must download before installRootfs(true) runs on it.
        s.download("stable", "recovery", null, 0);
        assertTrue(s.installRootfs(true, null));
        assertTrue(read(ns("var-lib/trax/setup.log")).endsWith("setup 1 1"));
    }

    private Path ns(String path) {
        // Maps a path to its place under the namespace folder that instrument-ns.sh gets.
        return dir.resolve("ns").resolve(path);
    }

    private static String read(Path path) throws IOException {
        // trim drops the trailing newline, so single-line files compare as plain values.
        return Files.readString(path).trim();
    }

    /** The version entry of an out message, opened with the Calrenix server key. */
    private String openOut(Path msg) throws Exception {
        // Decrypts the DER S/MIME message and prints the ./version entry of the tar inside; with
        // pipefail a failed decrypt fails the call.
        return sh("openssl smime -decrypt -binary -inform DER -inkey " + dir.resolve("calrenix.key") + " -in " + msg
                + " | tar -xO ./version");
    }

    private static String sh(String cmd) throws Exception {
        // pipefail gives a pipeline the exit code of any failing part; stdout is read fully before
        // waitFor so a full pipe cannot block the child, and a nonzero exit fails the test with
        // the command as message.
        Process p = new ProcessBuilder("bash", "-c", "set -o pipefail; " + cmd).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        assertEquals(p.waitFor(), 0, cmd);
        return out;
    }
}
