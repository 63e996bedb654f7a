/*
 * Stand-in for the app's backend (the real server cannot be had), written from what the app sends
 * and reads. Not the real server's code.
 *
 * PostsApi: the classic sync of a child's entries (StatusMPost, StatusList). Entries, comments and
 * likes arrive as entries in the form's l (one per kid of a multi-kid "Kids"), deletions in d; the
 * server keeps them in memory, gives each an Id and a server time ms, and answers with the entries
 * and deletions of the asked kids newer than the times sent in kids ("kidId,ms,kidId,ms,").
 * Sign-ins and sign-outs (101, 102) are also handed to KioskApi, which keeps its own record.
 * Comments and likes travel inside their entry ("comments", "likes"); an entry posted again keeps
 * the stored ones its copy lacks. A room's entry (name-to-face) comes with Kid 0 and is kept under
 * kid 0. Running timers come in l as {tid, Kid, s, ...} (no Cat), stopped ones in d as {tid, Kid};
 * each sync answers the changed timers of the asked kids in "timers" (a stopped one without s).
 * With syncsPerMinute set, a user's sync past that many in the last minute is refused with the
 * error "Throttle limit Exceeded" (nothing of it is kept).
 * A photo entry comes through Upload one picture at a time: each piece is the entry with its
 * localidIndex (the picture's place; 99 the signature) and the JPEG as the body. Its pictures are kept
 * by entry id and index (PhotoGet&id=&index= serves them) and the pieces of one entry (same kid and
 * lId) are one entry, whose "photos" lists its pictures as {i, ts} (a drop-off's picture and
 * signature, 0 and 1, and the signature 99 are not in it: the app finds those by the entry's p and
 * signature).
 */
