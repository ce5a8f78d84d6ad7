/*
 * Runs TDX calibration steps over a TdxClient: it reads the stored calibration as JSON, applies
 * the selected mode and writes the result back. Modes that measure wait for device warmup first.
 * The operator is asked for the serial number and the Zref nominal at most once per instance, and
 * the answers are cached. CMX calibration runs two passes with integration times from a bundled
 * properties file, checks them against each other with TdxCalCheck, stores the second pass and
 * writes a report to the home folder.
 */
package calrenix.trax.acc.main;

import com.google.gson.Gson;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.logging.Logger;

import calrenix.trax.acc.rpc.AccException;
import calrenix.trax.acc.tdx.TdxClient;
import calrenix.trax.acc.tdx.calibration.CdaxCalibration;
import calrenix.trax.acc.tdx.calibration.TdxCalibrationFile;
import calrenix.trax.acc.tdx.calibration.TdxGson;
import calrenix.trax.acc.tdx.calibration.ZrefNominalInput;
import calrenix.trax.common.UserConfiguration;
import calrenix.trax.common.io.SystemPaths;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.math3.complex.Complex;

public class TdxCalibration {

    /**
     * Uses the logger named after AccMain, so its level follows the verbose option set there.
     */
    private static final Logger logger = Logger.getLogger(AccMain.class.getName());

    /**
     * Minimum device uptime in seconds (900) before measurements start.
     */
    private static final int WARMUP_TIME = 15 * 60;

    /**
     * Scratch file name passed to both CMX passes.
     */
    private static final String CAL_FILE_TEMP = "temp.json";

    private final TdxClient tdx;

    /**
     * Cached operator answer; null means not yet asked.
     */
    private String serialValue;

    private double zrefNominalValue;

    private final boolean warmup;

    private final UserConfiguration config;

    public static final String CMXCAL_PROPERTIES = "/tdx/cmxcal.properties";
    private static final String CMXCAL_ITIME1 = "cmxcal.itime1";
    private static final String CMXCAL_ITIME2 = "cmxcal.itime2";

    /**
     * Integration times in seconds; they are printed as milliseconds.
     */
    private final double cmxItime1;
    private final double cmxItime2;

    private static final String CMXCAL_STR = "CMX calibration (%d/%d), itime: %d ms";

    public enum Mode {
        CLEAR,
        CLEAR_ZREF,
        SET_SERIAL,
        RREF,
        CMX_ERROR_IGNORE,
        CMX_ERROR_STOP,
        FULL
    }

    /**
     * Constructor.
     */
    public TdxCalibration(TdxClient tdx, boolean warmup) throws ConfigurationException {
        this.tdx = tdx;
        this.warmup = warmup;
        // Also passed to TdxCalCheck, which reads the Mp design limits from it.
        config = new UserConfiguration(TdxCalibration.class.getResourceAsStream(CMXCAL_PROPERTIES));
        cmxItime1 = config.getDouble(CMXCAL_ITIME1);
        cmxItime2 = config.getDouble(CMXCAL_ITIME2);
    }

    void calibrate(TdxCalibration.Mode mode) throws Exception {
        // Read for every mode, even CLEAR, which does not use it.
        TdxCalibrationFile cal = readCalibration();

        switch (mode) {
        case CLEAR:
            clearCalibration();
            break;
        case CLEAR_ZREF:
            clearZRefCalibration(cal);
            break;
        case SET_SERIAL:
            updateSerial(cal);
            break;
        case RREF:
            updateCalibrationRref(cal);
            break;
        case CMX_ERROR_STOP:
            cmxCalibration(true);
            break;
        case CMX_ERROR_IGNORE:
            cmxCalibration(false);
            break;
        // The same cal object passes through the Zref clear and the Rref step, so the Rref write
        // also carries the cleared Zref data. The CMX step then writes its own second-pass result.
        case FULL:
            clearZRefCalibration(cal);
            updateCalibrationRref(cal);
            cmxCalibration(true);
            break;
        default:
            break;
        }

    }

    static double parseDouble(String string, double expected) throws Exception {
        double value;
        try {
            // When the standard parse fails, falls back to a DecimalFormat with a comma decimal
            // separator; a string that still cannot be parsed throws from df.parse.
            value = Double.parseDouble(string);
        } catch (NumberFormatException e) {
            DecimalFormat df = new DecimalFormat();
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator(',');
            df.setDecimalFormatSymbols(symbols);
            value = df.parse(string).doubleValue();
        }

        // Accepts values within 10 % of expected; for example, expected 100 allows 90 to 110 and
        // rejects 111.
        double min = expected * 0.9;
        double max = expected * 1.1;

        if (value < min || value > max) {
            throw new Exception(String.format("Value must be within [%f .. %f]", min, max));
        }
        return value;
    }

    private void updateSerial(TdxCalibrationFile cal) throws Exception {
        cal.root.serial = readSerial();
        writeCalibration(cal);
    }

    private TdxCalibrationFile readCalibration() throws AccException {
        try {
            String jsonData = tdx.readCalibration();
            Gson gson = TdxGson.create();
            return gson.fromJson(jsonData, TdxCalibrationFile.class);
        } catch (IOException e) {
            logger.info(e.getMessage());
            TdxCalibrationFile cal = new TdxCalibrationFile();
            cal.root = new TdxCalibrationFile.Root();
            return cal;
        }
    }

