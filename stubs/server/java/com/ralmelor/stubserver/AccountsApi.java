/*
 * Stand-in for the app's backend (the real server cannot be had), written from what the app sends
 * and reads. Not the real server's code.
 *
 * AccountsApi: accounts and children: UserCreate (also guest=1, and an invited e-mail that signs
 * up), the two-factor code (PATCH rest/auth, PATCH rest/auth/2fa/resend), invitations
 * (IsInvitedByPremium, InvitationCode), the caregiver look-up (Autocomplete) and KidSetInfo (add,
 * edit, remove a child, its photo, add or remove a caregiver, phone contacts), PhotoGet (a child's,
 * an entry's (PostsApi) or an account's photo: a user's own, sent with UserSetInfo), the DC
 * sign-up wizard's ChildCareCreationWorkflow (a childcare of the user's, with AdminSettingsApi), and
 * WithingsImportAll (the measures of the Withings account linked to a kid become its weight
 * entries, PostsApi). Registered after UsersApi and KioskApi: its UserCreate and KidSetInfo hand the forms those handle (a plain sign-up, a contact
 * added with its details) on to them.
 *
 * A kid's "Parents" (accounts that signed up) and "ParentsNotDeployed" (invited e-mails) are
 * written into its JSON after each change. An e-mail invited to a kid is an account without a
 * password until it signs up with UserCreate; each invitation has a code. A two-factor request
 * (requireCode) holds a code that PATCH rest/auth accepts once for that e-mail.
 */
package com.ralmelor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

public final class AccountsApi {

    private static final Map<StubServer, AccountsApi> BY_SERVER = new WeakHashMap<>();

    /** An invitation of an e-mail to a kid, with its code. */
    public static class Invitation {
        public final String code;
        public final String email;
        public final long kidId;
        /** How many times the invitation was mailed (1, then one more for each resend). */
        public int sent = 1;

        Invitation(String code, String email, long kidId) {
            this.code = code;
            this.email = email;
            this.kidId = kidId;
        }
    }

    /** A two-factor request: the code sent to the user's phone. */
    public static class TwoFactor {
        public final String id;
        public final String email;
        public String code;
        /** How many times the code was sent (1, then one more for each resend). */
        public int sent = 1;

        TwoFactor(String id, String email, String code) {
            this.id = id;
            this.email = email;
            this.code = code;
        }
    }

    private final StubServer server;
    private final Random random = new Random();
    public final List<Invitation> invitations = new ArrayList<>();
    public final Map<String, TwoFactor> twoFactors = new LinkedHashMap<>();
    /** Kid photos (the JPEG of the last KidSetInfo sent through Upload) by kid id. */
    public final Map<Long, byte[]> photos = new LinkedHashMap<>();
    /** Account photos (a user's own, or a staff member's) by photo id: the account id for a user's. */
    public final Map<Long, byte[]> accountPhotos = new LinkedHashMap<>();
    /** The weights (kg by day stamp) of the Withings account linked to each kid. */
    private final Map<Long, Map<Long, Double>> withings = new LinkedHashMap<>();

    private AccountsApi(StubServer server) {
        this.server = server;
    }

    public static synchronized AccountsApi of(StubServer s) {
        return BY_SERVER.get(s);
    }

    static void register(StubServer s) {
        AccountsApi a = new AccountsApi(s);
        synchronized (AccountsApi.class) {
            BY_SERVER.put(s, a);
        }
        s.cmd("UserCreate", a::userCreate);
        s.cmd("IsInvitedByPremium", a::isInvitedByPremium);
        s.cmd("InvitationCode", a::invitationCode);
        s.cmd("Autocomplete", a::autocomplete);
        s.cmd("KidSetInfo", a::kidSetInfo);
        s.cmd("ChildCareCreationWorkflow", a::childCareCreation);
        s.cmd("WithingsImportAll", a::withingsImportAll);
        s.cmd("PhotoGet", a::photoGet);
        s.route("PATCH", "rest/auth", a::verify2fa);
        s.route("PATCH", "rest/auth/2fa/resend", a::resend2fa);
    }

    // ---- set-up used by tests -------------------------------------------------------------

    /** Opens a two-factor request for this account (as the login that asks for one); its id. */
    public synchronized TwoFactor requireCode(Store.User u) {
        TwoFactor t = new TwoFactor("2fa" + server.store().newId(), u.email(), newCode());
        twoFactors.put(t.id, t);
        return t;
    }

