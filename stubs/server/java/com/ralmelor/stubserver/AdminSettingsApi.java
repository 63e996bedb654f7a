/*
 * Stand-in for the app's backend (the real server cannot be had), written from what the app sends
 * and reads. Not the real server's code.
 *
 * AdminSettingsApi: a childcare administrator's settings (repository/childcares
 * ChildcareHTTPRepository):
 *   rest/childcares (GET, {"list": [...]}), rest/childcares/{cc} (GET), .../settings (GET, PATCH
 *   with any of the settings keys, e.g. {"name"}), .../photos (multipart logo);
 *   rooms: .../rooms (GET, POST a room, PUT the common login {cmn-em, cmn-pwd}, PATCH
 *   {kind: send-confirmation | confirm} to use an existing account), .../rooms/{room}
 *   (PUT ?dryrun=, DELETE); rooms are Store users of type 10;
 *   staff: rest/staff (POST a teacher or an admin, by "role"), rest/staff/{id} (PATCH, DELETE),
 *   .../photo, .../invite, .../emailPinCode, rest/staff/childcare/{cc}/teachers|admins (GET);
 *   PIN codes: rest/childcares/{cc}/pin/{pin} (GET {free}), .../randomPin (POST {code}),
 *   rest/staff/{cc}/{staff}/pin (POST {code}; a code in use in the childcare is refused);
 *   .../sign-in-kiosk (GET, PUT one part by "kind"), .../summary-emails (GET, PUT),
 *   .../news-feed (POST text JSON or multipart document + "post"), .../messaging (POST
 *   {recipients, message, dryRun}: counts the e-mails and phones reached, keeps real sends);
 *   security: CmdA ChildCareInfoMinW, CmdW ChildCareSet (id + the keys sent);
 *   parents: .../parents (GET, when the billing stand-in has none: those a test added and the
 *   contacts KidSetInfo linked to the kids of its rooms), CmdW InvitationCode with ccid
 *   (AccountsApi passes it here: sendInvitation | sendInvitationForNotDeployedUser, email=).
 * A test adds a childcare with of(server).addChildcare(admin, name).
 */
package com.ralmelor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

public final class AdminSettingsApi {

    private static final Map<StubServer, AdminSettingsApi> APIS = new WeakHashMap<>();
    private static final String EMAIL = "^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$";

    /** One childcare and what its administrators set. */
    public static final class Childcare {
        public final long id;
        /** The settings as GET .../settings returns them (ChildcareSettingsDto keys). */
        public final JsonObject settings = new JsonObject();
        /** Users who administer it (they see it in rest/childcares). */
        public final List<Long> admins = new ArrayList<>();
        /** Room users (Store users of type 10). */
        public final List<Long> rooms = new ArrayList<>();
        /** The user of the rooms' common login, or null. */
        public Long commonLogin;
        /** Staff (TeacherDto / AdminDto keys and "role"), by id. */
        public final Map<Long, JsonObject> staff = new LinkedHashMap<>();
        public final JsonObject kiosk = new JsonObject();
        public JsonObject summaryEmail = new JsonObject();
        /** Timeline posts: the JSON sent ("post" part for documents, with "documentName" and the "document" as text). */
        public final List<JsonObject> posts = new ArrayList<>();
        /** Messages really sent: the body, with the counts reached. */
        public final List<JsonObject> messages = new ArrayList<>();
        /** E-mails and invitations sent: {"staffId", "what": invite|pin, "to"}. */
        public final List<JsonObject> mails = new ArrayList<>();
        /** Parents (ParentDto keys); invitations sent to them, by e-mail, in order. */
        public final List<JsonObject> parents = new ArrayList<>();
        public final List<String> invitations = new ArrayList<>();
        /** Security keys as ChildCareSet received them. */
        public final JsonObject security = new JsonObject();
        /** Pending room-login confirmations: e-mail -> code. */
        final Map<String, String> confirmations = new LinkedHashMap<>();
        /** The logo file uploaded (its URL is settings' logoUrl). */
        public byte[] logo;

        Childcare(long id) {
            this.id = id;
        }
    }

    private final StubServer server;
    private final Random random = new Random();
    public final Map<Long, Childcare> childcares = new LinkedHashMap<>();

