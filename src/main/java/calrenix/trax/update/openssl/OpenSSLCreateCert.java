/*
 * Makes sure a key and self-signed certificate pair exists in the update config directory, and
 * returns the certificate path. openssl generates a new 2048-bit RSA key and certificate only when
 * a file is missing. The key is protected with the base class's system passphrase, written to
 * openssl's stdin. Both files are then passed to SafeFiles.force.
 */
package calrenix.trax.update.openssl;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import calrenix.trax.update.shared.Log;
import calrenix.trax.update.shared.ProcessHelper;
import calrenix.trax.update.shared.SafeFiles;
import calrenix.trax.update.shared.SharedUpdate;

public class OpenSSLCreateCert extends OpenSSL {
    private final Path CertPem = SharedUpdate.UPDATE_CONFIG.resolve("cert.pem");

    private static final Path CertConfig =
        Paths.get("/etc/openssl-cert.conf");

    public Path run() throws IOException {
        // Both files must be present. If only one exists, both are regenerated and the remaining
        // one is overwritten.
        boolean exists = Files.exists(KeyPem) && Files.exists(CertPem);

        if (!exists) {
            Log.log.info("Key files missing, generating new keys.");
            Files.createDirectories(SharedUpdate.UPDATE_CONFIG);

            ProcessBuilder opensslPb = new ProcessBuilder(
                "openssl", "req","-x509", "-newkey", "rsa:2048",
                "-keyout", KeyPem.toString(),
                "-out", CertPem.toString(),
                "-config", CertConfig.toString(),
                "-passout", "stdin");
            ProcessHelper.log(opensslPb);

            Process proc = opensslPb.start();

            // Closing stdin after the passphrase ends openssl's input, so it does not wait for
            // more.
            try (OutputStream os = proc.getOutputStream()) {
                os.write(getSystemPassphrase().getBytes());
            }

            try {
                // A nonzero exit is reported with openssl's stderr. An interrupt during the wait
                // is printed, and execution continues to the force calls.
                if (proc != null && proc.waitFor() != 0) {
                    ProcessHelper.stderr(proc, "openssl").join();
                    throw new IOException("openssl failed.");
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            SafeFiles.force(CertPem, true);
            SafeFiles.force(KeyPem, true);
        }

        return CertPem;
    }
}
