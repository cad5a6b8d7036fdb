package api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the app builder's API server, which can't be had: serves each screen model at
 * /screen/{account screen id} from {id}.json in a folder (stubs/api/screens), and takes the push
 * token that the app posts to /token. Run: java stubs/api/ApiServer.java [port] [folder]
 */
public class ApiServer {
    public static HttpServer start(int port, final File screens) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/screen/", exchange -> {
            File file = new File(screens, exchange.getRequestURI().getPath().substring(8) + ".json");
            if (file.isFile())
                reply(exchange, 200, Files.readAllBytes(file.toPath()));
            else
                reply(exchange, 404, new byte[0]);
        });
        server.createContext("/token", exchange -> {
            System.out.println("token received: " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            reply(exchange, 200, new byte[0]);
        });
        server.start();
        return server;
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port, new File(args.length > 1 ? args[1] : "stubs/api/screens"));
        System.out.println("API stand-in on http://localhost:" + port + "/");
    }
}