    private AdminSettingsApi(StubServer server) {
        this.server = server;
    }

    public static AdminSettingsApi of(StubServer s) {
        synchronized (APIS) {
            return APIS.get(s);
        }
    }

    static void register(StubServer s) {
        AdminSettingsApi a = new AdminSettingsApi(s);
        synchronized (APIS) {
            APIS.put(s, a);
        }
        s.route("GET", "rest/childcares", a::list);
        s.route("GET", "rest/childcares/{cc}", r -> a.childcareJson(a.cc(r)));
        s.route("GET", "rest/childcares/{cc}/settings", r -> a.cc(r).settings);
        s.route("PATCH", "rest/childcares/{cc}/settings", a::patchSettings);
        s.route("POST", "rest/childcares/{cc}/photos", a::photo);
        s.route("GET", "rest/childcares/{cc}/rooms", a::rooms);
        s.route("POST", "rest/childcares/{cc}/rooms", a::createRoom);
        s.route("PUT", "rest/childcares/{cc}/rooms", a::commonLogin);
        s.route("PATCH", "rest/childcares/{cc}/rooms", a::roomLogin);
        s.route("PUT", "rest/childcares/{cc}/rooms/{room}", a::updateRoom);
        s.route("DELETE", "rest/childcares/{cc}/rooms/{room}", a::deleteRoom);
        s.route("GET", "rest/staff/childcare/{cc}/teachers", r -> a.staffList(r, "TEACHER"));
        s.route("GET", "rest/staff/childcare/{cc}/admins", r -> a.staffList(r, "ADMINISTRATOR_"));
        s.route("POST", "rest/staff", a::createStaff);
        s.route("PATCH", "rest/staff/{id}", a::patchStaff);
        s.route("DELETE", "rest/staff/{id}", a::deleteStaff);
        s.route("POST", "rest/staff/{id}/photo", a::staffPhoto);
        s.route("POST", "rest/staff/{id}/invite", r -> a.mail(r, "invite", null));
        s.route("POST", "rest/staff/{id}/emailPinCode", r -> a.mail(r, "pin", new String(r.body, StandardCharsets.UTF_8)));
        s.route("GET", "rest/childcares/{cc}/pin/{pin}", a::checkPin);
        s.route("POST", "rest/childcares/{cc}/randomPin", a::randomPin);
        s.route("POST", "rest/staff/{cc}/{id}/pin", a::assignPin);
        s.route("GET", "rest/childcares/{cc}/sign-in-kiosk", r -> a.cc(r).kiosk);
        s.route("PUT", "rest/childcares/{cc}/sign-in-kiosk", a::updateKiosk);
        s.route("GET", "rest/childcares/{cc}/summary-emails", r -> a.cc(r).summaryEmail);
        s.route("PUT", "rest/childcares/{cc}/summary-emails", a::updateSummaryEmail);
        s.route("POST", "rest/childcares/{cc}/news-feed", a::post);
        s.route("POST", "rest/childcares/{cc}/messaging", a::message);
        s.route("GET", "rest/childcares/{cc}/parents", a::parents);
        s.cmd("ChildCareInfoMinW", a::securitySettings);
        s.cmd("ChildCareSet", a::childCareSet);
    }

    // ---- set-up used by tests -------------------------------------------------------------

    /** A childcare administered by admin, with default settings and kiosk configuration. */
    public synchronized Childcare addChildcare(Store.User admin, String name) {
        Childcare c = new Childcare(server.store().newId());
        c.admins.add(admin.id);
        JsonObject s = c.settings;
        s.addProperty("id", c.id);
        s.addProperty("name", name);
        s.addProperty("brandedName", name);
        s.addProperty("country", "US");
        s.addProperty("email", admin.email());
        s.addProperty("psActive", false);
        s.addProperty("canUseOnlinePayments", false);
        s.addProperty("onlyLogoOnInvoice", false);
        c.kiosk.add("touchlessSignIn", active(false, "mode", null));
        c.kiosk.add("pinCodeSignInForParents", active(false, "mode", null));
        c.kiosk.addProperty("pinCodeForTeachers", false);
        c.kiosk.addProperty("requestSignatureBeforeSignInOrSignOut", false);
        c.kiosk.addProperty("authorizeParentsToConnectManually", false);
        c.kiosk.add("showMessageOnSign", active(false, "message", null));
        c.summaryEmail.addProperty("kind", "inactive");
        childcares.put(c.id, c);
        return c;
    }

