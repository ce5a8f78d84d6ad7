/*
 * Network client for a TDX accessory. On each connection it checks firmware compatibility and
 * image checksums, can flash new FPGA and firmware images, and then offers measurement, gain,
 * event and file operations. onConnected builds the recovery and service handlers that every later
 * request goes through, so the instance methods depend on a connection having been made. The state
 * moves from OFFLINE to CONNECTED and then to READY, UPDATE_REQUIRED or DOWNGRADE_FAILURE, and
 * getStatus maps it for callers. The static forceUpdate and calibrationBackup fields outlive one
 * client, so a calibration saved before flashing can be written back after the reset and
 * reconnect.
 */
package calrenix.trax.acc.tdx;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.SelectionKey;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.function.Consumer;
import java.util.function.DoubleConsumer;
import java.util.logging.Logger;

import calrenix.acc.shared.recovery.StatusReply;
import calrenix.acc.shared.tdx.tdxservice.MeasureData;
import calrenix.tbx.shared.acc.tdx.TdxStatus;
import calrenix.tbx.shared.test.tandelta.TdxGain;
import calrenix.tbx.shared.test.tandelta.TdxInput;
import calrenix.tbx.shared.test.tandelta.TdxStatusEvent;
import calrenix.tbx.shared.test.tandelta.TestMode;
import calrenix.trax.acc.main.AccMain;
import calrenix.trax.acc.rpc.AccException;
import calrenix.trax.acc.rpc.NetworkClient;
import calrenix.trax.acc.tdx.calibration.TdxCalibrationFile;
import calrenix.trax.acc.tdx.calibration.TdxGson;
import calrenix.trax.common.acc.TdxInterface;

import org.apache.commons.codec.digest.DigestUtils;

public class TdxClient extends NetworkClient implements TdxInterface {

    private static final Logger logger = Logger.getLogger(AccMain.class.getName());

    private static final String NAME = "TDX";

    /**
     * Called at the end of every successful onConnected, whatever state the checks reached, so
     * callers also receive clients in UPDATE_REQUIRED or DOWNGRADE_FAILURE.
     */
    private final Consumer<TdxClient> connectedConsumer;
    /**
     * Queried with null to learn whether an update is pending. Called with false to clear it once
     * the images match or an update attempt throws.
     */
    private final UpdateFlagHandler updateFlag;
    /**
     * Run after the connection key is cancelled following a firmware write; may be null.
     */
    private final Runnable reset;

    private Recovery recovery;

    /**
     * Build identifier from the recovery status. It is compared with DEBUG_BUILD and
     * OLD_RECOVERY_BUILD to choose how, or whether, to update.
     */
    private String build;
    private String serial;
    private String version;
    private double temperature;
    private long calibrationDate;

    /**
     * Static so that the calibration copied off the device before flashing survives the reset. The
     * client of a later connection writes it back once that connection reaches READY.
     */
    private static String calibrationBackup;

    public enum TdxState {
        OFFLINE,
        CONNECTED,
        READY,
        UPDATE_REQUIRED,
        DOWNGRADE_FAILURE
    }

    /**
     * Set in onConnected, readUpdateStatus and onDisconnected; getStatus and update read it.
     */
    private TdxState tdxState = TdxState.OFFLINE;

    private static final String FPGA = "/tdx/download.bit";
    private static final String DEBUG_BUILD = "debug";
    private static final String OLD_RECOVERY_BUILD = "buildid";
    private static final String OLD_RECOVERY_ELF = "/tdx/old_recovery.elf";
    private static final String MAIN_ELF = "/tdx/tdx.elf";
    /**
     * Flash offsets given to bufWrite: the FPGA bitstream goes to FPGA_ADDRESS, and every firmware
     * ELF goes to RECOVERY_ADDRESS.
     */
    private static final int FPGA_ADDRESS = 0x000000;
    private static final int RECOVERY_ADDRESS = 0x180000;

    //Connection specific handlers
    private TdxServiceHandler tdxService;

