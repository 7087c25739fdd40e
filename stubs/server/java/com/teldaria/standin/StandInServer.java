// Stand-in for the app's backend (the PHP service under /index.php/api/<Group>/<action>): one small
// HTTP server on 127.0.0.1 with its state in memory, loaded from standin/seed.json. It matches the path
// alone, without regard to case or host, and answers with the JSON the app's beans read, computed from
// its state and the request's params. Each area of the app registers its endpoints in its own *Api class.
package com.teldaria.standin;

import com.google.gson.Gson;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    /** One endpoint: answers a request with the reply object (serialised as JSON). */
    public interface Handler {
        Object handle(Request request);
    }

    /** A request's params (query string, form or multipart fields) and uploaded files. */
    public static class Request {
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, List<byte[]>> files = new HashMap<>();

        public String p(String name) {
            return params.get(name);
        }

        public int i(String name, int fallback) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }
    }

    private static final Pattern API = Pattern.compile("(?:/index\\.php)?/api/([^/]+)/([^/?]+)", Pattern.CASE_INSENSITIVE);

    public final JsonObject db;
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;

    public StandInServer(int port) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/seed.json")) {
            db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        AccountApi.register(this);
        OrderApi.register(this);
        CourseApi.register(this);
        MineApi.register(this);
        NewsApi.register(this);
        CommunityApi.register(this);
        ShopApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("stand-in backend on " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers an endpoint, e.g. on("user/login", ...); matched without regard to case. */
    public void on(String groupAndAction, Handler handler) {
        routes.put(groupAndAction.toLowerCase(Locale.ROOT), handler);
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        Matcher m = API.matcher(exchange.getRequestURI().getPath());
        Handler handler = m.find() ? routes.get((m.group(1) + "/" + m.group(2)).toLowerCase(Locale.ROOT)) : null;
        byte[] body;
        int code = 200;
        if (handler == null) {
            System.err.println("stand-in: no endpoint for " + exchange.getRequestURI());
            code = 404;
            body = "{\"status\":404,\"message\":\"no such endpoint\"}".getBytes(StandardCharsets.UTF_8);
        } else {
            Request request = new Request();
            parseQuery(exchange.getRequestURI().getRawQuery(), request);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] content = readAll(exchange.getRequestBody());
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(content, type.substring(type.indexOf("boundary=") + 9), request);
            } else {
                parseQuery(new String(content, StandardCharsets.UTF_8), request);
            }
            body = new Gson().toJson(handler.handle(request)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseQuery(String query, Request request) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                request.params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void parseMultipart(byte[] content, String boundary, Request request) {
        // ISO-8859-1 maps every byte to one char, so file bytes survive the split
        String all = new String(content, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String value = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            if (headers.contains("filename=")) {
                request.files.computeIfAbsent(name.group(1), k -> new ArrayList<>())
                        .add(value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                request.params.put(name.group(1),
                        new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    // ---- helpers shared by the *Api classes ----

    public static JsonObject reply(int status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }

    public static JsonObject ok() {
        return reply(200, "成功");
    }

    /** The reply for a request whose user_id and token do not match a signed-in user. */
    public static JsonObject tokenFailed() {
        return reply(90002, "token验证失败");
    }

    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** The row of a table whose field equals the value (compared as text), or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement row : table(table)) {
            JsonElement v = row.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The next free id of a table. */
    public int nextId(String table) {
        int max = 0;
        for (JsonElement row : table(table)) {
            max = Math.max(max, row.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    /** The user that the request's user_id and token sign in, or null. */
    public JsonObject user(Request request) {
        JsonObject user = find("users", "id", request.p("user_id"));
        return user != null && user.get("token").getAsString().equals(request.p("token")) ? user : null;
    }

    public static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
