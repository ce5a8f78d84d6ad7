package calrenix.trax.acc.main;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import calrenix.trax.acc.tdx.calibration.TdxCalibrationFile;
import calrenix.trax.acc.tdx.calibration.TdxGson;

import org.testng.Assert;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * trax-acc's TDX jobs against the TDX stand-in (calrenix.stubs.acc.AccStandIn tdx). The stand-in runs in network
 * namespace DEV, each AccMain in its own JVM in HOST (stubs/netns.sh), under script(1) so that the prompts find a
 * console; the test's input answers them. Needs root, iproute2 and util-linux.
 */
public class TdxJobsTest {
    private static final String HOST = "h-tdx-h";
    private static final String DEV = "h-tdx-d";
    private static final String JAVA = System.getProperty("java.home") + "/bin/java";
    /**
     * Prefers Surefire's test class path property and falls back to java.class.path when it is
     * unset.
     */
    private static final String CP = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
    // the unit the stand-in models: true Rref and the calbox on its External Reference input
    private static final String[] UNIT = {"-Dtdx.rref=1012.5", "-Dtdx.calbox.v=3.6", "-Dtdx.calbox.r=9950"};
    /**
     * Answers the two reference prompts with the calbox voltage and resistance given in UNIT, in
     * that order.
     */
    private static final String RREF_ANSWERS = "3.6\n9950\n";

    private Path dir;
    private Path store;
    private Path home;
    private Path log;
    private Process standIn;
    private List<String> standInProps;

    private static class Result {
        int exit;
        String out;
    }

    @BeforeClass
    public void setUp() throws Exception {
        dir = Files.createTempDirectory("tdx-jobs");
        store = Files.createDirectory(dir.resolve("store"));
        home = Files.createDirectory(dir.resolve("home"));
        log = dir.resolve("stand-in.log");
        // exec asserts exit 0, so the down step must succeed even when no namespaces exist yet.
        exec("stubs/netns.sh", "down", HOST, DEV);
        exec("stubs/netns.sh", "up", HOST, DEV);
    }

    @AfterClass(alwaysRun = true)
    public void tearDown() throws Exception {
        if (standIn != null) {
            standIn.destroyForcibly().waitFor();
        }
        exec("stubs/netns.sh", "down", HOST, DEV);
    }

    private static void exec(String... cmd) throws Exception {
        // Fails with the joined command line as its message when the command exits nonzero.
        Assert.assertEquals(new ProcessBuilder(cmd).inheritIO().start().waitFor(), 0, String.join(" ", cmd));
    }

