// Stand-in for the toy feed's host, which can't be reached here: serves the files in stubs/ by
// path on 127.0.0.1:8765, 404 for a missing one.
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class FeedServer {

	public static final String ADDRESS = "http://127.0.0.1:8765/";

	public static HttpServer start() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
		server.createContext("/", exchange -> {
			File file = new File("stubs", exchange.getRequestURI().getPath());
			byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
			exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}
}
