/*
 * Holds the fixed file-system locations used by the updater. It decides whether the root
 * filesystem or the package set needs installing by comparing a Manifest's versions with the first
 * line of the installed version files. An empty manifest version means that part is not installed.
 */
package calrenix.trax.update.shared;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import calrenix.trax.update.shared.manifest.Manifest;

public class SharedUpdate {
    public static final int SYSTEM_VERSION = 2;

    public static final Path TRAX_SYSCONF_DIR = Paths.get("/etc/trax");
    public static final Path HOME_PATH = Paths.get("/var/lib/trax");
    public static final Path UPDATE_FILES = Paths.get("/var/lib/trax-update");
    /**
     * These resolve to /var/lib/trax/config, /var/lib/trax/tmp and /var/lib/trax/update/pkg.
     */
    public static final Path UPDATE_CONFIG = SharedUpdate.HOME_PATH.resolve("config");
    public static final Path TEMP_PATH = SharedUpdate.HOME_PATH.resolve("tmp");
    public static final Path PKG_TEMP_PATH = SharedUpdate.HOME_PATH.resolve("update/pkg");



    public static final String ROOTFS = "rootfs.tar.gz";
    public static final String PKG_ENC = "pkg.enc";

    public static final Path UPDATE_ARCHIVE = Paths.get("trax-firmware.tar");
    public static final String TAR_SOURCE = "./source";

    private static final Path DATADIR_TRAX = Paths.get("/usr/share/trax");
    private static final Path VERSION_ROOT_FILE = Paths.get("/etc/version-root");
    private static final Path VERSION_PKG_FILE = SharedUpdate.DATADIR_TRAX.resolve("version");

    public static boolean rootfsInstallNeeded(Manifest manifest) throws IOException {
        String manifestVer = manifest.getRootVersion();
        if (manifestVer.isEmpty())
            return false;
        else
            return !manifestVer.equals(readRootVersion());
    }

    public static boolean pkgInstallNeeded(Manifest manifest) {
        try {
            String manifestPkgVersion = manifest.getPkgVersion();
            if (manifestPkgVersion.isEmpty())
                return false;
            else
                return !manifestPkgVersion.equals(readPkgVersion());
        } catch (IOException e) {
            // A read failure, such as a missing /usr/share/trax/version, counts as needing an
            // install, whereas rootfsInstallNeeded lets the exception propagate.
            return true;
        }
    }

    public static String readRootVersion() throws IOException {
        try (BufferedReader reader = Files.newBufferedReader(VERSION_ROOT_FILE)) {
            return reader.readLine();
        }
    }

    public static String readPkgVersion() throws IOException {
        try (BufferedReader reader = Files.newBufferedReader(VERSION_PKG_FILE)) {
            return reader.readLine();
        }
    }
}
