/*
 * Stand-in for the app's content server, the hosts content.example, content-server.example and
 * recipes.example that the app downloads its feeds, pictures and prayer-schedule updates from.
 *
 * Run: java stubs/content-server/ContentServer.java PORT [DATA_ROOT]
 * PORT 0 takes a free port; the line "listening on PORT" tells which one once it is ready.
 * DATA_ROOT defaults to stubs/content-server/files (relative to the working directory).
 *
 * A GET is answered with the file at the request URI's path under DATA_ROOT, anything else with
 * 404. Only the path counts: through the JVM's http.proxyHost/http.proxyPort the app sends
 * "GET http://content-server.example/json/feed7.json", whose path is /json/feed7.json.
 * /json/feedN.json and /json/ramadanyetteN.json name the same feed, kept once as ramadanyetteN.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ContentServer {

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		Path root = Paths.get(args.length > 1 ? args[1] : "stubs/content-server/files").toAbsolutePath().normalize();

		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> answer(exchange, root));
		server.start();
		System.out.println("listening on " + server.getAddress().getPort());
	}

	static void answer(HttpExchange exchange, Path root) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = null;
		if ("GET".equals(exchange.getRequestMethod()) && path != null) {
			path = path.replaceFirst("^/json/feed(\\d+)\\.json$", "/json/ramadanyette$1.json");
			Path file = root.resolve(path.substring(1)).normalize();
			if (file.startsWith(root) && Files.isRegularFile(file)) {
				body = Files.readAllBytes(file);
			}
		}
		if (body == null) {
			body = "not found\n".getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
			exchange.sendResponseHeaders(404, body.length);
		} else {
			exchange.getResponseHeaders().set("Content-Type", contentType(path));
			exchange.sendResponseHeaders(200, body.length);
		}
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static String contentType(String path) {
		String extension = path.substring(path.lastIndexOf('.') + 1);
		switch (extension) {
			case "json": return "application/json; charset=utf-8";
			case "png": return "image/png";
			case "mp3": return "audio/mpeg";
			case "pdf": return "application/pdf";
			default: return "text/plain; charset=utf-8";
		}
	}
}