    private void writeCalibration(TdxCalibrationFile cal) throws IOException, AccException {
        String json = TdxGson.create().toJson(cal);
        tdx.writeCalibration(json);
    }

    public void updateCalibrationRref(TdxCalibrationFile cal)
            throws Exception
    {
        ensureWarmup();
        TdxRrefCalibration rrefCal = new TdxRrefCalibration(tdx);
        TdxRrefCalibration.RrefInput rrefInput = rrefCal.setup();
        cal.root.rref = rrefCal.cal(rrefInput);
        writeCalibration(cal);
        // Verification runs only after the new Rref has been written to the device.
        rrefCal.verify(rrefInput);
    }

    private void cmxCalibration(boolean stopOnError) throws Exception {
        ensureWarmup();
        TdxCmxCalibration cmxCal = new TdxCmxCalibration(tdx);

        // The printed time is truncated to whole milliseconds; for example, 0.0255 s shows as 25
        // ms.
        System.out.println(String.format(CMXCAL_STR, 1, 2, (int) (cmxItime1 * 1000)));
        // Both passes call readSerial, which prompts only the first time.
        TdxCalibrationFile first = cmxCal.cal(CAL_FILE_TEMP, cmxItime1, readSerial(), stopOnError);

        System.out.println(String.format(CMXCAL_STR, 2, 2, (int) (cmxItime2 * 1000)));
        TdxCalibrationFile second = cmxCal.cal(CAL_FILE_TEMP, cmxItime2, readSerial(), stopOnError);

        TdxCalCheck calCheck = new TdxCalCheck(config, first, second);
        // The second pass is stored whether or not the check passed.
        writeCalibration(second);
        if (calCheck.good()) {
            System.out.println("CMX calibration passed");
        } else {
            System.out.println("CMX calibration completed with errors");
        }

        // root.time must be an ISO zoned date-time, or parsing throws before the report is
        // written.
        ZonedDateTime time = ZonedDateTime.parse(second.root.time);

        // Write report to home folder
        String fileName = String.format("tdx_cmxcal_report_%s_%s.txt",
                second.root.serial, time.format(DateTimeFormatter.ofPattern("yMMdd-HHmmss")));
        System.out.println("Writing report to " + fileName);
        // Written under SystemPaths.HOME; an existing report with the same name is overwritten.
        try (BufferedWriter writer = Files.newBufferedWriter(SystemPaths.HOME.resolve(fileName))) {
            writer.write(calCheck.log());
        }
    }

    void readCalibration(Path path) throws IOException, AccException {
        System.out.println("Reading calibration from TDX into " + path.toString());
        tdx.readCalibration(path);
    }

    void writeCalibration(Path path) throws IOException, AccException {
        System.out.println("Writing calibration file " + path.toString());
        tdx.writeCalibration(path);
    }

    void writeCdax(Path path) throws IOException, AccException {
        System.out.println("Writing CDAX calibration file " + path.toString());
        // The file is opened for reading, and the stream and channel are closed in reverse order.
        try (FileChannel channel = FileChannel.open(path)) {
            try (InputStream is = Channels.newInputStream(channel)) {
                TdxCalibrationFile tdxCal = CdaxCalibration.convert(is);
                Gson gson = TdxGson.create();
                String json = gson.toJson(tdxCal);
                tdx.writeCalibration(json);
            }
        }
    }

    private void clearCalibration() throws AccException {
        System.out.println("Clearing calibration data");
        try {
            tdx.removeCalibration();
        } catch (IOException ignore) {
        }
    }

    private void clearZRefCalibration(TdxCalibrationFile cal) throws Exception {
        double zref = readZrefNominal(cal);
        System.out.println("Removing Zref calibration data");
        // Replaces all Zref points with one real-valued entry at key 0.0, equal to the nominal.
        cal.root.zrefIntMap.clear();
        cal.root.zrefIntMap.put(0.0, new Complex(zref));
        cal.root.zrefNominal = zref;
        writeCalibration(cal);
    }

    private void ensureWarmup() throws AccException, InterruptedException {
        // The first check skips the loop and its message when the device is already warm or warmup
        // is disabled.
        if (warmup && tdx.recoveryStatus().uptime() < WARMUP_TIME) {
            int uptime;
            while ((uptime = tdx.recoveryStatus().uptime()) < WARMUP_TIME) {
                String text = String.format("Waiting for warmup... (%d s)", WARMUP_TIME - uptime);
                // Padding to 48 characters plus the carriage return overwrites the previous
                // countdown line in place.
                System.out.print(String.format("%-48s\r", text));
                Thread.sleep(1000);
            }
            System.out.println("TDX warmup complete.");
        }
    }

    private String readSerial() throws Exception {
        if (serialValue == null) {
            // The device's current serial is offered as the default answer.
            serialValue = AccSerialNumberInput.readSerialNumber(tdx.getSerial());
        }
        return serialValue;
    }

    private double readZrefNominal(TdxCalibrationFile cal) throws Exception {
        // 0.0 marks the value as not yet asked; the prompt offers the stored zrefNominal as its
        // default.
        if (zrefNominalValue == 0.0) {
            zrefNominalValue = ZrefNominalInput.readZRefNominal(cal.root.zrefNominal);
        }
        return zrefNominalValue;
    }

}
