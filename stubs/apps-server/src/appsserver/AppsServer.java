// Stand-in for the apps server (a service of ads for other apps, not rebuilt here; see README): a small HTTP server on
// a loopback port that serves the files of a data folder by their path, such as ads_api/getads and images/logo/<name>.
package appsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class AppsServer {

    /** The data folder that this stand-in serves by default. */
    public static final File DATA = new File("stubs/apps-server/data");

    private AppsServer() {
    }

    /**
     * Serves dataDir on a free loopback port and points the JVM's HTTP proxy setting (http.proxyHost, http.proxyPort)
     * at it, so that the fixed host names of the app reach this machine.
     */
    public static HttpServer start(final File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File(dataDir, exchange.getRequestURI().getPath());
                byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
                exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length > 0 ? body.length : -1);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }
}
