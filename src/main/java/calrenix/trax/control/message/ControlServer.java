package calrenix.trax.control.message;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Set;
import java.util.function.Consumer;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import javax.websocket.DeploymentException;

import calrenix.tbx.shared.MessageReply;
import calrenix.tbx.shared.MessageReq;
import calrenix.tbx.shared.client.AutoConnect;
import calrenix.tbx.shared.client.UpdateClient;
import calrenix.tbx.shared.config.WebSocketPort;
import calrenix.tbx.shared.file.FileDataFiles;
import calrenix.trax.common.Log;
import calrenix.trax.common.file.DataArchiveMessageHandler;
import calrenix.trax.common.file.FileMessageHandler;
import calrenix.trax.common.message.MessageFactory;
import calrenix.trax.common.message.MessageHandler;
import calrenix.trax.common.message.MessageReplyHandler;
import calrenix.trax.common.message.MessageServer;
import calrenix.trax.common.message.MessageSimpleHandler;
import calrenix.trax.control.FileSystemHelper;
import calrenix.trax.control.finder.InstrumentFinder;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.websocket.jsr356.server.deploy.WebSocketServerContainerInitializer;

/**
 * Websocket message server of TRAX Control.
 * <p>
 * Listens on a loopback port of its own (the web client gets it as "fileport") and serves the auto-connect host, the
 * client version and self-update, the drive list and the file services; the other handlers register on it.
 */
public class ControlServer extends MessageServer<ControlEndpoint> {
    /** Path of the new client jar on the instrument's web server */
    private static final String CLIENT_JAR_PATH = "/TraxControl.jar";
    /** Websocket server */
    private Server server;
    /** Drive list, null without one */
    private FileSystemHelper fileSystemHelper;
    /** Restarts on the pending jar with the given auto-connect host, null in dev mode */
    private Consumer<String> restart;
    /** Runs when the web client connects */
    private Runnable connected;
    /** Host the web client connects to automatically */
    private String autoConnectHost;
    /** Drive types the web client asked for last */
    private Set<FileDataFiles.DriveType> typeFilter;
    /** Finds the instruments on the network */
    private InstrumentFinder instrumentFinder;
    /** Origin of the page the browser opens instead of the served client, null without one */
    private String pageOrigin;

