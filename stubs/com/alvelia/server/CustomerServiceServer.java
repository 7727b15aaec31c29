// Stand-in for the customer-service server (an outside service, not rebuilt): answers the SDK's
// requests on loopback from its own state. /switch, /number and /msgnum (by the query's uid)
// answer JSON; any other path is the web page of that name.
package com.alvelia.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CustomerServiceServer {
    public volatile boolean switchOn = true;
    public volatile boolean qqIcon = true;
    public final Map<String, String> svipIcons = new ConcurrentHashMap<>();
    public volatile String serviceNumber = "4008-001-001";
    public final Map<String, Integer> unread = new ConcurrentHashMap<>();
    private final HttpServer server;

    public CustomerServiceServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        String path = exchange.getRequestURI().getPath();
        String body;
        switch (path) {
            case "/switch":
                body = new JSONObject(Map.of("status", switchOn ? 1 : 0, "qqicon", qqIcon ? 1 : 0,
                        "svip", new JSONObject(svipIcons))).toString();
                break;
            case "/number":
                body = new JSONObject(Map.of("number", serviceNumber)).toString();
                break;
            case "/msgnum":
                body = new JSONObject(Map.of("num", unread.getOrDefault(query.get("uid"), 0))).toString();
                break;
            default:
                body = "<html><body><h1>" + path.substring(1) + "</h1></body></html>";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                body.startsWith("{") ? "application/json" : "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