    /** Invites an e-mail to a kid, as KidSetInfo&email= does. */
    public synchronized Invitation invite(String email, long kidId) {
        Store store = server.store();
        Store.User contact = store.userByEmail(email);
        if (contact == null)
            contact = store.addUser(email, null, "", Store.UT_PARENT);
        if (!contact.kids.contains(kidId))
            contact.kids.add(kidId);
        refreshParents(store, kidId);
        return invitationFor(email, kidId);
    }

    /**
     * Links a Withings account holding these weights (kg by day stamp) to a kid, as the Withings
     * authorisation does through the backend before the app gets its WITHINGS_AUTH result.
     */
    public synchronized void linkWithings(long kidId, String whgsUser, Map<Long, Double> kgByDay) {
        server.store().kids.get(kidId).addProperty("WhgsUser", whgsUser);
        withings.put(kidId, new LinkedHashMap<>(kgByDay));
    }

    // ---- classic commands -----------------------------------------------------------------

    /**
     * UserCreate form {name, guest=1, v, ut, fromApp}: a guest account (an e-mail of its own, no
     * password: it logs in with its key). Form {email, name, password, ut} for an invited e-mail:
     * the account signs up and keeps its kids. Any other form goes to UsersApi.
     */
    Object userCreate(StubRequest req) throws StubError {
        Store store = req.store();
        if ("1".equals(req.param("guest"))) {
            if (req.param("name") == null || req.param("name").isEmpty())
                throw StubError.cmd("Please enter your name", 1);
            long id = store.newId();
            Store.User u = store.addUser("guest" + id + "@guest.invalid", null, req.param("name"), Store.UT_PARENT);
            u.info.addProperty("guest", 1);
            return store.userJson(u, u, true);
        }
        Store.User invited = req.param("email") == null ? null : store.userByEmail(req.param("email"));
        if (invited != null && invited.password == null && req.param("password") != null && !req.param("password").isEmpty()) {
            invited.password = req.param("password");
            invited.info.addProperty("Name", req.param("name") == null ? "" : req.param("name"));
            if (req.param("ut") != null)
                invited.info.addProperty("Ut", Integer.parseInt(req.param("ut")));
            for (Long kidId : invited.kids)
                refreshParents(store, kidId);
            return store.userJson(invited, invited, true);
        }
        return UsersApi.userCreate(req);
    }

    /**
     * ChildCareCreationWorkflow {create=1, p={childcareType, name, enrollment, programType, phone?,
     * rooms:[name]?, children:[{name, room?}]?}}: a childcare the user administers (AdminSettingsApi),
     * its rooms and children (a child without a room is the user's; one in a room is also a child of
     * the childcare, AdminHostApi); answers the user, whose "ccl" now lists the childcare.
     */
    Object childCareCreation(StubRequest req) throws StubError {
        Store store = req.store();
        Store.User u = req.requireUser();
        JsonObject p = com.google.gson.JsonParser.parseString(req.param("p")).getAsJsonObject();
        String name = p.has("name") ? p.get("name").getAsString().trim() : "";
        if (name.isEmpty())
            throw StubError.cmd("Please enter the name of your childcare", 1);
        AdminSettingsApi settings = AdminSettingsApi.of(server);
        AdminSettingsApi.Childcare c = settings.addChildcare(u, name);
        c.settings.add("programType", p.get("programType"));
        c.settings.add("enrollment", p.get("enrollment"));
        Map<String, Store.User> rooms = new LinkedHashMap<>();
        if (p.has("rooms"))
            for (com.google.gson.JsonElement r : p.getAsJsonArray("rooms"))
                rooms.put(r.getAsString(), settings.addRoom(c, r.getAsString()));
        if (p.has("children"))
            for (com.google.gson.JsonElement k : p.getAsJsonArray("children")) {
                JsonObject kid = k.getAsJsonObject();
                Store.User room = kid.has("room") ? rooms.get(kid.get("room").getAsString()) : null;
                JsonObject added = store.addKid(room == null ? u : room, kid.get("name").getAsString());
                if (room != null)
                    AdminHostApi.of(server).roomKidAdded(room.id, added);
            }
        return store.userJson(u, u, true);
    }

    /** IsInvitedByPremium&email= | &code=: {Email} of the invitation, or the error of its field. */
    Object isInvitedByPremium(StubRequest req) throws StubError {
        Invitation found = null;
        for (Invitation i : invitations)
            if (i.code.equalsIgnoreCase(String.valueOf(req.param("code"))) || i.email.equalsIgnoreCase(String.valueOf(req.param("email"))))
                found = i;
        if (found == null) {
            if (req.param("code") != null)
                throw StubError.cmd("This invitation code is not valid", 4);
            Store.User u = req.store().userByEmail(req.param("email"));
            if (u != null && u.password != null)
                throw StubError.cmd("An account already exists with this email", 1);
            throw StubError.cmd("No invitation was sent to this email", 2);
        }
        Store.User u = req.store().userByEmail(found.email);
        if (u != null && u.password != null)
            throw StubError.cmd("An account already exists with this email", 1);
        JsonObject j = new JsonObject();
        j.addProperty("Email", found.email);
        return j;
    }

