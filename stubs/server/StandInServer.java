package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own backend and for the Tenor v2 API, neither of which can be reached
 * here: a small HTTP server on loopback that answers from the data files under stubs/server/data.
 * <ul>
 * <li>{@code /api} and {@code /api.php}: the app's one API (every call with key=stickserver, the
 * apicall argument picks the action; see {@link Api});</li>
 * <li>{@code /tenor/v2/featured} and {@code /tenor/v2/search}: Tenor (see {@link Tenor});</li>
 * <li>{@code /files/...}: the images and GIFs the answers point at;</li>
 * <li>{@code /privacy-policy}: the privacy-policy page.</li>
 * </ul>
 * URLs in the data are relative ("/files/..."); answers carry them absolute, built from the bound
 * base, so any port works. The port comes from the System property server.port (default 8089, 0 =
 * any free port), the data directory from server.data (default stubs/server/data, relative to the
 * working directory). Counters and posted forms live in memory while it runs (see {@link Store}).
 */
public final class StandInServer {
    /**
     * The API key every call of the app sends.
     */
    public static final String KEY = "stickserver";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static HttpServer server;
    private static ExecutorService executor;
    private static Store store;
    private static String base;
    private static boolean verbose;

    private StandInServer() {
    }

    /**
     * Starts the server once (later calls keep the running one) and returns its base URL, e.g.
     * "http://127.0.0.1:8089/".
     */
    public static synchronized String start() throws IOException {
        if (server == null) {
            Path data = Paths.get(System.getProperty("server.data", "stubs/server/data"));
            store = Store.load(data);
            InetAddress loopback = InetAddress.getLoopbackAddress();
            HttpServer s = HttpServer.create(new InetSocketAddress(loopback, Integer.getInteger("server.port", 8089)), 0);
            executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            });
            s.setExecutor(executor);
            s.createContext("/", StandInServer::handle);
            s.start();
            server = s;
            String host = loopback.getHostAddress();
            base = "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + s.getAddress().getPort();
        }
        return baseUrl();
    }

    /**
     * Stops the server; the next start() loads the data afresh (counters and posts start over).
     */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            store = null;
            base = null;
        }
    }

    /**
     * The bound port, or -1 when not running.
     */
    public static synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /**
     * The base URL with a trailing slash (the app's stickers.api.url), or null when not running.
     */
    public static synchronized String baseUrl() {
        return base == null ? null : base + "/";
    }

    /**
     * The Tenor base URL (the app's tenor.api.url), or null when not running.
     */
    public static synchronized String tenorUrl() {
        return base == null ? null : base + "/tenor/";
    }

    /**
     * The running server's data, counters and posted forms, or null when not running.
     */
    public static synchronized Store store() {
        return store;
    }

    /**
     * Starts the server, prints its base URL and the settings that point the app at it, and runs
     * until the process is stopped. Each request is then logged on stdout.
     */
    public static void main(String[] args) throws Exception {
        verbose = true;
        String url = start();
        System.out.println("Стенд-сервер запущен: " + url);
        System.out.println("Для приложения: -Dstickers.api.url=" + url + " -Dtenor.api.url=" + tenorUrl()
                + " -Dtenor.api.key=" + Tenor.expectedKey());
        Thread.currentThread().join();
    }

    private static void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            Store s;
            String b;
            synchronized (StandInServer.class) {
                s = store;
                b = base;
            }
            Reply reply;
            try {
                if (path.equals("/api") || path.equals("/api.php")) {
                    reply = Api.answer(s, method, params(ex));
                } else if (path.startsWith("/tenor/")) {
                    reply = Tenor.answer(s, path.substring("/tenor/".length()), params(ex));
                } else if (path.equals("/privacy-policy") && method.equals("GET")) {
                    reply = Reply.bytes(200, "text/html; charset=utf-8", s.privacyPolicy());
                } else if (path.startsWith("/files/") && method.equals("GET")) {
                    reply = file(s, path.substring("/files/".length()));
                } else {
                    reply = Reply.json(404, Reply.flag("Не найдено: " + path));
                }
            } catch (RuntimeException e) {
                System.err.println("Ошибка стенд-сервера: " + e);
                reply = Reply.json(500, Reply.flag("Внутренняя ошибка: " + e));
            }
            byte[] body = reply.body != null ? reply.body
                    : GSON.toJson(absolute(reply.json, b)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
            if (verbose) {
                System.out.println(method + " " + ex.getRequestURI() + " -> " + reply.status);
            }
        }
    }

    /**
     * A file under data/files, or a 404 answer when there is none (or the path leaves the folder).
     */
    private static Reply file(Store s, String rel) throws IOException {
        Path f = s.file(rel);
        if (f == null) {
            return Reply.json(404, Reply.flag("Файл не найден: " + rel));
        }
        String name = f.getFileName().toString().toLowerCase();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".webp") ? "image/webp"
                : name.endsWith(".gif") ? "image/gif" : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
        return Reply.bytes(200, type, Files.readAllBytes(f));
    }

    /**
     * Query and (for form posts) body parameters in one map; body values win over query ones.
     */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        decode(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            try (InputStream in = ex.getRequestBody()) {
                decode(new String(in.readAllBytes(), StandardCharsets.UTF_8), p);
            }
        }
        return p;
    }

    private static void decode(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /**
     * A copy of the tree with every string that starts with "/files/" made absolute on base.
     */
    static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(absolute(x, base));
            }
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                o.add(en.getKey(), absolute(en.getValue(), base));
            }
            return o;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/files/")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    /**
     * Reads an int parameter: def when absent; a value that is not a whole number of at least min
     * is refused (IllegalArgumentException, answered as 400).
     */
    static int number(Map<String, String> p, String name, int def, int min) {
        String v = p.get(name);
        if (v == null) {
            return def;
        }
        try {
            int n = Integer.parseInt(v.trim());
            if (n >= min) {
                return n;
            }
        } catch (NumberFormatException ignored) {
            // answered below
        }
        throw new IllegalArgumentException("Неверное значение параметра " + name + ": " + v);
    }

    /**
     * A parameter that must be present and not blank (else IllegalArgumentException, answered as
     * 400).
     */
    static String required(Map<String, String> p, String name) {
        String v = p.get(name);
        if (v == null || v.trim().isEmpty()) {
            throw new IllegalArgumentException("Не указан обязательный параметр " + name);
        }
        return v.trim();
    }

    /**
     * Checks the API key: missing gives IllegalArgumentException (400), wrong SecurityException
     * (403).
     */
    static void checkKey(String key, String expected) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("Не указан ключ API");
        }
        if (!key.equals(expected)) {
            throw new SecurityException("Неверный ключ API");
        }
    }

    /**
     * The HTTP status for an exception thrown while answering: 400 bad or missing parameter, 403
     * wrong key, 404 unknown item, 405 wrong method.
     */
    static int status(RuntimeException e) {
        return e instanceof SecurityException ? 403 : e instanceof NoSuchElementException ? 404
                : e instanceof UnsupportedOperationException ? 405 : 400;
    }
}
