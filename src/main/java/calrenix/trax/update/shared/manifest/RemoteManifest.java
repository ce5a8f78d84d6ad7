/*
 * Fetches "<url>/manifest" with HttpHelper.getStream, parses it into a Manifest, and can save the
 * same properties as "manifest" in a local directory.
 */
package calrenix.trax.update.shared.manifest;

import java.io.IOException;
import java.net.URL;
import java.nio.file.Path;

import calrenix.trax.update.shared.HttpHelper;
import calrenix.trax.update.shared.SafeFiles;

import org.apache.commons.configuration.ConfigurationException;

public class RemoteManifest extends ManifestReader {
	public RemoteManifest(URL url) throws IOException {
		HttpHelper.getStream(new URL(url.toString() + "/" + MANIFEST), is -> {
			try {
				properties.load(is);
				initialize();
			} catch (ConfigurationException e) {
				throw new IOException(e);
			}
		});
	}

	public void writeLocal(Path path) throws IOException {
		// The directory is created first so that save has a parent to write into.
		SafeFiles.createDirectories(path);

		Path manifest = path.resolve(MANIFEST);

		try {
			// Saves the loaded properties as they are, not the Manifest object.
			properties.save(manifest.toFile());
		} catch (ConfigurationException e) {
			throw new IOException(e);
		}

		SafeFiles.force(manifest);
	}
}
