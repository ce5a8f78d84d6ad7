/*
 * Derives the device identity. The CPU serial comes either from the nvmem device file or, when
 * that file is absent, from /proc/cpuinfo, and its SHA-1 hex digest serves as the device id. The
 * license serial from LicenseFile is kept mirrored in the hostname as "trax-" plus the serial.
 */
package calrenix.trax.update.shared;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.digest.DigestUtils;

public class SystemConf {
	private static final Path NVMEM = Paths.get("/sys/bus/nvmem/devices/imx-ocotp0/nvmem");
	private static final Path CPUINFO = Paths.get("/proc/cpuinfo");
	private static Pattern serialPattern = Pattern.compile("^Serial\\s*:\\s*(\\p{Alnum}+)\\s*$");

	private static final String HOSTNAME_PREFIX = "trax-";

	/**
	 * Returns 40 hex characters: the SHA-1 of the CPU serial string.
	 */
	public static String getId() throws IOException {
		return DigestUtils.sha1Hex(getCpuSerial());
	}

	public static String getSerial() {
		try {
			LicenseFile cfg = new LicenseFile();

			return cfg.getSerial();
		} catch (IOException e) {
			// A license file that cannot be read yields null, which updateHostName treats as
			// nothing to do.
			return null;
		}
	}

	public static void updateHostName() {
		try {
			String serial = getSerial();

			// The comparison is against the upper-cased hostname suffix, so hostname "trax-ab12"
			// matches serial "AB12" and is left alone.
			if (serial != null && !getHostNameSerial().equals(serial))
				setHostName(serial);
		} catch (IOException e) {
			System.err.println("Failed to update hostname: " + e.getMessage());
		}
	}

	private static String getHostNameSerial() throws IOException {
		String hostName = HostName.read();

		if (hostName.startsWith(HOSTNAME_PREFIX))
			return hostName.substring(HOSTNAME_PREFIX.length()).toUpperCase();
		else
			return hostName.toUpperCase();
	}

	private static void setHostName(String value) throws IOException {
		final String name = value.trim();

		// Rejecting a blank serial keeps the hostname from becoming just the prefix.
		if (name.isEmpty())
			throw new IOException("Serial number is empty.");

		String hostName = HOSTNAME_PREFIX + name;

		// Written lower-case, so serial "AB12" becomes "trax-ab12".
		HostName.write(hostName.toLowerCase());
	}

	public static String getCpuSerial() throws IOException {
		if (Files.exists(NVMEM)) {
			InputStream is = Files.newInputStream(NVMEM);

			// The serial is taken from the 8 bytes after the first 4 bytes of the device file.
			if (is.skip(4) != 4)
				throw new IOException("Failed to read CPU serial number.");

			try (ReadableByteChannel channel = Channels.newChannel(is)) {
				ByteBuffer buffer = ByteBuffer.allocate(8);

				buffer.order(ByteOrder.LITTLE_ENDIAN);
				channel.read(buffer);
				buffer.flip();

				int low = buffer.getInt();
				int high = buffer.getInt();

				// The two little-endian words are printed low word first, each as 8 zero-padded
				// hex digits. For example, bytes 01 00 00 00 02 00 00 00 give "0000000100000002".
				return String.format("%08x%08x", low, high);
			}
		} else {
			try (BufferedReader reader = new BufferedReader(new FileReader(CPUINFO.toFile()))) {
				String line;

				// Returns the alphanumeric value of the first line of the form "Serial : value".
				while ((line = reader.readLine()) != null) {
					Matcher m = serialPattern.matcher(line);

					if (m.matches())
						return m.group(1);
				}
			}

			throw new IOException(CPUINFO.toString() + ": missing serial number");
		}
	}
}
