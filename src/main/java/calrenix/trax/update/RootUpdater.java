/*
 * Applies a downloaded root filesystem to the inactive partition of an A/B root pair. update reads
 * the local manifest, rejects older system versions, and returns false when the running root
 * version already matches, unless forced. For a supported update format it reads the booted root
 * from the kernel command line and picks the other partition. It then finds that partition's mount
 * point in fstab, wipes it, untars rootfs.tar.gz there, installs packages into it and runs its
 * boot setup script. For any other format it only unpacks the boot directory to a temporary folder
 * and runs the setup script in recovery mode.
 */
package calrenix.trax.update;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Optional;

import calrenix.trax.update.shared.FileUtils;
import calrenix.trax.update.shared.ProcessHelper;
import calrenix.trax.update.shared.ProgressConsumer;
import calrenix.trax.update.shared.SharedUpdate;
import calrenix.trax.update.shared.manifest.LocalManifest;
import calrenix.trax.update.shared.manifest.Manifest;

public class RootUpdater {
    private static final Path MEDIA_BOOT_PATH = Paths.get("/media/boot");

    /**
     * UPDATE_VERSION is passed to setup scripts. MIN and MAX bound the manifest update versions
     * that this class applies directly.
     */
    private int UPDATE_VERSION = 1;
    private int UPDATE_VERSION_MIN = 1;
    private int UPDATE_VERSION_MAX = 1;

    /**
     * The two root partitions; whichever one is not booted receives the update.
     */
    private static final Path ROOT_A = Paths.get("/dev/mmcblk1p2");
    private static final Path ROOT_B = Paths.get("/dev/mmcblk1p3");

    private static final String BOOT_DIR = "boot";
    private static final String SETUP_SCRIPT = "update-setup";

    public boolean update(boolean force, ProgressConsumer progressConsumer) throws IOException {
        final LocalManifest localManifest = new LocalManifest(SharedUpdate.UPDATE_FILES.resolve("manifest"));
        Manifest m = localManifest.getManifest();

        int updateVersion = m.getUpdateVersion();

        if (m.getSystemVersion() < SharedUpdate.SYSTEM_VERSION) {
            throw new IOException("Incompatible update");
        }

        if (!force && SharedUpdate.readRootVersion().equals(m.getRootVersion())) {
            return false;
        }

        // A manifest update version outside 1..1 is handed to the setup script shipped inside the
        // update, with UPDATE_RECOVERY=1. This path sends no final progress report.
        if (updateVersion < UPDATE_VERSION_MIN || updateVersion > UPDATE_VERSION_MAX) {
            runRecoveryScriptFromUpdate();
        } else {
            updateRoot(m);

            if (progressConsumer != null) {
                progressConsumer.accept(1.0, true, null, null);
            }
        }

        return true;
    }

    private void updateRoot(Manifest manifest) throws IOException {
        // The order matters: the tree must be extracted before opkg installs into it, and the
        // setup script runs last from the new tree's boot directory.
        Path rootDev = getCurrentRoot();
        Path nextDev = getNextRoot(rootDev);

        Path dest = getMountDest(nextDev);
        if (dest == null) {
            throw new IOException("Unable to find mount point for " + nextDev.toString());
        }

        extractRootFs(dest);
        Installer.installPkg(manifest, dest);

        // Run post-extract setup
        runRecoverySetupScript(dest.resolve(BOOT_DIR), false);
    }

    private Path getCurrentRoot() throws IOException {
        Optional<String> firstLine = java.nio.file.Files
                .lines(Paths.get("/proc/cmdline")).findFirst();

        if (firstLine.isPresent()) {
            String cmdline = firstLine.get();

            // Splits the first line of /proc/cmdline on spaces and looks for a token such as
            // root=/dev/mmcblk1p2. Splitting with limit 2 keeps any '=' inside the value, and
            // tokens without '=' are skipped. If no root token is found, an IOException with no
            // message is thrown.
            String[] args = cmdline.split(" ");
            for (String arg : args) {
                String[] keyval = arg.split("=", 2);
                if (keyval.length > 1) {
                    String key = keyval[0];
                    String value = keyval[1];
                    if (key.equals("root") && value != null) {
                        return Paths.get(value);
                    }
                }
            }
        }

        throw new IOException();
    }

