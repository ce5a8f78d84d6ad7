/*
 * Provides a properties configuration that caches its numeric date property, defaulting to 0.
 * Subclasses that load data themselves must call initialize afterwards so that getDate reflects
 * what was loaded.
 */
package calrenix.trax.update.shared;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Path;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;

public class SimpleConfiguration extends PropertiesConfiguration {
    private long date;

    public SimpleConfiguration(Path file) throws IOException {
        try (Reader reader = new FileReader(file.toFile())){
            load(reader);
        } catch (ConfigurationException e) {
            throw new IOException(e);
        }
        initialize();
    }
    protected SimpleConfiguration() {
    }

    protected void initialize() {
        // A date value that is present but not numeric makes getLong throw a conversion error
        // instead of falling back to 0.
        date = this.getLong("date", 0L);
    }

    public long getDate() {
        return date;
    }
}
