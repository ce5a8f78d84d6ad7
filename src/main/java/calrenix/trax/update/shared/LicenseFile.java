/*
 * Handles a signed license configuration that must carry version 1 and an id equal to this
 * system's id, and then exposes its serial. The protected constructor reads the stored license
 * from /var/lib/trax/config. The public one checks the supplied bytes and records that same
 * location as the target for tryUpdate and write.
 */
package calrenix.trax.update.shared;

import java.io.IOException;
import java.nio.file.Path;

public class LicenseFile extends SignedConfiguration {
    private static final String VERSION = "1";
    private static final String ID = "id";
    private static final String SERIAL = "serial";

    private String serial;
    private Path path;

    private static final String LICENSE = "license";

    protected LicenseFile() throws IOException {
        super(SharedUpdate.UPDATE_CONFIG.resolve(LICENSE).toFile());
        // readSerial throws on a version or id mismatch, so a constructed instance always passed
        // both checks.
        readSerial();
    }

    public LicenseFile(byte[] data, byte[] signature) throws IOException {
        super(data,signature);
        path = SharedUpdate.UPDATE_CONFIG.resolve(LICENSE);
        readSerial();
    }

    public String getSerial() {
        return serial;
    }

    private void readSerial() throws IOException {
        String v = getString("version");
        // The version is compared as text, so a value such as 1.0 does not match.
        if (v!=null && v.equals(VERSION)) {
            if (!SystemConf.getId().equals(getString(ID)))
                throw new IOException(getPath()+": unknown id");
            serial = getString(SERIAL);
        } else {
            throw new IOException(getPath()+": version mismatch. Actual: "+v+" Expected: "+VERSION);
        }
    }

    public void tryUpdate() throws IOException {
        tryUpdate(path);
    }

    public void write() throws IOException {
        write(path);
    }
}