    /** A room of the childcare, as the admin would create it. */
    public synchronized Store.User addRoom(Childcare c, String name) {
        Store.User room = server.store().addUser(null, null, name, Store.UT_ROOM);
        room.info.addProperty("ratio", 0);
        c.rooms.add(room.id);
        return room;
    }

    // ---- childcare and settings -----------------------------------------------------------

    private Childcare cc(StubRequest r) throws StubError {
        Store.User u = r.requireUser();
        Childcare c = childcares.get(Long.parseLong(r.pathParams.get("cc")));
        if (c == null)
            throw StubError.pass();
        if (!c.admins.contains(u.id))
            throw StubError.rest(403, "NOT_ADMIN_OF_DAYCARE", "You are not an administrator of this childcare");
        return c;
    }

    private JsonObject childcareJson(Childcare c) {
        JsonObject j = new JsonObject();
        j.addProperty("id", c.id);
        j.add("name", c.settings.get("name"));
        j.add("email", c.settings.get("email"));
        j.addProperty("idOfCommonLoginForRooms", c.commonLogin);
        j.addProperty("currency", "USD");
        return j;
    }

    private Object list(StubRequest r) throws StubError {
        Store.User u = r.requireUser();
        JsonArray a = new JsonArray();
        for (Childcare c : childcares.values())
            if (c.admins.contains(u.id))
                a.add(childcareJson(c));
        JsonObject j = new JsonObject();
        j.add("list", a);
        return j;
    }

    private Object patchSettings(StubRequest r) throws StubError {
        Childcare c = cc(r);
        JsonObject body = r.json().getAsJsonObject();
        if (body.has("name") && body.get("name").getAsString().trim().isEmpty())
            throw StubError.rest(400, "NAME_MANDATORY", "The name is mandatory");
        for (Map.Entry<String, JsonElement> e : body.entrySet())
            if (!e.getKey().equals("childcareId") && !e.getValue().isJsonNull())
                c.settings.add(e.getKey(), e.getValue());
        return c.settings;
    }

    private Object photo(StubRequest r) throws StubError {
        Childcare c = cc(r);
        c.logo = part(new String(r.body, StandardCharsets.ISO_8859_1), "file");
        c.settings.addProperty("logoUrl", server.baseUrl() + "rest/childcares/" + c.id + "/photos/logo");
        return "";
    }

    // ---- rooms ----------------------------------------------------------------------------

    private JsonObject roomJson(Store.User room) {
        JsonObject j = new JsonObject();
        j.addProperty("id", room.id);
        j.addProperty("name", room.name());
        j.add("ratio", room.info.get("ratio"));
        j.addProperty("mail", room.email());
        return j;
    }

    private Object rooms(StubRequest r) throws StubError {
        JsonArray a = new JsonArray();
        for (Long id : cc(r).rooms)
            a.add(roomJson(server.store().users.get(id)));
        return a;
    }

    /** Checks a room's name, ratio and own login (mail + pwd); room is null for a new room. */
    private void checkRoom(JsonObject body, Store.User room) throws StubError {
        if (!body.has("name") || body.get("name").getAsString().trim().isEmpty())
            throw StubError.rest(400, "ROOM_NAME_MANDATORY", "The name is mandatory");
        String mail = str(body, "mail");
        if (mail == null)
            return;
        if (!mail.matches(EMAIL))
            throw StubError.rest(400, "ROOM_INVALID_EMAIL", "Invalid email");
        Store.User other = server.store().userByEmail(mail);
        if (other != null && other != room)
            throw StubError.rest(400, "ROOM_DUPLICATED_EMAIL", "This email is already used");
        String pwd = str(body, "pwd");
        if (pwd == null && (room == null || room.password == null))
            throw StubError.rest(400, "ROOM_PASSWORD_MANDATORY", "The password is mandatory");
        if (pwd != null && pwd.length() < 6)
            throw StubError.rest(400, "ROOM_WRONG_PASSWORD_LENGTH", "The password is too short");
    }

