/*
 * Stand-in for the servers the app talks to that can't be had here: the rewards backend
 * (POST /pmm/GetAccessNumber), the store's app page (GET /store/apps/details?id=PKG) and image
 * downloads (GET /files/NAME). Run from the project root: java stubs/StubServer.java PORT DIR
 * (DIR holds the files served under /files/; store versions come from stubs/versions.properties).
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.UUID;

public class StubServer {

    public static HttpServer start(int port, Path dir) throws IOException {
        Properties versions = new Properties();
        try (FileReader reader = new FileReader("stubs/versions.properties")) {
            versions.load(reader);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/pmm/GetAccessNumber", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String assoc = formValue(body, "assoc");
            if (!"POST".equals(exchange.getRequestMethod()) || assoc == null || assoc.isEmpty()) {
                send(exchange, 400, "text/plain", "assoc missing".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "text/plain", UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/store/apps/details", exchange -> {
            String id = formValue(exchange.getRequestURI().getRawQuery(), "id");
            String version = id == null ? null : versions.getProperty(id);
            if (version == null) {
                send(exchange, 404, "text/html", "<html><body>Not found</body></html>".getBytes(StandardCharsets.UTF_8));
            } else {
                // The page holds only a heading with the id and one element marked itemprop
                // softwareVersion, with the version padded by a space on each side, whereas a real
                // store listing page carries far more markup around its details.
                String page = "<html><body><h1>" + id + "</h1>\n<div class=\"content\" itemprop=\"softwareVersion\"> "
                        + version + " </div>\n</body></html>";
                send(exchange, 200, "text/html", page.getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/files/", exchange -> {
            Path file = dir.resolve(exchange.getRequestURI().getPath().substring("/files/".length()));
            if (Files.isRegularFile(file)) {
                send(exchange, 200, "application/octet-stream", Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    private static String formValue(String form, String name) {
        if (form == null) {
            return null;
        }
        for (String pair : form.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2 && parts[0].equals(name)) {
                return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Stub server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
