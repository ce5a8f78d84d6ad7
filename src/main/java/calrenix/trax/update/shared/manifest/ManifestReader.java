/*
 * Base for manifest sources. A subclass loads the shared properties object and then calls
 * initialize, which copies each known key into a Manifest; missing keys become 0 or "".
 * getManifest exposes the result, and setManifest lets a subclass supply one directly.
 */
package calrenix.trax.update.shared.manifest;

import java.io.IOException;
import java.util.NoSuchElementException;

import org.apache.commons.configuration.PropertiesConfiguration;

public abstract class ManifestReader {
	/**
	 * Protected so that subclasses fill it before calling initialize.
	 */
	protected PropertiesConfiguration properties = new PropertiesConfiguration();

	private static final String SYSTEM_VERSION = "sys.version";
	private static final String CHANNEL = "channel";
	private static final String RELEASE = "release";
	private static final String UPDATE_VERSION = "update.version";
	private static final String ROOT_MD5 = "root.md5";
	private static final String ROOT_SIZE = "root.size";
	private static final String ROOT_VERSION = "root.version";
	private static final String PKG_MD5 = "pkg.md5";
	private static final String PKG_SIZE = "pkg.size";
	private static final String PKG_VERSION = "pkg.version";
	private static final String NOTES = "notes";
	/**
	 * Public because it names both the remote manifest resource and the local file written by
	 * RemoteManifest.
	 */
	public static final String MANIFEST = "manifest";

	private Manifest manifest = new Manifest();

	/**
	 * Must run after the properties are loaded; otherwise every field gets its default.
	 */
	protected void initialize() throws IOException {
		try {
			manifest.setSystemVersion(properties.getInt(SYSTEM_VERSION, 0));
			manifest.setChannel(properties.getString(CHANNEL, ""));
			manifest.setRelease(properties.getString(RELEASE, ""));
			manifest.setUpdateVersion(properties.getInt(UPDATE_VERSION, 0));
			manifest.setRootMd5(properties.getString(ROOT_MD5, ""));
			manifest.setRootSize(properties.getLong(ROOT_SIZE, 0));
			manifest.setRootVersion(properties.getString(ROOT_VERSION, ""));
			manifest.setPkgMd5(properties.getString(PKG_MD5, ""));
			manifest.setPkgSize(properties.getLong(PKG_SIZE, 0));
			manifest.setPkgVersion(properties.getString(PKG_VERSION, ""));
			manifest.setNotes(properties.getString(NOTES, ""));
		} catch (NoSuchElementException e) {
			// Missing-element errors are reported with the configuration's source URL attached.
			throw new IOException("Could not parse manifest: " + properties.getURL().toString() + ": " + e.getMessage());
		}
	}

	public Manifest getManifest() {
		return manifest;
	}

	protected void setManifest(Manifest manifest) {
		this.manifest = manifest;
	}
}
