/*
 * Stand-in for the game's online score server, which is not part of this project. It keeps the
 * submitted scores in memory and answers the two requests ScoreThread makes:
 *   GET /wapsite/SubmitScore.asp?game=&name=&score=&series=   keeps the entry
 *   GET /wapsite/ShowScore.asp?game=&series=&top=N             the best N, one name,score line each
 * Run: java stubs/ScoreServer.java [port]   (listens on 127.0.0.1, port 8642 by default)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ScoreServer {
	// game and series -> entries as { name, score }
	private static final Map<String, List<String[]>> tables = new HashMap<>();

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8642;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/wapsite/SubmitScore.asp", ScoreServer::submit);
		server.createContext("/wapsite/ShowScore.asp", ScoreServer::show);
		server.start();
		System.out.println("score server on 127.0.0.1:" + port);
	}

	private static void submit(HttpExchange exchange) throws IOException {
		Map<String, String> query = query(exchange);
		synchronized (tables) {
			table(query).add(new String[] { query.getOrDefault("name", ""), query.getOrDefault("score", "0") });
		}
		reply(exchange, "OK");
	}

	private static void show(HttpExchange exchange) throws IOException {
		Map<String, String> query = query(exchange);
		List<String[]> best;
		synchronized (tables) {
			best = new ArrayList<>(table(query));
		}
		best.sort((a, b) -> Integer.compare(score(b[1]), score(a[1])));
		int top = Integer.parseInt(query.getOrDefault("top", "10"));
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < best.size() && i < top; i++) {
			body.append(best.get(i)[0]).append(',').append(best.get(i)[1]).append('\n');
		}
		reply(exchange, body.toString());
	}

	private static List<String[]> table(Map<String, String> query) {
		return tables.computeIfAbsent(query.get("game") + "/" + query.get("series"), k -> new ArrayList<>());
	}

	private static int score(String value) {
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> values = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return values;
	}

	private static void reply(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
