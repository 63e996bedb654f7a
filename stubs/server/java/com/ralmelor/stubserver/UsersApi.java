/*
 * Stand-in for the app's backend (the real server cannot be had), written from what the app sends
 * and reads. Not the real server's code.
 *
 * UsersApi: login and account calls: UserInfo, UserCreate, UserSetInfo (with the summary e-mail
 * settings emt/emh/emw, the time zone tz and the user's own phone contacts cname/cphone/removecontact;
 * sent through Upload, the body is the user's photo, kept by AccountsApi and served by its PhotoGet),
 * SettingsSubscribePause (restarts a paused subscription), POST rest/auth.
 *
 * Refused credentials, as the app's code needs them answered (BCConnect hands an HTTP 401 to the
 * callback's redirectToLogin and a reply holding "Error" to onError(Error, ErrorCode)):
 *   - the Authorization header carries BASIC email:password on the first login (LoginActivity
 *     clears the stored key before it sends UserInfo) and BASIC email:k afterwards;
 *   - a wrong e-mail or password is the user's typing: status 200 with
 *     {"Error": "Invalid email or password", "ErrorCode": 1}, which LoginActivity.onError shows
 *     in a dialog while the login screen stays (its redirectToLogin would only show the app's own
 *     invalid-login text);
 *   - a key k that is no longer valid (a UUID this server does not know or that belongs to
 *     another account, e.g. one kept from an earlier server run) means the session is over:
 *     status 401, so the screen that asked (HomeActivity, the post screens, ...) opens
 *     LoginActivity through redirectToLogin;
 *   - REST calls get 401 {"requirement": "CHECK_LOGIN", "message": "Your are not logged in"}.
 */
