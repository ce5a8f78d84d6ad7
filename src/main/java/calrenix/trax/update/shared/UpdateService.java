/*
 * A Java RMI remote interface, bound under NAME on PORT, through which clients query channels,
 * releases and sources. Through it they also start or stop downloads, install, copy from removable
 * media and run the mail workers. Every method can throw RemoteException, so each call may fail on
 * the transport.
 */
package calrenix.trax.update.shared;

import java.io.Serializable;
import java.net.URL;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import calrenix.trax.update.shared.manifest.Manifest;

public interface UpdateService extends Remote {
	/**
	 * Sent over RMI as the result of isPending, so it must stay Serializable with the fixed
	 * serialVersionUID.
	 */
	public static class Pending implements Serializable {
		private static final long serialVersionUID = 1L;

		public boolean download;
		public boolean install;
	}

	public static final String NAME = "UpdateService";
	public static final int PORT = 62900;

	public Map<String, String> getChannels() throws RemoteException;

	Map<String, ChannelReleases> listReleases() throws RemoteException;

	boolean install(boolean force) throws RemoteException;

	@Deprecated
	boolean installRootfs(boolean force) throws RemoteException;

	boolean installRootfs(boolean force, final ProgressConsumer progress) throws RemoteException;

	void download(String version, String channel) throws RemoteException;

	/**
	 * Overload that also takes a progress consumer and a retry count.
	 */
	void download(final String version, final String channel, final ProgressConsumer progress, int retries)
			throws RemoteException;

	String getSelectedChannel() throws RemoteException;

	String getSelectedChannelUuid() throws RemoteException;

	String getChannelUuid(String name) throws RemoteException;

	String getInstalledRelease() throws RemoteException;

	void setLogLevel(Level level) throws RemoteException;

	String getLatestRelease(String channel) throws RemoteException;

	/**
	 * The Manifest argument crosses RMI by serialization.
	 */
	public Pending isPending(Manifest manifest) throws RemoteException;

	public List<String> getSources() throws RemoteException;

	public URL getRemoteManifestUrl(String source, String channel) throws RemoteException;

	void stopDownload() throws RemoteException;

	void copyRemovable(String directory, List<String> patterns, ProgressConsumer progress) throws RemoteException;

	void runLocalMailWorker(String serverDirectory, boolean checkin, boolean download) throws RemoteException;

	void runNetMailWorker() throws RemoteException;
}
