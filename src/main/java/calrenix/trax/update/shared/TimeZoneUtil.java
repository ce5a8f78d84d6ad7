/*
 * Reads the system time zone name from the /etc/localtime symlink and changes it by running
 * timedatectl.
 */
package calrenix.trax.update.shared;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;

public class TimeZoneUtil {
	public static String readTZ() throws IOException {
		Path tzsym = Files.readSymbolicLink(Paths.get("/etc/localtime"));
		// A relative link target is resolved against /etc/. For example,
		// "../usr/share/zoneinfo/Europe/Berlin" becomes /usr/share/zoneinfo/Europe/Berlin, and
		// relativizing it gives "Europe/Berlin".
		Path norm = Paths.get("/etc/").resolve(tzsym).toRealPath(LinkOption.NOFOLLOW_LINKS);

		return Paths.get("/usr/share/zoneinfo/").relativize(norm).toString();
	}

	public static void writeTZ(String timeZone) throws IOException {
		try {
			ProcessBuilder pb = new ProcessBuilder("timedatectl", "set-timezone", timeZone);

			// A nonzero exit status becomes an IOException, and an interrupt while waiting is
			// wrapped the same way.
			if (pb.start().waitFor() != 0)
				throw new IOException("Failed to set timezone.");
		} catch (InterruptedException e) {
			throw new IOException(e);
		}
	}
}
