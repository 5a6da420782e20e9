package com.symedor.wifidoctor;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A local server on the port the test run points the app's server settings at (pom.xml); each
 * test sets the replies of the paths it needs.
 */
public final class TestServer {

    private static HttpServer server;
    private static final Map<String, String> replies = new ConcurrentHashMap<>();
    public static final Map<String, String> received = new ConcurrentHashMap<>();
    /** How many requests each path has had. */
    public static final Map<String, Integer> count = new ConcurrentHashMap<>();

    public static synchronized void reply(String path, String body) throws IOException {
        if (server == null) {
            // Backlog 0 lets the system choose its default. A port already in use makes create
            // throw IOException.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18089), 0);
            server.createContext("/", exchange -> {
                String path1 = exchange.getRequestURI().getPath();
                try (InputStream in = exchange.getRequestBody()) {
                    count.merge(path1, 1, Integer::sum);
                    // Stores the body, then "?" and the query. A request with no query string
                    // stores the body followed by "?null".
                    received.put(path1, new String(in.readAllBytes(), StandardCharsets.UTF_8) + "?" + exchange.getRequestURI().getQuery());
                }
                String body1 = replies.get(path1);
                byte[] bytes = (body1 == null ? "" : body1).getBytes(StandardCharsets.UTF_8);
                // Length -1 tells HttpServer that no body follows, so an empty reply registered
                // for a path gives 200 with no body.
                exchange.sendResponseHeaders(body1 == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            });
            server.start();
        }
        // A later call for the same path replaces the earlier reply, including while the server is
        // running.
        replies.put(path, body);
    }
}
