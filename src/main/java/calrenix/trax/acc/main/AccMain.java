/*
 * Command-line entry point for the TRAX accessories tool: it parses options, loads the native
 * hardware library when it can, sets the PoE output through the GPIO handle, and then hands
 * control to either the TDX path or the TSX path. The calibration options are collapsed into a
 * single TdxCalibration.Mode by a fixed priority. The verbose flag sets the level of the logger
 * named after this class, which TdxCalibration also fetches by that name. The static gpio field is
 * filled during run and read by enablePoe and tdx; it stays null when the library cannot be
 * loaded.
 */
package calrenix.trax.acc.main;

import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

import calrenix.trax.common.ManifestHelper;
import calrenix.trax.lib.Gpio;
import calrenix.trax.lib.LibTraxHw;
import calrenix.trax.lib.TraxHwException;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

/**
 * Local accessories main method used in the TRAX application.
 */
public class AccMain {

    private static final String OPT_HELP = "h";
    private static final String OPT_NO_POE = "P";
    private static final String OPT_VERBOSE = "v";
    private static final String OPT_TDX = "tdx";
    private static final String OPT_TSX = "tsx";
    private static final String OPT_REBOOT = "R";

    // Common options
    private static final String OPT_SET_SERIAL = "serial";
    private static final String OPT_CLEAR_CAL = "clearcal";

    // TDX options
    private static final String OPT_CLEAR_ZREF_CAL = "clearzrefcal";

    private static final String OPT_FULL_CAL = "fullcal";
    private static final String OPT_RREF_CAL = "rref";
    private static final String OPT_CMX_CAL = "cmxcal";
    private static final String OPT_CMX_CAL_ERR_IGNORE = "cmxcalnostop";
    private static final String OPT_DEBUG = "d";
    private static final String OPT_NO_WARMUP = "W";

    private static final String OPT_FORCE_UPDATE = "forceupdate";
    private static final String OPT_READ_CAL = "readcal";
    private static final String OPT_WRITE_CAL = "writecal";
    private static final String OPT_CONVERT_CDAX = "writecdax";

    private static final Logger logger = Logger.getLogger(AccMain.class.getName());
    /**
     * Set once in run after the native library loads. enablePoe checks it for null, while tdx
     * passes it unchanged to TdxMain.
     */
    private static Gpio gpio;

