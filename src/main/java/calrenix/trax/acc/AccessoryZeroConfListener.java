/*
 * Listens for accessory zeroconf announcements on an IPv6 multicast group. listen creates one
 * listener per qualifying real network interface, keeps them in a static list and starts each one.
 * Which interfaces qualify depends on whether the switch setup status file exists; on Windows
 * every real interface qualifies. A packet whose UTF-8 text starts with "trax:acc:" is handed to
 * every registered AccessoryListener on the receiving instance's single-thread executor, with at
 * most one notification run in flight per instance. shutdown stops every listener in the static
 * list.
 */
package calrenix.trax.acc;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.nio.ByteBuffer;
import java.nio.channels.MembershipKey;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import calrenix.acc.shared.AccSharedConstants;
import calrenix.trax.acc.tsx.AccessoryListener;
import calrenix.trax.common.network.NetworkHelper;
import calrenix.trax.common.network.ZeroConfListener;

import org.apache.commons.lang.SystemUtils;

/**
 * Listens for trax:acc: zeroconf packets on real interfaces. Only the virtual interfaces
 * are used if connected via SwitchConnection, otherwise only the non-virtual ones.
 * Detected accessories are passed on to the registered listeners.
 */
public class AccessoryZeroConfListener extends ZeroConfListener {
    private List<AccessoryListener> accessoryListeners;
    /**
     * Holds the last submitted notification, so connect can drop packets while it is still
     * running.
     */
    private Future<?> accessoryRunner;
    /**
     * Each instance has its own executor. stop shuts it down, and any later submit is rejected and
     * ignored.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Static, so listen fills it and shutdown reaches every instance it holds.
     */
    private static List<AccessoryZeroConfListener> accessoryList = new ArrayList<>();

    /**
     * When this file exists, detection moves to virtual interfaces instead of non-virtual ones.
     */
    private static final String KSZ8895_STATUS_FILE = "/var/run/ksz8895-setup";

    private AccessoryZeroConfListener(NetworkInterface ni, InetAddress groupAddress) {
        super(ni, groupAddress);
    }

    /**
     * Creates and registers a network interface listeners.
     */
    public static void listen(AccessoryListener accessoryListener) throws IOException {
        listen(Collections.singletonList(accessoryListener));
    }

    /**
     * Creates and registers a network interface listeners.
     */
    public static void listen(List<AccessoryListener> accessoryListeners) throws IOException {
        final InetAddress accAddress = NetworkHelper.intToInet6Address(
            AccSharedConstants.ZEROCONF_ADDRESS_1, AccSharedConstants.ZEROCONF_ADDRESS_2,
            AccSharedConstants.ZEROCONF_ADDRESS_3, AccSharedConstants.ZEROCONF_ADDRESS_4);

        boolean hasValidSwitchConfig = Files.exists(Paths.get(KSZ8895_STATUS_FILE));

        accessoryList.clear();
        for (NetworkInterface ni : NetworkHelper.getRealInterfaces()) {
            // On Windows the virtual-interface test is bypassed, so every real interface gets a
            // listener.
            if (isAccessoryDetectableInterface(hasValidSwitchConfig, ni) ||
                SystemUtils.IS_OS_WINDOWS
            ) {
                accessoryList.add(new AccessoryZeroConfListener(ni, accAddress));
            }
        }

        for (AccessoryZeroConfListener zc : accessoryList) {
            // Every instance shares the same listener list, and it is assigned before start is
            // called.
            zc.accessoryListeners = accessoryListeners;
            zc.start();
        }
    }

    /**
     * Stop accessory listeners.
     */
    public static void shutdown() throws InterruptedException{
        for (AccessoryZeroConfListener zc : accessoryList) {
            zc.stop();
        }
    }

    /**
     * @return take all non-virtual interfaces when not using SwitchConnection, else only virtual interfaces
     */
    private static boolean isAccessoryDetectableInterface(boolean hasValidSwitchConfig,
                                                          NetworkInterface ni) {
        if (hasValidSwitchConfig) {
            return NetworkHelper.isVirtualInterface(ni);
        }
        return !NetworkHelper.isVirtualInterface(ni);
    }

    @Override
    protected void parseMessage(MembershipKey key, InetSocketAddress sa, ByteBuffer buffer) {
        // array() requires an accessible backing array, so a buffer without one is skipped.
        if (!buffer.hasArray()) {
            return;
        }

        // Decodes bytes 0 up to position, the bytes written so far.
        String str = new String(buffer.array(), 0, buffer.position(), StandardCharsets.UTF_8);

        if (str.startsWith("trax:acc:")) {
            connect(str, sa.getAddress());
        }
    }

    /**
     * synchronized makes the check for a running task and the submit of a new one a single step
     * for each instance.
     */
    private synchronized void connect(String string, InetAddress address) {
        // While a notification is still running, a new packet is dropped rather than queued.
        if (accessoryRunner != null && !accessoryRunner.isDone()) {
            return;
        }

        // Once stop has shut the executor down, submit throws RejectedExecutionException; the
        // exception is swallowed, so late packets are simply dropped.
        try {
            accessoryRunner = executor.submit(() -> {
                Thread.currentThread().setName("AccessoryZeroConfListener");

                if (accessoryListeners != null) {
                    for (AccessoryListener listener : accessoryListeners) {
                        listener.accessoryDetected(string, address);
                    }
                }
            });
        } catch (RejectedExecutionException ignore) {
        }
    }

    @Override
    public void stop() throws InterruptedException {
        if (accessoryRunner != null) {
            // cancel(true) interrupts a notification that is still running.
            accessoryRunner.cancel(true);
        }

        executor.shutdown();

        try {
            // Waits with no practical time limit for the executor to finish. An interrupt ends the
            // wait and is swallowed, and the base listener is stopped afterwards.
            executor.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
        }
        catch (InterruptedException e){
        }
        super.stop();
    }
}
