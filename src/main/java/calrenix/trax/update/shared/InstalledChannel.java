/*
 * Stores and reads the name of the installed update channel as one line in a file named channel
 * under /etc/trax, optionally placed beneath another root directory.
 */
package calrenix.trax.update.shared;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

public class InstalledChannel {
    private static final String CHANNEL_FILE="channel";
    private final Path path;

    public InstalledChannel() {
        this(null);
    }

    public InstalledChannel(Path root) {
        if (root!=null) {
            // The root string is joined to the absolute config path, so a root of /mnt gives
            // /mnt/etc/trax/channel.
            path = Paths.get(root.toString()+SharedUpdate.TRAX_SYSCONF_DIR.resolve(CHANNEL_FILE));
        } else {
            path = SharedUpdate.TRAX_SYSCONF_DIR.resolve(CHANNEL_FILE);
        }
    }

    public void write(String channel) throws IOException {
        // SYNC pushes each write to the device, and truncation drops any longer previous value.
        try (BufferedWriter writer = Files.newBufferedWriter(path, StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING, StandardOpenOption.SYNC)) {
            writer.write(channel);
            writer.newLine();
        }
    }

    public String read() throws IOException {
        try (BufferedReader reader = Files.newBufferedReader(path)) {
            // Only the first line is returned, or null if the file is empty.
            return reader.readLine();
        }
    }
}