    /**
     * InvitationCode&code=&command=registerInvitationCode: links the user to the invitation's kid,
     * answers the user JSON. &command=sendInvitationForKid|sendInvitationForNotDeployedUser
     * &kidId=&email=: sends the invitation again, answers {Msg}.
     */
    Object invitationCode(StubRequest req) throws StubError {
        Store.User u = req.requireUser();
        Store store = req.store();
        String command = req.param("command");
        if ("registerInvitationCode".equals(command)) {
            Invitation found = null;
            for (Invitation i : invitations)
                if (i.code.equalsIgnoreCase(String.valueOf(req.param("code"))))
                    found = i;
            if (found == null || store.kids.get(found.kidId) == null)
                throw StubError.cmd("This invitation code is not valid", 4);
            if (!u.kids.contains(found.kidId))
                u.kids.add(found.kidId);
            refreshParents(store, found.kidId);
            return store.userJson(u, req.loginUser(), true);
        }
        if (req.param("ccid") != null) // a childcare admin inviting its parents
            return AdminSettingsApi.of(server).invite(req);
        if ("sendInvitationForKid".equals(command) || "sendInvitationForNotDeployedUser".equals(command)) {
            long kidId = Long.parseLong(req.param("kidId"));
            if (!u.kids.contains(kidId))
                throw StubError.cmd("Unknown child", 1);
            int before = invitations.size();
            Invitation i = invitationFor(req.param("email"), kidId);
            if (invitations.size() == before)
                i.sent++;
            JsonObject j = new JsonObject();
            j.addProperty("Msg", "The invitation was sent to " + req.param("email"));
            return j;
        }
        throw StubError.cmd("Unknown command " + command, -1);
    }

    /** Autocomplete&email=: {found, user:{Name}} for an account that signed up. */
    Object autocomplete(StubRequest req) throws StubError {
        req.requireUser();
        Store.User u = req.store().userByEmail(String.valueOf(req.param("email")));
        JsonObject j = new JsonObject();
        j.addProperty("found", u != null && u.password != null);
        if (u != null && u.password != null) {
            JsonObject user = new JsonObject();
            user.addProperty("Name", u.name());
            j.add("user", user);
        }
        return j;
    }

    /**
     * KidSetInfo: &new=1&name=&gender=...[&rooms=roomId;] adds a kid (to that room, a child of its
     * childcare; answers newKidId); &kid=&name=... changes it;
     * &kid=&removeparentid=|removeparentemail= unlinks an account (a kid nobody is linked to any
     * more is deleted); &kid=&email= invites a caregiver (a new e-mail gets an invitation);
     * &kid=&cname=&cphone= / &removecontact= keeps the kid's phone contacts. The form of the
     * childcare's "add a parent" screen (KioskApi) is handed on. &kid=&withingsUnit= keeps the unit
     * of the kid's Withings import. Sent through Upload, the body is the kid's new photo (JPEG).
     */
    Object kidSetInfo(StubRequest req) throws StubError {
        Store.User u = req.requireUser();
        Store store = req.store();
        if (req.param("email") != null && req.param("parentRelationship") != null)
            return KioskApi.of(server).kidSetInfo(req);
        JsonObject answer = null;
        JsonObject kid;
        if ("1".equals(req.param("new"))) {
            if (req.param("name") == null || req.param("name").isEmpty())
                throw StubError.cmd("Please enter a name", 1);
            String rooms = req.param("rooms");
            kid = store.addKid(rooms == null ? u : room(server, req, Long.parseLong(rooms.split(";")[0])), req.param("name"));
            if (rooms != null)
                AdminHostApi.of(server).roomKidAdded(Long.parseLong(rooms.split(";")[0]), kid);
        } else {
            kid = req.param("kid") == null ? null : store.kids.get(Long.parseLong(req.param("kid")));
            if (kid == null || !linked(store, u, kid.get("Id").getAsLong()))
                throw StubError.cmd("Unknown child", 1);
        }
        long kidId = kid.get("Id").getAsLong();
        setKidFields(kid, req);
        if ("Upload".equals(req.path) && req.body.length > 0) {
            photos.put(kidId, req.body);
            kid.addProperty("Photo", kidId);
            kid.addProperty("PhotoInd", kid.has("PhotoInd") ? kid.get("PhotoInd").getAsLong() + 1 : 1);
        }

        if (req.param("removeparentid") != null) {
            Store.User p = store.users.get(Long.parseLong(req.param("removeparentid")));
            if (p != null)
                p.kids.remove(kidId);
        }
        if (req.param("removeparentemail") != null) {
            Store.User p = store.userByEmail(req.param("removeparentemail"));
            if (p != null)
                p.kids.remove(kidId);
            invitations.removeIf(i -> i.kidId == kidId && i.email.equalsIgnoreCase(req.param("removeparentemail")));
        }
        if (req.param("email") != null) {
            String email = req.param("email");
            if (email.indexOf('@') < 0)
                throw StubError.cmd("Please enter a valid email address", 1);
            Store.User p = store.userByEmail(email);
            if (p == null)
                p = store.addUser(email, null, "", Store.UT_PARENT);
            if (!p.kids.contains(kidId))
                p.kids.add(kidId);
            if (p.password == null)
                invitationFor(email, kidId);
        }
        if (req.param("cname") != null || req.param("removecontact") != null)
            setContacts(kid, req);

        boolean anyone = false;
        for (Store.User p : store.users.values())
            anyone |= p.kids.contains(kidId);
        if (!anyone) {
            store.kids.remove(kidId);
            invitations.removeIf(i -> i.kidId == kidId);
        } else
            refreshParents(store, kidId);

        answer = store.userJson(u, req.loginUser(), true);
        if ("1".equals(req.param("new")))
            answer.addProperty("newKidId", kidId);
        return answer;
    }