    private Object createRoom(StubRequest r) throws StubError {
        Childcare c = cc(r);
        JsonObject body = r.json().getAsJsonObject();
        checkRoom(body, null);
        Store.User room = addRoom(c, body.get("name").getAsString());
        room.info.add("ratio", body.get("ratio"));
        if (str(body, "mail") != null) {
            room.info.addProperty("Email", str(body, "mail"));
            room.password = str(body, "pwd");
        }
        return roomJson(room);
    }

    private Store.User room(Childcare c, StubRequest r) throws StubError {
        long id = Long.parseLong(r.pathParams.get("room"));
        if (!c.rooms.contains(id))
            throw StubError.rest(404, "ROOM_NOT_FOUND", "No such room");
        return server.store().users.get(id);
    }

    private Object updateRoom(StubRequest r) throws StubError {
        Childcare c = cc(r);
        Store.User room = room(c, r);
        JsonObject body = r.json().getAsJsonObject();
        checkRoom(body, room);
        if ("true".equals(r.param("dryrun")))
            return roomJson(room);
        room.info.add("Name", body.get("name"));
        room.info.add("ratio", body.get("ratio"));
        if (str(body, "mail") != null)
            room.info.addProperty("Email", str(body, "mail"));
        if (str(body, "pwd") != null)
            room.password = str(body, "pwd");
        return roomJson(room);
    }

    private Object deleteRoom(StubRequest r) throws StubError {
        Childcare c = cc(r);
        Store.User room = room(c, r);
        c.rooms.remove(room.id);
        server.store().users.remove(room.id);
        return "";
    }

    private Object commonLogin(StubRequest r) throws StubError {
        Childcare c = cc(r);
        JsonObject body = r.json().getAsJsonObject();
        String mail = str(body, "cmn-em");
        if (mail == null) {
            if (c.commonLogin != null)
                server.store().users.remove(c.commonLogin);
            c.commonLogin = null;
            return "";
        }
        Store.User other = server.store().userByEmail(mail);
        if (!mail.matches(EMAIL) || (other != null && !Long.valueOf(other.id).equals(c.commonLogin)))
            throw StubError.rest(400, "ROOM_DUPLICATED_EMAIL", "This email is already used");
        Store.User login = c.commonLogin == null ? server.store().addUser(mail, null, "", Store.UT_ROOM) : server.store().users.get(c.commonLogin);
        login.info.addProperty("Email", mail);
        login.password = str(body, "cmn-pwd");
        login.teach.clear();
        login.teach.addAll(c.rooms);
        c.commonLogin = login.id;
        return "";
    }

    /** send-confirmation stores a code for the e-mail; confirm checks it. */
    private Object roomLogin(StubRequest r) throws StubError {
        Childcare c = cc(r);
        JsonObject body = r.json().getAsJsonObject();
        String mail = str(body, "email");
        if (server.store().userByEmail(mail) == null)
            throw StubError.rest(400, "ROOM_INVALID_AUTH", "No account with this email");
        if ("send-confirmation".equals(str(body, "kind"))) {
            c.confirmations.put(mail, String.valueOf(100000 + random.nextInt(900000)));
            return "";
        }
        if (!str(body, "code").equals(c.confirmations.get(mail)))
            throw StubError.rest(400, "ROOM_INVALID_CONFIRMATION_CODE", "Wrong confirmation code");
        c.confirmations.remove(mail);
        return "";
    }

    /** The confirmation code sent to mail (what the user would read in the e-mail). */
    public synchronized String confirmationCode(Childcare c, String mail) {
        return c.confirmations.get(mail);
    }

    // ---- staff ----------------------------------------------------------------------------

    /** The staff whose role starts with prefix (TEACHER, or ADMINISTRATOR_ for the four admin roles). */
    private Object staffList(StubRequest r, String prefix) throws StubError {
        JsonArray a = new JsonArray();
        for (JsonObject s : cc(r).staff.values())
            if (str(s, "role") != null && str(s, "role").startsWith(prefix))
                a.add(s);
        return a;
    }

