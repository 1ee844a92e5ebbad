package apiserver;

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
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's API server (not to be had here): serves the endpoints the app posts to
 * on 127.0.0.1, from a JSON data file whose state the endpoints read and change. Every reply is
 * {"result","msg","data"}; a request whose uid/token pair is not a user of the data file gets
 * result -16011. Endpoints are grouped by screen (HomeApi, ...). Pages under /h5/ are served as
 * HTML without auth from the data file's "h5_pages" ({path: html}).
 */
public class ApiServer {
    /** One endpoint: returns the reply's data, or throws ApiError for another result. */
    public interface Endpoint {
        JsonElement handle(Map<String, String> params, JsonObject user);
    }

    public static class ApiError extends RuntimeException {
        final int result;

        public ApiError(int result, String msg) {
            super(msg);
            this.result = result;
        }
    }

    /** The data file's content, changed in place by the endpoints. */
    public final JsonObject db;
    final Map<String, Endpoint> endpoints = new HashMap<>();
    /** Each request's path and parameters, in order. */
    public final List<String> log = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private volatile boolean stopped;

    public ApiServer(String dataJson) throws IOException {
        db = JsonParser.parseString(dataJson).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        RecommendApi.register(this);
        HomeApi.register(this);
        CallApi.register(this);
        ChatApi.register(this);
        SettingsApi.register(this);
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Answers every later request with 503. The port stays bound, so the app's HTTP client, which
     * retries a refused connection for seconds, never reaches a later server on a reused port.
     */
    public void stop() {
        stopped = true;
    }

    /** The data file's array under key, made empty when missing. */
    public JsonArray array(String key) {
        if (!db.has(key)) {
            db.add(key, new JsonArray());
        }
        return db.getAsJsonArray(key);
    }

    /** Page (1-based) of a list, pageSize items a page. */
    public static JsonArray page(JsonArray list, String page, int pageSize) {
        int from = (Integer.parseInt(page == null ? "1" : page) - 1) * pageSize;
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < list.size() && i < from + pageSize; i++) {
            out.add(list.get(i));
        }
        return out;
    }

    JsonObject findUser(Map<String, String> params) {
        for (JsonElement e : array("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("uid").getAsString().equals(params.get("uid"))
                    && user.get("token").getAsString().equals(params.get("token"))) {
                return user;
            }
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, String> params = parseForm(read(exchange.getRequestBody()));
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            params.putAll(parseForm(query));
        }
        if (stopped) {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
            return;
        }
        String path = exchange.getRequestURI().getPath();
        log.add(path + " " + params);
        if (path.startsWith("/h5/")) {
            JsonElement page = db.has("h5_pages") ? db.getAsJsonObject("h5_pages").get(path) : null;
            send(exchange, page == null ? 404 : 200, "text/html", page == null ? "" : page.getAsString());
            return;
        }
        JsonObject reply = new JsonObject();
        Endpoint endpoint = endpoints.get(path);
        int status = 200;
        if (endpoint == null) {
            status = 404;
        } else {
            synchronized (this) {
                JsonObject user = findUser(params);
                try {
                    if (user == null) {
                        throw new ApiError(-16011, "登录已过期,请重新登录");
                    }
                    reply.add("data", endpoint.handle(params, user));
                    reply.addProperty("result", 1);
                    reply.addProperty("msg", "");
                } catch (ApiError e) {
                    reply.addProperty("result", e.result);
                    reply.addProperty("msg", e.getMessage());
                }
            }
        }
        send(exchange, status, "application/json", new Gson().toJson(reply));
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toString("UTF-8");
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }
}
