// Stand-in for the update server, the mailbox host, the S3 endpoint and the instrument's web server; see the class comment.
package calrenix.trax.update.stub;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.locks.LockSupport;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Stand-in for the update server, the mailbox read host and the S3 endpoint of NetMailWorker, and for the
 * instrument's web server of TRAX Control's self-update (/TraxControl.jar): a static HTTP file tree on loopback. GET and HEAD serve the files under the root (with "Range: bytes=N-" for resumed
 * downloads). PUT stores the body at its path (S3 path style: /bucket/key) and answers its MD5 as ETag,
 * which the S3 SDK checks; "PUT path?acl" stores the x-amz-acl header in path.acl. setRate limits GET bodies
 * to so many bytes per second.
 * Start: java -cp ... calrenix.trax.update.stub.FileServer ROOT PORT [RATE]
 */
public class FileServer {
    private final HttpServer server;
    /** Bytes per second of GET bodies, 0: no limit (a slow server lets a client stop a download) */
    private volatile int rate;

    public FileServer(Path root, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ex -> {
            try (ex) {
                handle(root.toAbsolutePath(), ex);
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(Path root, HttpExchange ex) throws IOException {
        Path file = root.resolve(ex.getRequestURI().getPath().substring(1)).normalize();
        String range = ex.getRequestHeaders().getFirst("Range");
        if (!file.startsWith(root)) {
            ex.sendResponseHeaders(403, -1);
        } else if (ex.getRequestMethod().equals("PUT")) {
            byte[] body = ex.getRequestBody().readAllBytes();
            Files.createDirectories(file.getParent());
            if ("acl".equals(ex.getRequestURI().getQuery())) {
                Files.writeString(file.resolveSibling(file.getFileName() + ".acl"),
                        ex.getRequestHeaders().getFirst("x-amz-acl"));
            } else {
                Files.write(file, body);
                ex.getResponseHeaders().set("ETag", "\"" + DigestUtils.md5Hex(body) + "\"");
            }
            ex.sendResponseHeaders(200, -1);
        } else if (!Files.isRegularFile(file)) {
            ex.sendResponseHeaders(404, -1);
        } else if (ex.getRequestMethod().equals("HEAD")) {
            ex.sendResponseHeaders(200, -1);
        } else {
            byte[] data = Files.readAllBytes(file);
            int from = range != null && range.matches("bytes=\\d+-") ? Integer.parseInt(range.replaceAll("\\D", "")) : 0;
            if (from > 0)
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
            ex.sendResponseHeaders(from > 0 ? 206 : 200, data.length - from);
            for (int off = from, n; off < data.length; off += n) {
                n = rate > 0 ? Math.min(rate / 10, data.length - off) : data.length - off;
                ex.getResponseBody().write(data, off, n);
                LockSupport.parkNanos(rate > 0 ? 100000000 : 0);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        FileServer server = new FileServer(Paths.get(args[0]), Integer.parseInt(args[1]));
        if (args.length > 2)
            server.setRate(Integer.parseInt(args[2]));
    }
}
