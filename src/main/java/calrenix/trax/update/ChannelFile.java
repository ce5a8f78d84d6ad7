/*
 * Fetches a release index for one UUID from an update source as a properties file, and refuses it
 * unless its version key reads 1 after trimming. The constructor does all the network I/O, so the
 * two getters only read the properties already loaded.
 */
package calrenix.trax.update;

import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import calrenix.trax.update.shared.HttpHelper;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;

public class ChannelFile {
	private final PropertiesConfiguration properties = new PropertiesConfiguration();

	private static final String VERSION = "version";
	private static final String VERSION_VALUE = "1";

	private static final String RELEASES = "releases";
	private static final String LATEST = "latest";

	public ChannelFile(URI source, String uuid) throws IOException {

		URL url = new URL(source.toString() + "/updates/" + uuid + "/index");

		HttpHelper.getStream(url, is -> {
			try {
				properties.load(is);
			} catch (ConfigurationException e) {
				throw new IOException(e);
			}
		});

		if (!properties.getString(VERSION).trim().equals(VERSION_VALUE)) {
			throw new IOException("Version must be " + VERSION_VALUE);
		}
	}

	public Collection<String> getReleases() {
		Set<String> releases = new HashSet<>();
		for (String s : Arrays.asList(properties.getStringArray(RELEASES))) {
			// Blank entries are dropped, and equal strings collapse into one. The set has no
			// order, which is why TraxUpdate.getReleases sorts the result.
			if (!s.trim().isEmpty()) {
				releases.add(s);
			}
		}
		return releases;
	}

	public String getLatest() {
		return properties.getString(LATEST);
	}

}
