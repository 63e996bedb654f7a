/*
 * Stand-in for the app's backend (the real server cannot be had), written from what the app sends
 * and reads. Not the real server's code.
 *
 * StaffApi: a staff member's weekly schedule and the change / time-off requests about it
 * (com.ralmelor.dc.business.staff.schedule.StaffActions):
 *   GET  rest/staff/{staffId}/schedule?date=yyyy-MM-dd   the week (Sunday to Saturday) holding date:
 *        {staffId, regular, exceptions, absences, classrooms}; exceptions and absences of that
 *        week only
 *   POST rest/staff/{staffId}/schedule/requests          a ScheduleRequestToChange; stored with
 *        status SUBMITTED
 *   GET  rest/staff/childcare/{ccid}/{staffId}/schedule/requests   the stored requests
 * Dates are "yyyy-MM-dd'T'HH:mm:ss'Z'", times HHMM ints, dayOfWeek 1 (Monday) to 5 (Friday).
 * A test sets the schedule with of(server).staff(...), regular(...), exception(...), absence(...).
 */
package com.ralmelor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class StaffApi {

    /** The request types the app sends (RequestType). */
    private static final List<String> TYPES = Arrays.asList("TIME_OFF", "SCHEDULE_CHANGE_EXCEPTION", "SCHEDULE_CHANGE_REGULARHOUR");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
    private static final Map<StubServer, StaffApi> APIS = new WeakHashMap<>();

    /** One staff member's schedule and requests. */
    public static final class Staff {
        public final long id;
        public final long ccId;
        public final List<JsonObject> regular = new ArrayList<>();
        public final List<JsonObject> exceptions = new ArrayList<>();
        public final List<JsonObject> absences = new ArrayList<>();
        public final List<JsonObject> classrooms = new ArrayList<>();
        public final List<JsonObject> requests = new ArrayList<>();

        Staff(long id, long ccId) {
            this.id = id;
            this.ccId = ccId;
        }
    }

    private final Store store;
    private final Map<Long, Staff> staff = new LinkedHashMap<>();

    private StaffApi(Store store) {
        this.store = store;
    }

    static void register(StubServer s) {
        StaffApi api = new StaffApi(s.store());
        synchronized (APIS) {
            APIS.put(s, api);
        }
        s.route("GET", "rest/staff/{staffId}/schedule", api::schedule);
        s.route("POST", "rest/staff/{staffId}/schedule/requests", api::requestChange);
        s.route("GET", "rest/staff/childcare/{ccid}/{staffId}/schedule/requests", api::requests);
    }

    /** The staff schedule data of this server. */
    public static StaffApi of(StubServer s) {
        synchronized (APIS) {
            return APIS.get(s);
        }
    }

    /** Adds (or returns) the staff member staffId of the child care ccId. */
    public Staff staff(long staffId, long ccId) {
        synchronized (store) {
            return staff.computeIfAbsent(staffId, id -> new Staff(id, ccId));
        }
    }

    /** A classroom the schedule names; answers its id. */
    public long classroom(Staff s, String name) {
        synchronized (store) {
            JsonObject room = new JsonObject();
            room.addProperty("id", store.newId());
            room.addProperty("ccId", s.ccId);
            room.addProperty("name", name);
            s.classrooms.add(room);
            return room.get("id").getAsLong();
        }
    }

    /** Regular hours: every week on dayOfWeek (1 = Monday), from timeStart to timeEnd (HHMM). */
    public long regular(Staff s, int dayOfWeek, int timeStart, int timeEnd, long roomId) {
        synchronized (store) {
            JsonObject e = entry(s, timeStart, timeEnd, roomId);
            e.addProperty("dayOfWeek", dayOfWeek);
            s.regular.add(e);
            return e.get("id").getAsLong();
        }
    }

    /**
     * A one-day entry on day; with deleteRegularId it replaces that regular entry on that day
     * (roomId 0 and times 0 remove it).
     */
    public long exception(Staff s, LocalDate day, int timeStart, int timeEnd, long roomId, Long deleteRegularId) {
        synchronized (store) {
            JsonObject e = entry(s, timeStart, timeEnd, roomId);
            e.addProperty("date", DATE_TIME.format(day.atStartOfDay()));
            if (deleteRegularId != null)
                e.addProperty("deleteRegularId", deleteRegularId);
            s.exceptions.add(e);
            return e.get("id").getAsLong();
        }
    }

    /** An absence from "from" until "until"; withTime false means whole days. */
    public long absence(Staff s, LocalDateTime from, LocalDateTime until, String reasonDesc, boolean withTime) {
        synchronized (store) {
            JsonObject a = new JsonObject();
            a.addProperty("id", store.newId());
            a.addProperty("fromDate", DATE_TIME.format(from));
            a.addProperty("untilDate", DATE_TIME.format(until));
            a.addProperty("reason", reasonDesc);
            a.addProperty("reasonDesc", reasonDesc);
            a.addProperty("withTime", withTime);
            s.absences.add(a);
            return a.get("id").getAsLong();
        }
    }

    /** The requests the staff member sent, in the order they came. */
    public List<JsonObject> requests(Staff s) {
        synchronized (store) {
            return new ArrayList<>(s.requests);
        }
    }

    private JsonObject entry(Staff s, int timeStart, int timeEnd, long roomId) {
        JsonObject e = new JsonObject();
        e.addProperty("id", store.newId());
        e.addProperty("staffId", s.id);
        e.addProperty("timeStart", timeStart);
        e.addProperty("timeEnd", timeEnd);
        e.addProperty("roomId", roomId);
        return e;
    }

    private Staff staffOf(StubRequest req) throws StubError {
        req.requireUser();
        Staff s = staff.get(Long.parseLong(req.pathParams.get("staffId")));
        if (s == null)
            throw StubError.rest(404, "NOT_FOUND", "Unknown staff member");
        return s;
    }

    /** GET rest/staff/{staffId}/schedule?date=yyyy-MM-dd */
    Object schedule(StubRequest req) throws StubError {
        Staff s = staffOf(req);
        LocalDate day;
        try {
            day = LocalDate.parse(req.param("date"));
        } catch (DateTimeParseException | NullPointerException e) {
            throw StubError.rest(400, "INVALID_DATE", "Invalid date");
        }
        LocalDateTime weekStart = day.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY)).atStartOfDay();
        LocalDateTime weekEnd = weekStart.plusDays(7);
        JsonArray exceptions = new JsonArray();
        for (JsonObject e : s.exceptions) {
            LocalDateTime d = LocalDateTime.parse(e.get("date").getAsString(), DATE_TIME);
            if (!d.isBefore(weekStart) && d.isBefore(weekEnd))
                exceptions.add(e.deepCopy());
        }
        JsonArray absences = new JsonArray();
        for (JsonObject a : s.absences) {
            LocalDateTime from = LocalDateTime.parse(a.get("fromDate").getAsString(), DATE_TIME);
            LocalDateTime until = LocalDateTime.parse(a.get("untilDate").getAsString(), DATE_TIME);
            if (from.isBefore(weekEnd) && !until.isBefore(weekStart))
                absences.add(a.deepCopy());
        }
        JsonObject out = new JsonObject();
        out.addProperty("staffId", s.id);
        out.add("regular", array(s.regular));
        out.add("exceptions", exceptions);
        out.add("absences", absences);
        out.add("classrooms", array(s.classrooms));
        return out;
    }

    /** POST rest/staff/{staffId}/schedule/requests, body ScheduleRequestToChange. */
    Object requestChange(StubRequest req) throws StubError {
        Staff s = staffOf(req);
        JsonObject in = req.json().getAsJsonObject();
        String type = string(in, "type");
        if (!TYPES.contains(type))
            throw StubError.rest(400, "INVALID_TYPE", "Unknown request type");
        JsonObject r = new JsonObject();
        if (type.equals("TIME_OFF")) {
            LocalDateTime start = dateTime(in, "startDate");
            LocalDateTime end = dateTime(in, "endDate");
            if (start == null || end == null)
                throw StubError.rest(400, "INVALID_DATE", "Please choose the start and end dates");
            if (end.toLocalDate().isBefore(start.toLocalDate()))
                throw StubError.rest(400, "INVALID_DATE", "The end date must not be before the start date");
            r.addProperty("startDate", DATE_TIME.format(start));
            r.addProperty("endDate", DATE_TIME.format(end));
            r.addProperty("startTime", 0);
            r.addProperty("endTime", 0);
        } else {
            JsonObject entry = type.equals("SCHEDULE_CHANGE_REGULARHOUR")
                    ? find(s.regular, in.get("rhId"))
                    : find(s.exceptions, in.get("exceptionEntryId"));
            if (entry == null)
                throw StubError.rest(404, "NOT_FOUND", "Unknown schedule entry");
            int startTime = in.has("startTime") ? in.get("startTime").getAsInt() : -1;
            int endTime = in.has("endTime") ? in.get("endTime").getAsInt() : -1;
            boolean removal = startTime == 0 && endTime == 0;
            if (!removal && (startTime < 0 || startTime >= endTime))
                throw StubError.rest(400, "INVALID_TIME", "The start time must be before the end time");
            r.addProperty("startTime", startTime);
            r.addProperty("endTime", endTime);
            r.add("staffScheduleTimeEntry", entry.deepCopy());
            copy(in, r, "rhId", "exceptionEntryId", "rhDate");
        }
        r.addProperty("id", store.newId());
        r.addProperty("ccid", s.ccId);
        r.addProperty("staffId", s.id);
        r.addProperty("type", type);
        r.addProperty("status", "SUBMITTED");
        r.addProperty("createDate", DATE_TIME.format(LocalDateTime.now(ZoneOffset.UTC)));
        copy(in, r, "note", "reasonDesc");
        s.requests.add(r);
        return r.deepCopy();
    }

    /** GET rest/staff/childcare/{ccid}/{staffId}/schedule/requests */
    Object requests(StubRequest req) throws StubError {
        Staff s = staffOf(req);
        if (s.ccId != Long.parseLong(req.pathParams.get("ccid")))
            throw StubError.rest(404, "NOT_FOUND", "Unknown staff member");
        return array(s.requests);
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list)
            a.add(o.deepCopy());
        return a;
    }

    private static JsonObject find(List<JsonObject> entries, JsonElement id) {
        if (id == null || id.isJsonNull())
            return null;
        for (JsonObject e : entries)
            if (e.get("id").getAsLong() == id.getAsLong())
                return e;
        return null;
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static LocalDateTime dateTime(JsonObject o, String key) throws StubError {
        String v = string(o, key);
        try {
            return v == null ? null : LocalDateTime.parse(v, DATE_TIME);
        } catch (DateTimeParseException e) {
            throw StubError.rest(400, "INVALID_DATE", "Invalid date " + v);
        }
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys)
            if (from.has(k) && !from.get(k).isJsonNull())
                to.add(k, from.get(k));
    }
}
