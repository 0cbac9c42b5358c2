// Stand-in of the app's server: routes "/<path>" to an area's handler, JSON in and out, data from seed.json.
package emaxio.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EmaxioServer {
    public static final int DEFAULT_PORT = 8089;
    static final Gson GSON = new Gson();

    /** One endpoint: the JSON body (empty when none) and the query/form parameters give the reply. */
    public interface Handler {
        JsonElement handle(JsonObject body, Map<String, String> query);
    }

    /** A reply other than 200: the HTTP status and a body {status, message}. */
    public static class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int httpStatus;
        final JsonObject body = new JsonObject();

        public ApiError(int httpStatus, String status, String message) {
            super(message);
            this.httpStatus = httpStatus;
            body.addProperty("status", status);
            body.addProperty("message", message);
        }
    }

    public final DataStore store;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    /** Raw handlers for every path under a prefix (e.g. file storage), tried before the JSON routes. */
    private final Map<String, HttpHandler> prefixes = new ConcurrentHashMap<>();
    /** Stored files (S3 objects) by "bucket/key". */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private HttpServer http;

    public EmaxioServer() {
        this(DataStore.fromSeed());
    }

    public EmaxioServer(DataStore store) {
        this.store = store;
        // one line per area
        new ConfigArea(store).register(this);
        new LoginArea(store).register(this);
        new EventsArea(store).register(this);
        new PeopleArea(store).register(this);
        new HomeArea(store).register(this);
        new SessionsArea(store).register(this);
        new SurveysArea(store).register(this);
        new MeetingsArea(store).register(this);
        new TalkArea(store).register(this);
        new TicketsArea(store).register(this);
        new AccountsArea(store).register(this);
    }

    /** Serves path ("/name" or "name", the value of the app's R.string key) with handler. */
    public EmaxioServer route(String path, Handler handler) {
        routes.put(normalise(path), handler);
        return this;
    }

    /** Serves every path under prefix ("/s3/") with a raw handler. */
    public EmaxioServer prefix(String prefix, HttpHandler handler) {
        prefixes.put(normalise(prefix) + "/", handler);
        return this;
    }

    /** Listens on localhost:port (0 = any free port, see port()). */
    public synchronized EmaxioServer start(int port) throws IOException {
        if (http != null) throw new IllegalStateException("already started on " + port());
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public synchronized int port() {
        return http.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        EmaxioServer server = new EmaxioServer().start(port);
        System.out.println("server stand-in on http://localhost:" + server.port() + "/");
    }

    private void serve(HttpExchange exchange) throws IOException {
        String uri = exchange.getRequestURI().toString(); // not getPath(): "//x" would parse as a host
        String path = normalise(URLDecoder.decode(uri.split("\\?")[0], StandardCharsets.UTF_8));
        for (Map.Entry<String, HttpHandler> p : prefixes.entrySet()) {
            if (path.startsWith(p.getKey())) {
                System.out.println("server: " + exchange.getRequestMethod() + " " + path);
                p.getValue().handle(exchange);
                return;
            }
        }
        int code = 200;
        JsonElement reply;
        try {
            Handler handler = routes.get(path);
            if (handler == null) throw new ApiError(404, "error", "No endpoint " + path);
            Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = new JsonObject();
            if (text.trim().startsWith("{")) { // whatever the Content-Type says
                body = GSON.fromJson(text, JsonObject.class);
            } else {
                query.putAll(params(text.trim()));
            }
            reply = handler.handle(body, query);
            if (reply == null) reply = new JsonObject();
        } catch (ApiError e) {
            code = e.httpStatus;
            reply = e.body;
        } catch (JsonParseException e) {
            code = 400;
            reply = new ApiError(400, "error", "Bad JSON: " + e.getMessage()).body;
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            reply = new ApiError(500, "error", e.toString()).body;
        }
        System.out.println("server: " + exchange.getRequestMethod() + " " + path + " -> " + code);
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** "/a//b/ " and "a/b" both give "/a/b". */
    private static String normalise(String path) {
        String p = ("/" + path.trim()).replaceAll("/+", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    static Map<String, String> params(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }
}
