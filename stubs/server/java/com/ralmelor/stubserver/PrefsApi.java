/*
 * Stand-in for the app's backend (the real server cannot be had), written from what the app sends
 * and reads. Not the real server's code.
 *
 * PrefsApi: the preferences hub's calls: AdminLoginAs (a staff account, "a": true, works as another
 * account, which it then signs in as with the marker Store.passwordOk accepts); and the
 * customisation sync of accounts with "custoSynch": StatusMPost/StatusList carry
 * customisations in l ({custo, forid?, cid}); they are kept per account (forid, else the user) and
 * merged (label categories by "category", home kids by "id", key by key); a sync whose lastCusto is
 * older than the kept one gets it back as newcusto with its lastCusto. Calendar events in l (with
 * "eid") are stored by CalendarApi.saveEvent; the other entries go on to PostsApi. A sync with
 * lastEvent gets the events the user sees changed after it (CalendarApi.changedAfter) in newevents,
 * and one with lastLesson the store's lessons changed after it in newlessons, each with its latest
 * change time.
 * KidSetInfo with reminders (the planner's JSON array) keeps them as the kid's "Reminders" and hands
 * the form on to AccountsApi.
 */
package com.ralmelor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class PrefsApi {

    private static final Map<StubServer, PrefsApi> BY_SERVER = new WeakHashMap<>();
    /** Customisation kept per account id: {labels:{categories:[...]}, home:{same?, kids:[...]}}. */
    private final Map<Long, JsonObject> custos = new HashMap<>();
    private final Map<Long, Long> custoTimes = new HashMap<>();
    private final StubServer server;

    private PrefsApi(StubServer server) {
        this.server = server;
    }

    /** Registered after PostsApi: takes over StatusMPost/StatusList and hands it the other entries. */
    static void register(StubServer s) {
        s.cmd("AdminLoginAs", PrefsApi::adminLoginAs);
        PrefsApi p = new PrefsApi(s);
        synchronized (PrefsApi.class) {
            BY_SERVER.put(s, p);
        }
        s.cmd("StatusMPost", p::sync);
        s.cmd("StatusList", p::sync);
        s.cmd("KidSetInfo", req -> kidSetInfo(s, req));
    }

    static Object kidSetInfo(StubServer s, StubRequest req) throws StubError {
        Store.User u = req.requireUser();
        if (req.param("reminders") != null && req.param("kid") != null) {
            long kidId = Long.parseLong(req.param("kid"));
            boolean linked = u.kids.contains(kidId);
            for (Long room : u.teach)
                linked |= req.store().users.get(room).kids.contains(kidId);
            if (!linked)
                throw StubError.cmd("Unknown child", 1);
            req.store().kids.get(kidId).add("Reminders", JsonParser.parseString(req.param("reminders")));
        }
        return AccountsApi.of(s).kidSetInfo(req);
    }

    /** The customisation a server keeps for an account, or null. */
    public static JsonObject custo(StubServer s, long accountId) {
        PrefsApi p;
        synchronized (PrefsApi.class) {
            p = BY_SERVER.get(s);
        }
        synchronized (p) {
            return p.custos.get(accountId);
        }
    }

    synchronized Object sync(StubRequest req) throws StubError {
        Store.User u = req.requireUser();
        long owner = req.param("userCusto") != null ? Long.parseLong(req.param("userCusto")) : u.id;
        if (req.param("l") != null) {
            JsonArray rest = new JsonArray();
            for (JsonElement el : JsonParser.parseString(req.param("l")).getAsJsonArray()) {
                JsonObject c = el.getAsJsonObject();
                if (c.has("eid")) {
                    CalendarApi.saveEvent(req.store(), u, c);
                    continue;
                }
                if (!c.has("custo")) {
                    rest.add(c);
                    continue;
                }
                long id = c.has("forid") ? c.get("forid").getAsLong() : owner;
                merge(custos.computeIfAbsent(id, k -> new JsonObject()), c.getAsJsonObject("custo"));
                custoTimes.put(id, Math.max(System.currentTimeMillis(), custoTimes.getOrDefault(id, 0L) + 1));
            }
            req.params.put("l", rest.toString());
        }
        JsonObject j = (JsonObject) PostsApi.of(server).sync(req);
        Long time = custoTimes.get(owner);
        if (time != null && req.param("lastCusto") != null && Long.parseLong(req.param("lastCusto")) < time) {
            j.add("newcusto", custos.get(owner).deepCopy());
            j.addProperty("lastCusto", time);
        }
        if (req.param("lastEvent") != null)
            CalendarApi.changedAfter(req, u, Long.parseLong(req.param("lastEvent")), j);
        if (req.param("lastLesson") != null) {
            long since = Long.parseLong(req.param("lastLesson")), last = since;
            JsonArray lessons = new JsonArray();
            synchronized (req.store()) {
                for (JsonObject lesson : req.store().lessons) {
                    long ms = lesson.get("ms").getAsLong();
                    if (ms > since)
                        lessons.add(lesson.deepCopy());
                    last = Math.max(last, ms);
                }
            }
            j.add("newlessons", lessons);
            j.addProperty("lastLesson", last);
        }
        return j;
    }

    private static void merge(JsonObject kept, JsonObject custo) {
        if (custo.has("labels"))
            mergeBy(kept, "labels", "categories", "category", custo.getAsJsonObject("labels"));
        if (custo.has("home"))
            mergeBy(kept, "home", "kids", "id", custo.getAsJsonObject("home"));
    }

    /** Copies part's keys into kept[name]; its array items are merged into the kept item of the same key. */
    private static void mergeBy(JsonObject kept, String name, String array, String key, JsonObject part) {
        if (!kept.has(name))
            kept.add(name, new JsonObject());
        JsonObject k = kept.getAsJsonObject(name);
        for (Map.Entry<String, JsonElement> e : part.entrySet()) {
            if (!e.getKey().equals(array) || !k.has(array)) {
                k.add(e.getKey(), e.getValue().deepCopy());
                continue;
            }
            JsonArray items = k.getAsJsonArray(array);
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                JsonObject o = item.getAsJsonObject(), same = null;
                for (JsonElement i : items)
                    if (i.getAsJsonObject().get(key).equals(o.get(key)))
                        same = i.getAsJsonObject();
                if (same == null)
                    items.add(same = new JsonObject());
                for (Map.Entry<String, JsonElement> p : o.entrySet())
                    same.add(p.getKey(), p.getValue().deepCopy());
            }
        }
    }

    /**
     * AdminLoginAs form {email, m=1}: the user JSON of the account with that e-mail (with its
     * "Email"); the administrator may then sign in as it with Store.LOGIN_AS and its own e-mail.
     */
    static Object adminLoginAs(StubRequest req) throws StubError {
        Store.User admin = req.requireUser();
        if (!admin.info.has("a") || !admin.info.get("a").getAsBoolean())
            throw StubError.cmd("You are not an administrator", 1);
        Store.User target = req.store().userByEmail(req.param("email"));
        if (target == null)
            throw StubError.cmd("No account with this email", 2);
        if (!target.loggedInAsBy.contains(admin.id))
            target.loggedInAsBy.add(admin.id);
        return req.store().userJson(target, target, true);
    }
}
