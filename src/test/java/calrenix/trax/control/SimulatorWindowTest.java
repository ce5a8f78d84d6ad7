package calrenix.trax.control;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.testng.SkipException;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * The simulator window, driven by SimulatorDriver in a JVM of its own on a display of an Xvfb started here
 * (skipped without Xvfb); "Use HW" in the network namespace hctl-h linked to the TSX or TDX stand-in in hctl-d
 * (stubs/netns.sh; root).
 */
public class SimulatorWindowTest {
	private static final String JAVA = System.getProperty("java.home") + "/bin/java";
	/**
	 * Surefire's test class path when set, else this JVM's.
	 */
	private static final String CP = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));

	private Process xvfb;
	private String display;

	@BeforeClass
	public void startXvfb() throws Exception {
		try {
			// -displayfd 1 lets Xvfb choose a free display and print its number on standard
			// output.
			xvfb = new ProcessBuilder("Xvfb", "-displayfd", "1", "-nolisten", "tcp").redirectError(new File("target/xvfb.out")).start();
		} catch (Exception e) {
			// A missing Xvfb makes start throw; the tests are then skipped, not failed.
			throw new SkipException("needs Xvfb");
		}
		// Blocks until Xvfb has printed the display number.
		display = ":" + new BufferedReader(new InputStreamReader(xvfb.getInputStream())).readLine();
	}

	/**
	 * alwaysRun stops Xvfb even after failures or skips.
	 */
	@AfterClass(alwaysRun = true)
	public void stopXvfb() throws InterruptedException {
		if (xvfb != null) {
			xvfb.destroy();
			xvfb.waitFor();
		}
	}

	@Test
	public void controlsSendAndAnswer() throws Exception {
		String out = drive("target/simulator.out", null);
		assertTrue(out.contains("Control server stopped"), out);
	}

	@Test
	public void useHwFindsTsx() throws Exception {
		useHw("tsx");
	}

	@Test
	public void useHwFindsTdx() throws Exception {
		useHw("tdx");
	}

	/** Ticks "Use HW" on the tab of this kind of stand-in, which runs in hctl-d (one link: see README). */
	private void useHw(String kind) throws Exception {
		// Clears namespaces left from an earlier run; its status is ignored, unlike that of up.
		new ProcessBuilder("bash", "stubs/netns.sh", "down", "hctl-h", "hctl-d").start().waitFor();
		assertEquals(new ProcessBuilder("bash", "stubs/netns.sh", "up", "hctl-h", "hctl-d").inheritIO().start().waitFor(), 0);
		Process device = new ProcessBuilder("ip", "netns", "exec", "hctl-d", JAVA, "-cp", CP, "calrenix.stubs.acc.AccStandIn", kind)
				.redirectErrorStream(true).redirectOutput(new File("target/" + kind + "-stand-in.out")).start();
		try {
			// The prefix runs the driver inside hctl-h.
			drive("target/simulator-usehw-" + kind + ".out", kind, "ip", "netns", "exec", "hctl-h");
		} finally {
			device.destroy();
			device.waitFor();
			new ProcessBuilder("bash", "stubs/netns.sh", "down", "hctl-h", "hctl-d").start().waitFor();
		}
	}

	/** Runs SimulatorDriver (after the command prefix; with the stand-in's kind for "Use HW"), asserts status 0, returns its output. */
	private String drive(String output, String kind, String... prefix) throws Exception {
		Files.createDirectories(TraxControlProcess.TMP);
		List<String> cmd = new ArrayList<>(Arrays.asList(prefix));
		cmd.addAll(Arrays.asList(JAVA, "-cp", CP, "-Djava.io.tmpdir=" + TraxControlProcess.TMP, SimulatorDriver.class.getName()));
		if (kind != null) {
			cmd.add(kind);
		}
		ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(new File(output));
		// Points the driver's windows at this Xvfb.
		pb.environment().put("DISPLAY", display);
		Process p = pb.start();
		// A driver still running after 60 s is killed; its exit value then is not 0 and the assert
		// fails with its output.
		if (!p.waitFor(60, TimeUnit.SECONDS)) {
			p.destroyForcibly().waitFor();
		}
		String out = Files.readString(Paths.get(output));
		assertEquals(p.exitValue(), 0, out);
		return out;
	}
}