    // Connected client version.
    // This is checked against version provided from TDX;
    // a higher TDX version is treated as a downgrade failure
    static final int CLIENT_VERSION = 3;

    /**
     * Minimum number of signal periods in one measurement; measure uses it to lengthen short
     * integration times.
     */
    public static final int TDX_SIX_HZ_FILTER_LENGTH = 6;

    private static final String CALIBRATION_FILENAME = "calibration.json";

    /*
     * When false only update if required, i.e. have different firmware, when true always update
     */
    private static Boolean forceUpdate;

    /**
     * As used in this class, a null argument is a query and false clears the flag. The returned
     * boolean is only acted on for the null query.
     */
    @FunctionalInterface
    public interface UpdateFlagHandler {
        boolean state(Boolean value);
    }

    public TdxClient(InetSocketAddress host,
                     boolean timeout,
                     Consumer<TdxClient> connectedConsumer,
                     Runnable disconnected,
                     Runnable reset,
                     UpdateFlagHandler updateFlag,
                     boolean forceUpdate) {
        // Host, timeout flag and disconnected callback go to NetworkClient; the numeric argument
        // is passed through unchanged.
        super(host, 32768, timeout, disconnected);
        this.connectedConsumer = connectedConsumer;
        this.updateFlag = updateFlag;

        //Only set once, the first client's value is kept
        if (TdxClient.forceUpdate == null) {
            TdxClient.forceUpdate = forceUpdate;
        }
        this.reset = reset;
    }

    @Override
    protected void onConnected(SelectionKey key) throws AccException, IOException {

        //Connection specific handlers
        recovery = new Recovery(key, hasTimeout());
        tdxService = new TdxServiceHandler(key, hasTimeout());
        // Both handlers are registered before the status request below, which travels through
        // recovery.
        addHandler(recovery);
        addHandler(tdxService);

        resetKeepalive();
        tdxState = TdxState.CONNECTED;

        // First request on a new link; the version it reports decides whether any image checks
        // run.
        StatusReply statusReply = recoveryStatus();

        build = statusReply.build();
        // Reported through getVersion as "version,build", e.g. version 3 with build abc gives
        // "3,abc".
        version = "" + statusReply.version() + "," + statusReply.build();

        // Device versions up to CLIENT_VERSION are accepted. A device reporting 4 goes straight to
        // DOWNGRADE_FAILURE without image checks, and update() then refuses it.
        if (CLIENT_VERSION >= statusReply.version()) {

            //Check TDX update status
            readUpdateStatus();

            //Restore calibration and read serial from TDX if up to date
            if (tdxState == TdxState.READY) {
                // Only done in READY, so a backup taken before flashing is written once the images
                // match, not onto a device that still needs an update.
                restoreCalibration();
                readSerial();
            }

            //If the Update flag is set then update on connect
            if (updateFlag.state(null)) {
                // May flash and reset during this callback, before connectedConsumer is told about
                // the connection.
                update();
            }

        } else {
            tdxState = TdxState.DOWNGRADE_FAILURE;
        }

        connectedConsumer.accept(this);
    }

    @Override
    protected void onDisconnected() {
        // Identity fields become empty strings rather than null, so getters return blank values
        // while offline.
        tdxState = TdxState.OFFLINE;
        this.build = "";
        this.serial = "";
        this.version = "";
    }

    public static class UpdateStatus {

        private boolean fpgaImage;
        private boolean mainImage;

        public boolean isUptodate() {
            return fpgaImage && mainImage;
        }
    }

