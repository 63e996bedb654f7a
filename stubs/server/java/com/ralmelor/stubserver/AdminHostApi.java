/*
 * Stand-in for the app's backend (the real server cannot be had), written from what the app sends
 * and reads (see ../shared/inventory/api.md §2.2 U1-U3, §2.3 C1/C6, §2.4 R1, §2.5 S1, §2.6 K1,
 * §2.8 F2, §6 web-auth-redirect). Not the real server's code.
 *
 * AdminHostApi: what the childcare admin host reads: the childcares a user administers and the
 * user's privileges in each, the admin home (onboarding or home), a childcare's rooms, children,
 * teachers, sign-in kiosk configuration and dashboard counters (signed-in children and teachers per
 * room), and the server pages the tablet consoles open through web-auth-redirect. Its data lives in
 * one instance per server: AdminHostApi.of(server).
 */
package com.ralmelor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class AdminHostApi {

    private static final Map<StubServer, AdminHostApi> BY_SERVER = new WeakHashMap<>();

    /** A childcare with its rooms, children and teachers. */
    public static class Childcare {
        public final long id;
        public String name;
        public String currency = "USD";
        /** Administrators: user id -> privilege strings (api.md §2.2 U2). */
        public final Map<Long, List<String>> admins = new LinkedHashMap<>();
        /** Rooms: {id, name, ratio}. */
        public final List<JsonObject> rooms = new ArrayList<>();
        /** Children: {id, name, status, rooms:[{id}]}. */
        public final List<JsonObject> children = new ArrayList<>();
        /** Teachers: {id, name, allClassrooms, classrooms}. */
        public final List<JsonObject> teachers = new ArrayList<>();
        /** Children signed in now, by room id. */
        public final Map<Long, Integer> kidsIn = new LinkedHashMap<>();
        /** Teachers signed in now, by room id. */
        public final Map<Long, Integer> teachersIn = new LinkedHashMap<>();
        public int pendingApprovals;
        public int invitationsToSend;
        public double monthIncome;
        public double paymentOverdue;
        public int invoicesOverdue;
        public boolean pinCodeForTeachers;
        public boolean parentsPinCode;
        public boolean touchless;

        Childcare(long id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private final StubServer server;
    public final Map<Long, Childcare> childcares = new LinkedHashMap<>();
    /** Users whose admin home is the onboarding one: user id -> trial end "yyyy-MM-dd'T'HH:mm:ss". */
    public final Map<Long, String> onboarding = new LinkedHashMap<>();
    /** Users whose payment is overdue. */
    public final List<Long> overdue = new ArrayList<>();
    /** Paths opened through web-auth-redirect, in order. */
    public final List<String> pagesOpened = new ArrayList<>();

    private AdminHostApi(StubServer server) {
        this.server = server;
    }

    /** The admin data of a server. */
    public static synchronized AdminHostApi of(StubServer s) {
        return BY_SERVER.get(s);
    }

    static void register(StubServer s) {
        AdminHostApi a = new AdminHostApi(s);
        synchronized (AdminHostApi.class) {
            BY_SERVER.put(s, a);
        }
        s.route("GET", "rest/childcares", a::childcaresOf);
        s.route("GET", "rest/users/me/privileges", a::privileges);
        s.route("GET", "rest/users/{id}", a::user);
        s.route("GET", "rest/me/childcare/home", a::home);
        s.route("GET", "rest/childcares/{id}/rooms", a::rooms);
        s.route("GET", "rest/childcares/{id}/children", a::children);
        s.route("GET", "rest/childcares/{id}/information", a::information);
        s.route("GET", "rest/childcares/{id}/sign-in-kiosk", a::signInKiosk);
        s.route("GET", "rest/staff/childcare/{id}/teachers", a::teachers);
        s.route("GET", "web-auth-redirect", a::webAuthRedirect);
    }

    /** A childcare that user administers with these privileges (api.md §2.2 U2 names). */
    public Childcare addChildcare(Store.User admin, String name, String... privileges) {
        Childcare c = new Childcare(server.store().newId(), name);
        c.admins.put(admin.id, new ArrayList<>(List.of(privileges)));
        childcares.put(c.id, c);
        return c;
    }

    public JsonObject addRoom(Childcare c, String name) {
        JsonObject r = new JsonObject();
        r.addProperty("id", server.store().newId());
        r.addProperty("name", name);
        r.addProperty("ratio", 4);
        c.rooms.add(r);
        return r;
    }

    public JsonObject addChild(Childcare c, String name, long roomId, String status) {
        JsonObject k = new JsonObject();
        k.addProperty("id", server.store().newId());
        k.addProperty("name", name);
        k.addProperty("status", status);
        JsonArray rooms = new JsonArray();
        JsonObject room = new JsonObject();
        room.addProperty("id", roomId);
        rooms.add(room);
        k.add("rooms", rooms);
        c.children.add(k);
        return k;
    }

    private Childcare childcare(StubRequest req, String id) throws StubError {
        Store.User u = req.requireUser();
        Childcare c = childcares.get(Long.parseLong(id));
        if (c == null)
            throw StubError.pass();
        if (!c.admins.containsKey(u.id))
            throw StubError.rest(403, "FORBIDDEN", "Not an administrator of this childcare");
        return c;
    }

    /** GET rest/childcares: {"list":[ChildcareDto]} of the childcares the user administers. */
    Object childcaresOf(StubRequest req) throws StubError {
        Store.User u = req.requireUser();
        JsonArray list = new JsonArray();
        for (Childcare c : childcares.values()) {
            if (!c.admins.containsKey(u.id))
                continue;
            JsonObject j = new JsonObject();
            j.addProperty("id", c.id);
            j.addProperty("name", c.name);
            j.addProperty("currency", c.currency);
            list.add(j);
        }
        if (list.size() == 0)
            throw StubError.pass();
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    /** GET rest/users/me/privileges?ccid=: UserPrivilegesDto; none outside the user's childcares. */
    Object privileges(StubRequest req) throws StubError {
        Store.User u = req.requireUser();
        long ccid = Long.parseLong(req.param("ccid"));
        Childcare c = childcares.get(ccid);
        JsonArray priv = new JsonArray();
        if (c != null && c.admins.containsKey(u.id))
            c.admins.get(u.id).forEach(priv::add);
        JsonObject out = new JsonObject();
        out.addProperty("id", u.id);
        out.addProperty("ccid", ccid);
        out.add("priv", priv);
        out.addProperty("role", "ROLE_CHILDCARE_ADMINISTRATOR");
        return out;
    }

    /** GET rest/users/{id}: UserDto; trialEnd is set for a user on onboarding. */
    Object user(StubRequest req) throws StubError {
        req.requireUser();
        Store.User u = server.store().users.get(Long.parseLong(req.pathParams.get("id")));
        if (u == null)
            throw StubError.rest(404, "NOT_FOUND", "No such user");
        JsonObject out = new JsonObject();
        out.addProperty("id", u.id);
        out.addProperty("name", u.name());
        out.addProperty("email", u.email());
        if (onboarding.containsKey(u.id))
            out.addProperty("trialEnd", onboarding.get(u.id));
        out.addProperty("ovd", overdue.contains(u.id));
        return out;
    }

    /** GET rest/me/childcare/home: OnboardingDto while the user is on onboarding, else HomeDto. */
    Object home(StubRequest req) throws StubError {
        Store.User u = req.requireUser();
        JsonObject out = new JsonObject();
        out.addProperty("vid-enr", server.baseUrl() + "videos/enrollment");
        if (!onboarding.containsKey(u.id)) {
            out.addProperty("type", "HOME");
            return out;
        }
        out.addProperty("type", "ONBOARDING");
        out.addProperty("id", u.id);
        out.addProperty("vid", server.baseUrl() + "videos/onboarding");
        for (String flag : new String[] {"sikSet", "custoSet", "mobSet", "userInv", "allPtsInv", "allKidPts"})
            out.addProperty(flag, false);
        out.addProperty("trialEnd", onboarding.get(u.id));
        return out;
    }

    /** GET rest/childcares/{id}/rooms: [RoomDto]. */
    Object rooms(StubRequest req) throws StubError {
        JsonArray out = new JsonArray();
        childcare(req, req.pathParams.get("id")).rooms.forEach(r -> out.add(r.deepCopy()));
        return out;
    }

    /** GET rest/childcares/{id}/children[?status=]: {"list":[ChildDto]}, only the statuses asked for. */
    Object children(StubRequest req) throws StubError {
        String status = req.param("status");
        JsonArray list = new JsonArray();
        for (JsonObject k : childcare(req, req.pathParams.get("id")).children)
            if (status == null || status.equals(k.get("status").getAsString()))
                list.add(k.deepCopy());
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    /** GET rest/childcares/{id}/information?...: the dashboard counters asked for (each flag "true"). */
    Object information(StubRequest req) throws StubError {
        Childcare c = childcare(req, req.pathParams.get("id"));
        JsonObject out = new JsonObject();
        out.addProperty("id", c.id);
        out.addProperty("name", c.name);
        if ("true".equals(req.param("appr")))
            out.addProperty("nbPendAppr", c.pendingApprovals);
        if ("true".equals(req.param("sit")))
            out.addProperty("nbSITeachers", c.teachersIn.values().stream().mapToInt(Integer::intValue).sum());
        if ("true".equals(req.param("sic")))
            out.addProperty("nbSIKids", c.kidsIn.values().stream().mapToInt(Integer::intValue).sum());
        if ("true".equals(req.param("mth-incomes")))
            out.addProperty("mthIncome", c.monthIncome);
        if ("true".equals(req.param("overdue")))
            out.addProperty("payOverdue", c.paymentOverdue);
        if ("true".equals(req.param("nb-overdue")))
            out.addProperty("nbInvOverdue", c.invoicesOverdue);
        if ("true".equals(req.param("inv-send")))
            out.addProperty("nbInvitToSend", c.invitationsToSend);
        if ("true".equals(req.param("sic-pr")))
            out.add("nbSIKidsPR", perRoom(c.kidsIn));
        if ("true".equals(req.param("sit-pr")))
            out.add("nbSITeaPR", perRoom(c.teachersIn));
        return out;
    }

    private static JsonArray perRoom(Map<Long, Integer> counts) {
        JsonArray a = new JsonArray();
        counts.forEach((room, n) -> {
            JsonObject j = new JsonObject();
            j.addProperty("roomId", room);
            j.addProperty("si", n);
            a.add(j);
        });
        return a;
    }

    /** GET rest/childcares/{id}/sign-in-kiosk: SignInKioskDto. */
    Object signInKiosk(StubRequest req) throws StubError {
        Childcare c = childcare(req, req.pathParams.get("id"));
        JsonObject out = new JsonObject();
        out.add("touchlessSignIn", mode(c.touchless));
        out.add("pinCodeSignInForParents", mode(c.parentsPinCode));
        out.addProperty("pinCodeForTeachers", c.pinCodeForTeachers);
        out.addProperty("requestSignatureBeforeSignInOrSignOut", false);
        out.addProperty("authorizeParentsToConnectManually", false);
        JsonObject message = new JsonObject();
        message.addProperty("active", false);
        out.add("showMessageOnSign", message);
        return out;
    }

    private static JsonObject mode(boolean active) {
        JsonObject j = new JsonObject();
        j.addProperty("active", active);
        return j;
    }

    /** GET rest/staff/childcare/{id}/teachers: [TeacherDto]. */
    Object teachers(StubRequest req) throws StubError {
        JsonArray out = new JsonArray();
        childcare(req, req.pathParams.get("id")).teachers.forEach(t -> out.add(t.deepCopy()));
        return out;
    }

    /** GET web-auth-redirect?path=: the signed-in user's page at path (recorded in pagesOpened). */
    Object webAuthRedirect(StubRequest req) throws StubError {
        Store.User u = req.requireUser();
        String path = req.param("path");
        pagesOpened.add(path);
        return "<html><body><h1>" + path + "</h1><p>" + u.name() + "</p></body></html>";
    }
}
