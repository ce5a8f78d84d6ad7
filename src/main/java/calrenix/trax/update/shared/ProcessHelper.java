package calrenix.trax.update.shared;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.nio.charset.StandardCharsets;

/**
 * Helpers for external processes.
 */
public class ProcessHelper {

    /**
     * Log the command line of a process.
     */
    public static void log(ProcessBuilder pb) {
        Log.log.info(String.join(" ", pb.command()));
    }

    /**
     * Wait for a process to end.
     *
     * @throws IOException If the process exited with a non-zero code or the wait was interrupted.
     */
    public static void waitFor(Process p, ProcessBuilder pb) throws IOException {
        int exit;
        try {
            exit = p.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            p.destroy();
            throw new InterruptedIOException(pb.command().get(0) + " interrupted");
        }
        if (exit != 0) {
            throw new IOException(String.join(" ", pb.command()) + " failed with exit code " + exit);
        }
    }

    /**
     * Drain and log stdout and stderr of a process.
     *
     * @return the started thread, ending when both streams are closed.
     */
    public static Thread output(Process p, String name) {
        Thread err = drain(p.getErrorStream(), name);
        Thread out = new Thread(() -> {
            copy(p.getInputStream(), name);
            try {
                err.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        out.start();
        return out;
    }

    /**
     * Drain and log stderr of a process.
     *
     * @return the started thread, ending when the stream is closed.
     */
    public static Thread stderr(Process p, String name) {
        return drain(p.getErrorStream(), name);
    }

    private static Thread drain(InputStream is, String name) {
        Thread t = new Thread(() -> copy(is, name));
        t.start();
        return t;
    }

    private static void copy(InputStream is, String name) {
        try (BufferedReader r = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                Log.log.warning(name + ": " + line);
            }
        } catch (IOException e) {
            Log.log.fine(name + ": " + e.getMessage());
        }
    }
}
