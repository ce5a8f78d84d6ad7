/*
 * Starts the local control process and keeps a second copy from running. The constructor sets up
 * file logging and takes an exclusive lock on a file in the temp directory. If the running jar's
 * name ends in ".pending", it copies that jar over the default jar, calls doRestartOnDefaultJar
 * and aborts. Otherwise start brings up the ControlServer, attaches message handlers (a simulator
 * window, or fixed listeners for system-information and license requests), and then the loopback
 * web server. stop shuts down the web server first, then the control server, and calls doRestart
 * if the control server's restart callback asked for one.
 */
package calrenix.trax.control;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.function.Consumer;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.SimpleFormatter;

import calrenix.tbx.shared.config.License;
import calrenix.tbx.shared.config.Licenses;
import calrenix.tbx.shared.system.SystemInformation;
import calrenix.trax.common.Log;
import calrenix.trax.common.acc.TdxMessageHandler;
import calrenix.trax.common.acc.TsxMessageHandler;
import calrenix.trax.control.httpd.Httpd;
import calrenix.trax.control.message.ControlServer;
import calrenix.trax.control.simulator.MessageListener;
import calrenix.trax.control.simulator.MessageReplyListener;
import calrenix.trax.control.simulator.RotaryKnobMessageHandler;
import calrenix.trax.control.simulator.SimulatorWindow;
import calrenix.trax.control.simulator.SystemInformationMessageHandler;
import calrenix.trax.control.simulator.TraxLedsMessageHandler;
import calrenix.trax.control.simulator.TraxLicensesMessageHandler;
import calrenix.trax.control.simulator.TraxStatusMessageHandler;

/**
 * The TraxControl. Runs the web server, control server, holds the lock file and tells the web browser where to go
 */
public class TraxControl
{
    private ControlServer controlServer;
    private Httpd httpd;
    /**
     * Set by the restart callback and cleared by stop just before it calls doRestart.
     */
    private boolean restartAfterStopping;
    /**
     * Found in the constructor. Its parent directory is the client path passed to both servers.
     */
    private File currentJar;
    /**
     * Milliseconds to keep retrying the lock. With the 100 ms pause below, that is roughly 50
     * attempts before startup fails.
     */
    private int LOCK_TIMEOUT = 5000;
    private int LOCK_RETRY_TIME = 100;

    /**
     * Runs when the class loads, so the property is already set before any instance creates the
     * servers.
     */
    static
    {
        // disable websocket logging
        System.setProperty("org.eclipse.jetty.websocket.common.LEVEL", "OFF");
    }

    /**
     * FileHandler expands %t to the system temp directory. With a limit of 10000 bytes and a count
     * of 10, logging rotates over ten files and a generation number is appended, since the pattern
     * has no %g.
     */
    private static final String LOG_FILE = "%t/trax-control.log";
    private static final Path LOCK_FILE = Paths.get(System.getProperty("java.io.tmpdir")).resolve("trax-control.lock");
    /**
     * Opened during field initialisation, before the constructor body runs. The channel lock taken
     * on it is what keeps a second instance out.
     */
    private RandomAccessFile lockFile = new RandomAccessFile(LOCK_FILE.toFile(), "rw");
    private static final int LOG_LIMIT = 10000;
    private static final int LOG_COUNT = 10;
    
    private SimulatorWindow simulatorWindow;
    /**
     * Empty until the restart callback stores the host it was given; read back through
     * getAutoConnectHost.
     */
    private String autoConnectHost = "";

    private TraxStatusMessageHandler traxStatus;
    private SystemInformationMessageHandler systemInformationMessageHandler;
    private RotaryKnobMessageHandler rotaryKnobeMessageHandler;
    private TsxMessageHandler tsxMessageHandler;
    private TdxMessageHandler tdxMessageHandler;
    private TraxLedsMessageHandler traxLedsMessageHandler;
    private TraxLicensesMessageHandler traxLicensesMessageHandler;
    private static final int PORT = 59721;

    /**
     * Main
     */
    public static void main(String[] args) throws Exception {
        // Only the first argument is used, so running with no arguments fails with an index
        // exception before anything starts.
        new TraxControl(new Arguments(args[0]));
    }

