package calrenix.trax.control.httpd;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Path;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import calrenix.trax.control.BrowserControl;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.handler.AbstractHandler;
import org.eclipse.jetty.server.handler.HandlerList;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Web server of the web client.
 * <p>
 * Serves the client war (file or directory) and redirects "/" to the client page with the control server's port in its
 * query. With a browser control, opens the browser at the client page and stops TRAX Control when the browser closes.
 */
public class Httpd {
    /** Entry page of the web client */
    private static final String PAGE = "/TraxClient.html";
    /** Web server */
    private Server server;
    /** Address the web server listens on */
    private InetSocketAddress address;
    /** URI to open instead of the served client, may be null */
    private URI uri;
    /** Query of the client page */
    private String query;
    /** Opens the browser, null without one */
    private BrowserControl browserControl;
    /** Runs when the browser closes */
    private Runnable shutdown;
    /** Runs the browser */
    private Thread browserThread;

    /**
     * Constructor
     *
     * @param address Address to listen on
     * @param war Client war file or directory, null for the directory of the running jar
     * @param uri URI to open instead of the served client, may be null
     * @param query Query of the client page
     * @param browserControl Opens the browser, may be null
     * @param clientPath Directory of the running jar
     * @param shutdown Runs when the browser closes
     */
    public Httpd(InetSocketAddress address, String war, URI uri, String query, BrowserControl browserControl, Path clientPath,
                 Runnable shutdown) {
        this.address = address;
        this.uri = uri;
        this.query = query;
        this.browserControl = browserControl;
        this.shutdown = shutdown;

        WebAppContext webApp = new WebAppContext();
        webApp.setContextPath("/");
        webApp.setWar(war != null ? war : clientPath.toString());

        HandlerList handlers = new HandlerList();
        handlers.addHandler(new AbstractHandler() {
            @Override
            public void handle(String target, Request baseRequest, HttpServletRequest request, HttpServletResponse response)
                throws IOException {
                if (target.equals("/")) {
                    response.sendRedirect(PAGE + "?" + Httpd.this.query);
                    baseRequest.setHandled(true);
                }
            }
        });
        handlers.addHandler(webApp);

        server = new Server(new InetSocketAddress(address.getAddress().getHostAddress(), address.getPort()));
        server.setHandler(handlers);
    }

    public void start() throws Exception {
        server.start();
        if (browserControl != null) {
            URI page = uri != null ? URI.create(uri + "?" + query)
                : new URI("http", null, address.getAddress().getHostAddress(), address.getPort(), PAGE, query, null);
            browserThread = new Thread(() -> browserControl.launch(page, shutdown), "Browser");
            browserThread.start();
        }
    }

    public void stop() throws Exception {
        if (browserThread != null && browserThread != Thread.currentThread()) {
            browserThread.interrupt();
        }
        server.stop();
    }

    public void join() throws InterruptedException {
        server.join();
        if (browserThread != null && browserThread != Thread.currentThread()) {
            browserThread.join();
        }
    }
}
