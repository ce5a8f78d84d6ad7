/*
 * Builds a manifest from a local properties file, from a stream, or directly from an existing
 * Manifest.
 */
package calrenix.trax.update.shared.manifest;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;

import org.apache.commons.configuration.ConfigurationException;

public class LocalManifest extends ManifestReader {
	public LocalManifest(Path dest) {
		try {
			properties.load(dest.toFile());
			initialize();
		} catch (IOException | ConfigurationException e) {
		}
	}

	public LocalManifest(InputStream is) {
		try {
			properties.load(is);
			initialize();
		} catch (IOException | ConfigurationException e) {
		}
	}

	/**
	 * Uses the given object without reading any properties.
	 */
	public LocalManifest(Manifest manifest) {
		setManifest(manifest);
	}
}
