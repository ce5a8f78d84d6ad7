/*
 * Decrypts a DER-encoded S/MIME file with the private key from the base class, unlocking the key
 * with the system passphrase sent on stdin. run starts openssl and returns its stdout for the
 * caller to consume. close must follow, to wait for the exit and turn a nonzero status into an
 * IOException.
 */
package calrenix.trax.update.openssl;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Path;

import calrenix.trax.update.shared.ProcessHelper;

public class OpenSSLDecrypt extends OpenSSL implements Closeable {
    private Process proc;

    public InputStream run(Path path) throws IOException {
        ProcessBuilder opensslPb = new ProcessBuilder(
            "openssl",
            "smime",
            "-decrypt", "-binary",
            "-in", path.toString(),
            "-inform", "DER",
            "-inkey", KeyPem.toString(),
            "-passin", "stdin");
        ProcessHelper.log(opensslPb);
        proc = opensslPb.start();

        // Closing stdin here ends the passphrase input. The caller only reads stdout.
        try (OutputStream os = proc.getOutputStream()) {
            os.write(getSystemPassphrase().getBytes());
        }

        return proc.getInputStream();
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
