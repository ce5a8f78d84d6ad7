/*
 * Drives the update manager end to end through a ControlClient connected to a started
 * TraxControlProcess, with a FileServer serving the data fixture.sh writes and a mailbox message
 * copied in for the instrument id it writes. start builds this setup once for the class and
 * subscribes to download and copy progress, and stop takes it down in reverse. The tests share
 * state and rely on TestNG priority order: the release list and status are read first, then a
 * slowed download is stopped, a full download must leave an install pending, and the release is
 * copied to a destination folder. awaitFinished lets each job test require progress before the
 * finished event.
 */
package calrenix.trax.control.message;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.commons.io.FileUtils;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

import calrenix.tbx.shared.update.UpdateManagerMessage;
import calrenix.trax.control.ControlClient;
import calrenix.trax.control.TraxControlProcess;
import calrenix.trax.update.stub.FileServer;

/**
 * Update manager through the control server's websocket, on the update service's test data (fixture.sh):
 * FileServer is the update server and the mailbox, the updates folder is under a temporary user.home.
 */
public class UpdateManagerTest {
	/**
	 * The event type names are the fully qualified class names, and the same strings serve for
	 * subscribe and for awaitEvent.
	 */
	private static final String DOWNLOAD = UpdateManagerMessage.DownloadProgressEvent.class.getName();
	private static final String COPY = UpdateManagerMessage.CopyProgressEvent.class.getName();

	private Path dir;
	private FileServer server;
	private TraxControlProcess trax;
	private ControlClient c;
	private String id;

	@BeforeClass
	public void start() throws Exception {
		dir = Files.createTempDirectory("trax-update-manager");
		// The port is read back with getPort for fixture.sh and the mailbox URL, so the server has
		// to exist before either.
		server = new FileServer(dir.resolve("srv"), 0);
		new ProcessBuilder("bash", "src/test/resources/calrenix/trax/update/fixture.sh", dir.toString(),
			"" + server.getPort()).inheritIO().start().waitFor();
		id = Files.readString(dir.resolve("id")).trim();
		// The mailbox URL below has the bucket name as its first path segment, matching this
		// folder under srv.
		Path box = Files.createDirectories(dir.resolve("srv/mailbox.bucket.example/mail/1/server"));
		Files.copy(dir.resolve("msg/net/" + id + ".msg"), box.resolve(id + ".msg"));
		trax = TraxControlProcess.start(new String[] { "-Duser.home=" + dir,
			"-Dtrax.mailbox.url=http://127.0.0.1:" + server.getPort() + "/mailbox.bucket.example" },
			TraxControlProcess.TRAX_CONTROL, "stubs/web");
		// Subscribing here, before any test runs, covers the progress of both the download and the
		// copy tests.
		c = ControlClient.connect(trax.getFilePort());
		c.subscribe(DOWNLOAD, COPY);
	}

	/**
	 * alwaysRun makes TestNG call this even after a failure; the folder is deleted last since
	 * process and server use it.
	 */
	@AfterClass(alwaysRun = true)
	public void stop() throws Exception {
		c.close();
		trax.close();
		server.stop();
		FileUtils.deleteDirectory(dir.toFile());
	}

	@Test
	public void releaseList() throws Exception {
		JsonObject reply = c.request(UpdateManagerMessage.ReleaseListReq.class.getName(), fields("instrumentId", id));
		// The expected values are parsed leniently (unquoted keys, single quotes), and JsonObject
		// equality ignores key order.
		assertEquals(reply.get("releases"), JsonParser.parseString("{stable:['1.0','2.0'],beta:['0.9']}"));
		assertEquals(reply.get("latest"), JsonParser.parseString("{stable:'2.0',beta:'0.9'}"));
	}

	@Test(priority = 1)
	public void status() throws Exception {
		JsonObject reply = c.request(UpdateManagerMessage.StatusReq.class.getName(), release());
		assertTrue(reply.get("downloadPending").getAsBoolean());
		assertEquals(reply.get("checkedRelease").getAsString(), "2.0");
		// sysVersion via getAsString gives r2 without quotes, while swVersion and notes are
		// appended as JsonElements whose toString keeps them, giving r2"2.0""test".
		assertEquals(reply.get("sysVersion").getAsString() + reply.get("swVersion") + reply.get("notes"), "r2\"2.0\"\"test\"");
	}

	@Test(priority = 2)
	public void stopDownload() throws Exception {
		// Slows the server so the download is still running when StopDownload arrives; finally
		// resets the rate to 0 even if this test fails.
		server.setRate(200000);
		try {
			c.send(UpdateManagerMessage.Download.class.getName(), release());
			c.awaitEvent(DOWNLOAD);
			c.send(UpdateManagerMessage.StopDownload.class.getName(), null);
			// The stop is expected as a text message with error STOPPED, not as an event.
			c.awaitText(m -> m.has("error") && m.get("error").getAsString().equals("STOPPED"));
		} finally {
			server.setRate(0);
		}
	}

	@Test(priority = 3)
	public void download() throws Exception {
		c.send(UpdateManagerMessage.Download.class.getName(), release());
		assertTrue(awaitFinished(DOWNLOAD) > 0, "progress before finished");
		JsonObject reply = c.request(UpdateManagerMessage.StatusReq.class.getName(), release());
		assertTrue(reply.get("installPending").getAsBoolean());
		assertEquals(reply.get("downloadedRelease").getAsString(), "2.0");
	}

	@Test(priority = 4)
	public void copyToRemovable() throws Exception {
		Path stick = Files.createDirectories(dir.resolve("stick"));
		JsonObject copy = fields("instrumentId", id);
		copy.addProperty("destination", stick.toString());
		c.send(UpdateManagerMessage.CopyRemovable.class.getName(), copy);
		assertTrue(awaitFinished(COPY) > 0, "progress before finished");
		Process tar = new ProcessBuilder("tar", "-tf", stick.resolve("trax-firmware.tar").toString()).start();
		// The four entries must be listed in exactly this order, each followed by a newline.
		assertEquals(new String(tar.getInputStream().readAllBytes()), "manifest\npkg.enc\nrootfs.tar.gz\n" + id + ".msg\n");
		assertTrue(Files.exists(stick.resolve(id + ".msg")));
	}

	@Test(priority = 5)
	public void unknownInstrument() throws Exception {
		// 0000 is an id the setup never created, so the reply carries no releases field.
		JsonObject reply = c.request(UpdateManagerMessage.ReleaseListReq.class.getName(), fields("instrumentId", "0000"));
		assertFalse(reply.has("releases"));
	}

	/** Awaits the finished progress event of this kind; returns how many came before it. */
	private int awaitFinished(String event) throws Exception {
		// before counts the events read ahead of the finished one.
		for (int before = 0;; before++) {
			JsonObject e = c.awaitEvent(event);
			// Any event with an exceptionMessage fails the test at once, showing the event.
			assertFalse(e.has("exceptionMessage"), e.toString());
			// Events without finished, or with it false, count as progress.
			if (e.has("finished") && e.get("finished").getAsBoolean()) {
				return before;
			}
		}
	}

	/** Release 2.0 of the stable channel for the instrument */
	private JsonObject release() {
		JsonObject release = fields("instrumentId", id);
		release.addProperty("channel", "stable");
		release.addProperty("release", "2.0");
		return release;
	}

	private static JsonObject fields(String name, String value) {
		JsonObject fields = new JsonObject();
		fields.addProperty(name, value);
		return fields;
	}
}
