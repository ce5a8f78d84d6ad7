/*
 * Starts openssl to S/MIME-encrypt data with AES-256-CBC for the recipient certificate in the
 * system config directory, producing DER output. run returns the live process: the caller writes
 * plaintext to its stdin, closes it, and reads the ciphertext from stdout. close then waits for
 * openssl and raises an IOException on a nonzero exit.
 */
package calrenix.trax.update.openssl;

import java.io.Closeable;
import java.io.IOException;
import java.nio.file.Path;

import calrenix.trax.update.shared.ProcessHelper;
import calrenix.trax.update.shared.SharedUpdate;

public class OpenSSLEncrypt extends OpenSSL implements Closeable {
    private Process proc;

    private static final Path SERVER_KEY =
        SharedUpdate.TRAX_SYSCONF_DIR.resolve("calrenix.pem");

    public Process run() throws IOException {
        ProcessBuilder opensslPb = new ProcessBuilder(
            "openssl",
            "smime",
            "-encrypt", "-binary",
            "-aes-256-cbc",
            "-outform", "DER",
            SERVER_KEY.toString());
        ProcessHelper.log(opensslPb);

        proc = opensslPb.start();

        return proc;
    }

    @Override
    public void close() throws IOException {
        try {
            if (proc != null && proc.waitFor() != 0) {
                ProcessHelper.stderr(proc, "openssl").join();
                throw new IOException("openssl failed.");
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