    /**
     * Compares the MD5 of each bundled image with the matching block on the device, then applies
     * overrides: forceUpdate marks both images stale, and a debug build marks both current. It
     * also sets tdxState and may clear the update flag, so calling it refreshes the client's
     * state.
     */
    public UpdateStatus readUpdateStatus() throws IOException, AccException {

        UpdateStatus status = new UpdateStatus();

        // Each block is named by the resource's file name, e.g. download.bit, and checked against
        // the bundled file's MD5.
        status.fpgaImage = recovery.
                verifyBlock(getResourceName(FPGA), getChecksum(FPGA));

        status.mainImage = recovery.
                verifyBlock(getResourceName(MAIN_ELF), getChecksum(MAIN_ELF));

        //If update flag is set then set both to false to force update
        if (forceUpdate) {
            // Marking both images stale makes update() write both, whatever the checksums say.
            logger.info("Update forced");
            status.mainImage = status.fpgaImage = false;

            //If tdx is a debug build then don't overwrite, just set the flags to true
        } else if (build != null && build.equals(DEBUG_BUILD)) {
            // A debug build is left in place even when its checksums differ from the bundled
            // images.
            logger.info("TDX running debug build, not upgrading");
            status.mainImage = status.fpgaImage = true;
        } else {

            if (status.fpgaImage) {
                logger.info("FPGA up-to-date");
            } else {
                logger.info("FPGA update required");
            }
            if (status.mainImage) {
                logger.info("Firmware up-to-date");
            } else {
                logger.info("Firmware update required");
            }
        }

        // Only when both images match is the pending update flag cleared and the client marked
        // READY.
        if (status.isUptodate()) {
            updateFlag.state(false);
            tdxState = TdxState.READY;
        } else {
            tdxState = TdxState.UPDATE_REQUIRED;
        }

        return status;
    }

    /**
     * Refuses DOWNGRADE_FAILURE devices, checks the images again and, if any is stale, backs up
     * the calibration, writes the needed images and resets the connection. Any exception,
     * including the downgrade refusal, clears the update flag before being rethrown, so a failed
     * update is not started again automatically on the next connect.
     */
    public void update() throws IOException, AccException {
        try {

            if (tdxState == TdxState.DOWNGRADE_FAILURE) {
                throw new AccException("Unable to downgrade firmware.");
            }

            UpdateStatus updateStatus = readUpdateStatus();

            if (updateStatus.isUptodate() == false) {

                // Keepalive is stopped for the uploads. It is not restarted here because the
                // connection is reset at the end, and onConnected restarts it.
                removeKeepalive();

                //Don't stop if an exceptions happens on reading calibration file
                try {
                    // Best effort: if the read fails, any earlier backup is kept and the update
                    // goes on.
                    calibrationBackup = readCalibration();
                } catch (IOException | AccException ex) {
                }
                //Old firmware build - write intermediate firmware first
                if (build != null && build.equals(OLD_RECOVERY_BUILD)) {
                    // On this pass the FPGA and main images are not written; they are checked
                    // again when update runs on a later connection.
                    logger.info("Old TDX firmware, updating to intermediate firmware");
                    updateElf(OLD_RECOVERY_ELF);
                } else {

                    // Only the stale images are written.
                    if (!updateStatus.fpgaImage) {
                        updateFpga();
                    }
                    if (!updateStatus.mainImage) {
                        updateElf(MAIN_ELF);
                    }
                }

                //Set force update false after an update
                forceUpdate = false;

                // Drops the connection. On the next connection, onConnected repeats the checks and
                // restores the saved calibration.
                reset();
            }
        } catch (Exception e) {
            updateFlag.state(false);
            // Rethrowing the caught Exception still satisfies the throws clause, because only
            // IOException and AccException can reach here.
            throw e;
        }
    }

    /**
     * Streams the bundled bitstream to the device, then has recovery write it as RAW at
     * FPGA_ADDRESS, passing its file name and MD5.
     */
    private void updateFpga() throws IOException, AccException {
        //Upload and write new FPGA
        logger.info("Uploading FPGA");
        InputStream is = TdxClient.class.getResourceAsStream(FPGA);
        try (ReadableByteChannel channel = Channels.newChannel(is)) {
            recovery.uploadFile(channel);
        }
        logger.info("Writing FPGA");
        recovery.bufWrite(getResourceName(FPGA),
                FPGA_ADDRESS,
                null,
                false,
                BufWriteMessage.Type.RAW,
                getChecksum(FPGA));
        logger.info("FPGA updated");
    }

