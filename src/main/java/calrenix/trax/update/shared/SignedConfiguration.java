/*
 * Provides a properties configuration that is accepted only if its raw bytes pass the RSA
 * signature check, and keeps those exact bytes and the signature for writing back. The stored copy
 * sits beside a sibling file with .sign appended, for example license and license.sign. tryUpdate
 * replaces the stored pair when this copy has a later date or the stored one cannot be read.
 */
package calrenix.trax.update.shared;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.apache.commons.configuration.ConfigurationException;

public class SignedConfiguration extends SimpleConfiguration {

    private byte[] dataBytes;
    private byte[] signatureBytes;

    public SignedConfiguration(byte[] data, byte[] signature) throws IOException {
        // Verification runs before parsing, so bytes that fail the check are never loaded.
        verify(data, signature);
        try {
            load(new ByteArrayInputStream(data));
        } catch (ConfigurationException e) {
            throw new IOException(e);
        }
        this.dataBytes = data;
        this.signatureBytes = signature;
        // initialize reads the date property, so it must follow load.
        initialize();
    }

    /**
     * Load new configuration
     * @param file New config data
     * @throws IOException
     */
    public SignedConfiguration(File file) throws IOException {
        Path path = file.toPath();
        dataBytes = Files.readAllBytes(path);
        signatureBytes = Files.readAllBytes(getSignature(path));
        try {
            verify(dataBytes, signatureBytes);
        } catch (IOException e) {
            // Rewrapping keeps only the message, prefixed with the file name.
            throw new IOException(file.toString()+": "+e.getMessage());
        }

        try (Reader reader = new FileReader(file)) {
            load(reader);
        } catch (ConfigurationException e) {
            throw new IOException(e);
        }
        initialize();
    }

    private void verify(byte[] data, byte[] signature) throws IOException {
        if (!CalrenixSignature.verify(data, signature))
            throw new IOException("Signature mismatch.");
    }

    public void write(Path data) throws IOException {
        // The data file is written first, then its signature. Each copy replaces any existing file
        // and is synced with its directory through SafeFiles.copy.
        SafeFiles.copy(new ByteArrayInputStream(dataBytes), data, StandardCopyOption.REPLACE_EXISTING);
        SafeFiles.copy(new ByteArrayInputStream(signatureBytes), getSignature(data), StandardCopyOption.REPLACE_EXISTING);

    }

    /**
     * Try to update stored configuration.
     * Writes this configuration if it is newer than the stored one. If old config files
     * are missing or damaged write new config.
     * @param data Current config data
     * @throws IOException
     */
    public void tryUpdate(Path data) throws IOException {
        try {
            // The stored file is parsed without checking its signature, only to read its date.
            SimpleConfiguration oldConfig = new SimpleConfiguration(data);
            // Equal dates keep the stored copy. For example, against a stored date of 5, a date of
            // 5 writes nothing and a date of 6 writes.
            if (getDate()>oldConfig.getDate())
                write(data);
        } catch (IOException e) {
            // A missing or unparsable stored file also leads to writing this copy.
            write(data);
        }
    }


    private Path getSignature(Path path) {
        return path.resolveSibling(path.getFileName()+".sign");
    }
}