    private Path getNextRoot(Path root) {
        // Only ROOT_A maps to ROOT_B; any other value, including an unexpected device, maps to
        // ROOT_A.
        return root.equals(ROOT_A) ? ROOT_B : ROOT_A;
    }

    private Path getMountDest(Path dev) throws IOException {
        for (String line : UnixTools.fstab()) {
            line = line.trim();

            if (line.startsWith("#") || line.isEmpty()) {
                continue;
            }

            // For example, the line '/dev/mmcblk1p3 /media/rootb ext4 defaults 0 0' yields
            // /media/rootb. The first field must equal the device string exactly, the first match
            // wins, and null means no entry was found.
            String[] split = line.split("\\s+");
            if (split.length >= 2 && split[0].equals(dev.toString())) {
                return Paths.get(split[1]);
            }
        }
        return null;
    }

    private void extractRootFs(Path dest) throws IOException {
        // The target is emptied first so that files absent from the new rootfs don't remain. tar
        // extracts relative to dest because dest is set as the process working directory.
        UnixTools.rmAll(dest);
        
        ProcessBuilder tarPb = new ProcessBuilder("tar", "xzf",
                SharedUpdate.UPDATE_FILES.resolve("rootfs.tar.gz").toString());
        ProcessHelper.log(tarPb);
        tarPb.directory(dest.toFile());
        Process tarProc = tarPb.start();

        ProcessHelper.waitFor(tarProc, tarPb);
    }

    private void runRecoveryScriptFromUpdate() throws IOException {
        Path path = null;
        try {
            // createTempDirectory(null) creates a folder in the default temp directory. The
            // finally block deletes it even if tar or the script fails.
            path = java.nio.file.Files.createTempDirectory(null);

            // Only the archive member named ./boot is extracted, into the temp folder given by -C.
            ProcessBuilder tarPb = new ProcessBuilder("tar",
                    "-x", "-z",
                    "-f", SharedUpdate.UPDATE_FILES.resolve("rootfs.tar.gz").toString(),
                    "-C", path.toString(),
                    "./" + BOOT_DIR);
            ProcessHelper.log(tarPb);
            Process tarProc = tarPb.start();

            ProcessHelper.waitFor(tarProc, tarPb);

            runRecoverySetupScript(path.resolve(BOOT_DIR), true);
        } finally {
            if (path != null) {
                FileUtils.deleteRecursive(path);
            }
        }
    }

    private void runRecoverySetupScript(Path path, boolean recovery) throws IOException {
        Path recoveryScript = path.resolve(SETUP_SCRIPT);
        // A missing or non-executable script is skipped without error, even though the script is
        // then run through sh rather than executed directly.
        if (java.nio.file.Files.isExecutable(recoveryScript)) {
            ProcessBuilder scriptPb = new ProcessBuilder("sh", recoveryScript.toString());
            scriptPb.directory(recoveryScript.getParent().toFile());

            Map<String, String> env = scriptPb.environment();
            // The script receives its format version and the boot mount path; UPDATE_RECOVERY=1 is
            // added only in recovery mode.
            env.put("UPDATE_VERSION", Integer.toString(UPDATE_VERSION));
            env.put("UPDATE_BOOT", MEDIA_BOOT_PATH.toString());
            if (recovery) {
                env.put("UPDATE_RECOVERY", "1");
            }

            ProcessHelper.log(scriptPb);
            Process scriptProc = scriptPb.start();
            try {
                // The thread returned by ProcessHelper.output is joined before waitFor. An
                // interrupt while joining is only printed, and waitFor still runs.
                ProcessHelper.output(scriptProc, "sh").join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ProcessHelper.waitFor(scriptProc, scriptPb);
        }
    }
}