    /**
     * (Re)starts the stand-in when it does not yet run with these system properties (the unit's model).
     */
    private void standIn(String... props) throws Exception {
        List<String> p = new ArrayList<>(Arrays.asList(UNIT));
        p.addAll(Arrays.asList(props));
        // E.g. calling standIn() after standIn("-Dtdx.mp5=1.25") compares three properties against
        // four and restarts; a null standInProps never matches.
        if (standIn != null && standIn.isAlive() && p.equals(standInProps)) {
            return;
        }
        if (standIn != null) {
            standIn.destroyForcibly().waitFor();
        }
        List<String> cmd = new ArrayList<>(Arrays.asList("ip", "netns", "exec", DEV, JAVA, "-cp", CP));
        cmd.addAll(p);
        cmd.addAll(Arrays.asList("calrenix.stubs.acc.AccStandIn", "tdx", "--dir", store.toString()));
        // Redirecting to the log file truncates it, so the ready poll below sees only this
        // process's output.
        standIn = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log.toFile()).start();
        standInProps = p;
        // At most 100 polls 100 ms apart, about ten seconds.
        for (int i = 0; i < 100 && !Files.readString(log).contains("ready"); i++) {
            Thread.sleep(100);
        }
    }

    /**
     * Runs trax-acc --tdx with the arguments in HOST, its classpath extended by extraCp, input typed at its console.
     */
    private Result run(String extraCp, String input, String... args) throws Exception {
        // extraCp is joined to CP without a separator, so a non-empty one must end in
        // File.pathSeparator, as firmware() provides; every part is single-quoted for the shell
        // that script starts, e.g. 'java' '-cp'.
        String cmd = Stream.concat(Stream.of(JAVA, "-Duser.home=" + home, "-Djava.io.tmpdir=" + dir,
                "-cp", extraCp + CP, AccMain.class.getName(), "--tdx"), Arrays.stream(args))
                .map(s -> "'" + s + "'").collect(Collectors.joining(" "));
        // script gives AccMain a console; its typescript is discarded to /dev/null.
        ProcessBuilder pb = new ProcessBuilder("ip", "netns", "exec", HOST, "script", "-qec", cmd, "/dev/null");
        pb.environment().remove("DISPLAY");
        // Every run overwrites out.txt.
        Path out = dir.resolve("out.txt");
        Process p = pb.redirectErrorStream(true).redirectOutput(out.toFile()).start();
        // Input is written and stdin closed even when the input is empty, so prompts beyond the
        // given answers read end of input.
        p.getOutputStream().write(input.getBytes(StandardCharsets.UTF_8));
        p.getOutputStream().close();
        boolean done = p.waitFor(60, TimeUnit.SECONDS);
        p.destroyForcibly();
        Result r = new Result();
        r.out = Files.readString(out);
        Assert.assertTrue(done, "trax-acc did not end:\n" + r.out);
        // exitValue is read only after done was asserted, since a process that has not ended has
        // no exit value.
        r.exit = p.exitValue();
        return r;
    }

    /**
     * acc leaves the exit code unchecked for tests that expect failure; accOk requires 0.
     */
    private Result acc(String input, String... args) throws Exception {
        return run("", input, args);
    }

    private Result accOk(String input, String... args) throws Exception {
        Result r = acc(input, args);
        Assert.assertEquals(r.exit, 0, r.out);
        return r;
    }

    private TdxCalibrationFile.Root calibration() throws IOException {
        return TdxGson.create().fromJson(Files.readString(store.resolve("calibration.json")), TdxCalibrationFile.class).root;
    }

    /**
     * Only serial and rref are set; the other fields keep TdxCalibrationFile's defaults.
     */
    private void writeCalibration(String serial, double rref) throws IOException {
        TdxCalibrationFile cal = new TdxCalibrationFile();
        cal.root.serial = serial;
        cal.root.rref = rref;
        Files.writeString(store.resolve("calibration.json"), TdxGson.create().toJson(cal));
    }

    private List<Path> reports() throws IOException {
        try (Stream<Path> s = Files.list(home)) {
            // Report files under home are recognized by their name prefix.
            return s.filter(f -> f.getFileName().toString().startsWith("tdx_cmxcal_report_")).collect(Collectors.toList());
        }
    }

    @Test
    public void readcal() throws Exception {
        standIn();
        writeCalibration("TDX0001", 1001.5);
        Path file = dir.resolve("read.json");
        accOk("", "--readcal", file.toString());
        // readcal must copy the stored file text unchanged.
        Assert.assertEquals(Files.readString(file), Files.readString(store.resolve("calibration.json")));
    }

    @Test
    public void writecal() throws Exception {
        standIn();
        Path good = dir.resolve("good.json");
        Files.writeString(good, "{\"root\":{\"serial\":\"TDX0002\",\"rref\":1003.0}}");
        accOk("", "--writecal", good.toString());
        Assert.assertEquals(calibration().serial, "TDX0002");
    }

    @Test
    public void clearcal() throws Exception {
        standIn();
        writeCalibration("TDX0003", 1000);
        Assert.assertTrue(accOk("", "--clearcal").out.contains("Clearing calibration data"));
        Assert.assertFalse(Files.exists(store.resolve("calibration.json")));
    }

    @Test
    public void clearzrefcal() throws Exception {
        standIn();
        writeCalibration("TDX0004", 1000);
        // The single input line answers the nominal Zref prompt; the Zref entry at key 0.0 is
        // expected to carry that value as its real part, with the serial left as it was.
        accOk("100000\n", "--clearzrefcal");
        TdxCalibrationFile.Root cal = calibration();
        Assert.assertEquals(cal.zrefNominal, 100000.0);
        Assert.assertEquals(cal.zrefIntMap.get(0.0).getReal(), 100000.0);
        Assert.assertEquals(cal.serial, "TDX0004");
    }

    @Test
    public void rref() throws Exception {
        standIn();
        // Seeding rref with 0 shows that the job wrote the value, which must come out within 0.1
        // of the modelled 1012.5.
        writeCalibration("TDX0005", 0);
        Result r = accOk(RREF_ANSWERS, "-W", "--rref");
        Assert.assertEquals(calibration().rref, 1012.5, 0.1, r.out);
        // (?s) lets .* span lines, so replaceAll leaves only the captured number; if the phrase is
        // missing, the whole output remains and parseDouble throws.
        double voltage = Double.parseDouble(r.out.replaceAll("(?s).*TDX voltage after calibration: (\\S+) V.*", "$1"));
        Assert.assertEquals(voltage, 3.6, 0.01);
        // The calbox resistance typed at the prompt is expected to be kept in the properties file
        // under home.
        Assert.assertTrue(Files.readString(home.resolve("trax-acc.properties")).contains("9950"));
    }

    @Test
    public void serial() throws Exception {
        standIn();
        writeCalibration("TDX0006", 1000);
        Assert.assertTrue(accOk("TDX0042\n", "--serial").out.contains("Serial will be updated: TDX0006 -> TDX0042"));
        Assert.assertEquals(calibration().serial, "TDX0042");
    }

    @Test
    public void cmxcal() throws Exception {
        standIn();
        writeCalibration("TDX0007", 1000);
        // temp.json is removed first, so its presence afterwards shows that this run wrote it.
        Files.deleteIfExists(store.resolve("temp.json"));
        // The empty input line answers a prompt with Enter.
        Result r = accOk("\n", "-W", "--cmxcal");
        Assert.assertTrue(r.out.contains("CMX calibration passed"), r.out);
        Assert.assertTrue(Files.exists(store.resolve("temp.json")));
        Assert.assertEquals(calibration().mpMap.size(), 16);
        // Path.resolve returns an absolute extracted path unchanged and resolves a relative one
        // against home.
        Path report = home.resolve(r.out.replaceAll("(?s).*Writing report to (\\S+).*", "$1"));
        Assert.assertTrue(Files.readString(report).contains("SUCCESS"));
    }

    @Test
    public void cmxcalStopsAtPointOutOfLimits() throws Exception {
        // The mp5 property changes the modelled unit so that its Mp5 point is expected out of
        // limits, and the stopping job must fail.
        standIn("-Dtdx.mp5=1.25");
        writeCalibration("TDX0008", 1000);
        Result r = acc("\n", "-W", "--cmxcal");
        Assert.assertNotEquals(r.exit, 0);
        Assert.assertTrue(r.out.contains("Calibration failed"), r.out);
        // A stopped calibration must leave no report whose path contains this serial.
        Assert.assertFalse(reports().stream().anyMatch(f -> f.toString().contains("TDX0008")));
    }

    @Test
    public void cmxcalnostop() throws Exception {
        standIn("-Dtdx.mp5=1.25");
        writeCalibration("TDX0009", 1000);
        // The same unit under --cmxcalnostop is expected to finish with exit 0 and list the
        // failure in its report.
        Result r = accOk("\n", "-W", "--cmxcalnostop");
        Assert.assertTrue(r.out.contains("CMX calibration completed with errors"), r.out);
        Path report = home.resolve(r.out.replaceAll("(?s).*Writing report to (\\S+).*", "$1"));
        String text = Files.readString(report);
        Assert.assertTrue(text.contains("FAILED checks"), text);
        Assert.assertTrue(text.lines().anyMatch(l -> l.startsWith(" Mp5_1 Re") && l.contains("FAIL")), text);
    }

    @Test
    public void fullcal() throws Exception {
        standIn();
        writeCalibration("TDX0010", 0);
        // Answers in prompt order: nominal Zref, then the two reference answers, then Enter for
        // the CMX step, i.e. 100000, 3.6, 9950 and an empty line.
        Result r = accOk("100000\n" + RREF_ANSWERS + "\n", "-W", "--fullcal");
        Assert.assertTrue(r.out.contains("CMX calibration passed"), r.out);
        TdxCalibrationFile.Root cal = calibration();
        Assert.assertEquals(cal.zrefNominal, 100000.0);
        Assert.assertEquals(cal.rref, 1012.5, 0.1);
        Assert.assertEquals(cal.mpMap.size(), 16);
    }

    @Test
    public void writecdax() throws Exception {
        standIn();
        StringBuilder cdax = new StringBuilder("serial = TDX0011\ntime = 2024-05-01T12:00:00Z\nrref = 1004.5\n" +
                "zrefNominal = 100000\nzref.50.0 = 99990 + 10i\n");
        // Adds mp1 to mp16, each a list of three values whose middle one is the complex 1.001 +
        // 0.002i; index 1 of dataList in the check below is that middle value.
        for (int i = 1; i <= 16; i++) {
            cdax.append("mp").append(i).append(" = 0, 1.001 + 0.002i, 0\n");
        }
        Path file = dir.resolve("cal.cdax");
        Files.writeString(file, cdax);
        accOk("", "--writecdax", file.toString());
        TdxCalibrationFile.Root cal = calibration();
        Assert.assertEquals(cal.serial, "TDX0011");
        Assert.assertEquals(cal.rref, 1004.5);
        Assert.assertEquals(cal.mpMap.get(16).dataList.get(1).getImaginary(), 0.002);
    }

    @Test
    public void debugWithoutTimeouts() throws Exception {
        standIn();
        writeCalibration("TDX0012", 1000);
        Path file = dir.resolve("read-d.json");
        accOk("", "-d", "--readcal", file.toString());
        Assert.assertTrue(Files.readString(file).contains("TDX0012"));
    }

    @Test
    public void verbose() throws Exception {
        standIn();
        writeCalibration("TDX0013", 1000);
        Assert.assertTrue(accOk("", "-v", "--clearcal").out.contains("Firmware up-to-date"));
    }

    /**
     * Firmware that the unit does not have: updated, then the person is asked to power cycle the unit (no GPIO here);
     * the next run finds it up to date and does its job.
     */
    @Test(priority = 1)
    public void updateOnMismatch() throws Exception {
        standInProps = null;
        standIn();
        writeCalibration("TDX0013", 1000);
        String firmware = firmware();
        // The made-up firmware on the class path differs from the unit's, so the first run updates
        // it and asks for a manual power cycle, still exiting 0.
        Result r = run(firmware, "", "--clearcal");
        Assert.assertEquals(r.exit, 0, r.out);
        Assert.assertTrue(r.out.contains("Please power cycle TDX manually"), r.out);
        Assert.assertTrue(Files.readString(log).contains("block tdx.elf at 0x180000 written"));
        // A second run with the same firmware finds it current and does the job.
        Assert.assertTrue(run(firmware, "", "--clearcal").out.contains("Clearing calibration data"));
    }

    @Test(dependsOnMethods = "updateOnMismatch", priority = 2)
    public void forceupdate() throws Exception {
        standIn();
        Assert.assertTrue(run(firmware(), "", "--clearcal").out.contains("Clearing calibration data"));
        Result r = run(firmware(), "", "--forceupdate", "--clearcal");
        Assert.assertTrue(r.out.contains("Please power cycle TDX manually"), r.out);
        Assert.assertFalse(r.out.contains("Clearing calibration data"), r.out);
    }

    /**
     * @return a classpath entry holding the TDX firmware files, made up for the test
     */
    private String firmware() throws IOException {
        Path fw = dir.resolve("firmware");
        if (!Files.exists(fw)) {
            Files.createDirectories(fw.resolve("tdx"));
            // Fixed seed, and the files are made only once per directory, so the firmware bytes
            // are the same on every call and every run.
            Random random = new Random(6);
            for (String name : new String[] {"download.bit", "tdx.elf"}) {
                byte[] data = new byte[100_000];
                random.nextBytes(data);
                Files.write(fw.resolve("tdx").resolve(name), data);
            }
        }
        // The trailing separator lets run prepend this directly to CP.
        return fw + File.pathSeparator;
    }

    @Test
    public void tdxFileTest() throws Exception {
        standIn();
        // Runs TdxFileTest through TestNG in its own JVM inside HOST, with results under
        // dir/testng and console output in testng.txt, which becomes the failure message if the
        // exit code is nonzero.
        Process p = new ProcessBuilder("ip", "netns", "exec", HOST, JAVA, "-cp", CP, "org.testng.TestNG",
                "-d", dir.resolve("testng").toString(), "-testclass", "calrenix.trax.acc.tdx.TdxFileTest")
                .redirectErrorStream(true).redirectOutput(dir.resolve("testng.txt").toFile()).start();
        Assert.assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        Assert.assertEquals(p.exitValue(), 0, Files.readString(dir.resolve("testng.txt")));
    }
}
