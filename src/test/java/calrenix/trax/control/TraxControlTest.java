/*
 * Each test starts a TRAX Control process of its own through TraxControlProcess, connects a
 * ControlClient to its file port and checks the JSON replies and events it gets back, together
 * with the files, logs and output the process leaves behind. The self-update test builds two jars
 * of target/classes with different manifest versions and serves them from a local FileServer. It
 * then runs TRAX Control with target/classes on the class path swapped for the older jar. Its
 * finally block destroys every process whose command line names that jar before deleting the
 * folder.
 */
package calrenix.trax.control;

import static calrenix.trax.control.TraxControlProcess.LINUX_TRAX_CONTROL;
import static calrenix.trax.control.TraxControlProcess.TMP;
import static calrenix.trax.control.TraxControlProcess.TRAX_CONTROL;
import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertThrows;
import static org.testng.Assert.assertTrue;

import java.net.URL;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Set;
import java.util.TreeSet;
import java.util.spi.ToolProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.apache.commons.io.FileUtils;
import org.testng.annotations.Test;

import calrenix.tbx.shared.client.AutoConnect;
import calrenix.tbx.shared.client.UpdateClient;
import calrenix.tbx.shared.config.License;
import calrenix.tbx.shared.config.Licenses;
import calrenix.tbx.shared.file.FileDataFiles;
import calrenix.tbx.shared.status.TraxStatusEvent;
import calrenix.tbx.shared.status.TraxStatusReq;
import calrenix.tbx.shared.system.SystemInformation;
import calrenix.trax.control.message.ControlServer;
import calrenix.trax.update.stub.FileServer;

/** The jobs of TRAX Control, each through the web client's websocket on a TRAX Control of its own. */
public class TraxControlTest {

