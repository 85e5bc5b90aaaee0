// Replacement for the proxy-list server (not reachable here): serves GET /proxies, the JSON array
// of proxies that browser.proxy.ProxyFetcher reads, from a local file. Point the app at it with
// the system property proxy.server.url=http://127.0.0.1:<port>.
package server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class ProxyListServer extends LocalServer {

    /**
     * Serves the proxies listed in {@code proxyListFile} on this machine; port 0 takes a free one.
     */
    public ProxyListServer(Path proxyListFile, int port) throws IOException {
        super(port);
        serve("/proxies", exchange -> answer(exchange, Files.readAllBytes(proxyListFile)));
        start();
    }

    public static void main(String[] args) throws IOException {
        ProxyListServer server = new ProxyListServer(Path.of(args[0]), Integer.parseInt(args[1]));
        System.out.println("Proxy list at " + server.url() + "/proxies");
    }
}
