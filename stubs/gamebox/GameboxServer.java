/*
 * Stand-in for the game-box server, which can't be had here. It serves the APK file named on its
 * command line at /gamebox.apk and answers the download-url lookup (GET /gamebox/url) with
 * {"url": "<that file's URL on this server>"}. Point the app at it with -Dgamebox.server=http://127.0.0.1:PORT.
 *
 * Run: java stubs/gamebox/GameboxServer.java FILE.apk [PORT]   (PORT defaults to 8080)
 */
package gamebox;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class GameboxServer {

    /** Starts the server on 127.0.0.1 at port (0 picks a free one) and returns it. */
    public static HttpServer start(File apk, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/gamebox/url", exchange ->
                send(exchange, "application/json", ("{\"url\":\"" + base + "/gamebox.apk\"}").getBytes(StandardCharsets.UTF_8)));
        server.createContext("/gamebox.apk", exchange ->
                send(exchange, "application/vnd.android.package-archive", Files.readAllBytes(apk.toPath())));
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1 || !new File(args[0]).isFile()) {
            System.err.println("usage: java stubs/gamebox/GameboxServer.java FILE.apk [PORT]");
            System.exit(2);
        }
        HttpServer server = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("game-box stand-in: http://127.0.0.1:" + server.getAddress().getPort() + "/gamebox/url");
    }
}