	/** TraxControl WAR holds the lock, logs, serves the client page, which reaches the control server. */
	@Test
	public void startsAndServesClient() throws Exception {
		int fileport;
		try (TraxControlProcess trax = TraxControlProcess.start(TRAX_CONTROL, "stubs/web")) {
			// tryLock returns null when another program holds the lock, so a null proves the
			// started process holds it; a lock held inside this JVM would throw instead.
			try (FileChannel lock = FileChannel.open(TMP.resolve("trax-control.lock"), StandardOpenOption.WRITE)) {
				assertNull(lock.tryLock());
			}
			String log = Files.readString(TMP.resolve("trax-control.log.0"));
			assertTrue(log.contains("Control server started") && log.contains("Web server started"), log);

			// The page must contain a WebSocket constructor, which shows the served page is the
			// client that reaches the control server.
			String page = new String(new URL(trax.location()).openStream().readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(page.contains("new WebSocket("), page);
			fileport = trax.getFilePort();
			try (ControlClient client = ControlClient.connect(fileport)) {
				JsonObject reply = client.request(AutoConnect.GetHostReq.class.getName(), null);
				// The reply is matched by its futureToken and carries the request's own class name
				// as messageId.
				assertEquals(reply.get("messageId").getAsString(), AutoConnect.GetHostReq.class.getName());
			}
			// Returning from connect is the whole check, since connect throws when the handshake
			// is refused or times out.
			ControlClient.connect(fileport, "http://[::1]:59721").close();   // the served client's page
			assertThrows(() -> ControlClient.connect(fileport, "http://example.com"));      // other sites' pages are turned away
		}
		// Once the process has been closed, the static location() must report nothing.
		assertNull(TraxControlProcess.location());
	}

	/** The start with a browser: it opens at the client page with the fileport, and closing it stops TRAX Control. */
	@Test
	public void browserClosingStops() throws Exception {
		Path page = Paths.get("target/browser-page.html");
		// Deleted first so a page left by an earlier run cannot satisfy the final check.
		Files.deleteIfExists(page);
		try (TraxControlProcess trax = TraxControlProcess.start(
				new String[] { "-Dtrax.browser=curl -sS -o " + page + " -w %{url_effective}" }, LINUX_TRAX_CONTROL, "-war", "stubs/web")) {
			assertTrue(trax.waitForExit(20), trax.output());
			assertTrue(trax.output().contains("/TraxClient.html?fileport="), trax.output());
			assertTrue(Files.readString(page).contains("new WebSocket("));
		}
	}

	/** TRAX status, system information and the offline licences. */
	@Test
	public void statusSystemInformationLicences() throws Exception {
		try (TraxControlProcess trax = TraxControlProcess.start(TRAX_CONTROL, "stubs/web");
				ControlClient client = ControlClient.connect(trax.getFilePort())) {
			client.subscribe(TraxStatusEvent.class.getName(), SystemInformation.SystemInformationReply.class.getName());

			client.send(TraxStatusReq.class.getName(), null);
			// The status answer arrives as a subscribed TraxStatusEvent, so it is found by
			// messageId, not by token.
			assertEquals(client.awaitEvent(TraxStatusEvent.class.getName()).getAsJsonArray("temperatures").size(), 12);

			JsonObject info = client.request(SystemInformation.SystemInformationReq.class.getName(), null);
			assertEquals(info.get("serial").getAsString(), "000");
			assertEquals(info.get("hwRev").getAsString(), "R3_GE");

			JsonObject licences = client.request(License.LicenseReq.class.getName(), null);
			// Sorted sets make the comparison ignore order and duplicates: the licensed names must
			// be exactly the offline module names.
			Set<String> licensed = new TreeSet<>();
			licences.getAsJsonArray("licensed").forEach(e -> licensed.add(e.getAsString()));
			Set<String> offline = new TreeSet<>();
			Licenses.getOfflineModules().forEach(m -> offline.add(m.name()));
			assertEquals(licensed, offline);
		}
	}

	/** Auto-connect host, client version, drive list, self-update from the instrument and restart on the new jar. */
	@Test
	public void autoConnectVersionSelfUpdateDrives() throws Exception {
		Path folder = Files.createTempDirectory("instrument");
		// trax.jar carries the old version and is the one that runs; TraxControl.jar carries the
		// new version and is what the instrument offers.
		Path jar = jar(folder.resolve("trax.jar"), "1.0-7699-gold");
		jar(folder.resolve("TraxControl.jar"), "1.0-7700-gnew");
		// Port 0 lets the server pick a free port, which getPort reads back to build the host
		// string.
		FileServer instrument = new FileServer(folder, 0);
		String host = "localhost:" + instrument.getPort();
		Path pending = Paths.get(jar + ".pending");
		// The test class path with target/classes swapped for trax.jar, so the process reports the
		// jar's manifest version and can be replaced by the update.
		String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"))
				.replace(Paths.get("target/classes").toAbsolutePath().toString(), jar.toString());
		// A browser command that never exits keeps TRAX Control running; -a sets the first
		// auto-connect host checked below.
		try (TraxControlProcess trax = TraxControlProcess.start(new String[] { "-Dtrax.browser=tail -f /dev/null", "-cp", classPath },
				LINUX_TRAX_CONTROL, "-war", "stubs/web", "-a", "trax-4711")) {
			try (ControlClient client = ControlClient.connect(trax.getFilePort())) {
				assertEquals(client.request(AutoConnect.GetHostReq.class.getName(), null).get("autoConnectHost").getAsString(), "trax-4711");
				JsonObject set = new JsonObject();
				set.addProperty("autoConnectHost", "trax-0815");
				client.request(AutoConnect.SetHostReq.class.getName(), set);
				assertEquals(client.request(AutoConnect.GetHostReq.class.getName(), null).get("autoConnectHost").getAsString(), "trax-0815");
				assertEquals(client.request(UpdateClient.VersionReq.class.getName(), null).get("version").getAsString(), "1.0-7699-gold");

				client.subscribe(FileDataFiles.ListDrivesEvent.class.getName());
				JsonObject list = new JsonObject();
				JsonArray types = new JsonArray();
				types.add("FIXED");
				list.add("typeFilter", types);
				client.send(FileDataFiles.ListDrives.class.getName(), list);
				JsonArray drives = client.awaitEvent(FileDataFiles.ListDrivesEvent.class.getName()).getAsJsonArray("computerDrives");
				// The first fixed drive listed on Linux is the root.
				assertEquals(drives.get(0).getAsJsonObject().get("path").getAsString(), "/");

				JsonObject download = new JsonObject();
				download.addProperty("host", host);
				// Without restart the request only downloads the new jar beside the running one as
				// the pending file and answers refresh true.
				assertTrue(client.request(UpdateClient.DownloadReq.class.getName(), download).get("refresh").getAsBoolean());
				assertEquals(ControlServer.getJarVersion(pending.toFile()), "1.0-7700-gnew");
				download.addProperty("restart", true);
				// With restart set, the process exits, which is checked after the client closes.
				client.request(UpdateClient.DownloadReq.class.getName(), download);
			}
			assertTrue(trax.waitForExit(20), trax.output());

			// The pending jar starts, copies itself over the running jar and starts that
			long end = System.currentTimeMillis() + 30000;
			// Polls every 200 ms for up to 30 seconds until a new instance publishes its location.
			while (TraxControlProcess.location() == null && System.currentTimeMillis() < end) {
				Thread.sleep(200);
			}
			try (ControlClient client = ControlClient.connect(trax.getFilePort())) {
				assertEquals(client.request(UpdateClient.VersionReq.class.getName(), null).get("version").getAsString(), "1.0-7700-gnew", trax.output());
				// After the update, the auto-connect host is the instrument the jar came from, no
				// longer the value set above.
				assertEquals(client.request(AutoConnect.GetHostReq.class.getName(), null).get("autoConnectHost").getAsString(), host);
			}
			assertFalse(Files.exists(pending));
		} finally {
			// Kills any instance still running from the jar, including child processes such as the
			// browser command, and waits for each exit so the folder can be deleted.
			ProcessHandle.allProcesses().filter(p -> p.info().commandLine().orElse("").contains(jar.toString())).forEach(p -> {
				p.descendants().forEach(ProcessHandle::destroy);
				p.destroy();
				p.onExit().join();
			});
			instrument.stop();
			FileUtils.deleteDirectory(folder.toFile());
		}
	}

	/** A jar of target/classes with the manifest Version */
	private static Path jar(Path file, String version) throws Exception {
		// The manifest is written beside the jar only for the jar tool, which runs in this JVM,
		// and is deleted afterwards; getJarVersion later reads this Version line.
		Path manifest = Files.writeString(file.resolveSibling("manifest.mf"), "Version: " + version + "\n");
		ToolProvider.findFirst("jar").get().run(System.out, System.err, "--create", "--file", file.toString(),
				"--manifest", manifest.toString(), "-C", "target/classes", ".");
		Files.delete(manifest);
		return file;
	}
}