package com.ralmelor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class UsersApi {

    /** UserSetInfo parameters stored under their own name and returned as given by UserInfo. */
    private static final List<String> PLAIN = Arrays.asList("sub", "subSc", "subProduct", "trialEndDate",
            "trialEndReminder", "bc_subscription_page_shown", "show_sub", "app", "LearningFwk", "googleId", "amzRegid");

    static final String WRONG_LOGIN = "Invalid email or password";
    static final int WRONG_LOGIN_CODE = 1;

    private UsersApi() {
    }

    static void register(StubServer s) {
        s.cmd("UserInfo", r -> userInfo(r, s));
        s.cmd("UserCreate", UsersApi::userCreate);
        s.cmd("UserSetInfo", r -> userSetInfo(r, s));
        s.cmd("SettingsSubscribePause", UsersApi::restartSubscription);
        s.route("POST", "rest/auth", UsersApi::auth);
    }

    /**
     * UserInfo[&asroom=roomId][&withDisable=true]: the user JSON with its "k". &forid=roomId: the
     * room's JSON (its kids) for a teacher of the room or an administrator of its childcare, no "k".
     */
    static Object userInfo(StubRequest req, StubServer s) throws StubError {
        Store.User acting = req.requireUser();
        Store.User login = req.loginUser();
        if (login.badRole != null) {
            JsonObject j = new JsonObject();
            j.addProperty("BadRole", login.badRole);
            return j;
        }
        if (req.param("forid") != null) {
            Store.User room = AccountsApi.room(s, req, Long.parseLong(req.param("forid")));
            JsonObject j = req.store().userJson(room, room, "true".equals(req.param("withDisable")));
            j.remove("k");
            return j;
        }
        if (req.param("asroom") != null) {
            long roomId = Long.parseLong(req.param("asroom"));
            if (!login.teach.contains(roomId))
                throw StubError.cmd("You are not a teacher of this room", 1);
            acting = req.store().users.get(roomId);
        }
        return req.store().userJson(acting, login, "true".equals(req.param("withDisable")));
    }

    /** UserCreate form {email, name, password, ut}: a new account that can log in at once. */
    static Object userCreate(StubRequest req) throws StubError {
        String email = req.param("email");
        String password = req.param("password");
        if (email == null || email.indexOf('@') < 0)
            throw StubError.cmd("Please enter a valid email address", 1);
        if (password == null || password.isEmpty())
            throw StubError.cmd("Please enter a password", 2);
        if (req.store().userByEmail(email) != null)
            throw StubError.cmd("This email is already registered", 1);
        int ut = req.param("ut") == null ? Store.UT_PARENT : Integer.parseInt(req.param("ut"));
        Store.User u = req.store().addUser(email, password, req.param("name"), ut);
        return req.store().userJson(u, u, true);
    }

    /** UserSetInfo form {...}: changes the account, answers its user JSON. */
    static Object userSetInfo(StubRequest req, StubServer s) throws StubError {
        Store.User u = req.requireUser();
        if ("Upload".equals(req.path) && req.body.length > 0) {
            AccountsApi.of(s).accountPhotos.put(u.id, req.body);
            u.info.addProperty("Photo", u.id);
            u.info.addProperty("PhotoInd", u.info.has("PhotoInd") ? u.info.get("PhotoInd").getAsLong() + 1 : 1);
        }
        String email = req.param("email");
        if (email != null) {
            Store.User other = req.store().userByEmail(email);
            if (other != null && other != u)
                throw StubError.cmd("This email is already registered", 1);
        }
        for (Map.Entry<String, String> p : req.params.entrySet()) {
            String v = p.getValue();
            switch (p.getKey()) {
                case "email": u.info.addProperty("Email", v); break;
                case "name": u.info.addProperty("Name", v); break;
                case "phone": u.info.addProperty("Phone", v); break;
                case "password": u.password = v; break;
                case "ut": u.info.addProperty("Ut", Integer.parseInt(v)); break;
                case "emO": u.info.addProperty("emO", "1".equals(v) || "true".equals(v)); break;
                case "prefs": u.info.add("prefs", JsonParser.parseString(v)); break;
                case "androidfcmid": u.info.addProperty("NotifToken", v); break;
                case "removeandroidfcmid": u.info.remove("NotifToken"); break;
                case "emt": summaryEmail(u).addProperty("type", Integer.parseInt(v)); break;
                case "emh": summaryEmail(u).addProperty("at", Integer.parseInt(v)); break;
                case "emw": summaryEmail(u).addProperty("who", Integer.parseInt(v)); break;
                case "tz": u.info.addProperty("tz", v); break;
                case "notifflagsnew": {
                    JsonArray flags = new JsonArray();
                    for (String f : v.split(","))
                        if (!f.isEmpty())
                            flags.add(Integer.parseInt(f));
                    u.info.add("NotifFlagsNew", flags);
                    break;
                }
                default:
                    if (PLAIN.contains(p.getKey()))
                        u.info.addProperty(p.getKey(), v);
            }
        }
        if (req.param("cname") != null || req.param("removecontact") != null)
            AccountsApi.setContacts(u.info, req);
        return req.store().userJson(u, req.loginUser(), true);
    }

    /**
     * SettingsSubscribePause: restarts the user's paused subscription ("subPaused" off). Only a
     * subscription the account holds ("sub") can be paused and restarted; none is given here.
     */
    static Object restartSubscription(StubRequest req) throws StubError {
        Store.User u = req.requireUser();
        if (!u.info.has("sub") || !u.info.has("subPaused") || !u.info.get("subPaused").getAsBoolean())
            throw StubError.cmd("Your subscription is not paused", 1);
        u.info.addProperty("subPaused", false);
        return req.store().userJson(u, req.loginUser(), true);
    }

    /** The daily summary e-mail settings the app reads back as "em": {type (0 off, 1 on pick-up, 2 daily), at (hour), who}. */
    private static JsonObject summaryEmail(Store.User u) {
        if (!u.info.has("em"))
            u.info.add("em", new JsonObject());
        return u.info.getAsJsonObject("em");
    }

    /**
     * POST rest/auth {login, password}: {"type":"success","key":k}; the Authorization header is not read.
     * A guest (no password) gives its key k as the password (RegisterGuestActivity logs it back in).
     */
    static Object auth(StubRequest req) throws StubError {
        JsonObject in = req.json().getAsJsonObject();
        Store.User u = req.store().userByEmail(in.get("login").getAsString());
        String password = in.get("password").getAsString();
        if (u == null || !(req.store().passwordOk(u, password) || u.password == null && password.equals(u.key)))
            throw StubError.rest(401, "INVALID_LOGIN", "Invalid email or password");
        JsonObject out = new JsonObject();
        out.addProperty("type", "success");
        out.addProperty("key", u.key);
        return out;
    }
}
