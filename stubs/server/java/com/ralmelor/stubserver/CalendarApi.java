/*
 * Stand-in for the app's backend (the real server cannot be had), written from what the app sends
 * and reads. Not the real server's code.
 *
 * CalendarApi: the calendar events of each server (Store), and the CalendarCmd command:
 * getEventsUntilTimestamp, getEventsBetweenDates, addDocument, deleteDocument. Events reach the
 * server through the sync (an "l" item with "eid"); that handler stores them with saveEvent.
 * Dates are day stamps yyMMdd (230307 = 7 March 2023), "ms" the server time of the last change.
 * The menus' meals (CACFP meal detail): GET rest/menus/{menuId}/meals/{mealId}[?forChildcare=cc]
 * answers the MealDto a test stored with saveMeal; PUT .../ingredients/choices?forChildcare=cc
 * takes [{childcareId, choiceId, ingredientId}], keeps that child care's choice and answers the meal.
 */
package com.ralmelor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class CalendarApi {

    /** The events of each server, in the order they were created. */
    private static final Map<Store, List<JsonObject>> EVENTS = Collections.synchronizedMap(new WeakHashMap<>());
    /** The documents attached to events, by document id. */
    private static final Map<Store, Map<Long, byte[]>> DOCUMENTS = Collections.synchronizedMap(new WeakHashMap<>());

    /** The meals by "menuId/mealId", and each child care's choice by "cc/menuId/mealId/ingredientId". */
    private static final Map<Store, Map<String, JsonObject>> MEALS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<Store, Map<String, String>> CHOICES = Collections.synchronizedMap(new WeakHashMap<>());

    private CalendarApi() {
    }

    static void register(StubServer s) {
        s.cmd("CalendarCmd", CalendarApi::calendarCmd);
        s.route("GET", "rest/menus/{menuId}/meals/{mealId}", CalendarApi::meal);
        s.route("PUT", "rest/menus/{menuId}/meals/{mealId}/ingredients/choices", CalendarApi::setChoices);
    }

    /** Stores a meal (MealDto: id, menuId, title, type, typeLabel, ingredients, note, time). */
    public static void saveMeal(Store store, JsonObject meal) {
        MEALS.computeIfAbsent(store, k -> new java.util.HashMap<>())
                .put(meal.get("menuId").getAsLong() + "/" + meal.get("id").getAsLong(), meal.deepCopy());
    }

    /** The choice the child care made for an ingredient of a meal, or null. */
    public static String choice(Store store, long ccId, long menuId, long mealId, String ingredientId) {
        return CHOICES.computeIfAbsent(store, k -> new java.util.HashMap<>()).get(ccId + "/" + menuId + "/" + mealId + "/" + ingredientId);
    }

    /** GET rest/menus/{menuId}/meals/{mealId}: the meal, with the child care's choices selected. */
    static Object meal(StubRequest req) throws StubError {
        req.requireUser();
        String key = req.pathParams.get("menuId") + "/" + req.pathParams.get("mealId");
        JsonObject meal = MEALS.computeIfAbsent(req.store(), k -> new java.util.HashMap<>()).get(key);
        if (meal == null)
            throw StubError.rest(404, "NOT_FOUND", "Unknown meal");
        JsonObject out = meal.deepCopy();
        String cc = req.param("forChildcare");
        if (cc != null && out.has("ingredients")) {
            for (JsonElement e : out.getAsJsonArray("ingredients")) {
                JsonObject ing = e.getAsJsonObject();
                String chosen = CHOICES.computeIfAbsent(req.store(), k -> new java.util.HashMap<>())
                        .get(cc + "/" + key + "/" + ing.get("id").getAsString());
                if (chosen != null && ing.has("choices"))
                    for (JsonElement c : ing.getAsJsonArray("choices"))
                        c.getAsJsonObject().addProperty("selected", c.getAsJsonObject().get("id").getAsString().equals(chosen));
            }
        }
        return out;
    }

    /** PUT .../ingredients/choices?forChildcare=cc: keeps each choice, answers the meal. */
    static Object setChoices(StubRequest req) throws StubError {
        req.requireUser();
        String key = req.pathParams.get("menuId") + "/" + req.pathParams.get("mealId");
        if (req.param("forChildcare") == null)
            throw StubError.rest(400, "MISSING_CHILDCARE", "Missing child care");
        for (JsonElement e : req.json().getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            CHOICES.computeIfAbsent(req.store(), k -> new java.util.HashMap<>()).put(c.get("childcareId").getAsLong() + "/" + key
                    + "/" + c.get("ingredientId").getAsString(), c.get("choiceId").getAsString());
        }
        return meal(req);
    }

    /** The events held by this server (deleted ones included, with "deleted":true). */
    public static List<JsonObject> events(Store store) {
        return EVENTS.computeIfAbsent(store, k -> new ArrayList<>());
    }

    private static Map<Long, byte[]> documents(Store store) {
        return DOCUMENTS.computeIfAbsent(store, k -> new java.util.HashMap<>());
    }

    /**
     * Stores an event as the app sends it (BCCalendarEvent.getJSONObject: id, lid, groupid, ccid,
     * startdate, starttime, enddate, endtime, allDay, color, title, description, type, uids, uid,
     * deleted, tz, lessonId). "id" > 0 replaces that event; otherwise a new id is given. The owner
     * is the sending user unless the event names a child care (ccid). Returns the stored copy.
     */
    public static JsonObject saveEvent(Store store, Store.User user, JsonObject in) {
        List<JsonObject> events = events(store);
        long id = in.has("id") ? in.get("id").getAsLong() : 0;
        JsonObject ev = id > 0 ? find(events, id) : null;
        if (ev == null) {
            ev = new JsonObject();
            ev.addProperty("id", store.newId());
            events.add(ev);
        }
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            switch (e.getKey()) {
                case "id": case "eid": case "filename": case "localidIndex":
                    break;
                case "lessonId":
                    ev.add("leid", e.getValue());
                    break;
                default:
                    ev.add(e.getKey(), e.getValue());
            }
        }
        long ccid = num(ev, "ccid");
        ev.addProperty("uid", ccid > 0 ? 0 : user.id);
        if (!ev.has("multiLoc"))
            ev.addProperty("multiLoc", false);
        touch(ev);
        return ev;
    }

    /** CalendarCmd&command=...: see the four commands below. */
    static Object calendarCmd(StubRequest req) throws StubError {
        Store.User u = req.requireUser();
        String command = req.param("command");
        if ("getEventsUntilTimestamp".equals(command))
            return untilTimestamp(req, u);
        if ("getEventsBetweenDates".equals(command))
            return betweenDates(req, u);
        if ("addDocument".equals(command))
            return addDocument(req, u);
        if ("deleteDocument".equals(command))
            return deleteDocument(req, u);
        throw StubError.cmd("Unknown command " + command, 1);
    }

    /**
     * ts (-1 for all) and ccId: the user's events changed after ts that end on or after the 1st of
     * the previous month; "first" is that day, the start of what the app now holds, and
     * "lastEvent" the latest change time.
     */
    private static JsonObject untilTimestamp(StubRequest req, Store.User u) {
        return untilTimestamp(req, u, req.param("ts") == null ? -1 : Long.parseLong(req.param("ts")));
    }

    private static JsonObject untilTimestamp(StubRequest req, Store.User u, long ts) {
        long first = dayStamp(LocalDate.now().withDayOfMonth(1).minusMonths(1));
        JsonArray out = new JsonArray();
        for (JsonObject ev : visible(req, u)) {
            if (num(ev, "ms") > ts && num(ev, "enddate") >= first)
                out.add(ev.deepCopy());
        }
        return reply(out, first, req, u);
    }

    /**
     * For the sync: the events untilTimestamp would answer for ts, put in sync's answer as
     * "newevents", with the latest change time as "lastEvent".
     */
    static void changedAfter(StubRequest req, Store.User u, long ts, JsonObject sync) {
        if (req.param("ccid") != null)   // the sync names the selected room's child care "ccid"
            req.params.put("ccId", req.param("ccid"));
        JsonObject j = untilTimestamp(req, u, ts);
        sync.add("newevents", j.get("events"));
        sync.add("lastEvent", j.get("lastEvent"));
    }

    /** start, end (day stamps) and ccId: the user's events that overlap those days. */
    private static JsonObject betweenDates(StubRequest req, Store.User u) throws StubError {
        if (req.param("start") == null || req.param("end") == null)
            throw StubError.cmd("Missing dates", 1);
        long start = Long.parseLong(req.param("start"));
        long end = Long.parseLong(req.param("end"));
        JsonArray out = new JsonArray();
        for (JsonObject ev : visible(req, u)) {
            if (num(ev, "startdate") <= end && num(ev, "enddate") >= start)
                out.add(ev.deepCopy());
        }
        return reply(out, start, req, u);
    }

    /** eventId[, groupId], filename, the file as body: attaches it to the event (and its group). */
    private static JsonObject addDocument(StubRequest req, Store.User u) throws StubError {
        List<JsonObject> targets = targets(req, u);
        long docId = req.store().newId();
        documents(req.store()).put(docId, req.body);
        JsonArray out = new JsonArray();
        for (JsonObject ev : targets) {
            JsonArray att = ev.has("attachments") && ev.get("attachments").isJsonArray()
                    ? ev.getAsJsonArray("attachments") : new JsonArray();
            JsonObject doc = new JsonObject();
            doc.addProperty("id", docId);
            doc.addProperty("n", req.param("filename"));
            att.add(doc);
            ev.add("attachments", att);
            touch(ev);
            out.add(ev.deepCopy());
        }
        JsonObject j = new JsonObject();
        j.add("events", out);
        return j;
    }

    /** eventId[, groupId], filename[, docid]: removes that document from the event (and group). */
    private static JsonObject deleteDocument(StubRequest req, Store.User u) throws StubError {
        List<JsonObject> targets = targets(req, u);
        String name = req.param("filename");
        String docId = req.param("docid");
        JsonArray out = new JsonArray();
        for (JsonObject ev : targets) {
            JsonArray kept = new JsonArray();
            if (ev.has("attachments") && ev.get("attachments").isJsonArray()) {
                for (JsonElement e : ev.getAsJsonArray("attachments")) {
                    JsonObject doc = e.getAsJsonObject();
                    boolean match = docId != null ? doc.has("id") && doc.get("id").getAsString().equals(docId)
                            : doc.has("n") && doc.get("n").getAsString().equals(name);
                    if (match && doc.has("id"))
                        documents(req.store()).remove(doc.get("id").getAsLong());
                    if (!match)
                        kept.add(doc);
                }
            }
            ev.add("attachments", kept);
            touch(ev);
            out.add(ev.deepCopy());
        }
        JsonObject j = new JsonObject();
        j.add("events", out);
        return j;
    }

    /** The event named by eventId, and the other events of its group when groupId is given. */
    private static List<JsonObject> targets(StubRequest req, Store.User u) throws StubError {
        if (req.param("eventId") == null)
            throw StubError.cmd("Missing event", 1);
        JsonObject ev = find(events(req.store()), Long.parseLong(req.param("eventId")));
        if (ev == null || !mayEdit(ev, u))
            throw StubError.cmd("Event not found", 1);
        List<JsonObject> out = new ArrayList<>();
        out.add(ev);
        long groupId = req.param("groupId") == null ? 0 : Long.parseLong(req.param("groupId"));
        if (groupId > 0) {
            for (JsonObject other : events(req.store())) {
                if (other != ev && num(other, "groupid") == groupId && mayEdit(other, u))
                    out.add(other);
            }
        }
        return out;
    }

    private static boolean mayEdit(JsonObject ev, Store.User u) {
        long uid = num(ev, "uid");
        return uid == 0 || uid == u.id;
    }

    /**
     * The events the user sees: its own (uid), and those of the child care named by ccId (any
     * child-care event when ccId is 0 or absent).
     */
    private static List<JsonObject> visible(StubRequest req, Store.User u) {
        long ccId = req.param("ccId") == null ? 0 : Long.parseLong(req.param("ccId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ev : events(req.store())) {
            long uid = num(ev, "uid");
            long evCc = num(ev, "ccid");
            if (uid == u.id || (uid == 0 && evCc > 0 && (ccId == 0 || ccId == evCc)))
                out.add(ev);
        }
        return out;
    }

    private static JsonObject reply(JsonArray events, long first, StubRequest req, Store.User u) {
        long last = 0;
        for (JsonObject ev : visible(req, u))
            last = Math.max(last, num(ev, "ms"));
        JsonObject j = new JsonObject();
        j.addProperty("success", true);
        j.add("events", events);
        j.addProperty("first", first);
        j.addProperty("lastEvent", last);
        return j;
    }

    private static long num(JsonObject ev, String key) {
        return ev.has(key) && ev.get(key).isJsonPrimitive() ? ev.get(key).getAsLong() : 0;
    }

    private static JsonObject find(List<JsonObject> events, long id) {
        for (JsonObject ev : events)
            if (ev.get("id").getAsLong() == id)
                return ev;
        return null;
    }

    /** Marks a change: "ms" grows strictly, so a client asking after its last ms gets it. */
    private static synchronized void touch(JsonObject ev) {
        long now = System.currentTimeMillis();
        long prev = ev.has("ms") ? ev.get("ms").getAsLong() : 0;
        ev.addProperty("ms", Math.max(now, prev + 1));
    }

    static long dayStamp(LocalDate d) {
        return (d.getYear() - 2000) * 10000L + d.getMonthValue() * 100L + d.getDayOfMonth();
    }
}
