package calrenix.trax.update.shared;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class HostName {
    public static final Path HOSTNAME_FILE = Paths.get("/etc/hostname");
    
    public static String read() throws IOException {
        try (BufferedReader br = Files.newBufferedReader(HOSTNAME_FILE)) {
            // Returns only the first line, or null if the file is empty.
            return br.readLine();
        }
    }

    /**
     * Write the host name permanently to /etc/hostname.
     * Use hostnamectl to set the hostname in the running system.
     * @throws IOException If hostnamectl failed.
     */
    public static void write(String hostName) throws IOException {
        
        // Set the hostname in the running system.
        try {
            ProcessBuilder pb = new ProcessBuilder("hostnamectl", "set-hostname", hostName);
            if (0 != pb.start().waitFor())
                throw new IOException("hostnamectl failed.");
        } catch (InterruptedException e) {
            // An interruption is reported as an I/O failure.
            throw new IOException(e);
        }
        
        // Restart the Avahi daemon to take over the change quickly.
        try {
            // This step is best effort. Its failure is only printed, because the host name has
            // already been set.
            ProcessBuilder pb = new ProcessBuilder("systemctl", "restart", "avahi-daemon");
            if (0 != pb.start().waitFor())
                throw new IOException("systemctl failed.");
        } catch (IOException|InterruptedException e) {
            System.out.println(e.getMessage());
        }
    }
}