    private void checkStaff(Childcare c, JsonObject body, Long id) throws StubError {
        String name = str(body, "name");
        if (name == null || name.trim().isEmpty())
            throw StubError.rest(400, "API_STAFF_NAME_MANDATORY", "The name is mandatory");
        String mail = str(body, "email");
        if (mail == null || mail.isEmpty())
            return;
        if (!mail.matches(EMAIL))
            throw StubError.rest(400, "API_STAFF_INVALID_EMAIL", "Invalid email");
        for (JsonObject s : c.staff.values())
            if (mail.equalsIgnoreCase(str(s, "email")) && !Long.valueOf(s.get("id").getAsLong()).equals(id))
                throw StubError.rest(400, "API_STAFF_ALREADY_EXIST", "A staff member has this email");
    }

    private Object createStaff(StubRequest r) throws StubError {
        JsonObject body = r.json().getAsJsonObject();
        r.pathParams.put("cc", body.get("childcareId").getAsString());
        Childcare c = cc(r);
        checkStaff(c, body, null);
        JsonObject s = body.deepCopy();
        s.remove("childcareId");
        s.addProperty("id", server.store().newId());
        c.staff.put(s.get("id").getAsLong(), s);
        return s;
    }

    /** The childcare holding staff member {id} (path), checked as the caller's. */
    private Childcare staffCc(StubRequest r) throws StubError {
        long id = Long.parseLong(r.pathParams.get("id"));
        for (Childcare c : childcares.values())
            if (c.staff.containsKey(id)) {
                r.pathParams.put("cc", String.valueOf(c.id));
                return cc(r);
            }
        throw StubError.rest(404, "STAFF_NOT_FOUND", "No such staff member");
    }

    private Object patchStaff(StubRequest r) throws StubError {
        Childcare c = staffCc(r);
        long id = Long.parseLong(r.pathParams.get("id"));
        JsonObject body = r.json().getAsJsonObject();
        checkStaff(c, body, id);
        JsonObject s = c.staff.get(id);
        for (Map.Entry<String, JsonElement> e : body.entrySet())
            if (!e.getKey().equals("id") && !e.getKey().equals("pinCode"))
                s.add(e.getKey(), e.getValue());
        return s;
    }

    private Object deleteStaff(StubRequest r) throws StubError {
        staffCc(r).staff.remove(Long.parseLong(r.pathParams.get("id")));
        return "";
    }

    private Object staffPhoto(StubRequest r) throws StubError {
        JsonObject s = staffCc(r).staff.get(Long.parseLong(r.pathParams.get("id")));
        long photoId = server.store().newId();
        s.addProperty("photoId", photoId);
        AccountsApi.of(server).accountPhotos.put(photoId, part(new String(r.body, StandardCharsets.ISO_8859_1), "file"));
        return "";
    }

    private Object mail(StubRequest r, String what, String to) throws StubError {
        Childcare c = staffCc(r);
        JsonObject m = new JsonObject();
        m.addProperty("staffId", Long.parseLong(r.pathParams.get("id")));
        m.addProperty("what", what);
        m.addProperty("to", to != null ? to : str(c.staff.get(Long.parseLong(r.pathParams.get("id"))), "email"));
        c.mails.add(m);
        return "";
    }

    // ---- PIN codes ------------------------------------------------------------------------

    /** True when no staff member of the childcare, nor any kiosk user, has this code. */
    private boolean pinFree(Childcare c, String pin) {
        for (JsonObject s : c.staff.values())
            if (pin.equals(str(s, "pinCode")))
                return false;
        KioskApi k = KioskApi.of(server);
        if (k != null) {
            if (k.pins.containsKey(pin))
                return false;
            for (KioskApi.Staff s : k.staff.values())
                if (s.ccid == c.id && pin.equals(s.pin))
                    return false;
        }
        return true;
    }

    private Object checkPin(StubRequest r) throws StubError {
        JsonObject j = new JsonObject();
        j.addProperty("free", pinFree(cc(r), r.pathParams.get("pin")));
        return j;
    }

    private Object randomPin(StubRequest r) throws StubError {
        Childcare c = cc(r);
        String pin;
        do {
            pin = String.format("%04d", random.nextInt(10000));
        } while (!pinFree(c, pin));
        JsonObject j = new JsonObject();
        j.addProperty("code", pin);
        return j;
    }