    /**
     * GetCmd PhotoGet&thumb=[&index=] with kid= (the kid's photo), id= (the entry's picture of that
     * index; its first without one), user= or staff= (an account's photo by its photo id): the JPEG,
     * the same for the thumbnail.
     */
    synchronized Object photoGet(StubRequest req) throws StubError {
        req.requireUser();
        String account = req.param("user") != null ? req.param("user") : req.param("staff");
        byte[] photo = null;
        if (req.param("id") != null)
            photo = PostsApi.of(server).photo(Long.parseLong(req.param("id")), req.param("index") == null ? -1 : Integer.parseInt(req.param("index")));
        else if (req.param("kid") != null)
            photo = photos.get(Long.parseLong(req.param("kid")));
        else if (account != null)
            photo = accountPhotos.get(Long.parseLong(account));
        if (photo == null)
            throw StubError.cmd("No photo", 1);
        return photo;
    }

    /** WithingsImportAll&kid=: the linked account's weights become the kid's weight entries (oz); {Msg}. */
    synchronized Object withingsImportAll(StubRequest req) throws StubError {
        Store.User u = req.requireUser();
        long kidId = Long.parseLong(req.param("kid"));
        JsonObject kid = req.store().kids.get(kidId);
        if (kid == null || !linked(req.store(), u, kidId))
            throw StubError.cmd("Unknown child", 1);
        if (!kid.has("WhgsUser") || !withings.containsKey(kidId))
            throw StubError.cmd("No Withings account is linked to this child", 2);
        for (Map.Entry<Long, Double> m : withings.get(kidId).entrySet()) {
            JsonObject e = new JsonObject();
            e.addProperty("Kid", kidId);
            e.addProperty("kidId", kidId);
            e.addProperty("Cat", 1700);
            e.addProperty("Pdt", m.getKey());
            e.addProperty("p", String.format(java.util.Locale.US, "%.2f", m.getValue() * 35.27396));
            e.addProperty("Txt", "Withings");
            PostsApi.of(server).add(e);
        }
        JsonObject j = new JsonObject();
        j.addProperty("Msg", withings.get(kidId).size() + " measures were imported");
        return j;
    }

    // ---- REST ------------------------------------------------------------------------------

    /** PATCH rest/auth {email, code}: {"type":"success","key"} once the code matches. */
    Object verify2fa(StubRequest req) throws StubError {
        JsonObject in = req.json().getAsJsonObject();
        String email = in.get("email").getAsString();
        String code = in.get("code").getAsString();
        for (TwoFactor t : twoFactors.values())
            if (t.email.equalsIgnoreCase(email) && t.code.equals(code.trim())) {
                twoFactors.remove(t.id);
                JsonObject out = new JsonObject();
                out.addProperty("type", "success");
                out.addProperty("key", req.store().userByEmail(email).key);
                return out;
            }
        throw StubError.rest(400, "INVALID_CODE", "The code is incorrect");
    }

