// Replacement for the proxy-list server (not reachable here): serves GET /proxies, the JSON array
// of proxies that browser.proxy.ProxyFetcher reads, from a local file. Point the app at it with
// the system property proxy.server.url=http://127.0.0.1:<port>.
package server;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public final class ProxyListServer implements AutoCloseable {

    private final HttpServer server;

    /**
     * Serves the proxies listed in {@code proxyListFile} on this machine; port 0 takes a free one.
     */
    public ProxyListServer(Path proxyListFile, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/proxies", exchange -> {
            byte[] body = Files.readAllBytes(proxyListFile);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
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
        ProxyListServer server = new ProxyListServer(Path.of(args[0]), Integer.parseInt(args[1]));
        System.out.println("Proxy list at " + server.url() + "/proxies");
    }
}
