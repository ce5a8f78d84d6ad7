/*
 * Reads per-channel package keys, stored Base64-encoded in a properties file, plus a date value.
 * Only channels named by the given SourceConfig are picked up at construction. getPkgKey later
 * decodes one channel's key, or fails if that channel had none.
 */
package calrenix.trax.update.shared;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;

public class KeyConfig {
    public static final Path PROPERTY_FILE = Paths.get("keys");

    private final PropertiesConfiguration properties = new PropertiesConfiguration();
    private Map<String,String> keyMap = new HashMap<>();

    private long date;

    public KeyConfig(SourceConfig source) throws IOException {
         // The default file is /var/lib/trax/config/keys.
         this(source, SharedUpdate.UPDATE_CONFIG.resolve(PROPERTY_FILE).toFile());
    }

    public KeyConfig(SourceConfig source, File file) throws IOException {
        try {
            properties.load(new FileReader(file));
        } catch (ConfigurationException e) {
            throw new IOException(e);
        } finally {
            // Auto-save is switched on even when loading fails, but the exception then leaves the
            // constructor, so no instance is returned.
            properties.setAutoSave(true);
        }
        initialize(source);
    }

    public KeyConfig(SourceConfig source, InputStream is) throws IOException {
        try {
            properties.load(is);
        } catch (ConfigurationException e) {
            throw new IOException(e);
        } finally {
            properties.setAutoSave(true);
        }
        // This constructor rejects a null source with an IOException, whereas the File constructor
        // passes the source straight to initialize.
        if (source!=null)
            initialize(source);
        else
            throw new IOException();

    }

    private void initialize(SourceConfig source) {

        // The date falls back to 0 when the property is absent.
        this.date = properties.getLong("date", 0L);
        for (String channel : source.getChannels().keySet() ) {
            // The empty channel name is skipped. Any other channel without a property is stored
            // with a null value, so getPkgKey throws for it later.
            if (!channel.isEmpty()) {
                this.keyMap.put(channel, properties.getString(channel));
            }
        }
    }
    public long getDate() {
        return date;
    }

    public byte[] getPkgKey(String channel) throws IOException {
        String base64 = keyMap.get(channel);
        if (base64!=null) {
            // Text that is not valid Base64 raises IllegalArgumentException here, not IOException.
            return Base64.getDecoder().decode(base64);
        } else {
            throw new IOException("Missing key for "+channel);
        }
    }
}
