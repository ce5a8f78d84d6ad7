package calrenix.trax.acc.main;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.apache.commons.codec.digest.DigestUtils;
import org.testng.annotations.AfterClass;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * trax-acc jobs as a user runs them: AccMain in namespace hacc-h, the TSX stand-in in hacc-d (stubs/netns.sh; root).
 * The bundled firmware tsx/tsx.bin is made by the test and put on AccMain's class path.
 */
public class AccMainTest {
    private static final String HOST = "hacc-h";
    private static final String DEV = "hacc-d";
    /**
     * Child JVMs use the same Java runtime and class path as the test JVM.
     */
    private static final String JAVA = System.getProperty("java.home") + "/bin/java";
    private static final String CP = System.getProperty("java.class.path");

    private Path dir;
    private Path firmware;
    private Process standIn;

    @BeforeClass
    public void up() throws Exception {
        dir = Files.createTempDirectory("hacc");
        firmware = Files.createDirectories(dir.resolve("tsx")).resolve("tsx.bin");
        byte[] data = new byte[10000];
        new Random().nextBytes(data);
        Files.write(firmware, data);
        // Leftover namespaces from an earlier run are removed first, and this exit code is ignored
        // since there may be none; only bringing them up must succeed.
        run("bash", "stubs/netns.sh", "down", HOST, DEV).waitFor();
        assertEquals(run("bash", "stubs/netns.sh", "up", HOST, DEV).waitFor(), 0);
    }

    @AfterMethod(alwaysRun = true)
    public void stopStandIn() throws InterruptedException {
        if (standIn != null) {
            standIn.destroy();
            standIn.waitFor();
            standIn = null;
        }
    }

    @AfterClass(alwaysRun = true)
    public void down() throws Exception {
        run("bash", "stubs/netns.sh", "down", HOST, DEV).waitFor();
    }

    @Test
    public void usage() throws Exception {
        // With no arguments and with -h, AccMain is expected to print usage and exit 0; no
        // namespace is needed.
        for (String[] args : new String[][] { {}, { "-h" } }) {
            String out = accMain(0, null, false, args);
            assertTrue(out.contains("usage: trax-acc"), out);
        }
    }

    @Test
    public void unknownOption() throws Exception {
        // An unknown option gives exit code 1 along with the usage text.
        String out = accMain(1, null, false, "--foo");
        assertTrue(out.contains("Unrecognized option: --foo"), out);
        assertTrue(out.contains("usage: trax-acc"), out);
    }

    @Test
    public void tsxUpdatesFirmware() throws Exception {
        startStandIn();
        String out = accMain(0, null, true, "--tsx");
        assertTrue(out.contains("TSX: Updating firmware"), out);
        assertTrue(out.contains("TSX: Firmware up-to-date"), out);
        assertTrue(standInLog().contains("firmware updated, md5 " + DigestUtils.md5Hex(Files.readAllBytes(firmware))));
    }

    @Test
    public void tsxReboot() throws Exception {
        startStandIn("--firmware", firmware.toString());
        String out = accMain(0, null, true, "--tsx", "-R");
        // split with limit -1 keeps trailing empty parts, so three parts mean the phrase appears
        // exactly twice, once before and once after the reset.
        assertEquals(out.split("TSX: Firmware up-to-date", -1).length, 3, out);
        assertTrue(standInLog().contains("tsx: Reset\nreset\n"));
    }

    @Test
    public void tsxSerial() throws Exception {
        startStandIn("--firmware", firmware.toString());
        // Console input makes accMain run the command under script.
        String out = accMain(0, "TSX-4711\n", true, "--tsx", "--serial");
        assertTrue(out.contains("Serial number updated: TSX-4711"), out);
    }

    private void startStandIn(String... args) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList("ip", "netns", "exec", DEV, JAVA, "-cp", CP, "calrenix.stubs.acc.AccStandIn", "tsx"));
        cmd.addAll(Arrays.asList(args));
        standIn = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(dir.resolve("stand-in.log").toFile()).start();
        // Polls at most 100 times, 100 ms apart, for ready, about ten seconds in all; start has
        // already created the log, so the first read finds a file.
        for (int i = 0; i < 100 && !standInLog().contains("ready"); i++) {
            Thread.sleep(100);
        }
    }

    private String standInLog() throws IOException {
        return new String(Files.readAllBytes(dir.resolve("stand-in.log")), StandardCharsets.UTF_8);
    }

    /**
     * Runs AccMain (in the host namespace if linked); with input, under script(1) so that it has a console.
     */
    private String accMain(int exitCode, String input, boolean linked, String... args) throws Exception {
        List<String> cmd = new ArrayList<>();
        if (linked) {
            cmd.addAll(Arrays.asList("ip", "netns", "exec", HOST));
        }
        // The temporary directory comes before the test class path, so tsx/tsx.bin resolves to the
        // file made in up.
        cmd.addAll(Arrays.asList(JAVA, "-cp", dir + File.pathSeparator + CP, AccMain.class.getName()));
        cmd.addAll(Arrays.asList(args));
        if (input != null) {
            // script runs the whole command through a shell, so each argument is single-quoted,
            // e.g. java -h becomes 'java' '-h'; the typescript goes to /dev/null.
            cmd = Arrays.asList("script", "-qec", "'" + String.join("' '", cmd) + "'", "/dev/null");
        }
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(dir.resolve("acc.log").toFile()).start();
        // Closing stdin, even with no input, lets AccMain see end of input.
        try (OutputStream os = p.getOutputStream()) {
            if (input != null) {
                os.write(input.getBytes(StandardCharsets.UTF_8));
            }
        }
        // destroyForcibly is harmless once the process has ended; the log is read before the
        // assertions so each failure message shows the output, and exitValue is reached only after
        // done was asserted.
        boolean done = p.waitFor(60, TimeUnit.SECONDS);
        p.destroyForcibly();
        String out = new String(Files.readAllBytes(dir.resolve("acc.log")), StandardCharsets.UTF_8);
        assertTrue(done, out);
        assertEquals(p.exitValue(), exitCode, out);
        return out;
    }

    private static Process run(String... cmd) throws IOException {
        // inheritIO shows the script's output in the test's own console.
        return new ProcessBuilder(cmd).inheritIO().start();
    }
}
