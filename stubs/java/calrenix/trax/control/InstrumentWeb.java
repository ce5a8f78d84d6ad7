package calrenix.trax.control;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import com.sun.net.httpserver.HttpServer;

/**
 * Stands in for the instrument's web server, from which the client's self-update (UpdateClient.DownloadReq) fetches
 * the new TRAX Control jar (/TraxControl.jar): serves the files of a folder over HTTP on loopback.
 * Run: java -cp ... calrenix.trax.control.InstrumentWeb FOLDER PORT
 */
public class InstrumentWeb {

	public static void main(String[] args) throws IOException {
		start(Paths.get(args[0]), Integer.parseInt(args[1]));
	}

	/** Serves folder on the loopback address at port (0: any free port, see getAddress()) */
	public static HttpServer start(Path folder, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
			if (!file.startsWith(folder) || !Files.isRegularFile(file)) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				exchange.sendResponseHeaders(200, Files.size(file));
				try (OutputStream out = exchange.getResponseBody()) {
					Files.copy(file, out);
				}
			}
			exchange.close();
		});
		server.start();
		return server;
	}
}
