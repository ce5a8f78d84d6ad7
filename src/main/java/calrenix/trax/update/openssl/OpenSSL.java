/*
 * Base class for the openssl wrappers. It holds the path of the private key file in the update
 * config directory and derives a passphrase: the CPU serial is hex-decoded and hashed with
 * SHA-256, then returned as 64 uppercase hex characters. Subclasses write this passphrase to
 * openssl's stdin.
 */
package calrenix.trax.update.openssl;

import java.io.IOException;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import calrenix.trax.update.shared.SharedUpdate;
import calrenix.trax.update.shared.SystemConf;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

public class OpenSSL {

    protected final Path KeyPem = SharedUpdate.UPDATE_CONFIG.resolve("key.pem");

    protected String getSystemPassphrase() throws IOException {
        try {
            // A serial with odd length or non-hex characters throws DecoderException, which is
            // rethrown unchecked.
            byte[] serial = Hex.decodeHex(SystemConf.getCpuSerial());

            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return Hex.encodeHexString(md.digest(serial), false);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (DecoderException e) {
            throw new RuntimeException(e);
        }
    }

}