package com.ralmelor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class PostsApi {

    private static final Map<StubServer, PostsApi> BY_SERVER = new WeakHashMap<>();

    private final StubServer server;
    /** Entries by server id, as last posted (with Id, Kid and ms). */
    public final Map<Long, JsonObject> entries = new LinkedHashMap<>();
    /** Deleted entries ({Id, Cat, Pdt, e, Kid, ms}), in order. */
    public final List<JsonObject> deleted = new ArrayList<>();
    /** Timers by "kid:tid", as last posted (a stopped one without s), each with its ms. */
    public final Map<String, JsonObject> timers = new LinkedHashMap<>();
    /** Syncs a user may make in a minute; 0: no limit. */
    public int syncsPerMinute;
    /** Each user's sync times in the last minute, oldest first. */
    private final Map<Long, Deque<Long>> syncTimes = new HashMap<>();
    /** The pictures of each entry (JPEG) by entry id, then index. */
    public final Map<Long, TreeMap<Integer, byte[]>> photos = new HashMap<>();
    private long lastMs;

    private PostsApi(StubServer server) {
        this.server = server;
    }

    /** The entries of a server. */
    public static synchronized PostsApi of(StubServer s) {
        return BY_SERVER.get(s);
    }

    /** Registered after KioskApi: takes over its StatusMPost/StatusList and calls it first. */
    static void register(StubServer s) {
        PostsApi p = new PostsApi(s);
        synchronized (PostsApi.class) {
            BY_SERVER.put(s, p);
        }
        s.cmd("StatusMPost", p::sync);
        s.cmd("StatusList", p::sync);
    }

    /** Adds an entry as if another device had posted it; returns the stored copy. */
    public synchronized JsonObject add(JsonObject entry) {
        JsonObject e = entry.deepCopy();
        e.addProperty("Id", server.store().newId());
        e.addProperty("ms", nextMs());
        entries.put(e.get("Id").getAsLong(), e);
        return e;
    }

    /** The kid's entries of a category, oldest first. */
    public synchronized List<JsonObject> of(long kidId, int cat) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : entries.values())
            if (e.get("Kid").getAsLong() == kidId && e.get("Cat").getAsInt() == cat)
                out.add(e);
        return out;
    }

    /** The kid's running timer of that id (a category), or null. */
    public synchronized JsonObject timer(long kidId, int tid) {
        JsonObject t = timers.get(kidId + ":" + tid);
        return t != null && t.has("s") ? t : null;
    }

    private void putTimer(JsonObject t) {
        JsonObject c = t.deepCopy();
        c.addProperty("ms", nextMs());
        timers.put(c.get("Kid").getAsLong() + ":" + c.get("tid").getAsInt(), c);
    }

    /** An entry's picture of that index (the first one for index -1), or null. */
    public synchronized byte[] photo(long entryId, int index) {
        TreeMap<Integer, byte[]> all = photos.get(entryId);
        if (all == null || all.isEmpty())
            return null;
        return index < 0 ? all.firstEntry().getValue() : all.get(index);
    }

    /** The id of the kid's entry that an earlier piece of the same upload (lId) made, or 0. */
    private long samePost(long kidId, JsonObject e) {
        if (!e.has("localidIndex") || !e.has("lId"))
            return 0;
        for (JsonObject old : entries.values())
            if (old.get("Kid").getAsLong() == kidId && old.has("localidIndex") && old.has("lId")
                    && old.get("lId").getAsLong() == e.get("lId").getAsLong())
                return old.get("Id").getAsLong();
        return 0;
    }

    /** Keeps the uploaded picture of the entry under its localidIndex and lists the entry's pictures in "photos", in index order. */
    private void keepPhoto(JsonObject e, byte[] jpeg) {
        long id = e.get("Id").getAsLong();
        int index = e.has("localidIndex") ? e.get("localidIndex").getAsInt() : 0;
        photos.computeIfAbsent(id, k -> new TreeMap<>()).put(index, jpeg);
        JsonArray list = e.has("photos") ? e.getAsJsonArray("photos").deepCopy() : new JsonArray();
        if (index != 99 && e.get("Cat").getAsInt() / 50 * 50 != 100) {
            JsonObject p = new JsonObject();
            p.addProperty("i", index);
            p.addProperty("ts", e.get("ms").getAsLong());
            for (int i = list.size() - 1; i >= 0; i--)
                if (list.get(i).getAsJsonObject().get("i").getAsInt() == index)
                    list.remove(i);
            list.add(p);
            list.asList().sort(Comparator.comparingInt(o -> o.getAsJsonObject().get("i").getAsInt()));
        }
        if (list.size() > 0)
            e.add("photos", list);
    }

    private long nextMs() {
        lastMs = Math.max(lastMs + 1, System.currentTimeMillis());
        return lastMs;
    }

    /**
     * Comments and likes of an entry posted again: another device's copy may lack the ones added
     * meanwhile, so the stored ones are kept and the posted ones (matched by key) replace them.
     */
    private static void merge(JsonObject old, JsonObject e, String array, String key) {
        if (!old.has(array))
            return;
        Map<String, JsonElement> byKey = new LinkedHashMap<>();
        for (JsonElement c : old.getAsJsonArray(array))
            byKey.put(c.getAsJsonObject().get(key).getAsString(), c);
        if (e.has(array))
            for (JsonElement c : e.getAsJsonArray(array))
                byKey.put(c.getAsJsonObject().get(key).getAsString(), c);
        JsonArray all = new JsonArray();
        byKey.values().forEach(all::add);
        e.add(array, all);
    }

    Object sync(StubRequest req) throws StubError {
        Store.User u = req.requireUser();
        Deque<Long> times = syncTimes.computeIfAbsent(u.id, id -> new ArrayDeque<>());
        long now = System.currentTimeMillis();
        while (!times.isEmpty() && times.peekFirst() <= now - 60000)
            times.pollFirst();
        if (syncsPerMinute > 0 && times.size() >= syncsPerMinute)
            throw StubError.cmd("Throttle limit Exceeded: " + syncsPerMinute + " synchronizations a minute", 429);
        times.addLast(now);
        KioskApi.of(server).statusMPost(req);
        // The JPEG of an upload goes with its one entry (a document's file, isdoc, is not a picture).
        byte[] jpeg = "Upload".equals(req.path) && req.body.length > 0 && req.param("isdoc") == null ? req.body : null;
        if (req.param("l") != null) {
            for (JsonElement el : JsonParser.parseString(req.param("l")).getAsJsonArray()) {
                JsonObject st = el.getAsJsonObject();
                if (!st.has("Cat") && st.has("tid"))
                    putTimer(st);
                if (!st.has("Cat"))
                    continue; // customisations and events are not kept here
                List<Long> kids = new ArrayList<>();
                if (st.has("Kids")) {
                    for (String k : st.get("Kids").getAsString().split(","))
                        if (!k.isEmpty())
                            kids.add(Long.parseLong(k));
                } else {
                    kids.add(st.get("Kid").getAsLong());
                }
                for (long kidId : kids) {
                    if (kidId != 0 && req.store().kids.get(kidId) == null)
                        throw StubError.cmd("Unknown child", 1);
                    JsonObject e = st.deepCopy();
                    e.remove("Kids");
                    e.addProperty("Kid", kidId);
                    e.addProperty("kidId", kidId);
                    long id = e.has("Id") ? e.get("Id").getAsLong() : 0;
                    if (id == 0 || kids.size() > 1)
                        id = samePost(kidId, e);
                    if (id == 0)
                        id = req.store().newId();
                    e.addProperty("Id", id);
                    if (!e.has("By") || e.get("By").getAsLong() == 0)
                        e.addProperty("By", u.id);
                    e.addProperty("ms", nextMs());
                    JsonObject old = entries.get(id);
                    if (old != null) {
                        merge(old, e, "comments", "id");
                        merge(old, e, "likes", "by");
                        if (old.has("photos") && !e.has("photos"))
                            e.add("photos", old.get("photos"));
                    }
                    if (jpeg != null)
                        keepPhoto(e, jpeg);
                    entries.put(id, e);
                }
            }
        }
        if (req.param("d") != null) {
            for (JsonElement el : JsonParser.parseString(req.param("d")).getAsJsonArray()) {
                JsonObject d = el.getAsJsonObject();
                if (!d.has("id") && d.has("tid"))
                    putTimer(d);
                JsonObject e = d.has("id") ? entries.remove(d.get("id").getAsLong()) : null;
                if (d.has("id"))
                    photos.remove(d.get("id").getAsLong());
                if (e == null)
                    continue;
                JsonObject gone = new JsonObject();
                for (String k : new String[] {"Id", "Cat", "Pdt", "e", "Kid"})
                    if (e.has(k))
                        gone.add(k, e.get(k));
                gone.addProperty("ms", nextMs());
                deleted.add(gone);
            }
        }
        Map<Long, Long> since = new LinkedHashMap<>();
        String[] kids = req.param("kids") == null ? new String[0] : req.param("kids").split(",");
        for (int i = 0; i + 1 < kids.length; i += 2)
            if (!kids[i].isEmpty())
                since.put(Long.parseLong(kids[i]), Long.parseLong(kids[i + 1]));
        JsonArray list = new JsonArray(), gone = new JsonArray(), changedTimers = new JsonArray();
        for (Map.Entry<Long, Long> k : since.entrySet()) {
            for (JsonObject e : entries.values())
                if (e.get("Kid").getAsLong() == k.getKey() && e.get("ms").getAsLong() > k.getValue())
                    list.add(e.deepCopy());
            for (JsonObject e : deleted)
                if (e.get("Kid").getAsLong() == k.getKey() && e.get("ms").getAsLong() > k.getValue())
                    gone.add(e.deepCopy());
            for (JsonObject t : timers.values())
                if (t.get("Kid").getAsLong() == k.getKey() && t.get("ms").getAsLong() > k.getValue())
                    changedTimers.add(t.deepCopy());
        }
        JsonObject j = new JsonObject();
        j.add("list", list);
        j.add("deleted", gone);
        // The posters of the entries sent, {Id, Name}: the app shows an entry's "By" by this name.
        Map<Long, JsonObject> users = new LinkedHashMap<>();
        for (JsonElement e : list) {
            Store.User by = req.store().users.get(e.getAsJsonObject().has("By") ? e.getAsJsonObject().get("By").getAsLong() : 0L);
            if (by != null) {
                JsonObject user = new JsonObject();
                user.addProperty("Id", by.id);
                user.addProperty("Name", by.name());
                users.put(by.id, user);
            }
        }
        JsonArray usersArray = new JsonArray();
        users.values().forEach(usersArray::add);
        j.add("users", usersArray);
        j.add("timers", changedTimers);
        return j;
    }
}
