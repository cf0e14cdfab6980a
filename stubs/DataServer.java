/*
 * Stand-in for the app's data server, which can't be had here: serves the files of one folder
 * under /appData/ over HTTP on 127.0.0.1 and answers 404 for a file that is missing.
 * Run by hand: java stubs/DataServer.java FOLDER PORT
 * Then point the app at it: Parameter.URL = "http://127.0.0.1:PORT/appData/"
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public final class DataServer {
    private static final String PREFIX = "/appData/";

    private final HttpServer server;

    /** Starts serving the folder; port 0 picks a free port. */
    public DataServer(Path ordner, int port) throws IOException {
        Path basis = ordner.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PREFIX, exchange -> antworte(exchange, basis));
        server.start();
    }

    private static void antworte(HttpExchange exchange, Path basis) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(PREFIX.length());
        Path datei = basis.resolve(name).normalize();
        if (!datei.startsWith(basis) || !Files.isRegularFile(datei)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, Files.size(datei));
        try (OutputStream body = exchange.getResponseBody()) {
            Files.copy(datei, body);
        }
    }

    /** The address to put into Parameter.URL. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java stubs/DataServer.java FOLDER PORT");
            System.exit(2);
        }
        DataServer server = new DataServer(Path.of(args[0]), Integer.parseInt(args[1]));
        System.out.println("Serving " + args[0] + " at " + server.url());
    }
}