    private TraxControl(Arguments arguments) throws InterruptedException, IOException
    {
        // Logging, locking and pending-jar handling happen first. If they throw, the exception
        // leaves this constructor and start never runs.
        this((String[]) null);

        try
        {
            // No browser control, file system helper or connected callback when launched from
            // main.
            start(arguments, null, null, null);
        }
        catch (final Exception e)
        {
            // stop logs its own exceptions instead of throwing them, so the start failure is the
            // exception that propagates.
            stop();
            throw e;
        }
    }

    protected TraxControl(String[] args) throws InterruptedException, IOException
    {
        Log.setLevel(Level.INFO);
        FileHandler fh = new FileHandler(LOG_FILE, LOG_LIMIT, LOG_COUNT, false);
        Log.log.addHandler(fh);
        SimpleFormatter formatter = new SimpleFormatter();
        fh.setFormatter(formatter);

        // Prefer IPv6 addresses
        System.setProperty("java.net.preferIPv6Addresses", "true");

        long start = System.currentTimeMillis();

        // tryLock returns null while another process holds the lock. The loop polls until it gets
        // the lock or the timeout passes.
        while (lockFile.getChannel().tryLock() == null)
        {
            // For example, once 5001 ms have elapsed without the lock, startup throws instead of
            // sleeping again.
            if (System.currentTimeMillis() - start > LOCK_TIMEOUT)
            {
                final String error = "Unable to start: " + LOCK_FILE.toString() + " is locked";
                Log.log.severe(error);
                throw new IOException(error);
            }
            else
            {
                Thread.sleep(LOCK_RETRY_TIME);
            }
        }
        
        findCurrentJar();
        
        // A ".pending" jar replaces the default jar, and the process is handed off instead of
        // continuing here.
        if (isPendingJar(currentJar))
        {
            copyToDefaultJar(currentJar);
            doRestartOnDefaultJar(args);

            // The empty IOException ends construction, so this instance never starts any server.
            throw new IOException();
        }
        else
        {
            // A normal start deletes any leftover "<jar>.pending" beside the running jar.
            removePendingJar();
        }
    }

    private void findCurrentJar()
    {
        try
        {
            currentJar = ControlServer.findRunningJar();
        }
        catch (URISyntaxException e)
        {
            // The checked URISyntaxException is rethrown unchecked, so the constructor fails with
            // it.
            throw new RuntimeException(e);
        }
    }

    private boolean isPendingJar(File jar)
    {
        return jar.getName().endsWith(".pending");
    }

    private void copyToDefaultJar(File jar) throws InterruptedException, IOException
    {
        Path source = jar.toPath();
        // Cuts the path at its first ".pending". For example, "client/trax.jar.pending" becomes
        // "client/trax.jar".
        Path defaultJar = Paths.get(jar.toString().substring(0, jar.toString().indexOf(".pending")));
        Files.copy(source, defaultJar, StandardCopyOption.REPLACE_EXISTING);
        Log.log.info("Copied pending jar: " + source.toString() + " -> " + defaultJar.toString());
    }

    private void removePendingJar() throws InterruptedException, IOException
    {
        // For example, a running jar "trax.jar" gives the candidate "trax.jar.pending".
        Path pending = Paths.get(getRunningJar().getPath() + ".pending");
        if (Files.deleteIfExists(pending))
        {
            Log.log.info("Removed pending jar: " + pending.toString());
        }
    }

