/*
 * Loads a properties source, by default the "source" file under SharedUpdate.UPDATE_CONFIG,
 * otherwise any given file or stream. It turns the properties into a list of update source URIs, a
 * two-way map between channel uuids and channel names, and a date. Each constructor loads the
 * properties and then calls initialize once, so the getters reflect only what was read at
 * construction.
 */
package calrenix.trax.update.shared;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections4.BidiMap;
import org.apache.commons.collections4.bidimap.DualHashBidiMap;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;

public class SourceConfig {
	public static final Path PROPERTY_FILE = Paths.get("source");

	private static final String SOURCES = "sources";
	private static final String CHANNELS = "channels";

	private final PropertiesConfiguration properties = new PropertiesConfiguration();

	/**
	 * Keys are trimmed uuids from the "channels" list and values are the property stored under
	 * each uuid; as a BidiMap, putting a name that is already present drops the earlier uuid for
	 * it.
	 */
	private BidiMap<String, String> nameMap = new DualHashBidiMap<>();
	private List<URI> sources = new ArrayList<>();
	private long date;

	public SourceConfig() throws IOException {
		this(SharedUpdate.UPDATE_CONFIG.resolve(PROPERTY_FILE).toFile());
	}

	public SourceConfig(File file) throws IOException {
		try {
			properties.load(new FileReader(file));
		} catch (ConfigurationException e) {
			// Configuration errors are wrapped so callers handle a single IOException type.
			throw new IOException(e);
		}

		initialize();
	}

	public SourceConfig(InputStream is) throws IOException {
		try {
			properties.load(is);
		} catch (ConfigurationException e) {
			throw new IOException(e);
		}

		initialize();
	}

	private void initialize() {
		// getStringArray splits a list-valued property on the configuration's list delimiter, so
		// "a,b" yields two entries.
		List<String> uuids = Arrays.asList(properties.getStringArray(CHANNELS));

		for (String s : Arrays.asList(properties.getStringArray(SOURCES))) {
			try {
				sources.add(new URI(s));
			} catch (URISyntaxException e) {
				// An entry that is not a valid URI is printed and skipped, so sources can be
				// shorter than the property list.
				e.printStackTrace();
			}
		}

		for (String s : uuids) {
			String uuid = s.trim();

			// Blank entries are ignored; a uuid with no property of its own maps to a null name.
			if (!uuid.isEmpty())
				nameMap.put(uuid, properties.getString(uuid));
		}

		// Defaults to 0 when the "date" key is absent.
		date = properties.getLong("date", 0);
	}

	public long getDate() {
		return date;
	}

	public Iterable<URI> getSources() {
		return sources;
	}

	public BidiMap<String, String> getChannels() {
		return nameMap;
	}

	public String getChannelName(String uuid) {
		return getChannels().get(uuid);
	}

	/**
	 * Reverse lookup through the BidiMap; returns null when no uuid has that name.
	 */
	public String getChannelUuid(String name) {
		return getChannels().getKey(name);
	}
}