    /**
     * Same two steps as updateFpga, but the image is written as ELF at RECOVERY_ADDRESS with
     * different extra arguments.
     */
    private void updateElf(String resource) throws IOException, AccException {
        //Upload and write new firmware image
        logger.info("Uploading firmware: " + resource);
        InputStream is = TdxClient.class.getResourceAsStream(resource);
        try (ReadableByteChannel channel = Channels.newChannel(is)) {
            recovery.uploadFile(channel);
        }
        recovery.bufWrite(getResourceName(resource),
                RECOVERY_ADDRESS,
                "",
                true,
                BufWriteMessage.Type.ELF,
                getChecksum(resource));
        logger.info("Firmware updated");
    }

    /**
     * MD5 of the bundled resource bytes, or null when the resource is not on the classpath.
     */
    private byte[] getChecksum(String resource) throws IOException {
        InputStream is = TdxClient.class.getResourceAsStream(resource);
        if (is != null) {
            return DigestUtils.md5(is);
        }
        return null;
    }

    /**
     * Last path element, e.g. "/tdx/download.bit" gives "download.bit"; used as the block name on
     * the device.
     */
    private String getResourceName(String resource) {
        return Paths.get(resource).getFileName().toString();
    }

    @Override
    protected String getName() {
        return NAME;
    }

    /**
     * Disconnect and allow to re-connect
     */
    private void reset() {
        // Cancelling the key ends this connection before the owner's callback runs.
        recovery.cancelKey();
        if (reset != null) {
            reset.run();
        }
    }

    public MeasureData measure(double itime, double frequency) throws AccException {
        return measure(itime, frequency, false);
    }

    /**
     * The integration time is raised to six periods of the frequency. At 50 Hz six periods are
     * 0.12 s, so 0.2 s is kept and 0.05 s becomes 0.12 s; at 10 Hz the minimum is 0.6 s. Only the
     * adjusted time and rawMode reach the service.
     */
    public MeasureData measure(double itime, double frequency, boolean rawMode) throws AccException {

        //On TDX set measure time to at least 6 cycles of the frequency
        double adjItime = Math.max(itime, ((1.0 / frequency) * TDX_SIX_HZ_FILTER_LENGTH));

        return tdxService.measure(adjItime, rawMode);
    }

    /**
     * Passes itime straight through, without the six-period minimum that measure applies.
     */
    MeasureMessage measureAsync(double itime) {
        return tdxService.measureAsync(itime);
    }

    public void setGainR(TdxGain gain) throws AccException {
        tdxService.setGainR(gain);
    }

    public void setGainX(TdxGain gain) throws AccException {
        tdxService.setGainX(gain);
    }

    public void setTestMode(TestMode testMode) throws AccException {
        tdxService.setTestMode(testMode);
    }

    //Set all events at once
    public void handleEvents(Consumer<TdxStatusEvent> statusEvent,
                             DoubleConsumer temperatureEvent,
                             Consumer<MeasureData> dataEvent) {
        // A null argument skips that registration, so one kind of event can be set without
        // touching the others.
        if (statusEvent != null) {
            tdxService.statusEvent(statusEvent);
        }
        if (temperatureEvent != null) {
            tdxService.temperatureEvent(temperatureEvent);
        }
        if (dataEvent != null) {
            tdxService.dataEvent(dataEvent);
        }
    }

    /**
     * A zero frequency is rejected before any request is sent; every other value goes to the
     * service unchanged.
     */
    public void start(double itime, double frequency) throws AccException {

        if (frequency == 0) {
            throw new IllegalArgumentException();
        }

        tdxService.start(itime, frequency);

    }

    public void setEnableOutput(boolean enable) throws AccException {
        tdxService.setEnableOutput(enable);
    }

    public void setInput(TdxInput input) throws AccException {
        tdxService.setInput(input);
    }

