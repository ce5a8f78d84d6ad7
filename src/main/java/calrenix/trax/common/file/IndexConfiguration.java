/*
 * Holds key/value properties read from a file on any given FileSystem. The file is copied into
 * memory and parsed once, and a missing file gives an empty configuration. Auto-save is turned on
 * only after loading, and the overridden save() writes the properties into the reused buffer and
 * copies them back to the same path, so each property change is written straight back to the file.
 */
package calrenix.trax.common.file;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.FileSystem;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import calrenix.trax.update.shared.SafeFiles;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;

public class IndexConfiguration extends PropertiesConfiguration {

    private static final String MAIN = "main";
    private static final String DEFAULT_MAIN = "data.json";

    private ByteArrayOutputStream out;
    private InputStream decodedInput;
    private Path path;

    public IndexConfiguration(FileSystem fs, String fileName) throws IOException {
        super();
        out = new ByteArrayOutputStream();
        path = fs.getPath(fileName);

        if (Files.exists(path)) {
            Files.copy(path, out);
        }
        decodedInput = new ByteArrayInputStream(out.toByteArray());

        try {
            load(decodedInput);
        } catch (ConfigurationException e) {
            throw new IOException(e);
        }

        setAutoSave(true);
        setFileName("");
    }

    public String getDataFile() {
        String dataFile;
        // When "main" is absent, the default "data.json" is stored, and with auto-save on this
        // also writes the file.
        if ((dataFile = getString(MAIN)) == null) {
            dataFile = DEFAULT_MAIN;
            setProperty(MAIN, dataFile);
        }
        return dataFile;
    }

    @Override
    public void save() throws ConfigurationException {

        out.reset();
        save(out);
        try {
            SafeFiles.copy(new ByteArrayInputStream(out.toByteArray()), path, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new ConfigurationException(e);
        }
    }

}