    private Object assignPin(StubRequest r) throws StubError {
        Childcare c = cc(r);
        JsonObject s = c.staff.get(Long.parseLong(r.pathParams.get("id")));
        if (s == null)
            throw StubError.rest(404, "STAFF_NOT_FOUND", "No such staff member");
        String pin = str(r.json().getAsJsonObject(), "code");
        if (pin == null || !pin.matches("\\d{4,6}"))
            throw StubError.rest(400, "PINCODE_INVALID", "Invalid pin code");
        if (!pin.equals(str(s, "pinCode")) && !pinFree(c, pin))
            throw StubError.rest(400, "PINCODE_ALREADY_USED", "This pin code is already used");
        s.addProperty("pinCode", pin);
        return "";
    }

    // ---- kiosk, summary e-mails, posts, messages ------------------------------------------

    private static JsonObject active(boolean on, String key, String value) {
        JsonObject j = new JsonObject();
        j.addProperty("active", on);
        j.addProperty(key, value);
        return j;
    }

    private Object updateKiosk(StubRequest r) throws StubError {
        Childcare c = cc(r);
        JsonObject body = r.json().getAsJsonObject();
        String kind = str(body, "kind");
        body.remove("kind");
        switch (kind == null ? "" : kind) {
            case "touchless-sign-in": c.kiosk.add("touchlessSignIn", body); break;
            case "pincode-sign-in-for-parents": c.kiosk.add("pinCodeSignInForParents", body); break;
            case "show-message-on-sign-in": c.kiosk.add("showMessageOnSign", body); break;
            case "pincode-sign-in-for-teachers": c.kiosk.add("pinCodeForTeachers", body.get("active")); break;
            case "request-signature-before-sign-in-or-sign-out": c.kiosk.add("requestSignatureBeforeSignInOrSignOut", body.get("active")); break;
            case "authorize-parents-to-connect-manually": c.kiosk.add("authorizeParentsToConnectManually", body.get("active")); break;
            default: throw StubError.rest(400, "KIOSK_UNKNOWN_KIND", "Unknown setting " + kind);
        }
        return c.kiosk;
    }

    private Object updateSummaryEmail(StubRequest r) throws StubError {
        Childcare c = cc(r);
        c.summaryEmail = r.json().getAsJsonObject();
        return c.summaryEmail;
    }

    private Object post(StubRequest r) throws StubError {
        Childcare c = cc(r);
        String type = r.headers.getFirst("Content-Type");
        JsonObject p;
        if (type != null && type.startsWith("multipart/")) {
            String body = new String(r.body, StandardCharsets.ISO_8859_1);
            p = JsonParser.parseString(new String(part(body, "post"), StandardCharsets.UTF_8)).getAsJsonObject();
            int name = body.indexOf("filename=\"", body.indexOf("name=\"document\"")) + 10;
            p.addProperty("documentName", body.substring(name, body.indexOf('"', name)));
            p.addProperty("document", new String(part(body, "document"), StandardCharsets.UTF_8));
        } else {
            p = r.json().getAsJsonObject();
        }
        for (JsonElement id : p.getAsJsonObject("recipients").getAsJsonArray("ids"))
            if (!c.rooms.contains(id.getAsLong()))
                throw StubError.rest(400, "ROOM_NOT_FOUND", "No such room");
        c.posts.add(p);
        return "";
    }

    private Object message(StubRequest r) throws StubError {
        Childcare c = cc(r);
        JsonObject body = r.json().getAsJsonObject();
        JsonObject to = body.getAsJsonObject("recipients");
        if (str(body, "message") == null || str(body, "message").trim().isEmpty())
            throw StubError.rest(400, "MESSAGE_MANDATORY", "The message is mandatory");
        int sms = 0, email = 0;
        switch (String.valueOf(str(to, "kind"))) {
            case "test":
                if (str(to, "to") == null)
                    throw StubError.rest(400, "MESSAGE_RECIPIENT_MANDATORY", "The recipient is mandatory");
                if (str(to, "to").matches(EMAIL)) email++; else sms++;
                break;
            case "teachers":
                for (JsonObject s : c.staff.values()) {
                    if (!"TEACHER".equals(str(s, "role"))) continue;
                    if (str(s, "email") != null) email++;
                    if (s.has("phoneI18n") && !s.get("phoneI18n").isJsonNull()) sms++;
                }
                break;
            default:
                for (Store.User p : parentsOf(c, to.getAsJsonArray("ids"))) {
                    if (p.email() != null) email++;
                    if (p.info.has("Phone")) sms++;
                }
        }
        JsonObject count = new JsonObject();
        count.addProperty("sms", sms);
        count.addProperty("email", email);
        if (!body.get("dryRun").getAsBoolean()) {
            JsonObject m = body.deepCopy();
            m.add("count", count);
            c.messages.add(m);
        }
        return count;
    }

