/*
 * Stand-in for the app's backend (the real server cannot be had), written from what the app sends
 * and reads. Not the real server's code.
 *
 * StubRequest: one request as a handler sees it: parameters (query and form body merged), raw
 * body, path parameters of a REST route, and the account that the Authorization header proves.
 */
package com.ralmelor.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class StubRequest {
    public final String method;
    /** Path without leading slash and with doubled slashes collapsed, e.g. "Cmd" or "rest/auth". */
    public final String path;
    public final Map<String, String> params;
    public final Map<String, String> pathParams = new HashMap<>();
    public final byte[] body;
    public final Headers headers;
    /** True for REST paths, false for the classic servlets (Cmd, CmdA, Upload, GetCmd ...). */
    public final boolean rest;
    private final Store store;

    private boolean resolved;
    private Store.User login;
    private Store.User acting;
    private String secret;

    StubRequest(Store store, String method, String path, Map<String, String> params, byte[] body, Headers headers, boolean rest) {
        this.store = store;
        this.method = method;
        this.path = path;
        this.params = params;
        this.body = body;
        this.headers = headers;
        this.rest = rest;
    }

    public Store store() {
        return store;
    }

    public String param(String name) {
        return params.get(name);
    }

    /** The body parsed as JSON (REST calls send JSON bodies). */
    public JsonElement json() {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
    }

    /**
     * The account the session works as, or null. Authorization is "BASIC base64(email:secret)";
     * the secret is the stored password (or an administrator's login-as marker, Store.passwordOk),
     * or a key "k" this server returned: the login user's own, or that of a room the login user teaches.
     */
    public Store.User user() {
        if (!resolved) {
            resolved = true;
            String auth = headers.getFirst("Authorization");
            if (auth != null && auth.regionMatches(true, 0, "BASIC ", 0, 6)) {
                String pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
                int colon = pair.indexOf(':');
                Store.User u = colon < 0 ? null : store.userByEmail(pair.substring(0, colon));
                secret = colon < 0 ? null : pair.substring(colon + 1);
                if (u != null && store.passwordOk(u, secret)) {
                    login = u;
                    acting = u;
                } else if (u != null) {
                    Store.User k = store.userByKey(secret);
                    if (k != null && (k == u || u.teach.contains(k.id))) {
                        login = u;
                        acting = k;
                    }
                }
            }
        }
        return acting;
    }

    /** The account whose e-mail is in the header (differs from user() when working as a room). */
    public Store.User loginUser() {
        user();
        return login;
    }

    /**
     * True when the refused secret has the shape of a key "k" this server hands out (a UUID): the
     * app sent a stored session key, not a typed password.
     */
    boolean sentKey() {
        user();
        try {
            return secret != null && UUID.fromString(secret).toString().equalsIgnoreCase(secret);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * user(), or the refusal UsersApi describes: REST gets 401 CHECK_LOGIN; a classic command
     * gets 401 when it carried a key (the session is over: log in again), and the classic error
     * {"Error", "ErrorCode"} when it carried a password (shown to the user). A classic command of
     * an expired trial gets Code 8888.
     */
    public Store.User requireUser() throws StubError {
        if (user() == null)
            throw rest || sentKey() ? StubError.notLoggedIn(rest) : StubError.cmd(UsersApi.WRONG_LOGIN, UsersApi.WRONG_LOGIN_CODE);
        if (!rest && login.trialExpired) {
            JsonObject j = new JsonObject();
            j.addProperty("Code", 8888);
            throw new StubError(200, j);
        }
        return acting;
    }
}
