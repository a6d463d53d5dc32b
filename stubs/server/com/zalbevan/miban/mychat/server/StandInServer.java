// Stand-in for the app's own server (not available): HTTP plumbing and routing of the in-memory backend.
package com.zalbevan.miban.mychat.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Every ApiService call is a POST to "path?query"; the reply is {"errno","errmsg","data"}, data computed by the
 * endpoint registered for the path. "upload/<key>": POST stores the body, GET serves it back.
 */
public class StandInServer {

    /** Computes the reply's data from the query parameters and the state, or throws Fail. */
    public interface Endpoint {
        Object answer(Map<String, String> q);
    }

    /** A refused request: errno other than "0" and the message the screen shows. */
    public static class Fail extends RuntimeException {
        final String errno;

        public Fail(String errno, String message) {
            super(message);
            this.errno = errno;
        }
    }

    private static final String UPLOAD = "upload/";

    private final HttpServer http;
    private final State state = new State();
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Map<String, Endpoint> pages = new HashMap<>();
    private final Gson gson = new Gson();

    private StandInServer(HttpServer http) {
        this.http = http;
    }

    public static StandInServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            final StandInServer server = new StandInServer(http);
            SignIn.register(server);
            Messages.register(server);
            MainScreen.register(server);
            Relations.register(server);
            Profiles.register(server);
            HomeLists.register(server);
            Videos.register(server);
            Dynamics.register(server);
            SettingsRoutes.register(server);
            MeTab.register(server);
            MyProfile.register(server);
            Earnings.register(server);
            Greetings.register(server);
            Payments.register(server);
            Certification.register(server);
            ChatTools.register(server);
            Calls.register(server);
            GiftEffects.register(server);
            http.createContext("/", ex -> {
                try {
                    server.handle(ex);
                } finally {
                    ex.close();
                }
            });
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server cannot start", e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The in-memory state; lock it (synchronized) when changing it while the app runs. */
    public State state() {
        return state;
    }

    public void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    /** A web page the app opens in a WebView (GET path?query): the endpoint answers its HTML. */
    public void page(String path, Endpoint endpoint) {
        pages.put(path, endpoint);
    }

    /** A required parameter, or Fail("1", message) when it is missing or empty. */
    public static String need(Map<String, String> q, String key, String message) {
        String value = q.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new Fail("1", message);
        }
        return value.trim();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body = readAll(ex.getRequestBody());
        if (path.startsWith(UPLOAD) && path.length() > UPLOAD.length()) {
            upload(ex, path.substring(UPLOAD.length()), body);
            return;
        }
        if ("GET".equals(ex.getRequestMethod()) && pages.containsKey(path)) {
            String html;
            synchronized (state) {
                try {
                    html = String.valueOf(pages.get(path).answer(query(ex.getRequestURI().getRawQuery())));
                } catch (Fail f) {
                    html = f.getMessage();
                }
            }
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject reply;
        synchronized (state) {
            reply = answer(path, query(ex.getRequestURI().getRawQuery()));
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject answer(String path, Map<String, String> q) {
        try {
            Endpoint endpoint = routes.get(path);
            if (endpoint == null) {
                throw new Fail("404", "接口不存在：" + path);
            }
            if (!path.startsWith("login/")) {
                checkSession(q);
            }
            return reply("0", "成功", endpoint.answer(q));
        } catch (Fail f) {
            return reply(f.errno, f.getMessage(), null);
        }
    }

    /**
     * A request of a banned account, or carrying uid + token that is not the account's current session token,
     * is answered with a forced logout.
     */
    private void checkSession(Map<String, String> q) {
        String uid = q.get("uid");
        String token = q.get("token");
        State.Account banned = uid == null ? null : state.account(uid);
        if (banned != null && banned.banned != null) {
            throw new Fail("1099", banned.banned);
        }
        if (uid == null || token == null || token.isEmpty()) {
            return;
        }
        State.Account account = state.account(uid);
        if (account == null || account.token == null) {
            throw new Fail("1099", "登录已失效，请重新登录");
        }
        if (!account.token.equals(token)) {
            throw new Fail("1099", "您的账号已在其他设备登录");
        }
    }

    private JsonObject reply(String errno, String errmsg, Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errno", errno);
        reply.addProperty("errmsg", errmsg);
        if (data != null) {
            reply.add("data", gson.toJsonTree(data));
        }
        return reply;
    }

    private void upload(HttpExchange ex, String key, byte[] body) throws IOException {
        if ("GET".equals(ex.getRequestMethod())) {
            byte[] bytes;
            synchronized (state) {
                bytes = state.uploads.get(key);
            }
            if (bytes == null) {
                send(ex, 404, "text/plain; charset=utf-8", ("no upload " + key).getBytes(StandardCharsets.UTF_8));
            } else {
                String type = URLConnection.guessContentTypeFromName(key);
                send(ex, 200, type != null ? type : "application/octet-stream", bytes);
            }
            return;
        }
        synchronized (state) {
            state.uploads.put(key, body);
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("key", key);
        data.put("url", baseUrl() + UPLOAD + key);
        send(ex, 200, "application/json; charset=utf-8",
                gson.toJson(reply("0", "上传成功", data)).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }
}