    public String readCalibration() throws IOException, AccException {
        // The returned text has every NUL character removed, wherever it occurs, so it can be
        // parsed as JSON or restored as a backup.
        String data = recovery.readFile(CALIBRATION_FILENAME);
        //Clean up any extra nulls from file
        data = data.replace("\0", "");
        return data;
    }

    public void readCalibration(Path path) throws IOException, AccException {
        recovery.readFile(CALIBRATION_FILENAME, path);
    }

    public String readFile(String name) throws IOException, AccException {
        return recovery.readFile(name);
    }

    public void readFile(String name, Path path) throws IOException, AccException {
        recovery.readFile(name, path);
    }

    public void writeCalibration(String data) throws IOException, AccException {
        recovery.writeFile(data, CALIBRATION_FILENAME);
    }

    public void writeCalibration(Path path) throws IOException, AccException {
        recovery.writeFile(path, CALIBRATION_FILENAME);
    }

    public void removeCalibration() throws AccException, IOException {
        recovery.fileRemove(CALIBRATION_FILENAME);
    }

    public void writeFile(String data, String name) throws IOException, AccException {
        recovery.writeFile(data, name);
    }

    public void writeFile(Path path, String name) throws IOException, AccException {
        recovery.writeFile(path, name);
    }

    public void removeFile(String name) throws AccException, IOException {
        recovery.fileRemove(name);
    }

    /**
     * A null or empty name falls back to calibration.json. The current time with its zone offset
     * is sent in ISO-8601 form along with the serial, and results go to the consumer.
     */
    public void calibrateCmx(String name, boolean stopOnError, double itime, String serial, CalibrateCmxMessage.CalibrateCmxConsumer consumer) {

        //If name is null or empty use CALIBRATION_FILENAME
        if (name == null || name.isEmpty()) {
            name = CALIBRATION_FILENAME;
        }

        //Get current date/time in ISO format
        String time = ZonedDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);

        tdxService.calibrateCmx(stopOnError, itime, name, serial, time, consumer);
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public String getSerial() {
        return serial;
    }

    private void setSerial(String serial) {
        this.serial = serial;
    }

    /**
     * The serial is taken from the root object of the calibration JSON. Any failure is only
     * logged, and the serial keeps its previous value.
     */
    private void readSerial() {
        try {
            String jsonData = readCalibration();

            Gson gson = TdxGson.create();
            TdxCalibrationFile cal = gson.fromJson(jsonData, TdxCalibrationFile.class);
            if (cal != null && cal.root != null) {
                setSerial(cal.root.serial);
            }
        } catch (Exception e) {
            logger.info(e.getMessage());
        }
    }

    public TdxState getState() {
        return tdxState;
    }

    public StatusReply recoveryStatus() throws AccException {
        return recovery.getStatus();
    }

    /**
     * The backup is cleared only after a successful write, so a failed restore is tried again on a
     * later READY connection.
     */
    private void restoreCalibration() {
        if (calibrationBackup != null) {
            try {
                logger.info("Restoring calibration.json");
                recovery.writeFile(calibrationBackup, CALIBRATION_FILENAME);
                calibrationBackup = null;
            } catch (AccException | IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    @Override
    public long getCalibrationDate() {
        return calibrationDate;
    }

    public void setCalibrationDate(long calibrationDate) {
        this.calibrationDate = calibrationDate;
    }

    @Override
    public TdxStatus getStatus() {
        // OFFLINE and CONNECTED have no case, so both report UNAVAILABLE.
        TdxStatus status = TdxStatus.UNAVAILABLE;
        switch (tdxState) {
            case READY:
                status = TdxStatus.IDLE;
                break;
            case UPDATE_REQUIRED:
                status = TdxStatus.UPDATE_REQUIRED;
                break;
            case DOWNGRADE_FAILURE:
                status = TdxStatus.DOWNGRADE_FAILURE;
                break;
        }
        return status;
    }
}
