package calrenix.trax.control;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs TRAX Control in its own JVM, as its start command does (the lock file and the fixed web server port allow one
 * TRAX Control per JVM), for tests:
 *
 * <pre>
 * try (TraxControlProcess trax = TraxControlProcess.start(TraxControlProcess.TRAX_CONTROL, "stubs/web")) {
 *     int fileport = TraxControlProcess.getFilePort(); // the control server's port, from the web server's redirect
 *     ...
 * }                                               // close() ends the process
 * </pre>
 * The JVM gets this JVM's class path and {@link #TMP} as java.io.tmpdir; start returns when the web server on
 * {@link #WEB_PORT} answers (or the process has already ended by itself with status 0). Its output goes to
 * target/trax-control-N.out. Other main classes: {@link #LINUX_TRAX_CONTROL} (TraxControlWin's options and start
 * without Windows; stubs/java), or any class with a main.
 */
public class TraxControlProcess implements AutoCloseable {

	public static final String TRAX_CONTROL = "calrenix.trax.control.TraxControl";
	public static final String LINUX_TRAX_CONTROL = "calrenix.trax.control.LinuxTraxControl";
	public static final int WEB_PORT = 59721;
	/** java.io.tmpdir of TRAX Control (lock file, log): a folder of this JVM's, whose lock a TRAX Control started in this JVM holds */
	public static final Path TMP = Paths.get(System.getProperty("java.io.tmpdir"), "trax-control-test");
	/**
	 * Numbers the output files of the starts in this JVM.
	 */
	private static int count;

	private final Process process;
	private final File out;

	private TraxControlProcess(Process process, File out) {
		this.process = process;
		this.out = out;
	}

	/** Starts mainClass with args (and -D options in jvmOptions) and waits for its web server. */
	public static TraxControlProcess start(String mainClass, String... args) throws Exception {
		return start(new String[0], mainClass, args);
	}

	public static TraxControlProcess start(String[] jvmOptions, String mainClass, String... args) throws Exception {
		List<String> cmd = new ArrayList<>();
		cmd.add(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
		cmd.add("-cp");
		cmd.add(System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")));
		Files.createDirectories(TMP);
		cmd.add("-Djava.io.tmpdir=" + TMP);
		// jvmOptions follow the defaults, so a -cp or -Djava.io.tmpdir among them replaces the
		// default; the java launcher takes the last one.
		cmd.addAll(Arrays.asList(jvmOptions));
		cmd.add(mainClass);
		cmd.addAll(Arrays.asList(args));
		File out = new File("target/trax-control-" + (++count) + ".out");
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(out).start();
		TraxControlProcess trax = new TraxControlProcess(p, out);
		// Waits up to 30 s, polling every 200 ms.
		long end = System.currentTimeMillis() + 30000;
		while (trax.location() == null) {
			// An exit with status 0 before the web server answered counts as started; any other
			// exit, or the deadline, fails with the output.
			if (!p.isAlive() && p.exitValue() == 0) {
				break;
			}
			if (!p.isAlive() || System.currentTimeMillis() > end) {
				trax.close();
				throw new IOException("TRAX Control did not start: " + trax.output());
			}
			Thread.sleep(200);
		}
		return trax;
	}

	/** The Location the web server redirects "/" to (the client page with the fileport query), or null. */
	public static String location() {
		for (String host : new String[] { "[::1]", "127.0.0.1" }) {
			try {
				HttpURLConnection c = (HttpURLConnection) new URL("http://" + host + ":" + WEB_PORT + "/").openConnection();
				// The redirect is not followed, so its Location header can be read.
				c.setInstanceFollowRedirects(false);
				// Sends the request; the status itself is not checked.
				c.getResponseCode();
				String location = c.getHeaderField("Location");
				c.disconnect();
				if (location != null) {
					return location;
				}
			} catch (IOException e) {
			}
		}
		return null;
	}

	/** The control server's port (fileport=N of the client page's address). */
	public static int getFilePort() {
		// Throws when no web server answers or the Location has no fileport:
		// "/TraxClient.html?fileport=8123" gives 8123.
		Matcher m = Pattern.compile("fileport=(\\d+)").matcher(location());
		m.find();
		return Integer.parseInt(m.group(1));
	}

	/** What the process printed so far. */
	public String output() throws IOException {
		return Files.readString(out.toPath());
	}

	/** Waits for the process to end by itself; true if it did within seconds. */
	public boolean waitForExit(int seconds) throws InterruptedException {
		return process.waitFor(seconds, TimeUnit.SECONDS);
	}

	@Override
	public void close() throws InterruptedException {
		// Asks the process to end, forcing it after 10 s.
		process.destroy();
		if (!process.waitFor(10, TimeUnit.SECONDS)) {
			process.destroyForcibly().waitFor();
		}
	}
}
