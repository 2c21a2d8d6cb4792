/*
 * Stand-in for the app's own backend, which can't be had here and would outgrow the app: a small
 * HTTP server on this machine (the JDK's com.sun.net.httpserver). ApiClient sends every request
 * here when the system property "infoline.server" holds this server's address (url()). Each path
 * that a job posts to has one handler, which answers in the envelope that BaseActivity parses
 * ({"response_code":200,"response":{...},"message":"..."}) from the seed data in seed.json beside
 * this file. What the app posts is kept in that data, in memory, so the next read shows it.
 */
package com.obvolin.infoline.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StandInServer {

    /**
     * Answers one path: the form the app posted (query parameters included) in, the reply out.
     */
    public interface Handler {
        JsonObject reply(Map<String, String> form);
    }

    /**
     * Answers one path of another site that the app reads as a web page: the form in, the HTML out.
     */
    public interface Page {
        String html(Map<String, String> form);
    }

    /**
     * The seed data, changed in place by what the app posts.
     */
    public final JsonObject data;
    private final HttpServer server;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Page> pages = new HashMap<>();

    public StandInServer() throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("seed.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        StartPaths.register(this);
        AccountPaths.register(this);
        DirectoryPaths.register(this);
        RestaurantPaths.register(this);
        ConciergePaths.register(this);
        VendorPaths.register(this);
    }

    /**
     * Starts the server and points the app's ApiClient at it.
     */
    public StandInServer start() {
        server.start();
        System.setProperty("infoline.server", url());
        return this;
    }

    public void stop() {
        System.clearProperty("infoline.server");
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Registers the handler of one path, such as "/webservice/module_list".
     */
    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /**
     * Registers the web page at one path, such as "/store/apps/details".
     */
    public void page(String path, Page page) {
        pages.put(path, page);
    }

    /**
     * The handler registered for a path, or null; lets one area add to a reply another area gives.
     */
    public Handler handler(String path) {
        return handlers.get(path);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), form);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; )
                body.write(buffer, 0, n);
        }
        parseForm(new String(body.toByteArray(), StandardCharsets.UTF_8), form);
        Handler handler = handlers.get(exchange.getRequestURI().getPath());
        Page page = pages.get(exchange.getRequestURI().getPath());
        String reply;
        synchronized (this) {
            reply = page != null ? page.html(form) : handler != null ? handler.reply(form).toString()
                    : error(404, "No stand-in handler for " + exchange.getRequestURI().getPath()).toString();
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (page != null ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String raw, Map<String, String> form) throws IOException {
        if (raw == null || raw.isEmpty())
            return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /**
     * {"response_code":200,"response":payload,"message":message}
     */
    public static JsonObject ok(JsonElement payload, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("response_code", 200);
        reply.add("response", payload);
        reply.addProperty("message", message);
        return reply;
    }

    /**
     * {"response_code":code,"response":{"msg":message}}: 201, 400 and 500 reach onResponse2.
     */
    public static JsonObject error(int code, String message) {
        JsonObject msg = new JsonObject();
        msg.addProperty("msg", message);
        JsonObject reply = new JsonObject();
        reply.addProperty("response_code", code);
        reply.add("response", msg);
        return reply;
    }

    public JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    /**
     * The first element of the named list whose field equals value, or null.
     */
    public JsonObject find(String name, String field, String value) {
        for (JsonElement element : list(name)) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(field) && object.get(field).getAsString().equals(value))
                return object;
        }
        return null;
    }
}
