/*
 * Finds the first update source that serves a given release's manifest, then loads that remote
 * manifest and keeps the release's base URL for Downloader. Static helpers list releases from the
 * first source whose channel index loads, and build the installed release string. Sources are
 * tried in iteration order, and a failing source is simply skipped.
 */
package calrenix.trax.update;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import calrenix.trax.update.shared.ChannelReleases;
import calrenix.trax.update.shared.Log;
import calrenix.trax.update.shared.SharedUpdate;
import calrenix.trax.update.shared.manifest.RemoteManifest;

public class TraxUpdate {
	public static final Path TEMP_DIR = Paths.get(System.getProperty("java.io.tmpdir"));

	private RemoteManifest remoteManifest;

	private URL baseURL;

	public enum CheckResult {NONE, DOWNLOAD, INSTALL}

	public TraxUpdate(final String uuid,
			final String desiredRelease, Iterable<URI> sources) throws IOException {

		baseURL = findServer(uuid, desiredRelease, sources);

		remoteManifest = new RemoteManifest(baseURL);
	}


	public RemoteManifest getRemoteManifest() {
		return remoteManifest;
	}

	public URL getBaseURL() {
		return baseURL;
	}

	private URL findServer(final String uuid,
			final String desiredRelease, Iterable<URI> sources) throws IOException {

		// A null desiredRelease skips the search and ends in 'No release found.'. For source S,
		// uuid u and release r, the code probes S/updates/u/r/manifest and returns S/updates/u/r.
		if (desiredRelease != null) {
			for (URI source : sources) {
				URL url = new URL(source.toString() + "/updates/"
						+ uuid + "/" + desiredRelease + "/" + "manifest");

				if (checkUrl(url)) {
					return new URL(source + "/updates/"
							+ uuid + "/" + desiredRelease);
				}

			}
		}

		throw new IOException("No release found.");
	}

	private static boolean checkUrl(URL url) {
		try {
			HttpURLConnection huc = (HttpURLConnection) url.openConnection();
			huc.setRequestMethod("GET");
			// The second call replaces the first, so only a HEAD request is sent. Any final status
			// other than 200 counts as the release being absent.
			huc.setRequestMethod("HEAD");

			boolean result = huc.getResponseCode() == HttpURLConnection.HTTP_OK;

			Log.log.info("Checking: " + url.toString()
					+ (result ? " OK" : " Failure")
					+ " Response: " + huc.getResponseCode());
			return result;
		} catch (IOException e) {
			Log.log.info("Checking: " + url.toString() + " Error: " + e.getMessage());
			return false;
		}
	}

	public static ChannelReleases getReleases(
			Iterable<URI> sources, String uuid) throws IOException {

		for (URI source : sources) {

			try {
				ChannelFile file = new ChannelFile(source, uuid);
				List<String> releases = new ArrayList<>();
				releases.addAll(file.getReleases());
				// Sorts in natural String order, so '10' comes before '9'.
				releases.sort(null);
				return new ChannelReleases(releases, file.getLatest());
			} catch (IOException ioe) {
				// continue to next URI
			}
		}

		// When no source answers, an empty list with a null latest release is returned instead of
		// an exception.
		return new ChannelReleases(new ArrayList<>(), null);
	}

	public static String readReleaseVersion() throws IOException {
		StringBuilder release = new StringBuilder();

		release.append(SharedUpdate.readRootVersion());
		release.append("_");
		// For example, root version 2.1 and package version 7 give 2.1_7.
		release.append(SharedUpdate.readPkgVersion());

		return release.toString();
	}
}
