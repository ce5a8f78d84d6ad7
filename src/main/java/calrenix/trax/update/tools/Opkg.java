package calrenix.trax.update.tools;

import java.io.Closeable;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import calrenix.trax.update.shared.ProcessHelper;
import calrenix.trax.update.shared.SharedUpdate;

/**
 * Installs the packages of the extracted update with opkg, into the running
 * system or into an offline root.
 */
public class Opkg implements Closeable {
    private final Path root;

    /**
     * @param root the offline root to install into, null for the running system
     */
    public Opkg(Path root) {
        this.root = root;
    }

    public void install() throws IOException {
        List<String> cmd = new ArrayList<>();
        cmd.add("opkg");
        if (root != null) {
            cmd.add("--offline-root");
            cmd.add(root.toString());
        }
        cmd.add("install");
        try (DirectoryStream<Path> ipks = Files.newDirectoryStream(SharedUpdate.PKG_TEMP_PATH, "*.ipk")) {
            for (Path ipk : ipks)
                cmd.add(ipk.toString());
        }

        ProcessBuilder pb = new ProcessBuilder(cmd);
        ProcessHelper.log(pb);
        Process proc = pb.start();
        try {
            ProcessHelper.output(proc, "opkg").join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        ProcessHelper.waitFor(proc, pb);
    }

    @Override
    public void close() {
    }
}
