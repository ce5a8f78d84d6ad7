/*
 * Thin wrappers that run Unix commands as child processes through exec. exec logs the command,
 * joins its output thread, then lets ProcessHelper.waitFor handle the exit. Two readers load
 * /etc/fstab and /proc/mounts as lists of lines.
 */
package calrenix.trax.update;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

import calrenix.trax.update.shared.ProcessHelper;

public class UnixTools {

    public static void cp(Path src, Path dst) throws IOException {
        exec("cp", "-a", src.toString(), dst.toString());
    }

    public static void mv(Path src, Path dst) throws IOException {
        exec("mv", src.toString(), dst.toString());
    }

    public static void rmAll(Path path) throws IOException {
        // Three globs empty the directory but keep the directory itself: ..?* matches names
        // starting with two dots plus at least one more character, .[!.]* matches other hidden
        // names except . and .., and * matches the rest. A glob that matches nothing is passed as
        // literal text, which rm -rf ignores.
        exec("sh", "-c", "rm -rf " + path.toString() + "/..?*"
                + " " + path.toString() + "/.[!.]*"
                + " " + path.toString() + "/*");
    }

    public static void umount(Path dev) throws IOException {
        exec("umount", dev.toString());
    }

    public static void mount(Path path) throws IOException {
        exec("mount", path.toString());
    }

    public static void mkfsExt4(Path dev) throws IOException {
        exec("mkfs.ext4", "-F", "-E", "nodiscard", dev.toString());
    }

    public static void mkfsF2fs(Path dev) throws IOException {
        // If the forced run fails for any reason, mkfs.f2fs is retried without -f. An exception
        // from the second attempt propagates.
        try {
            exec("mkfs.f2fs", "-f", dev.toString());
        } catch (IOException e) {
            exec("mkfs.f2fs", dev.toString());
        }
    }

    public static List<String> fstab() throws IOException {
        // The whole file is read into memory as a list, one entry per line.
        return Files.lines(Paths.get("/etc/fstab")).collect(Collectors.toList());
    }

    public static List<String> mounts() throws IOException {
        return Files.lines(Paths.get("/proc/mounts")).collect(Collectors.toList());
    }

    private static void exec(String... args) throws IOException {
        ProcessBuilder pb = new ProcessBuilder(args);
        ProcessHelper.log(pb);
        Process process = pb.start();
        try {
            // The output thread is joined before waitFor. An interrupt while joining is printed,
            // and waitFor still runs.
            ProcessHelper.output(process, args[0]).join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        ProcessHelper.waitFor(process, pb);
    }
}
