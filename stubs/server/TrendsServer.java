// Replacement for the daily-trends server (not reachable here): serves
// GET /trends/api/dailytrends?geo=<ISO2>, the trends JSON that NewsModel, HomeMSNVLViewModel and
// GoggleTrendQueriesFetcher read, behind its ")]}'," first line, from a local file (one trends
// object, for every country). Point the app at it with the system property
// trends.server.url=http://127.0.0.1:<port>.
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class TrendsServer extends LocalServer {

    private static final String GUARD = ")]}',\n";

    /**
     * Serves the trends in {@code trendsFile} on this machine; port 0 takes a free one.
     */
    public TrendsServer(Path trendsFile, int port) throws IOException {
        super(port);
        serve("/trends/api/dailytrends", exchange ->
            answer(exchange, (GUARD + Files.readString(trendsFile)).getBytes(StandardCharsets.UTF_8)));
        start();
    }

    public static void main(String[] args) throws IOException {
        TrendsServer server = new TrendsServer(Path.of(args[0]), Integer.parseInt(args[1]));
        System.out.println("Daily trends at " + server.url() + "/trends/api/dailytrends?geo=US");
    }
}
