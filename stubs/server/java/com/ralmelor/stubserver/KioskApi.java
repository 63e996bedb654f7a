/*
 * Stand-in for the app's backend (the real server cannot be had), written from what the app sends
 * and reads. Not the real server's code.
 *
 * KioskApi: the sign-in kiosk and attendance calls (UserPin, StatusPostInOutFromQRCode,
 * StatusPostInOut, StaffInfo, PhotoTmpSave), absences (AbsencesCmd), a child's data (KidInfo),
 * adding a parent to a child (KidSetInfo with an e-mail), the parent billing page
 * (ParentBillingCmd), the kiosk's queued kid sign-ins/outs (StatusMPost, StatusList), the charge
 * library and one-time charges (rest/childcares/{cc}/charges and products). Its data lives in one
 * instance per server: KioskApi.of(server).
 */
package com.ralmelor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public final class KioskApi {

    private static final Map<StubServer, KioskApi> BY_SERVER = new WeakHashMap<>();

    /** A staff member of a childcare who signs in at the kiosk with a pin. */
    public static class Staff {
        public final long id;
        public final String name;
        public final String pin;
        public final long ccid;
        /** The last StatusPostInOut of this staff member (Cat, uid_in, uid_out), or null. */
        public JsonObject lastStatus;

        Staff(long id, String name, String pin, long ccid) {
            this.id = id;
            this.name = name;
            this.pin = pin;
            this.ccid = ccid;
        }
    }

    private final StubServer server;
    /** Parent pins: pin -> user id. */
    public final Map<String, Long> pins = new LinkedHashMap<>();
    public final Map<Long, Staff> staff = new LinkedHashMap<>();
    /** Every sign-in/out this server recorded, in order: {kidId|staffId, cat, roomIn, roomOut, ccid, pdt, ptm, by}. */
    public final List<JsonObject> entries = new ArrayList<>();
    /** Absences: {kidId, ccId, start, end, notes}. */
    public final List<JsonObject> absences = new ArrayList<>();
    /** Charge library per childcare: ChargeDetailDto JSON. */
    public final Map<Long, List<JsonObject>> charges = new LinkedHashMap<>();
    /** Products (billing programs and one-time charges) per childcare, as posted. */
    public final Map<Long, List<JsonObject>> products = new LinkedHashMap<>();
    /** Uploaded temporary photos (signatures) by id. */
    public final Map<Long, byte[]> tmpPhotos = new LinkedHashMap<>();
    /** The sign-in survey {id, questions, perChild, preventMsg} that a pin login's reply carries, or null. */
    public JsonObject survey;

    private KioskApi(StubServer server) {
        this.server = server;
    }

    /** The kiosk data of a server. */
    public static synchronized KioskApi of(StubServer s) {
        return BY_SERVER.get(s);
    }

    static void register(StubServer s) {
        KioskApi k = new KioskApi(s);
        synchronized (KioskApi.class) {
            BY_SERVER.put(s, k);
        }
        s.cmd("UserPin", k::userPin);
        s.cmd("StatusPostInOutFromQRCode", k::statusFromQRCode);
        s.cmd("StatusPostInOut", k::statusPostInOut);
        s.cmd("StaffInfo", k::staffInfo);
        s.cmd("PhotoTmpSave", k::photoTmpSave);
        s.cmd("AbsencesCmd", k::absencesCmd);
        s.cmd("KidInfo", k::kidInfo);
        s.cmd("KidSetInfo", k::kidSetInfo);
        s.cmd("ParentBillingCmd", k::parentBilling);
        s.cmd("StatusMPost", k::statusMPost);
        s.cmd("StatusList", k::statusMPost);
        s.route("GET", "rest/childcares/{cc}/charges", k::getCharges);
        s.route("GET", "rest/childcares/{cc}/products", k::getProducts);
        s.route("POST", "rest/childcares/{cc}/products", k::postProduct);
    }

    // ---- set-up used by tests -------------------------------------------------------------

    /** Gives a parent a 4-digit kiosk pin. */
    public synchronized void setPin(Store.User parent, String pin) {
        pins.put(pin, parent.id);
    }

    public synchronized Staff addStaff(String name, String pin, long ccid) {
        Staff st = new Staff(server.store().newId(), name, pin, ccid);
        staff.put(st.id, st);
        return st;
    }

    /** Adds a charge to a childcare's library. */
    public synchronized JsonObject addCharge(long ccid, String name, float amount, float quantity) {
        JsonObject c = new JsonObject();
        c.addProperty("uuid", UUID.randomUUID().toString());
        c.addProperty("name", name);
        c.addProperty("amount", amount);
        c.addProperty("quantity", quantity);
        c.addProperty("type", "CHARGE");
        charges.computeIfAbsent(ccid, x -> new ArrayList<>()).add(c);
        return c;
    }

    /** An active billing program of a childcare for these kids. */
    public synchronized JsonObject addBillingProgram(long ccid, String name, long... kidIds) {
        JsonObject p = new JsonObject();
        p.addProperty("id", server.store().newId());
        p.addProperty("type", "BILLING_PROGRAM");
        p.addProperty("status", "ACTIVE");
        p.addProperty("name", name);
        JsonArray ids = new JsonArray();
        for (long id : kidIds)
            ids.add(id);
        p.add("kidIds", ids);
        products.computeIfAbsent(ccid, x -> new ArrayList<>()).add(p);
        return p;
    }

    /** True when the kid's last recorded entry is a sign-in (101). */
    public synchronized boolean isSignedIn(long kidId) {
        JsonObject last = lastEntry("kidId", kidId);
        return last != null && last.get("cat").getAsInt() == 101;
    }

    // ---- classic commands -----------------------------------------------------------------

    /** UserPin&pincode=&command=login|unlock[&userid=]&ccid=|pid=. */
    Object userPin(StubRequest req) throws StubError {
        Store.User u = req.requireUser();
        String pin = req.param("pincode");
        if ("unlock".equals(req.param("command"))) {
            Store.User owner = req.store().users.get(Long.parseLong(req.param("userid")));
            JsonObject j = new JsonObject();
            j.addProperty("unlock", owner != null && pin != null && pin.equals(owner.password));
            return j;
        }
        long ccid = req.param("ccid") == null ? 0 : Long.parseLong(req.param("ccid"));
        JsonObject j = new JsonObject();
        j.addProperty("ccid", ccid);
        j.add("rooms", roomsOf(u));
        if (survey != null)
            j.add("survey", survey.deepCopy());
        for (Staff st : staff.values()) {
            if (st.pin.equals(pin)) {
                j.addProperty("isStaff", true);
                j.addProperty("Id", st.id);
                j.addProperty("id", st.id);
                j.addProperty("name", st.name);
                if (st.lastStatus != null)
                    j.add("lastStatus", st.lastStatus.deepCopy());
                return j;
            }
        }
        Long parentId = pin == null ? null : pins.get(pin);
        Store.User parent = parentId == null ? null : req.store().users.get(parentId);
        if (parent == null)
            throw StubError.cmd("Invalid pin code", 1);
        j.addProperty("id", parent.id);
        j.addProperty("uid", parent.id);
        j.addProperty("name", parent.name());
        if (parent.email() != null)
            j.addProperty("email", parent.email());
        JsonArray kids = new JsonArray();
        for (Long kidId : parent.kids) {
            JsonObject kid = req.store().kids.get(kidId).deepCopy();
            JsonObject summary = new JsonObject();
            JsonObject last = lastEntry("kidId", kidId);
            if (last != null && last.get("cat").getAsInt() == 101) {
                summary.addProperty("timeOfLastDropOff", new SimpleDateFormat("M/d/yyyy H:m").format(new Date(last.get("at").getAsLong())));
                summary.addProperty("lastRoomIn", last.get("roomIn").getAsLong());
            }
            kid.add("summary", summary);
            kids.add(kid);
        }
        j.add("kids", kids);
        return j;
    }

    /**
     * StatusPostInOutFromQRCode form {value, pdt, ptm, ccid|pid, survey?, kidList?, staffId?, sigid?}:
     * signs each kid of the code in, or out when it is in; a staff code does the same for the staff
     * member. value is "[*sigid:]userId:kidId:roomId:..." or "[*sigid:]-staffId:staffId:userId:".
     */
    Object statusFromQRCode(StubRequest req) throws StubError {
        Store.User u = req.requireUser();
        String value = req.param("value");
        if (value == null)
            throw StubError.cmd("Invalid QR code", 1);
        if (value.startsWith("*"))
            value = value.substring(value.indexOf(':') + 1);
        String[] parts = value.split(":");
        JsonArray list = new JsonArray();
        String kidList = req.param("kidList");
        List<long[]> kidRooms = new ArrayList<>();
        long by = u.id;
        try {
            if (req.param("staffId") != null || parts[0].startsWith("-")) {
                long staffId = req.param("staffId") != null ? Long.parseLong(req.param("staffId")) : -Long.parseLong(parts[0]);
                Staff st = staff.get(staffId);
                if (st == null)
                    throw StubError.cmd("Invalid QR code", 1);
                boolean in = st.lastStatus == null || st.lastStatus.get("Cat").getAsInt() != 101;
                st.lastStatus = staffStatus(in ? 101 : 102, in ? parts.length > 2 ? Long.parseLong(parts[2]) : 0 : 0, 0);
                record("staffId", st.id, in ? 101 : 102, 0, 0, req, by);
                JsonObject row = new JsonObject();
                row.addProperty("staff", st.id);
                row.addProperty("Photo", 0);
                row.addProperty("PhotoInd", 0);
                row.addProperty("name", st.name);
                list.add(row);
            } else if (kidList != null && !kidList.isEmpty()) {
                String[] kr = kidList.split(",");
                for (int i = 0; i + 1 < kr.length; i += 2)
                    kidRooms.add(new long[] {Long.parseLong(kr[i]), Long.parseLong(kr[i + 1])});
            } else if (!parts[0].isEmpty()) {
                by = Long.parseLong(parts[0]);
                for (int i = 1; i + 1 < parts.length; i += 2)
                    kidRooms.add(new long[] {Long.parseLong(parts[i]), Long.parseLong(parts[i + 1])});
            }
        } catch (NumberFormatException e) {
            throw StubError.cmd("Invalid QR code", 1);
        }
        for (long[] kr : kidRooms) {
            JsonObject kid = req.store().kids.get(kr[0]);
            if (kid == null)
                throw StubError.cmd("Invalid QR code", 1);
            boolean pickUp = isSignedIn(kr[0]);
            JsonObject last = lastEntry("kidId", kr[0]);
            record("kidId", kr[0], pickUp ? 102 : 101, pickUp ? 0 : kr[1], pickUp ? last.get("roomIn").getAsLong() : 0, req, by);
            JsonObject row = kid.deepCopy();
            row.addProperty("pickUp", pickUp);
            list.add(row);
        }
        JsonObject j = new JsonObject();
        j.add("list", list);
        return j;
    }

    /** StatusPostInOut form {forStaff=true, staffId, pdt, ptm, cat=101|102|106, ccid, uid_in|uid_out, n?}. */
    Object statusPostInOut(StubRequest req) throws StubError {
        Store.User u = req.requireUser();
        Staff st = req.param("staffId") == null ? null : staff.get(Long.parseLong(req.param("staffId")));
        if (st == null)
            throw StubError.cmd("Unknown staff member", 1);
        int cat = Integer.parseInt(req.param("cat"));
        long in = req.param("uid_in") == null ? 0 : Long.parseLong(req.param("uid_in"));
        long out = req.param("uid_out") == null ? 0 : Long.parseLong(req.param("uid_out"));
        st.lastStatus = staffStatus(cat, in, out);
        record("staffId", st.id, cat, in, out, req, u.id);
        return st.lastStatus.deepCopy();
    }

    /** StaffInfo form {staff, pdt}: {staffStatus:{uid_in}}. */
    Object staffInfo(StubRequest req) throws StubError {
        req.requireUser();
        Staff st = req.param("staff") == null ? null : staff.get(Long.parseLong(req.param("staff")));
        if (st == null)
            throw StubError.cmd("Unknown staff member", 1);
        JsonObject status = new JsonObject();
        status.addProperty("uid_in", st.lastStatus != null && st.lastStatus.get("Cat").getAsInt() == 101 ? st.lastStatus.get("uid_in").getAsLong() : 0);
        JsonObject j = new JsonObject();
        j.add("staffStatus", status);
        return j;
    }

    /** PhotoTmpSave (upload of a JPEG): {id}. */
    Object photoTmpSave(StubRequest req) throws StubError {
        req.requireUser();
        long id = req.store().newId();
        tmpPhotos.put(id, req.body);
        JsonObject j = new JsonObject();
        j.addProperty("id", id);
        return j;
    }

    /** AbsencesCmd form {start, end (yyMMdd), notes?, ccId, kidId}: {schedules:{absences:[...]}}. */
    Object absencesCmd(StubRequest req) throws StubError {
        req.requireUser();
        long kidId = Long.parseLong(req.param("kidId"));
        if (req.store().kids.get(kidId) == null)
            throw StubError.cmd("Unknown child", 1);
        String start = req.param("start");
        String end = req.param("end");
        if (start == null || end == null || start.compareTo(end) > 0)
            throw StubError.cmd("The end date must be after the start date", 1);
        JsonObject a = new JsonObject();
        a.addProperty("kidId", kidId);
        a.addProperty("ccId", Long.parseLong(req.param("ccId")));
        a.addProperty("start", start);
        a.addProperty("end", end);
        a.addProperty("notes", req.param("notes") == null ? "" : req.param("notes"));
        absences.add(a);
        JsonArray mine = new JsonArray();
        for (JsonObject x : absences)
            if (x.get("kidId").getAsLong() == kidId)
                mine.add(x.deepCopy());
        JsonObject schedules = new JsonObject();
        schedules.add("absences", mine);
        JsonObject j = new JsonObject();
        j.add("schedules", schedules);
        return j;
    }

    /** KidInfo&kid=: the kid JSON. */
    Object kidInfo(StubRequest req) throws StubError {
        req.requireUser();
        JsonObject kid = req.param("kid") == null ? null : req.store().kids.get(Long.parseLong(req.param("kid")));
        if (kid == null)
            throw StubError.cmd("Unknown child", 1);
        return kid.deepCopy();
    }

    /**
     * KidSetInfo form {kid, email, ccid?, parentName?, parentPhone?, parentCountry?, customFields?,
     * parentRelationship, sendInvite}: links the contact (an account, created when the e-mail is
     * new) to the kid (a child of a childcare is a kid here too, AdminHostApi); a contact with an
     * e-mail becomes a parent of the childcare ccid names (AdminSettingsApi's parents, with the kid
     * among its children); answers the caller's user JSON.
     */
    Object kidSetInfo(StubRequest req) throws StubError {
        Store.User u = req.requireUser();
        long kidId = Long.parseLong(req.param("kid"));
        if (req.store().kids.get(kidId) == null)
            throw StubError.cmd("Unknown child", 1);
        String email = req.param("email");
        if (email == null)
            throw StubError.cmd("Please enter a valid email address", 1);
        boolean noEmail = "noemailcontact".equals(email);
        if (!noEmail && email.indexOf('@') < 0)
            throw StubError.cmd("Please enter a valid email address", 1);
        Store.User contact = noEmail ? null : req.store().userByEmail(email);
        if (contact == null)
            contact = req.store().addUser(noEmail ? null : email, null, req.param("parentName"), Store.UT_PARENT);
        for (String key : new String[] {"parentName", "parentPhone", "parentCountry", "parentRelationship", "sendInvite", "ccid"})
            if (req.param(key) != null)
                contact.info.addProperty(key, req.param(key));
        if (req.param("customFields") != null)
            contact.info.add("customFields", JsonParser.parseString(req.param("customFields")));
        if (!contact.kids.contains(kidId))
            contact.kids.add(kidId);
        AdminSettingsApi.Childcare cc = req.param("ccid") == null ? null : AdminSettingsApi.of(server).childcares.get(Long.parseLong(req.param("ccid")));
        if (cc != null && !noEmail) {
            JsonObject parent = null;
            for (JsonObject p : cc.parents)
                if (email.equalsIgnoreCase(p.get("email").getAsString()))
                    parent = p;
            if (parent == null)
                parent = AdminSettingsApi.of(server).addParent(cc, contact.name(), email);
            JsonObject child = new JsonObject();
            child.addProperty("id", kidId);
            child.add("name", req.store().kids.get(kidId).get("Name"));
            if (!parent.getAsJsonArray("children").contains(child))
                parent.getAsJsonArray("children").add(child);
        }
        return req.store().userJson(u, req.loginUser(), true);
    }

    /** ParentBillingCmd&command=redirectPage[&ccid=]: {redirectPage}. */
    Object parentBilling(StubRequest req) throws StubError {
        req.requireUser();
        JsonObject j = new JsonObject();
        j.addProperty("redirectPage", server.baseUrl() + "parentbilling" + (req.param("ccid") == null ? "" : "?ccid=" + req.param("ccid")));
        return j;
    }

    /**
     * StatusMPost / StatusList form {l?: [status JSON {Kid, Cat, Pdt, Ptm, p, n, By, ...}], ccid?}: records the kid
     * sign-ins (101) and sign-outs (102) the kiosk queued; answers {list:[]} (no statuses of others).
     */
    Object statusMPost(StubRequest req) throws StubError {
        Store.User u = req.requireUser();
        if (req.param("l") != null) {
            for (JsonElement e : JsonParser.parseString(req.param("l")).getAsJsonArray()) {
                JsonObject st = e.getAsJsonObject();
                int cat = st.has("Cat") ? st.get("Cat").getAsInt() : 0; // timers come without Cat
                if (cat != 101 && cat != 102)
                    continue;
                long kidId = st.get("Kid").getAsLong();
                if (req.store().kids.get(kidId) == null)
                    throw StubError.cmd("Unknown child", 1);
                JsonObject last = lastEntry("kidId", kidId);
                long roomIn = cat == 101 && st.has("uid_in") ? st.get("uid_in").getAsLong() : 0;
                long roomOut = cat == 102 && last != null ? last.get("roomIn").getAsLong() : 0;
                long by = st.has("By") && st.get("By").getAsLong() > 0 ? st.get("By").getAsLong() : u.id;
                record("kidId", kidId, cat, roomIn, roomOut, req, by);
            }
        }
        JsonObject j = new JsonObject();
        j.add("list", new JsonArray());
        return j;
    }

    // ---- REST ------------------------------------------------------------------------------

    /** GET rest/childcares/{cc}/charges: {list:[{charge:ChargeDetailDto}]}. */
    Object getCharges(StubRequest req) throws StubError {
        req.requireUser();
        JsonArray list = new JsonArray();
        for (JsonObject c : charges.getOrDefault(Long.parseLong(req.pathParams.get("cc")), new ArrayList<>())) {
            JsonObject row = new JsonObject();
            row.add("charge", c.deepCopy());
            list.add(row);
        }
        JsonObject j = new JsonObject();
        j.add("list", list);
        return j;
    }

    /** GET rest/childcares/{cc}/products?type=&status=: {content:[...], headers:{total}}. */
    Object getProducts(StubRequest req) throws StubError {
        req.requireUser();
        JsonArray content = new JsonArray();
        for (JsonObject p : products.getOrDefault(Long.parseLong(req.pathParams.get("cc")), new ArrayList<>())) {
            if (req.param("type") != null && !req.param("type").equals(p.get("type").getAsString()))
                continue;
            if (req.param("status") != null && !req.param("status").equals(p.get("status").getAsString()))
                continue;
            content.add(p.deepCopy());
        }
        JsonObject headers = new JsonObject();
        headers.addProperty("total", content.size());
        JsonObject j = new JsonObject();
        j.add("content", content);
        j.add("headers", headers);
        return j;
    }

    /** POST rest/childcares/{cc}/products: a one-time charge (OneTimeChargeDto); nothing back. */
    Object postProduct(StubRequest req) throws StubError {
        req.requireUser();
        JsonElement body = req.json();
        if (!body.isJsonObject())
            throw StubError.rest(400, "BAD_REQUEST", "A product is expected");
        JsonObject p = body.getAsJsonObject().deepCopy();
        if (!p.has("name") || p.get("name").getAsString().isEmpty() || !p.has("kidIds") || p.getAsJsonArray("kidIds").size() == 0)
            throw StubError.rest(400, "BAD_REQUEST", "A product needs a name and children");
        p.addProperty("id", server.store().newId());
        p.addProperty("type", "ONE_TIME_CHARGE");
        if (!p.has("status"))
            p.addProperty("status", "ACTIVE");
        products.computeIfAbsent(Long.parseLong(req.pathParams.get("cc")), x -> new ArrayList<>()).add(p);
        return null;
    }

    // ---- helpers ---------------------------------------------------------------------------

    private JsonArray roomsOf(Store.User u) {
        JsonArray rooms = new JsonArray();
        for (Long id : u.teach) {
            JsonObject r = new JsonObject();
            r.addProperty("id", id);
            r.addProperty("name", server.store().users.get(id).name());
            rooms.add(r);
        }
        return rooms;
    }

    private static JsonObject staffStatus(int cat, long in, long out) {
        JsonObject s = new JsonObject();
        s.addProperty("Cat", cat);
        s.addProperty("uid_in", in);
        s.addProperty("uid_out", out);
        return s;
    }

    private void record(String key, long id, int cat, long roomIn, long roomOut, StubRequest req, long by) {
        JsonObject e = new JsonObject();
        e.addProperty(key, id);
        e.addProperty("cat", cat);
        e.addProperty("roomIn", roomIn);
        e.addProperty("roomOut", roomOut);
        e.addProperty("ccid", req.param("ccid") == null ? 0 : Long.parseLong(req.param("ccid")));
        e.addProperty("pdt", req.param("pdt"));
        e.addProperty("ptm", req.param("ptm"));
        e.addProperty("by", by);
        e.addProperty("at", System.currentTimeMillis());
        if (req.param("survey") != null)
            e.addProperty("survey", req.param("survey"));
        entries.add(e);
    }

    private JsonObject lastEntry(String key, long id) {
        for (int i = entries.size() - 1; i >= 0; i--)
            if (entries.get(i).has(key) && entries.get(i).get(key).getAsLong() == id)
                return entries.get(i);
        return null;
    }
}