    /** PATCH rest/auth/2fa/resend {id}: a new code for the request. */
    Object resend2fa(StubRequest req) throws StubError {
        TwoFactor t = twoFactors.get(req.json().getAsJsonObject().get("id").getAsString());
        if (t == null)
            throw StubError.rest(404, "NOT_FOUND", "Unknown request");
        t.code = newCode();
        t.sent++;
        return "";
    }

    // ---- helpers ---------------------------------------------------------------------------

    private String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    private Invitation invitationFor(String email, long kidId) {
        for (Invitation i : invitations)
            if (i.kidId == kidId && i.email.equalsIgnoreCase(email))
                return i;
        Invitation i = new Invitation(Long.toString(server.store().newId(), 36).toUpperCase() + (100 + random.nextInt(900)), email, kidId);
        invitations.add(i);
        return i;
    }

    /** A room the login user teaches or whose childcare (AdminSettingsApi) they administer. */
    static Store.User room(StubServer s, StubRequest req, long roomId) throws StubError {
        Store.User room = req.store().users.get(roomId);
        Store.User login = req.loginUser();
        boolean admin = false;
        for (AdminSettingsApi.Childcare c : AdminSettingsApi.of(s).childcares.values())
            admin |= c.rooms.contains(roomId) && c.admins.contains(login.id);
        if (room == null || !(admin || login.teach.contains(roomId)))
            throw StubError.cmd("You are not a teacher of this room", 1);
        return room;
    }

    /** The user is linked to the kid, or works for a room that is. */
    private static boolean linked(Store store, Store.User u, long kidId) {
        if (u.kids.contains(kidId))
            return true;
        for (Long room : u.teach)
            if (store.users.get(room).kids.contains(kidId))
                return true;
        return false;
    }

    /** The profile fields of K1 under the keys BCKid.setFromJSON reads. */
    private static void setKidFields(JsonObject kid, StubRequest req) {
        String[][] keys = {{"name", "Name"}, {"bday", "BDay"}, {"due", "Due"}, {"bloodt", "BloodT"},
                {"allergies", "Allergies"}, {"notes", "Notes"}, {"nicknames", "Nicknames"}, {"withingsUnit", "withingsUnit"}};
        for (String[] k : keys)
            if (req.param(k[0]) != null)
                kid.addProperty(k[1], req.param(k[0]));
        if (req.param("gender") != null)
            kid.addProperty("gender", Integer.parseInt(req.param("gender")));
        if (req.param("disable") != null)
            kid.addProperty("disabled", "true".equals(req.param("disable")) ? 1 : 0);
        if (req.param("alexa_no") != null)
            kid.addProperty("alexa_no", "1".equals(req.param("alexa_no")));
    }

    /** Contacts of a kid or a user: [{name, phone}]; cname/cphone adds one, removecontact removes the one of that name. */
    static void setContacts(JsonObject kid, StubRequest req) {
        JsonArray contacts = kid.has("Contacts") ? kid.getAsJsonArray("Contacts") : new JsonArray();
        JsonArray kept = new JsonArray();
        for (int i = 0; i < contacts.size(); i++) {
            String name = contacts.get(i).getAsJsonObject().get("name").getAsString();
            if (!name.equals(req.param("removecontact")) && !name.equals(req.param("cname")))
                kept.add(contacts.get(i));
        }
        if (req.param("cname") != null) {
            JsonObject c = new JsonObject();
            c.addProperty("name", req.param("cname"));
            c.addProperty("phone", req.param("cphone") == null ? "" : req.param("cphone"));
            kept.add(c);
        }
        kid.add("Contacts", kept);
    }

    /** Writes the kid's Parents (accounts that signed up) and ParentsNotDeployed (invited e-mails). */
    static void refreshParents(Store store, long kidId) {
        JsonObject kid = store.kids.get(kidId);
        if (kid == null)
            return;
        JsonArray parents = new JsonArray();
        JsonArray notDeployed = new JsonArray();
        for (Store.User p : store.users.values()) {
            if (!p.kids.contains(kidId) || p.email() == null)
                continue;
            JsonObject j = new JsonObject();
            j.addProperty("Id", p.id);
            j.addProperty("Name", p.name());
            j.addProperty("Email", p.email());
            (p.password == null && !p.info.has("guest") ? notDeployed : parents).add(j);
        }
        kid.add("Parents", parents);
        kid.add("ParentsNotDeployed", notDeployed);
    }
}