    /**
     * Entry method.
     *
     * @param args Command line arguments.
     */
    public static void main(String[] args) {
        Options options = new Options();
        options.addOption(OPT_HELP, "help", false, "print this message");
        options.addOption(OPT_NO_POE, null, false, "do not enable PoE");
        options.addOption(null, OPT_TDX, false, "connect to TDX");
        options.addOption(null, OPT_TSX, false, "connect to TSX");

        options.addOption(null, OPT_SET_SERIAL, false, "set serial number");

        options.addOption(OPT_DEBUG, "debug", false, "debug mode");
        options.addOption(OPT_VERBOSE, "verbose", false, "verbose output");

        // Common/TDX calibration options
        options.addOption(null, OPT_CLEAR_CAL, false, "clear calibration");
        options.addOption(null, OPT_CLEAR_ZREF_CAL, false, "clear Zref calibration");

        options.addOption(null, OPT_FULL_CAL, false, "TDX full calibration");
        options.addOption(null, OPT_RREF_CAL, false, "TDX Rref calibration");
        options.addOption(null, OPT_CMX_CAL, false, "TDX CMX calibration");
        options.addOption(null, OPT_CMX_CAL_ERR_IGNORE, false, "TDX CMX calibration (continue on errors)");
        options.addOption(null, OPT_READ_CAL, true, "read calibration from TDX to file");
        options.addOption(null, OPT_WRITE_CAL, true, "write calibration file to TDX");
        options.addOption(null, OPT_CONVERT_CDAX, true, "convert CDAX calibration file and write to TDX");

        // TSX options
        options.addOption(OPT_REBOOT, "reboot", false, "reboot TSX");

        options.addOption(OPT_NO_WARMUP, null, false, "skip TDX wait for warmup");
        options.addOption(null, OPT_FORCE_UPDATE, false, "force update");
        HelpFormatter formatter = new HelpFormatter();
        try {
            CommandLineParser parser = new DefaultParser();
            // With stopAtNonOption false, an unrecognized option raises ParseException, which is
            // handled below by printing help and exiting with status 1.
            CommandLine line = parser.parse(options, args, false);
            // Non-option arguments do not count here, so a command line with only positional words
            // also prints help and exits with status 0.
            if (line.hasOption(OPT_HELP) || line.getOptions().length == 0) {
                formatter.printHelp("trax-acc", options);
                System.exit(0);
            }

            AccMain accMain = new AccMain();
            accMain.run(line);
        } catch (ParseException e) {
            System.err.println(e.getMessage());
            formatter.printHelp("trax-acc", options);
            System.exit(1);
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
    }

    private void run(CommandLine line)
            throws ParseException, InterruptedException, ExecutionException, TimeoutException, IOException {
        System.out.println("trax-acc version " + ManifestHelper.getVersion(this));

        try {
            // The library must load before LibTraxHw.create. If it is missing, the
            // UnsatisfiedLinkError is reported as a warning and the tool continues without GPIO.
            System.loadLibrary("trax-hw-jni");
            LibTraxHw hw = LibTraxHw.create(true);
            // The shutdown hook releases the hardware handle when the JVM exits, including through
            // System.exit in main.
            Runtime.getRuntime().addShutdownHook(new Thread(hw::destroy));
            gpio = hw.getGpio();
        } catch (UnsatisfiedLinkError e) {
            System.out.println("Warning: Unable to load trax-hw-jni");
        } catch (TraxHwException e) {
            // On a hardware init failure the stack trace is printed and execution continues with
            // gpio unset.
            e.printStackTrace();
        }

        // PoE is enabled by default and -P turns it off. Without hardware this call does nothing.
        enablePoe(!line.hasOption(OPT_NO_POE));

        boolean reboot = line.hasOption(OPT_REBOOT);
        // Debug mode (-d) disables timeouts for the TDX and TSX runs.
        boolean timeout = !line.hasOption(OPT_DEBUG);

        TdxCalibration.Mode calibrate = null;
        boolean serial = line.hasOption(OPT_SET_SERIAL);
        // Only one mode is chosen, in this order: full, Rref, CMX continue-on-error, CMX
        // stop-on-error, clear, clear Zref, set serial. For example, --cmxcal together with
        // --cmxcalnostop selects CMX_ERROR_IGNORE, and --serial only becomes a mode when no
        // calibration option is present.
        if (line.hasOption(OPT_FULL_CAL)) {
            calibrate = TdxCalibration.Mode.FULL;
        } else if (line.hasOption(OPT_RREF_CAL)) {
            calibrate = TdxCalibration.Mode.RREF;
        } else if (line.hasOption(OPT_CMX_CAL_ERR_IGNORE)) {
            calibrate = TdxCalibration.Mode.CMX_ERROR_IGNORE;
        } else if (line.hasOption(OPT_CMX_CAL)) {
            calibrate = TdxCalibration.Mode.CMX_ERROR_STOP;
        } else if (line.hasOption(OPT_CLEAR_CAL)) {
            calibrate = TdxCalibration.Mode.CLEAR;
        } else if (line.hasOption(OPT_CLEAR_ZREF_CAL)) {
            calibrate = TdxCalibration.Mode.CLEAR_ZREF;
        } else if (serial) {
            calibrate = TdxCalibration.Mode.SET_SERIAL;
        }

        // Enable INFO logger when verbose mode is activated.
        if (line.hasOption(OPT_VERBOSE)) {
            logger.setLevel(Level.INFO);
        } else {
            logger.setLevel(Level.WARNING);
        }

        // TDX takes precedence when both --tdx and --tsx are given. Waiting for warmup is on
        // unless -W is given, and the read, write and CDAX file names are null when their options
        // are absent.
        if (line.hasOption(OPT_TDX)) {
            tdx(calibrate, !line.hasOption(OPT_NO_WARMUP), line.getOptionValue(OPT_READ_CAL),
                    line.getOptionValue(OPT_WRITE_CAL), line.getOptionValue(OPT_CONVERT_CDAX), timeout,
                    line.hasOption(OPT_FORCE_UPDATE));
        } else if (line.hasOption(OPT_TSX)) {
            // TSX receives the raw serial flag, independent of the calibration mode chosen above.
            new TsxMain(reboot, serial, timeout);
        } else {
            throw new ParseException("Missing option: -" + OPT_TDX + " or -" + OPT_TSX);
        }
    }

    private static void enablePoe(boolean enable) {
        // No-op when the hardware library did not load.
        if (gpio != null) {
            gpio.setPoeEnable(enable);
        }
    }

    private static void tdx(TdxCalibration.Mode calibrate, boolean warmup, String readCalFileName,
                            String writeCalFileName, String cdaxFileName, boolean timeout, boolean forceUpdate)
            throws InterruptedException, ExecutionException, IOException
    {
        // Retries without limit: each pass builds a fresh TdxMain with the same arguments and
        // repeats until run returns true. Exceptions leave the loop and propagate to main.
        boolean status = false;
        while (!status) {
            TdxMain tdx = new TdxMain(gpio, calibrate, warmup, readCalFileName, writeCalFileName,
                    cdaxFileName, forceUpdate);
            status = tdx.run(timeout);
        }
    }

}