    /**
     * Constructor
     *
     * @param clientPath Directory of the running jar
     * @param production Not in dev mode
     * @param fileSystemHelper Drive list, may be null
     * @param restart Restarts on the pending jar, may be null
     * @param connected Runs when the web client connects, may be null
     * @param autoConnectHost Host to connect to automatically
     * @param page Page the browser opens instead of the served client, may be null
     */
    public ControlServer(Path clientPath, boolean production, FileSystemHelper fileSystemHelper, Consumer<String> restart,
                         Runnable connected, String autoConnectHost, URI page) throws DeploymentException, IOException {
        super(ControlEndpoint.class, WebSocketPort.FILE_PATH);
        this.fileSystemHelper = fileSystemHelper;
        this.restart = restart;
        this.connected = connected;
        this.autoConnectHost = autoConnectHost;
        this.pageOrigin = page == null ? null : page.getScheme() + "://" + page.getRawAuthority();
        addHandlers();
        DataArchiveMessageHandler dam = new DataArchiveMessageHandler(this);
        new FileMessageHandler(this, dam.getDataArchiveHandler());
        new UpdateHandler(this).addHandlers();
        instrumentFinder = new InstrumentFinder(this);
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private void addHandlers() {
        addHandler(new MessageReplyHandler<AutoConnect.GetHostReq, AutoConnect.GetHostReply>(AutoConnect.GetHostReq.class,
            AutoConnect.GetHostReply.class) {
            @Override
            protected void onMessage(AutoConnect.GetHostReq msg, AutoConnect.GetHostReply reply) {
                reply.setAutoConnectHost(autoConnectHost);
                reply(reply);
            }
        });

        // SetHostReq is answered with a GetHostReply, which its type parameters do not allow
        addHandler(new MessageReplyHandler(AutoConnect.SetHostReq.class, AutoConnect.GetHostReply.class) {
            @Override
            protected void onMessage(MessageReq msg, MessageReply reply) {
                autoConnectHost = ((AutoConnect.SetHostReq) msg).getAutoConnectHost();
                ((AutoConnect.GetHostReply) reply).setAutoConnectHost(autoConnectHost);
                reply(reply);
            }
        });

        addHandler(new MessageReplyHandler<UpdateClient.VersionReq, UpdateClient.VersionReply>(UpdateClient.VersionReq.class,
            UpdateClient.VersionReply.class) {
            @Override
            protected void onMessage(UpdateClient.VersionReq msg, UpdateClient.VersionReply reply) {
                try {
                    reply.setVersion(getJarVersion(findRunningJar()));
                } catch (URISyntaxException e) {
                    Log.log.warning("Running jar not found: " + e.getMessage());
                }
                reply(reply);
            }
        });

        addHandler(new MessageReplyHandler<UpdateClient.DownloadReq, UpdateClient.DownloadReply>(UpdateClient.DownloadReq.class,
            UpdateClient.DownloadReply.class) {
            @Override
            protected void onMessage(UpdateClient.DownloadReq msg, UpdateClient.DownloadReply reply) {
                try (InputStream in = new URL("http://" + msg.getHost() + CLIENT_JAR_PATH).openStream()) {
                    Path pending = Paths.get(findRunningJar().getPath() + ".pending");
                    Files.copy(in, pending, StandardCopyOption.REPLACE_EXISTING);
                    Log.log.info("Downloaded " + pending.toString() + " from " + msg.getHost());
                    reply.setRefresh(true);
                } catch (IOException | URISyntaxException e) {
                    Log.log.warning("Client download failed: " + e.getMessage());
                }
                reply(reply);
                if (reply.hasRefresh() && msg.hasRestart() && restart != null) {
                    new Thread(() -> restart.accept(msg.getHost())).start();
                }
            }
        });

        if (fileSystemHelper != null) {
            addHandler(new MessageSimpleHandler<FileDataFiles.ListDrives>(FileDataFiles.ListDrives.class, MessageHandler.Level.GUEST) {
                @Override
                public void onMessage(FileDataFiles.ListDrives msg) {
                    typeFilter = msg.getTypeFilter();
                    sendDrives();
                }
            });
        }
    }

    /** Sends the computer's drives to the web client */
    private void sendDrives() {
        FileDataFiles.ListDrivesEvent event = MessageFactory.Factory.create(FileDataFiles.ListDrivesEvent.class).as();
        try {
            event.setComputerDrives(fileSystemHelper.getDriveList(typeFilter));
        } catch (IOException e) {
            Log.log.warning("Drive list failed: " + e.getMessage());
        }
        sendEvent(event, FileDataFiles.ListDrivesEvent.class);
    }

    /** Pages in the browser connect only from this computer or the page opened instead of the client, not from other sites */
    @Override
    protected boolean checkOrigin(String origin) {
        return origin == null || origin.equals(pageOrigin)
            || origin.matches("http://(localhost|127\\.0\\.0\\.1|\\[::1\\]|\\[0:0:0:0:0:0:0:1\\])(:\\d+)?");
    }

    @Override
    protected void onEndpointInstance(ControlEndpoint endpoint) {
        if (connected != null) {
            connected.run();
        }
    }

    /** Starts the websocket server on a free loopback port */
    public void start() throws Exception {
        server = new Server(new InetSocketAddress(InetAddress.getLoopbackAddress().getHostAddress(), 0));
        ServletContextHandler context = new ServletContextHandler();
        context.setContextPath("/");
        server.setHandler(context);
        WebSocketServerContainerInitializer.configure(context, (servletContext, container) -> container.addEndpoint(getEndpointConfig()));
        server.start();
        if (fileSystemHelper != null) {
            fileSystemHelper.start((path, added) -> sendDrives());
        }
    }

    public void stop() throws Exception {
        server.stop();
        instrumentFinder.stop();
        if (fileSystemHelper != null) {
            fileSystemHelper.stop();
        }
    }

    public void join() throws InterruptedException {
        server.join();
        instrumentFinder.join();
        if (fileSystemHelper != null) {
            fileSystemHelper.join();
        }
    }

    /** @return Port of the websocket server */
    public int getPort() {
        return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    /** @return The jar (or classes directory) this program runs from */
    public static File findRunningJar() throws URISyntaxException {
        return new File(ControlServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
    }

    /** @return Manifest version of the jar, empty if it has none */
    public static String getJarVersion(File jar) {
        try (JarFile jarFile = new JarFile(jar)) {
            Manifest manifest = jarFile.getManifest();
            String version = manifest == null ? null : manifest.getMainAttributes().getValue("Version");
            return version == null ? "" : version;
        } catch (IOException e) {
            return "";
        }
    }
}
