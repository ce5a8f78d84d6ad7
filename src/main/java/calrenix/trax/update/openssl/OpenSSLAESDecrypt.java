/*
 * Decrypts an AES-256-CBC file and unpacks it as a bzip2 tarball into the package temp directory,
 * using two chained child processes. openssl reads the file and takes the key on stdin. A
 * single-thread background task copies openssl's stdout into tar's stdin. The calling thread waits
 * for each process in turn and reports any failure as an IOException.
 */
package calrenix.trax.update.openssl;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import calrenix.trax.update.shared.FileUtils;
import calrenix.trax.update.shared.Log;
import calrenix.trax.update.shared.ProcessHelper;
import calrenix.trax.update.shared.SharedUpdate;
import calrenix.trax.update.shared.StreamHelper;

public class OpenSSLAESDecrypt {

    // TODO: Verify content integrity.
    public static void decrypt(File encrypted, byte[] key) throws IOException, InterruptedException {
        // A failed delete, for example because the directory does not exist yet, is ignored so
        // that extraction always starts from a freshly created directory.
        try {
            Log.log.info("Removing " + SharedUpdate.PKG_TEMP_PATH);
            FileUtils.deleteRecursive(SharedUpdate.PKG_TEMP_PATH);
        } catch (IOException e) { }
        Files.createDirectories(SharedUpdate.PKG_TEMP_PATH);

        ProcessBuilder opensslPb = new ProcessBuilder(
            "openssl", "aes-256-cbc",
            "-d",
            "-in", encrypted.toString(),
            "-md", "md5",
            "-pass", "stdin");

        ProcessHelper.log(opensslPb);

        Process opensslProc = opensslPb.start();

        // Closing stdin right after the key ends openssl's passphrase input, so it can start
        // decrypting.
        try (OutputStream os = opensslProc.getOutputStream()) {
            os.write(key);
        }

        ProcessBuilder tarPb = new ProcessBuilder(
            "tar", "-xj", "-C", SharedUpdate.PKG_TEMP_PATH.toString());

        ProcessHelper.log(tarPb);

        Process tarProc = tarPb.start();

        // The copy has to run concurrently. Otherwise openssl could block on a full stdout pipe
        // while this thread waits for it. Closing tar's stdin gives tar end of input, so it can
        // exit.
        FutureTask<Void> future = new FutureTask<> (() -> {
            try (InputStream is = opensslProc.getInputStream()) {
                try (OutputStream tarIn = tarProc.getOutputStream()) {
                    StreamHelper.pipe(is, tarIn);
                }
            }
            return null;
        });

        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(future);

        try {
            // openssl is checked first. On failure its stderr is collected before throwing, and
            // tar is never waited on here; the finally block destroys it.
            if (opensslProc.waitFor() != 0) {
                ProcessHelper.stderr(opensslProc, "openssl").join();
                throw new IOException("Decryption failed.");
            }

            if (tarProc.waitFor() != 0) {
                ProcessHelper.output(tarProc, "tar").join();
                throw new IOException("Extraction failed.");
            }

            // Called only after both processes exit with 0, so an exception thrown inside the copy
            // task still surfaces. An IOException cause is rethrown as is; anything else is
            // wrapped.
            future.get();
        } catch (ExecutionException ex) {
            // ex.getCause() should never be null.
            if (ex.getCause() instanceof IOException) {
                throw (IOException) ex.getCause();
            } else {
                throw new IOException(ex);
            }
        } finally {
            // Destroying processes that have already exited has no effect. The waits that follow
            // ensure neither process outlives this method on any path.
            tarProc.destroy();
            opensslProc.destroy();

            tarProc.waitFor();
            opensslProc.waitFor();

            executor.shutdown();
        }
    }


}
