/*
 * Stand-in for the app's backend (the real server cannot be had), written from what the app sends
 * and reads. Not the real server's code.
 *
 * StubServer: a small HTTP server (JDK com.sun.net.httpserver) on 127.0.0.1 that keeps its data in
 * memory (Store) and answers the app's two stacks:
 *   - classic commands: {base}<servlet>?cmd=<Name>&a=b with an optional form body, the servlet
 *     being one of Cmd, CmdA, CmdW, CmdListA, CmdPostA, Upload, GetCmd; dispatched on cmd;
 *   - REST calls: {base}rest/... dispatched on method and path.
 * Each area of the API registers its handlers from its own class (UsersApi, ...), listed in the
 * constructor.
 *
 * Usage: StubServer s = StubServer.start(0); s.baseUrl() gives "http://127.0.0.1:<port>/";
 * s.addUser(email, password, name) adds an account; s.stop() ends it.
 */
package com.ralmelor.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

    /** Servlet paths that carry a classic command in their cmd parameter. */
    static final List<String> SERVLETS = Arrays.asList("Cmd", "CmdA", "CmdW", "CmdListA", "CmdPostA", "Upload", "GetCmd");

    private static class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.handler = handler;
        }
    }

    private final Store store = new Store();
    private final Map<String, Handler> cmds = new HashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new Gson();
    private HttpServer http;

    public StubServer() {
        UsersApi.register(this);
        AdminBillingApi.register(this); // before KioskApi: its products routes answer for both
        KioskApi.register(this);
        StaffApi.register(this);
        CalendarApi.register(this);
        PurchasesApi.register(this);
        AdminHostApi.register(this);
        AdminSettingsApi.register(this);
        AdminEnrollmentApi.register(this);
        AccountsApi.register(this);
        PostsApi.register(this); // after KioskApi: its StatusMPost/StatusList call KioskApi first
        PrefsApi.register(this);
        ListsApi.register(this);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port (see port()). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the app's server URL setting; ends with "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    /** Adds a parent account that can log in with this e-mail and password. */
    public Store.User addUser(String email, String password, String name) {
        return store.addUser(email, password, name, Store.UT_PARENT);
    }

    public JsonObject addKid(Store.User parent, String name) {
        return store.addKid(parent, name);
    }

    public Store.User addRoom(Store.User teacher, String name) {
        return store.addRoom(teacher, name);
    }

    /** Registers the handler of a classic command (the cmd parameter, e.g. "UserInfo"). */
    public void cmd(String name, Handler handler) {
        cmds.put(name, handler);
    }

    /**
     * Registers a REST route, e.g. route("GET", "rest/childcares/{id}/rooms", h); a {name} segment
     * matches any one segment and is read with req.pathParams.get("name").
     */
    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        // A path sent as "//x/y" (base URL + "/x/y") is read by URI as authority "x", path "/y".
        URI uri = ex.getRequestURI();
        String raw = (uri.getScheme() == null && uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() : "") + uri.getRawPath();
        String path = raw.replaceAll("/+", "/").replaceFirst("^/", "");
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(uri.getRawQuery(), params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded"))
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        boolean rest = !SERVLETS.contains(path);
        StubRequest req = new StubRequest(store, ex.getRequestMethod(), path, params, body, ex.getRequestHeaders(), rest);

        int status = 200;
        Object reply;
        try {
            synchronized (store) {
                Handler h = rest ? null : cmds.get(params.get("cmd"));
                if (!rest && h == null)
                    throw new StubError(404, StubError.cmd("Unknown command " + params.get("cmd"), -1).body);
                reply = rest ? answerRoute(req) : h.handle(req);
            }
        } catch (StubError e) {
            status = e.status;
            reply = e.body;
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = StubError.cmd(e.toString(), -1).body;
        }

        byte[] out;
        String contentType;
        if (reply instanceof JsonElement) {
            out = gson.toJson((JsonElement) reply).getBytes(StandardCharsets.UTF_8);
            contentType = "application/json; charset=utf-8";
        } else if (reply instanceof byte[]) {
            out = (byte[]) reply;
            contentType = "application/octet-stream";
        } else {
            out = (reply == null ? "" : reply.toString()).getBytes(StandardCharsets.UTF_8);
            contentType = "text/plain; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The first route of the path that answers (one that throws StubError.pass() lets the next try). */
    private Object answerRoute(StubRequest req) throws StubError {
        for (Route r : routes) {
            Handler h = match(r, req);
            if (h == null)
                continue;
            try {
                return h.handle(req);
            } catch (StubError e) {
                if (!e.isPass())
                    throw e;
            }
        }
        throw StubError.rest(404, "NOT_FOUND", "No route " + req.method + " " + req.path);
    }

    private Handler match(Route r, StubRequest req) {
        String[] parts = req.path.split("/");
        if (!r.method.equals(req.method) || r.segments.length != parts.length)
            return null;
        Map<String, String> found = new HashMap<>();
        for (int i = 0; i < parts.length; i++) {
            if (r.segments[i].startsWith("{"))
                found.put(r.segments[i].substring(1, r.segments[i].length() - 1), parts[i]);
            else if (!r.segments[i].equals(parts[i]))
                return null;
        }
        req.pathParams.putAll(found);
        return r.handler;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty())
            return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
