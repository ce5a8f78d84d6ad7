/*
 * Network client that, on each connection, checks the accessory's firmware against a bundled image
 * and reflashes it when the device reports a checksum mismatch. onConnected registers a
 * TsxServiceHandler and requests status with the image's MD5. It then either uploads the image and
 * drops the connection, or subscribes to discharge events and calls the connected callback. Serial
 * and version are cached from status replies and cleared on disconnect or after an upload. Other
 * public operations forward to the handler, which is null until the first connection.
 */
package calrenix.trax.acc.tsx;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.channels.SelectionKey;
import java.util.Arrays;
import java.util.function.Consumer;

import calrenix.acc.shared.tsx.StatusReply;
import calrenix.tbx.shared.acc.tsx.TsxSetupRelays;
import calrenix.trax.acc.rpc.AccException;
import calrenix.trax.acc.rpc.NetworkClient;
import calrenix.trax.common.acc.TsxInterface;

import org.apache.commons.codec.digest.DigestUtils;

public class TsxClient extends NetworkClient implements TsxInterface {

    final static String FIRMWARE = "/tsx/tsx.bin";

    private final static String NAME = "TSX";
    private static final String DEBUG_BUILD = "debug";
    /**
     * Sent to the device in status requests built by StatusMessage.
     */
    static int CLIENT_VERSION = 1;

    private String serial;
    private String version;
    private Consumer<TsxClient> connectedConsumer;
    private TsxServiceHandler service;
    private String firmware;
    /**
     * Last discharge flag received; it is set before onEvent runs, so isDischarging reflects the
     * current event.
     */
    private boolean discharging;
    private final Consumer<TsxClient> onEvent;

    public TsxClient(InetSocketAddress host, boolean timeout, Consumer<TsxClient> connected, Runnable onDisconnected,
            Consumer<TsxClient> onEvent) {
        super(host, 4096, timeout, onDisconnected);
        this.connectedConsumer = connected;
        this.onEvent = onEvent;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    @Override
    public String getSerial() {
        return serial;
    }

    public TsxServiceHandler getService() {
        return service;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public boolean isDischarging() {
        return discharging;
    }

    @Override
    protected void onConnected(SelectionKey selKey) throws IOException, InterruptedException, AccException {

        service = new TsxServiceHandler(selKey, hasTimeout());
        addHandler(service);
        resetKeepalive();

        // A null firmware selects the bundled FIRMWARE resource; any other value is used as a
        // classpath resource path.
        String resource;
        if(firmware==null) {
            resource = FIRMWARE;
        } else {
            resource = firmware;
        }

        // Discharge events and the connected callback start only when no upload happened; after an
        // upload the connection is already closed and its key cancelled, so only the cached state
        // is cleared.
        if (verifyStatus(selKey, resource, service)) {
            service.dischargeEvent(d -> {
                discharging = d;
                onEvent.accept(this);
            });
            if (connectedConsumer != null) {
                connectedConsumer.accept(this);
            }
        } else {
            resetConnectedState();
        }
    }

    @Override
    protected void onDisconnected() {
        resetConnectedState();
    }

    @Override
    public void setupRelays(TsxSetupRelays.TsxSetupRelaysReq setup,TsxSetupRelays.TsxSetupRelaysReply reply) throws AccException {
        service.relaysSetup(setup,reply);

    }

    @Override
    public boolean disableSafeMode() throws AccException {
        return service.disableSafeMode();
    }

    public void reset() throws InterruptedException, IOException {
        service.reset();
        close();
    }

    @Override
    public boolean resetState() throws AccException {
        return service.resetState();
    }

    /**
     * Streams the resource in 3840-byte chunks, flagging only the first write as create; copyOf
     * trims each chunk to the bytes read, so a 10000-byte image goes out as 3840, 3840 and 2320. A
     * failed write throws before the checksum is sent; after it, reset closes the connection.
     */
    private void uploadFile(SelectionKey selKey, String resource, TsxServiceHandler service, byte[] checksum)
            throws AccException, InterruptedException, IOException {
        InputStream is = TsxClient.class.getResourceAsStream(resource);

        byte[] buf = new byte[3840];
        boolean create = true;

        int len;
        while ((len = is.read(buf)) != -1) {
            if (!service.writeFlash(Arrays.copyOf(buf, len), create)) {
                throw new AccException("Write to flash failed.");
            }
            if (create) {
                create = false;
            }
        }
        service.writeChecksum(checksum);
        reset();
        selKey.cancel();
    }

    /**
     * Returns true when the connection may be used: on a debug build, when the image resource is
     * missing, or when the checksum matches. Only the last case stores version and serial. The
     * debug check runs first, so a debug build is never reflashed.
     */
    private boolean verifyStatus(SelectionKey selKey, String resource, TsxServiceHandler service)
            throws IOException, InterruptedException, AccException {
        InputStream is = TsxClient.class.getResourceAsStream(resource);
        byte[] checksum = null;

        if (is != null) {
            checksum = DigestUtils.md5(is);
        }

        StatusReply status = readStatus(checksum);

        String statusBuild;
        // Build and serial fall back to "" if their accessors throw, so the log line and the
        // checks below still run.
        try {
            statusBuild = status.build();
        } catch (Exception e) {
            statusBuild = "";
        }

        String statusSerial;
        try {
            statusSerial = status.serial();
        } catch (Exception e) {
            statusSerial = "";
        }

        System.out.println(getName() + ": version=" + status.version() + " build=" + statusBuild + " serial="
                + statusSerial + " checksum=" + status.checksumStatus());

        if (statusBuild != null && statusBuild.equals(DEBUG_BUILD)) {
            System.out.println(getName() + ": running debug build, not upgrading");
            return true;
        }

        if (is == null) {
            System.out.println(getName() + " warning: Firmware file missing");
            return true;
        }

        if (!status.checksumStatus()) {
            System.out.println(getName() + ": Updating firmware");
            uploadFile(selKey, resource, service, checksum);
            return false;
        } else {
            System.out.println(getName() + ": Firmware up-to-date");
            version = statusBuild;
            serial = statusSerial;
            return true;
        }

    }

    private StatusReply readStatus(byte[] checksum) throws AccException {
        return service.getStatus(checksum);
    }

    private void resetConnectedState() {
        version = null;
        serial = null;
    }

    @Override
    protected String getName() {
        return NAME;
    }

    public void writeSerial(String serial) throws AccException {
        if (!service.writeSerial(serial)) {
            throw new AccException("Failed to set serial number");
        }
        // Re-reads status without a checksum so the cached serial is what the device now reports.
        this.serial = readStatus(null).serial();

    }

}
