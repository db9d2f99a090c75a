package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend, which is not available: a small HTTP server on 127.0.0.1 with in-memory state
 * seeded from seed.json (see State). API paths are served under /communicate/ (BASE_URL) and /api/flight/
 * (BASE_URL_COUNTRY); answers are {"code":1,"msg":..,"data":..} on success. Every API request must carry the
 * signed _token (TokenUtil's rule) and, on signed-in routes, the authorization header built from the login
 * secret; otherwise the answer has a code other than 1 and a msg. Uploaded files are kept under /upload/ and
 * /vod/, seed media are served from /media/.
 */
public class Backend {
    static final String APP_KEY = "lanberen.app.sign";
    private static final Gson GSON = new Gson();
    private static Backend shared;

    /** A route's answer: the data of a success, or an ApiError. */
    public interface Route {
        Object handle(Req req) throws ApiError;
    }

    /** A refused request: code other than 1 with a message. */
    public static class ApiError extends Exception {
        final Object code;

        public ApiError(Object code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One API request: query parameters, the signed-in user (null on open routes) and the server. */
    public static class Req {
        public final Map<String, String> params;
        public final State.User user;
        public final Backend backend;

        Req(Map<String, String> params, State.User user, Backend backend) {
            this.params = params;
            this.user = user;
            this.backend = backend;
        }

        public String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }
    }

    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    public State state;

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        reset();
        Api.register(this);
    }

    /** Starts a server on the given port (0: any free port). */
    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    /** One server per class loader, started on first use. */
    public static synchronized Backend shared() throws IOException {
        if (shared == null) shared = start(0);
        return shared;
    }

    /** Base URL, ending in '/'. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Drops all state and files and loads the seed again. */
    public synchronized void reset() {
        files.clear();
        state = State.load(url());
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers a route that needs a signed-in user, for example "api/app/feed/like". */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Registers a route that needs only the signed parameters. */
    public void openRoute(String path, Route route) {
        routes.put(path, route);
        open.put(path, true);
    }

    public void putFile(String path, byte[] data) {
        synchronized (files) {
            files.put(path, data);
        }
    }

    public byte[] file(String path) {
        synchronized (files) {
            return files.get(path);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith("/communicate/")) path = path.substring("/communicate".length());
            if (path.startsWith("/media/") || path.startsWith("/upload/") || path.startsWith("/vod/")) {
                serveFile(ex, method, path);
                return;
            }
            Map<String, String> params = query(ex.getRequestURI().getRawQuery());
            Object answer;
            synchronized (this) {
                answer = call(path.substring(1), params, ex.getRequestHeaders().getFirst("authorization"), ex);
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object call(String path, Map<String, String> params, String authorization, HttpExchange ex) {
        Route route = routes.get(path);
        if (route == null) return fail(404, "接口不存在");
        String token = params.remove("_token");
        Map<String, String> signed = new TreeMap<>(params);
        signed.put("_uri", "/" + path);
        if (token == null || !token.equals(sign(signed))) return fail(401, "签名错误");
        State.User user = null;
        if (!open.containsKey(path)) {
            user = state.userByToken(authorization);
            if (user == null || (params.containsKey("_userId") && !params.get("_userId").equals(user.user_id))) {
                return fail(402, "登录已失效，请重新登录");
            }
            if (user.pendingAuthHeader != null) {
                ex.getResponseHeaders().add("HTTP-USER-AuthorizationSTS", user.pendingAuthHeader);
                user.pendingAuthHeader = null;
            }
        }
        try {
            Map<String, Object> ok = new LinkedHashMap<>();
            ok.put("code", 1);
            ok.put("msg", "success");
            ok.put("data", route.handle(new Req(params, user, this)));
            return ok;
        } catch (ApiError e) {
            Map<String, Object> no = new LinkedHashMap<>();
            no.put("code", e.code);
            no.put("msg", e.getMessage());
            return no;
        }
    }

    private static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> no = new LinkedHashMap<>();
        no.put("code", code);
        no.put("msg", msg);
        return no;
    }

    private void serveFile(HttpExchange ex, String method, String path) throws IOException {
        if ("PUT".equals(method)) {
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            boolean allowed = path.startsWith("/upload/") ? state.checkUploadSignature(path, q.get("sig"))
                    : path.startsWith("/vod/") && state.checkVodToken(ex.getRequestHeaders().getFirst("Authorization"));
            if (!allowed) {
                send(ex, 403, "text/plain", "forbidden".getBytes(StandardCharsets.UTF_8));
                return;
            }
            putFile(path, readAll(ex.getRequestBody()));
            send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] data = path.startsWith("/media/") ? resource("backend" + path) : file(path);
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".png") ? "image/png" : "image/jpeg";
        send(ex, 200, type, data);
    }

    static byte[] resource(String name) throws IOException {
        InputStream in = Backend.class.getClassLoader().getResourceAsStream(name);
        return in == null ? null : readAll(in);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            map.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return map;
    }

    /** TokenUtil's signature of the parameters. */
    static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        return md5(sb.append("key=").append(APP_KEY).toString());
    }

    static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