    /** The parents (users other than rooms) of the kids in these rooms of the childcare. */
    private List<Store.User> parentsOf(Childcare c, JsonArray roomIds) {
        List<Long> kids = new ArrayList<>();
        for (JsonElement id : roomIds)
            if (c.rooms.contains(id.getAsLong()))
                kids.addAll(server.store().users.get(id.getAsLong()).kids);
        List<Store.User> parents = new ArrayList<>();
        for (Store.User u : server.store().users.values())
            if (u.info.get("Ut").getAsInt() != Store.UT_ROOM && u.kids.stream().anyMatch(kids::contains))
                parents.add(u);
        return parents;
    }

    // ---- parents and their invitations ----------------------------------------------------

    /** A parent of the childcare without an account, not invited yet. */
    public synchronized JsonObject addParent(Childcare c, String name, String email) {
        JsonObject p = new JsonObject();
        p.addProperty("id", server.store().newId());
        p.addProperty("name", name);
        p.addProperty("email", email);
        p.addProperty("invited", false);
        p.add("children", new JsonArray());
        c.parents.add(p);
        return p;
    }

    /**
     * The childcare's parents (an empty list while it has none): those added to it, then the
     * contacts that KidSetInfo linked to the kids of its rooms; a contact with the e-mail of a
     * parent added to it is that parent's row (one row per parent).
     */
    private Object parents(StubRequest r) throws StubError {
        Childcare c = cc(r);
        JsonArray a = new JsonArray();
        c.parents.forEach(p -> a.add(p.deepCopy()));
        for (Store.User u : contacts(c)) {
            JsonObject p = null;
            for (JsonElement e : a)
                if (u.email() != null && u.email().equalsIgnoreCase(str(e.getAsJsonObject(), "email")))
                    p = e.getAsJsonObject();
            if (p == null) {
                p = new JsonObject();
                p.addProperty("id", u.id);
                p.addProperty("name", u.info.has("parentName") ? u.info.get("parentName").getAsString() : u.name());
                p.addProperty("email", u.email());
                p.addProperty("invited", false);
                p.add("children", new JsonArray());
                a.add(p);
            }
            if (u.info.has("parentPhone"))
                p.add("phone", u.info.get("parentPhone"));
            p.addProperty("invited", p.get("invited").getAsBoolean() || "1".equals(str(u.info, "sendInvite")) || u.info.has("invited"));
            if (u.password != null)
                p.addProperty("userId", u.id); // signed up: an account, no invitation to send
            JsonArray kids = p.getAsJsonArray("children");
            for (Long k : u.kids)
                if (server.store().kids.containsKey(k) && !hasId(kids, k)) {
                    JsonObject kid = new JsonObject();
                    kid.addProperty("id", k);
                    kid.add("name", server.store().kids.get(k).get("Name"));
                    kids.add(kid);
                }
        }
        JsonObject j = new JsonObject();
        j.add("list", a);
        return j;
    }

    /** The users other than its admins who are parents or contacts of the kids of its rooms. */
    private List<Store.User> contacts(Childcare c) {
        JsonArray rooms = new JsonArray();
        c.rooms.forEach(rooms::add);
        List<Store.User> contacts = parentsOf(c, rooms);
        contacts.removeIf(u -> c.admins.contains(u.id));
        return contacts;
    }

