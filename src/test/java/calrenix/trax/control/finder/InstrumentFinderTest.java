/*
 * Builds a host namespace and two device namespaces with stubs/netns.sh, starting an instrument
 * stub with its own serial in each device namespace. This thread then enters the host namespace
 * through setns, so the TRAX Control it starts there sees both stubs. Through the control server
 * it starts the finder, expects both serials, then a not-detected event when T2 stops, and no more
 * probing of T1 once the finder is stopped. The finally block returns the thread to its first
 * namespace and removes the namespaces.
 */
package calrenix.trax.control.finder;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;

import com.google.gson.JsonObject;
import com.sun.jna.Library;
import com.sun.jna.Native;

import org.testng.annotations.Test;

import calrenix.tbx.shared.client.InstrumentDetect;
import calrenix.trax.control.ControlClient;
import calrenix.trax.control.TraxControlProcess;

/**
 * Instrument finder through the control server's websocket: TRAX Control runs in the host namespace of
 * stubs/netns.sh, one instrument stand-in in each device namespace (needs root).
 */
public class InstrumentFinderTest {
	private static final String HOST = "finh", DEV1 = "find1", DEV2 = "find2";
	private static final String EVENT = InstrumentDetect.Event.class.getName();

	/** setns(2): this thread, and the processes and threads it starts, enter a network namespace. */
	interface LibC extends Library {
		LibC C = Native.load("c", LibC.class);

		int open(String path, int flags);

		int setns(int fd, int nstype);
	}

	@Test
	public void findsInstruments() throws Exception {
		// Tearing down first clears namespaces left by an earlier run; run ignores the exit
		// status.
		run("bash", "stubs/netns.sh", "down", HOST, DEV1, DEV2);
		run("bash", "stubs/netns.sh", "up", HOST, DEV1, DEV2);
		File out1 = new File("target/instrument-T1.out"), out2 = new File("target/instrument-T2.out");
		Process d1 = instrument(DEV1, "T1", out1), d2 = instrument(DEV2, "T2", out2);
		// Each stub prints "listening" once its link has its address, so polling both files waits
		// for both devices.
		while (!Files.readString(out1.toPath()).contains("listening") || !Files.readString(out2.toPath()).contains("listening")) {
			Thread.sleep(100); // until both links have their addresses
		}
		// The descriptor of this thread's current network namespace, kept so setns can return to
		// it in finally.
		int rootNs = LibC.C.open("/proc/thread-self/ns/net", 0);
		// nstype 0 lets setns join whatever namespace the descriptor names.
		LibC.C.setns(LibC.C.open("/run/netns/" + HOST, 0), 0);
		try (TraxControlProcess trax = TraxControlProcess.start(TraxControlProcess.TRAX_CONTROL, "stubs/web");
				ControlClient c = ControlClient.connect(trax.getFilePort())) {
			c.subscribe(EVENT);
			JsonObject running = new JsonObject();
			running.addProperty("running", true);
			c.send(InstrumentDetect.Status.class.getName(), running);
			JsonObject a = c.awaitEvent(EVENT), b = c.awaitEvent(EVENT);
			// The two events may come in either order, so their serials are compared as a set.
			assertEquals(Set.of(a.get("serialNo").getAsString(), b.get("serialNo").getAsString()), Set.of("T1", "T2"));
			JsonObject t2 = a.get("serialNo").getAsString().equals("T2") ? a : b;

			d2.destroy();
			JsonObject gone = c.awaitEvent(EVENT);
			assertFalse(gone.has("detected") && gone.get("detected").getAsBoolean());
			// The lost-instrument event must not be detected and must carry the address T2 was
			// found at.
			assertEquals(gone.get("IPAddress"), t2.get("IPAddress"));

			running.addProperty("running", false);
			c.send(InstrumentDetect.Status.class.getName(), running);
			// The first pause lets probes already under way finish; after that, any growth of T1's
			// output is taken as a probe that should not happen.
			Thread.sleep(1500);
			long probed = out1.length();
			Thread.sleep(2500);
			assertEquals(out1.length(), probed, "T1 still probed");
		} finally {
			LibC.C.setns(rootNs, 0);
			d1.destroy();
			d2.destroy();
			run("bash", "stubs/netns.sh", "down", HOST, DEV1, DEV2);
		}
	}

	private static Process instrument(String ns, String serial, File out) throws Exception {
		return new ProcessBuilder("ip", "netns", "exec", ns, System.getProperty("java.home") + "/bin/java", "-cp",
			System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")),
			"calrenix.stubs.TraxInstrumentStub", serial, "1.2." + serial, "3.4").redirectErrorStream(true)
			.redirectOutput(out).start();
	}

	private static void run(String... cmd) throws Exception {
		new ProcessBuilder(cmd).inheritIO().start().waitFor();
	}
}
