// Stand-in for the results API server, which can't be had here: a small working replacement that
// serves the draws stored in a folder, one plain text file a game (<Game>.txt), a line a draw: the
// date, then its numbers, separated by spaces. GET .../loto_usa_api/Api/getAll<Game> reads that
// file and answers a JSON array, {"tirage_du": date, "n1": ..., "nK": ...} a draw; a game with
// no file gets 404.
// Start: java stubs/results-api/resultsapi/ResultsApiServer.java <port> <folder>
package resultsapi;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResultsApiServer {
    private static final Pattern GAME = Pattern.compile("/loto_usa_api/Api/getAll(\\w+)$");

    /** Starts the server on the loopback address; port 0 takes a free port. */
    public static HttpServer start(int port, Path store) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Matcher game = GAME.matcher(exchange.getRequestURI().getPath());
            Path file = game.find() ? store.resolve(game.group(1) + ".txt") : null;
            byte[] body;
            if (file != null && Files.isRegularFile(file)) {
                body = draws(Files.readAllLines(file, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
            } else {
                body = "Unknown game".getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(404, body.length);
            }
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static String draws(List<String> lines) {
        StringJoiner array = new StringJoiner(",", "[", "]");
        for (String line : lines) {
            String[] fields = line.trim().split("\\s+");
            if (fields[0].isEmpty()) {
                continue;
            }
            StringJoiner draw = new StringJoiner(",", "{", "}");
            for (int i = 0; i < fields.length; i++) {
                draw.add(quote(i == 0 ? "tirage_du" : "n" + i) + ":" + quote(fields[i]));
            }
            array.add(draw.toString());
        }
        return array.toString();
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Results API on 127.0.0.1:" + server.getAddress().getPort() + ", draws from " + args[1]);
    }
}