    protected void start(Arguments arguments, BrowserControl browserControl, FileSystemHelper fileSystemHelper, Runnable connected) throws IOException
    {
        Path clientPath = currentJar.toPath().getParent();
        Consumer<String> restart;

        // In dev mode no restart callback is created, and the control server's second argument is
        // false.
        if(!arguments.isDevMode())
        {
            // Records the host and the restart flag before calling stop, because stop reads the
            // flag only after both servers have shut down.
            restart = autoConnectHost ->
            {
                restartAfterStopping = true;
                this.autoConnectHost = autoConnectHost;
                stop();
            };
        }
        else
        {
            restart = null;
        }

        try
        {
            controlServer = new ControlServer(clientPath, !arguments.isDevMode(), fileSystemHelper, restart, connected, arguments.getAutoConnectHost(), arguments.getUri());
            controlServer.start();
            Log.log.info("Control server started");
        }
        catch (Exception e)
        {
            Log.log.severe("Failed to start control server, client path: " + clientPath.toString() + " Exception: " + e.getMessage());
            throw new IOException(e);
        }

        // Each handler wraps the control server, so they can only be built after it has started
        // successfully.
        traxStatus = new TraxStatusMessageHandler(controlServer);
        systemInformationMessageHandler = new SystemInformationMessageHandler(controlServer);
        rotaryKnobeMessageHandler = new RotaryKnobMessageHandler(controlServer);
        traxLedsMessageHandler = new TraxLedsMessageHandler(controlServer);
        traxLicensesMessageHandler = new TraxLicensesMessageHandler(controlServer);

        if(arguments.isSimulator())
        {
            tsxMessageHandler = new TsxMessageHandler(controlServer);
            tdxMessageHandler = new TdxMessageHandler(controlServer);

            simulatorWindow = new SimulatorWindow(tsxMessageHandler, tdxMessageHandler, traxStatus, traxLicensesMessageHandler, traxLedsMessageHandler, rotaryKnobeMessageHandler, systemInformationMessageHandler);
            // stop is handed to the window as its callback.
            simulatorWindow.show(this::stop);
        }
        else
        {
            // Without the simulator, each system-information request replies with system
            // information, then random temperatures and a status event.
            MessageListener<SystemInformation.SystemInformationReq> messageListener = new MessageListener<SystemInformation.SystemInformationReq>()
            {
                @Override
                public void onNewMessage(final SystemInformation.SystemInformationReq req)
                {
                    systemInformationMessageHandler.sendSystemInformation();
                    traxStatus.setRandomTemperatures();
                    traxStatus.sendEvent();
                }
            };

            MessageReplyListener<License.LicenseReq, License.LicenseReply> traxLicensesMessageListener = new MessageReplyListener<License.LicenseReq, License.LicenseReply>()
            {
                @Override
                public void onNewMessage(final License.LicenseReq req, final License.LicenseReply reply)
                {
                    // Every license request is answered with the offline module set.
                    reply.setLicensed(Licenses.getOfflineModules());
                }
            };

            systemInformationMessageHandler.addListener(messageListener);
            traxLicensesMessageHandler.addListener(traxLicensesMessageListener);
        }

        // Binds only to the loopback address on a fixed port. Any failure here surfaces as an
        // IOException from start.
        InetSocketAddress httpdAddress = new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT);
        // For example, a control server on port 40000 gives the query "fileport=40000".
        String filePortUriQuery = "fileport=" + controlServer.getPort();
        try
        {
            httpd = new Httpd(httpdAddress, arguments.getWar(), arguments.getUri(), filePortUriQuery, browserControl, clientPath, this::stop);
            httpd.start();
            Log.log.info("Web server started");
        }
        catch (Exception e)
        {
            Log.log.severe("Failed to web server, client path: " + clientPath.toString() + " Exception: " + e.getMessage());
            throw new IOException(e);
        }
    }

    /**
     * Stops application
     */
    public void stop()
    {
        Log.log.info("Shutting down...");
        try
        {
            // httpd is still null if start failed before the web server was created.
            if (httpd != null) {
                httpd.stop();
                httpd.join();
                Log.log.info("Web server stopped");
            }

            controlServer.stop();
            controlServer.join();
            Log.log.info("Control server stopped");

            // Clearing the flag first means a later stop will not restart again unless the
            // callback sets it anew.
            if (restartAfterStopping)
            {
                restartAfterStopping = false;
                Log.log.info("Restarting...");
                doRestart();
            }
        }
        catch (Exception e)
        {
            Log.log.severe("Exception occurred during shutdown: " + e.getMessage());
        }
    }

    /**
     * No-op here. stop calls it only after both servers have stopped and the flag is set.
     */
    protected void doRestart() throws InstantiationException
    {

    }

    /**
     * No-op here. After it returns, the constructor still throws, so this instance does not
     * continue.
     */
    protected void doRestartOnDefaultJar(String[] args) throws IOException
    {

    }

    protected File getRunningJar()
    {
        return currentJar;
    }

    /**
     * Host from the most recent restart request, or empty if none was made.
     */
    protected String getAutoConnectHost()
    {
        return autoConnectHost;
    }
}
