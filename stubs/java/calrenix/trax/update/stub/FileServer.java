package calrenix.trax.update.stub;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Stand-in for the update server, the mailbox read host and the S3 endpoint of NetMailWorker: a static HTTP
 * file tree on loopback. GET and HEAD serve the files under the root (with "Range: bytes=N-" for resumed
 * downloads). PUT stores the body at its path (S3 path style: /bucket/key) and answers its MD5 as ETag,
 * which the S3 SDK checks; "PUT path?acl" stores the x-amz-acl header in path.acl.
 * Start: java -cp ... calrenix.trax.update.stub.FileServer ROOT PORT
 */
public class FileServer {
    private final HttpServer server;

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

    public void stop() {
        server.stop(0);
    }

    private static void handle(Path root, HttpExchange ex) throws IOException {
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
            ex.getResponseBody().write(data, from, data.length - from);
        }
    }

    public static void main(String[] args) throws IOException {
        new FileServer(Paths.get(args[0]), Integer.parseInt(args[1]));
    }
}
