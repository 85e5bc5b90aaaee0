// Replacement for the daily-trends server (not reachable here): serves
// GET /trends/api/dailytrends?geo=<ISO2>, the trends JSON that NewsModel, HomeMSNVLViewModel and
// GoggleTrendQueriesFetcher read, behind its ")]}'," first line, from a local file (one trends
// object, for every country). Point the app at it with the system property
// trends.server.url=http://127.0.0.1:<port>.
package server;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class TrendsServer implements AutoCloseable {

    private static final String GUARD = ")]}',\n";

    private final HttpServer server;

    /**
     * Serves the trends in {@code trendsFile} on this machine; port 0 takes a free one.
     */
    public TrendsServer(Path trendsFile, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/trends/api/dailytrends", exchange -> {
            byte[] body = (GUARD + Files.readString(trendsFile)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        TrendsServer server = new TrendsServer(Path.of(args[0]), Integer.parseInt(args[1]));
        System.out.println("Daily trends at " + server.url() + "/trends/api/dailytrends?geo=US");
    }
}