    /** InvitationCode&ccid=&email=: invites the childcare's parent (or contact) with that e-mail. */
    Object invite(StubRequest r) throws StubError {
        Store.User u = r.requireUser();
        Childcare c = childcares.get(Long.parseLong(r.param("ccid")));
        if (c == null || !c.admins.contains(u.id))
            throw StubError.cmd("You are not an administrator of this childcare", 1);
        String email = String.valueOf(r.param("email"));
        boolean found = false;
        for (JsonObject p : c.parents)
            if (p.get("email").getAsString().equalsIgnoreCase(email)) {
                p.addProperty("invited", true);
                found = true;
            }
        for (Store.User contact : contacts(c))
            if (email.equalsIgnoreCase(contact.email())) {
                contact.info.addProperty("invited", true);
                found = true;
            }
        if (!found)
            throw StubError.cmd("Unknown parent", 1);
        c.invitations.add(r.param("email"));
        JsonObject j = new JsonObject();
        j.addProperty("Msg", "The invitation was sent to " + r.param("email"));
        return j;
    }

    // ---- security settings (classic commands) ---------------------------------------------

    private Object securitySettings(StubRequest r) throws StubError {
        Store.User u = r.requireUser();
        JsonArray a = new JsonArray();
        for (Childcare c : childcares.values()) {
            if (!c.admins.contains(u.id)) continue;
            JsonObject s = c.security;
            JsonObject j = new JsonObject();
            j.addProperty("Id", c.id);
            JsonObject settings = new JsonObject();
            settings.add("teachersCannotEditParentEntries", s.get("teachersCannotEditParentEntries"));
            settings.add("teachersCannotCustomize", s.get("teachersCannotCustomize"));
            settings.add("userCannotComment", s.get("usersCannotComment"));
            settings.add("teachersCannotUseAiRefine", s.get("teachersCannotUseAiRefine"));
            settings.add("noSignInKioskForRooms", s.get("noSignInKioskForRooms"));
            if (s.has("parentsCannotCustomize") && s.get("parentsCannotCustomize").getAsBoolean()) {
                JsonArray forced = new JsonArray();
                for (String cat : str(s, "custoParent") == null ? new String[0] : str(s, "custoParent").split(";"))
                    forced.add(Integer.parseInt(cat));
                settings.add("forcedHomePageCusto", forced);
            }
            j.add("settings", settings);
            j.add("noVideoAccessForStaff", s.get("noVideoAccessForStaff"));
            j.add("canSigninKidsFromOtherRooms", s.get("canSigninKidsFromOtherRooms"));
            JsonObject custo = new JsonObject();
            custo.add("custocatparent", s.get("custoParent"));
            j.add("custo", custo);
            j.add("delayedEntries", s.get("delayedEntries"));
            a.add(j);
        }
        JsonObject j = new JsonObject();
        j.add("cc", a);
        return j;
    }

    private Object childCareSet(StubRequest r) throws StubError {
        Store.User u = r.requireUser();
        Childcare c = childcares.get(Long.parseLong(r.param("id")));
        if (c == null || !c.admins.contains(u.id))
            throw StubError.cmd("You are not an administrator of this childcare", 1);
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            String v = e.getValue();
            if (e.getKey().equals("cmd") || e.getKey().equals("id") || e.getKey().equals("tzn")) continue;
            if (v.equals("true") || v.equals("false")) c.security.addProperty(e.getKey(), Boolean.parseBoolean(v));
            else if (v.equals("1") || v.equals("0")) c.security.addProperty(e.getKey(), v.equals("1"));
            else if (e.getKey().equals("delayedEntries")) c.security.addProperty(e.getKey(), Integer.parseInt(v));
            else c.security.addProperty(e.getKey(), v);
        }
        return securitySettings(r);
    }

    /** The bytes of the multipart part called name (body read as ISO-8859-1). */
    private static byte[] part(String body, String name) {
        int start = body.indexOf("\r\n\r\n", body.indexOf(" name=\"" + name + "\"")) + 4;
        return body.substring(start, body.indexOf("\r\n--", start)).getBytes(StandardCharsets.ISO_8859_1);
    }

    /** Whether one of these objects has this "id". */
    private static boolean hasId(JsonArray a, long id) {
        for (JsonElement e : a)
            if (e.getAsJsonObject().get("id").getAsLong() == id)
                return true;
        return false;
    }

    /** The string at key; null when absent, JSON null or empty. */
    private static String str(JsonObject j, String key) {
        return j != null && j.has(key) && !j.get(key).isJsonNull() && !j.get(key).getAsString().isEmpty() ? j.get(key).getAsString() : null;
    }
}
