/*
 * Stand-in for the app's backend (the real server cannot be had), written from what the app sends
 * and reads. Not the real server's code.
 *
 * AdminHostApi: what the childcare admin host reads beyond the childcare settings
 * (AdminSettingsApi holds the childcares, their administrators, rooms, staff and kiosk): the
 * user's privileges in a childcare, the user and the admin home (onboarding or home), a
 * childcare's children and dashboard counters (signed-in children and teachers per room), and the
 * server pages the tablet consoles open through web-auth-redirect. Its data lives in one instance
 * per server: AdminHostApi.of(server).
 * A childcare's children and the Store's kids are one list: a child added here (or admitted by
 * AdminEnrollmentApi) is the Store's kid of the same id, a kid of its room, and a kid added to a
 * room of a childcare (AccountsApi) is one of its children. The user JSON lists the childcares
 * its user administers in "ccl" (Store.userParts).
 */
package com.ralmelor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class AdminHostApi {

    private static final Map<StubServer, AdminHostApi> BY_SERVER = new WeakHashMap<>();

    /** What the admin host adds to a childcare of AdminSettingsApi. */
    public static class Childcare {
        /** Privilege strings by administrator. */
        public final Map<Long, List<String>> privileges = new LinkedHashMap<>();
        /** Children: {id, name, status, rooms:[{id}]}; add them with add. */
        public final List<JsonObject> children = new ArrayList<>();
        /** Children signed in now, by room id. */
        public final Map<Long, Integer> kidsIn = new LinkedHashMap<>();
        /** Teachers signed in now, by room id. */
        public final Map<Long, Integer> teachersIn = new LinkedHashMap<>();
        public int pendingApprovals;
        public int invitationsToSend;
        public double monthIncome;
        public double paymentOverdue;
        public int invoicesOverdue;

        private final Store store;

        Childcare(Store store) {
            this.store = store;
        }

        /** Adds a child, which is the Store's kid of the same id (made, a kid of its first room, when new). */
        public void add(JsonObject k) {
            long id = k.get("id").getAsLong();
            if (!store.kids.containsKey(id)) {
                JsonArray rooms = k.getAsJsonArray("rooms");
                Store.User room = rooms == null || rooms.size() == 0 ? null : store.users.get(rooms.get(0).getAsJsonObject().get("id").getAsLong());
                store.addKid(room, id, k.get("name").getAsString());
            }
            children.add(k);
        }
    }

    private final StubServer server;
    /** By childcare id (the ids of AdminSettingsApi). */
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

    /** The admin host data of a server. */
    public static synchronized AdminHostApi of(StubServer s) {
        return BY_SERVER.get(s);
    }

    static void register(StubServer s) {
        AdminHostApi a = new AdminHostApi(s);
        synchronized (AdminHostApi.class) {
            BY_SERVER.put(s, a);
        }
        s.route("GET", "rest/users/me/privileges", a::privileges);
        s.route("GET", "rest/users/{id}", a::user);
        s.route("GET", "rest/me/childcare/home", a::home);
        s.route("GET", "rest/childcares/{cc}/children", a::children);
        s.route("GET", "rest/childcares/{cc}/information", a::information);
        s.route("GET", "web-auth-redirect", a::webAuthRedirect);
        s.store().userParts.add(a::ccl);
    }

    /** The host's data of a childcare of AdminSettingsApi. */
    public synchronized Childcare of(AdminSettingsApi.Childcare c) {
        return of(c.id);
    }

    /** The host's data of a childcare by id (AdminEnrollmentApi adds the children it admits). */
    public synchronized Childcare of(long cc) {
        return childcares.computeIfAbsent(cc, id -> new Childcare(server.store()));
    }

    /** Gives admin these privileges in the childcare. */
    public void grant(AdminSettingsApi.Childcare c, Store.User admin, String... privileges) {
        of(c).privileges.put(admin.id, new ArrayList<>(List.of(privileges)));
    }

    public JsonObject addChild(AdminSettingsApi.Childcare c, String name, long roomId, String status) {
        return addChild(c, server.store().newId(), name, roomId, status);
    }

    /** A kid of the Store added to a room: a room of a childcare makes it an ACTIVE child of that childcare. */
    public void roomKidAdded(long roomId, JsonObject kid) {
        for (AdminSettingsApi.Childcare c : AdminSettingsApi.of(server).childcares.values())
            if (c.rooms.contains(roomId))
                addChild(c, kid.get("Id").getAsLong(), kid.get("Name").getAsString(), roomId, "ACTIVE");
    }

    private JsonObject addChild(AdminSettingsApi.Childcare c, long id, String name, long roomId, String status) {
        JsonObject k = new JsonObject();
        k.addProperty("id", id);
        k.addProperty("name", name);
        k.addProperty("status", status);
        JsonArray rooms = new JsonArray();
        JsonObject room = new JsonObject();
        room.addProperty("id", roomId);
        rooms.add(room);
        k.add("rooms", rooms);
        of(c).add(k);
        return k;
    }

    /**
     * Adds to a user JSON's "ccl" each childcare of AdminSettingsApi that its user administers, as
     * BCChildCare reads it: {ccId, Name, admin, Rooms: [{Id, ccId, Name, myKids}]}; a childcare
     * the JSON already lists is left as it is.
     */
    void ccl(Store.User u, JsonObject j) {
        Store store = server.store();
        JsonArray ccl = j.has("ccl") ? j.getAsJsonArray("ccl") : new JsonArray();
        for (AdminSettingsApi.Childcare c : AdminSettingsApi.of(server).childcares.values()) {
            boolean listed = false;
            for (JsonElement e : ccl)
                listed |= e.getAsJsonObject().get("ccId").getAsLong() == c.id;
            if (listed || !c.admins.contains(u.id))
                continue;
            JsonArray rooms = new JsonArray();
            for (Long id : c.rooms) {
                JsonObject r = new JsonObject();
                r.addProperty("Id", id);
                r.addProperty("ccId", c.id);
                r.addProperty("Name", store.users.get(id).name());
                JsonArray kids = new JsonArray();
                for (Long kid : store.users.get(id).kids)
                    kids.add(store.kids.get(kid).deepCopy());
                r.add("myKids", kids);
                rooms.add(r);
            }
            JsonObject cc = new JsonObject();
            cc.addProperty("ccId", c.id);
            cc.add("Name", c.settings.get("name"));
            cc.addProperty("admin", true);
            cc.add("Rooms", rooms);
            ccl.add(cc);
        }
        if (ccl.size() > 0)
            j.add("ccl", ccl);
    }

    /** The childcare of the path, which the user must administer. */
    private Childcare childcare(StubRequest req) throws StubError {
        Store.User u = req.requireUser();
        long id = Long.parseLong(req.pathParams.get("cc"));
        AdminSettingsApi.Childcare c = AdminSettingsApi.of(server).childcares.get(id);
        if (c == null)
            throw StubError.pass();   // a childcare another area's API keeps (e.g. enrollment's)
        if (!c.admins.contains(u.id))
            throw StubError.rest(403, "NOT_ADMIN_OF_DAYCARE", "You are not an administrator of this childcare");
        return of(c);
    }

    /** GET rest/users/me/privileges?ccid=: UserPrivilegesDto; none outside the user's childcares. */
    Object privileges(StubRequest req) throws StubError {
        Store.User u = req.requireUser();
        long ccid = Long.parseLong(req.param("ccid"));
        Childcare c = childcares.get(ccid);
        JsonArray priv = new JsonArray();
        if (c != null && c.privileges.containsKey(u.id))
            c.privileges.get(u.id).forEach(priv::add);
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

    /** GET rest/childcares/{cc}/children[?status=]: {"list":[ChildDto]}, only the statuses asked for. */
    Object children(StubRequest req) throws StubError {
        String status = req.param("status");
        JsonArray list = new JsonArray();
        for (JsonObject k : childcare(req).children)
            if (status == null || status.equals(k.get("status").getAsString()))
                list.add(k.deepCopy());
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    /** GET rest/childcares/{cc}/information?...: the dashboard counters asked for (each flag "true"). */
    Object information(StubRequest req) throws StubError {
        long id = Long.parseLong(req.pathParams.get("cc"));
        Childcare c = childcare(req);
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.add("name", AdminSettingsApi.of(server).childcares.get(id).settings.get("name"));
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

    /** GET web-auth-redirect?path=: the signed-in user's page at path (recorded in pagesOpened). */
    Object webAuthRedirect(StubRequest req) throws StubError {
        Store.User u = req.requireUser();
        String path = req.param("path");
        pagesOpened.add(path);
        return "<html><body><h1>" + path + "</h1><p>" + u.name() + "</p></body></html>";
    }
}
