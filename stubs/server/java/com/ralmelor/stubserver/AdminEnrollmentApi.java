/*
 * Stand-in for the app's backend (the real server cannot be had), written from what the app sends
 * and reads. Not the real server's code.
 *
 * AdminEnrollmentApi: a child care's enrollment (com.ralmelor.bc.repository.enrollment
 * .EnrollmentHTTPRepository):
 *   rest/enrollments/{cc}/...   families (parents, children, note), the enrolled children listing,
 *        child statuses, the waitlist and its order, admitting a child
 *   rest/form/...               form templates, sending forms, the submitted forms (answers):
 *        resend, delete, archive, admit, add to the waitlist, attach to an existing child
 *   rest/childcares/{cc}/children   the child care's children (an admitted child is one), for a
 *        child care AdminSettingsApi does not hold; the list is AdminHostApi's children of that
 *        child care, so the app's children screens show an admitted child
 * A family child is the EnrollmentFamilyChildDto JSON (id String, dateOfBirth, status PROSPECT,
 * TOURED, APPLIED, WAITLISTED, ENROLLING, ADMITTED or ARCHIVED ...). The waitlist holds the
 * WAITLISTED children in the order kept here (a child joins at its end). Errors are REST errors
 * (status 400 or 404, {"requirement", "message"}).
 * Sending forms: the app repeats forms=<id> per form, and this server's parameter map keeps only
 * the last; the answer names that one template.
 * A test adds form templates with of(server).template(...) and a parent's answer with submit(...).
 */
package com.ralmelor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public final class AdminEnrollmentApi {

    static final List<String> STATUSES = Arrays.asList("PROSPECT", "TOURED", "APPLIED", "WAITLISTED", "ENROLLING", "ADMITTED", "ARCHIVED");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
    private static final Map<StubServer, AdminEnrollmentApi> APIS = new WeakHashMap<>();

    /** One child care's enrollment data. */
    public static final class Childcare {
        public final Map<Long, JsonObject> families = new LinkedHashMap<>();
        /** Ids of the WAITLISTED children, first to last. */
        public final List<String> waitlist = new ArrayList<>();
        public final List<JsonObject> templates = new ArrayList<>();
        public final List<JsonObject> answers = new ArrayList<>();
        /** The child care's children (ChildDto JSON): the list AdminHostApi keeps for it. */
        public final List<JsonObject> children;
        /** AdminHostApi's data of the child care, which adds a child to that list. */
        final AdminHostApi.Childcare host;

        Childcare(AdminHostApi.Childcare host) {
            this.host = host;
            this.children = host.children;
        }
    }

    private final Store store;
    private final AdminHostApi host;
    private final Map<Long, Childcare> childcares = new LinkedHashMap<>();

    private AdminEnrollmentApi(Store store, AdminHostApi host) {
        this.store = store;
        this.host = host;
    }

    static void register(StubServer s) {
        AdminEnrollmentApi a = new AdminEnrollmentApi(s.store(), AdminHostApi.of(s));
        synchronized (APIS) {
            APIS.put(s, a);
        }
        s.route("GET", "rest/enrollments/{cc}/children", a::children);
        s.route("GET", "rest/enrollments/{cc}/waitList", a::waitList);
        s.route("POST", "rest/enrollments/{cc}/waitList/movement", a::move);
        s.route("GET", "rest/enrollments/{cc}/families/{f}", a::family);
        s.route("POST", "rest/enrollments/{cc}/families", a::createFamily);
        s.route("PATCH", "rest/enrollments/{cc}/families/{f}", a::note);
        s.route("PUT", "rest/enrollments/{cc}/families/{f}/parents", a::updateParent);
        s.route("POST", "rest/enrollments/{cc}/families/{f}/parents", a::createParent);
        s.route("DELETE", "rest/enrollments/{cc}/families/{f}/parents/{p}", a::deleteParent);
        s.route("PUT", "rest/enrollments/{cc}/families/{f}/children", a::updateChild);
        s.route("POST", "rest/enrollments/{cc}/families/{f}/children", a::createChild);
        s.route("DELETE", "rest/enrollments/{cc}/families/{f}/children/{c}", a::deleteChild);
        s.route("PUT", "rest/enrollments/{cc}/families/{f}/children/{c}/status", a::status);
        s.route("POST", "rest/enrollments/{cc}/families/{f}/admit-child/{c}", a::admit);
        s.route("GET", "rest/enrollments/promotion/video", req -> s.baseUrl() + "videos/enrollment-store");
        s.route("GET", "rest/form/list/{cc}", req -> list(a.cc(req).templates));
        s.route("POST", "rest/form/send/{cc}", a::send);
        s.route("POST", "rest/form/resend/{id}", a::resend);
        s.route("DELETE", "rest/form/{id}", a::deleteTemplate);
        s.route("GET", "rest/form/answers/list/{cc}", req -> list(a.cc(req).answers));
        s.route("POST", "rest/form/answers/{id}/admit", a::admitForm);
        s.route("DELETE", "rest/form/answers/{id}", a::deleteAnswer);
        s.route("DELETE", "rest/form/answers/archive/{id}", a::archive);
        s.route("POST", "rest/form/answers/{id}/waitlist", a::answerToWaitlist);
        s.route("POST", "rest/form/answers/{id}", a::attach);
        s.route("GET", "rest/childcares/{cc}/children", req -> apiList(list(a.cc(req).children)));
    }

    /** The enrollment data of this server. */
    public static AdminEnrollmentApi of(StubServer s) {
        synchronized (APIS) {
            return APIS.get(s);
        }
    }

    public Childcare childcare(long cc) {
        synchronized (store) {
            return childcares.computeIfAbsent(cc, id -> new Childcare(host.of(id)));
        }
    }

    /** A form template (type 0 custom, 1 contract, 2 admission, 3 charge); answers its id. */
    public long template(long cc, int type, String name) {
        synchronized (store) {
            JsonObject t = new JsonObject();
            t.addProperty("id", store.newId());
            t.addProperty("type", type);
            t.addProperty("name", name);
            childcare(cc).templates.add(t);
            return t.get("id").getAsLong();
        }
    }

    /** The parent sends back the answer of a sent form, naming the child. */
    public void submit(long answerId, String childName) throws StubError {
        synchronized (store) {
            JsonObject a = answer(answerId);
            a.addProperty("submittedDate", now());
            a.addProperty("updateDate", now());
            a.addProperty("childName", childName);
        }
    }

    /** A family of one parent (a name and an e-mail) with children of the status given. */
    public JsonObject addFamily(long cc, String parent, String email, String status, String... children) throws StubError {
        synchronized (store) {
            Childcare c = childcare(cc);
            JsonObject f = new JsonObject();
            f.addProperty("id", store.newId());
            f.add("parents", apiList(new JsonArray()));
            f.add("children", apiList(new JsonArray()));
            JsonObject p = new JsonObject();
            p.addProperty("name", parent);
            p.addProperty("email", email);
            addParent(f, p);
            for (String name : children) {
                JsonObject k = new JsonObject();
                k.addProperty("name", name);
                k.addProperty("dateOfBirth", "2022-05-14T00:00:00Z");
                k.addProperty("status", status);
                addChild(c, f, k);
            }
            c.families.put(f.get("id").getAsLong(), f);
            return f;
        }
    }

    /** A form sent to a parent (one template), as rest/form/send leaves it; answers its id. */
    public long sent(long cc, String title, String email, long template) {
        synchronized (store) {
            JsonObject a = new JsonObject();
            a.addProperty("id", store.newId());
            a.addProperty("name", title);
            a.addProperty("sentToEmail", email);
            a.addProperty("sentDate", now());
            JsonArray ids = new JsonArray();
            ids.add(template);
            a.add("formTemplateIds", ids);
            childcare(cc).answers.add(a);
            return a.get("id").getAsLong();
        }
    }

    /** The family holding the child, or null. */
    public JsonObject familyOf(long cc, String childId) {
        synchronized (store) {
            for (JsonObject f : childcare(cc).families.values())
                if (child(f, childId) != null)
                    return f;
            return null;
        }
    }

    // --- families and children

    private Object children(StubRequest req) throws StubError {
        req.requireUser();
        JsonArray list = new JsonArray();
        for (JsonObject f : cc(req).families.values())
            for (JsonElement c : f.getAsJsonObject("children").getAsJsonArray("list"))
                list.add(listed(f, c.getAsJsonObject()));
        return apiList(list);
    }

    private Object waitList(StubRequest req) throws StubError {
        req.requireUser();
        JsonObject j = new JsonObject();
        j.add("children", waitlistJson(cc(req)));
        return j;
    }

    /** Moves the child at previousIndex to newIndex; answers the new order. */
    private Object move(StubRequest req) throws StubError {
        req.requireUser();
        Childcare c = cc(req);
        JsonObject m = req.json().getAsJsonObject();
        int from = m.get("previousIndex").getAsInt(), to = m.get("newIndex").getAsInt();
        if (from < 0 || from >= c.waitlist.size() || to < 0 || to >= c.waitlist.size())
            throw StubError.rest(400, "WAITLIST_POSITION", "No waitlist position " + from + " or " + to);
        c.waitlist.add(to, c.waitlist.remove(from));
        JsonObject body = new JsonObject();
        body.add("children", waitlistJson(c));
        JsonObject j = new JsonObject();
        j.add("body", body);
        return j;
    }

    private Object family(StubRequest req) throws StubError {
        req.requireUser();
        return family(req, cc(req));
    }

    /** A family needs a named parent and a named child. */
    private Object createFamily(StubRequest req) throws StubError {
        req.requireUser();
        Childcare c = cc(req);
        JsonObject in = req.json().getAsJsonObject();
        JsonArray parents = in.getAsJsonObject("parents").getAsJsonArray("list");
        JsonArray kids = in.getAsJsonObject("children").getAsJsonArray("list");
        if (parents.size() == 0 || kids.size() == 0)
            throw StubError.rest(400, "FAMILY_INCOMPLETE", "A family needs a parent and a child");
        JsonObject f = new JsonObject();
        f.addProperty("id", store.newId());
        f.add("parents", apiList(new JsonArray()));
        f.add("children", apiList(new JsonArray()));
        f.add("note", in.get("note"));
        for (JsonElement p : parents)
            addParent(f, p.getAsJsonObject());
        for (JsonElement k : kids)
            addChild(c, f, k.getAsJsonObject());
        c.families.put(f.get("id").getAsLong(), f);
        return f;
    }

    private Object note(StubRequest req) throws StubError {
        req.requireUser();
        JsonObject f = family(req, cc(req));
        f.add("note", req.json().getAsJsonObject().get("note"));
        return f;
    }

    private Object createParent(StubRequest req) throws StubError {
        req.requireUser();
        return addParent(family(req, cc(req)), req.json().getAsJsonObject());
    }

    private Object updateParent(StubRequest req) throws StubError {
        req.requireUser();
        JsonObject f = family(req, cc(req));
        JsonObject in = req.json().getAsJsonObject();
        JsonObject p = parent(f, str(in, "id"));
        if (str(in, "name").isBlank())
            throw StubError.rest(400, "NAME_REQUIRED", "A parent needs a name");
        for (String key : new String[] {"name", "email", "phone"})
            p.add(key, in.get(key));
        return f;
    }

    private Object deleteParent(StubRequest req) throws StubError {
        req.requireUser();
        JsonObject f = family(req, cc(req));
        f.getAsJsonObject("parents").getAsJsonArray("list").remove(parent(f, req.pathParams.get("p")));
        return f;
    }

    private Object createChild(StubRequest req) throws StubError {
        req.requireUser();
        Childcare c = cc(req);
        return addChild(c, family(req, c), req.json().getAsJsonObject());
    }

    private Object updateChild(StubRequest req) throws StubError {
        req.requireUser();
        Childcare c = cc(req);
        JsonObject f = family(req, c);
        JsonObject in = req.json().getAsJsonObject();
        JsonObject child = knownChild(f, str(in, "id"));
        checkChild(in);
        for (Map.Entry<String, JsonElement> e : in.entrySet())
            if (!e.getKey().equals("id") && !e.getKey().equals("status"))
                child.add(e.getKey(), e.getValue());
        setStatus(c, child, str(in, "status"));
        return f;
    }

    private Object deleteChild(StubRequest req) throws StubError {
        req.requireUser();
        Childcare c = cc(req);
        JsonObject f = family(req, c);
        JsonObject child = knownChild(f, req.pathParams.get("c"));
        f.getAsJsonObject("children").getAsJsonArray("list").remove(child);
        c.waitlist.remove(str(child, "id"));
        return null;
    }

    /** PUT .../status (the whole child, nothing back) and .../status/ ({status, id}, the family). */
    private Object status(StubRequest req) throws StubError {
        req.requireUser();
        Childcare c = cc(req);
        JsonObject f = family(req, c);
        JsonObject child = knownChild(f, req.pathParams.get("c"));
        setStatus(c, child, str(req.json().getAsJsonObject(), "status"));
        return req.path.endsWith("/") ? f : null;
    }

    /** The child becomes ADMITTED and a child of the child care, in the classroom given. */
    private Object admit(StubRequest req) throws StubError {
        req.requireUser();
        Childcare c = cc(req);
        JsonObject f = family(req, c);
        JsonObject child = knownChild(f, req.pathParams.get("c"));
        JsonObject in = req.json().getAsJsonObject();
        checkAdmission(in);
        setStatus(c, child, "ADMITTED");
        JsonArray parentage = new JsonArray();
        for (JsonElement p : f.getAsJsonObject("parents").getAsJsonArray("list")) {
            JsonObject pj = new JsonObject();
            pj.addProperty("id", store.newId());
            pj.add("name", p.getAsJsonObject().get("name"));
            pj.add("email", p.getAsJsonObject().get("email"));
            pj.addProperty("financiallyResponsible", true);
            parentage.add(pj);
        }
        enroll(c, str(child, "name"), child.get("dateOfBirth"), in, parentage);
        return null;
    }

    // --- forms

    /** Sends the chosen templates to the recipients (e-mails joined by ';'): one answer to wait for. */
    private Object send(StubRequest req) throws StubError {
        req.requireUser();
        Childcare c = cc(req);
        String email = req.param("email");
        if (email == null || email.isBlank())
            throw StubError.rest(400, "RECIPIENT_REQUIRED", "The forms need a recipient");
        // The app repeats forms=<id> per form; this server's parameter map keeps the last one.
        JsonArray ids = new JsonArray();
        if (req.param("forms") != null)
            ids.add(Long.parseLong(req.param("forms")));
        if (ids.size() == 0)
            throw StubError.rest(400, "FORM_REQUIRED", "No form to send");
        JsonObject a = new JsonObject();
        a.addProperty("id", store.newId());
        a.addProperty("name", req.param("title"));
        a.addProperty("sentToEmail", email);
        a.addProperty("sentDate", now());
        a.add("formTemplateIds", ids);
        if (req.param("familyId") != null)
            a.addProperty("familyId", Long.parseLong(req.param("familyId")));
        if (req.param("childId") != null) {
            a.addProperty("childId", req.param("childId"));
            JsonObject f = a.has("familyId") ? c.families.get(a.get("familyId").getAsLong()) : null;
            JsonObject child = f == null ? null : child(f, req.param("childId"));
            if (child != null)
                a.add("childName", child.get("name"));
        }
        c.answers.add(a);
        return null;
    }

    private Object resend(StubRequest req) throws StubError {
        req.requireUser();
        answer(id(req)).addProperty("sentDate", now());
        return null;
    }

    private Object deleteTemplate(StubRequest req) throws StubError {
        req.requireUser();
        for (Childcare c : childcares.values())
            for (JsonObject t : c.templates)
                if (t.get("id").getAsLong() == id(req)) {
                    c.templates.remove(t);
                    return null;
                }
        throw StubError.rest(404, "NOT_FOUND", "No form " + id(req));
    }

    private Object deleteAnswer(StubRequest req) throws StubError {
        req.requireUser();
        JsonObject a = answer(id(req));
        owner(a).answers.remove(a);
        return null;
    }

    /** Only a submitted answer can be archived. */
    private Object archive(StubRequest req) throws StubError {
        req.requireUser();
        JsonObject a = answer(id(req));
        submitted(a);
        a.addProperty("archiveDate", now());
        return null;
    }

    /** The child of a submitted answer joins the waitlist in a new family. */
    private Object answerToWaitlist(StubRequest req) throws StubError {
        req.requireUser();
        JsonObject a = answer(id(req));
        submitted(a);
        Childcare c = owner(a);
        JsonObject f = new JsonObject();
        f.addProperty("id", store.newId());
        f.add("parents", apiList(new JsonArray()));
        f.add("children", apiList(new JsonArray()));
        JsonObject p = new JsonObject();
        p.add("name", a.get("sentToEmail"));
        p.add("email", a.get("sentToEmail"));
        addParent(f, p);
        JsonObject k = new JsonObject();
        k.add("name", a.get("childName"));
        k.addProperty("status", "WAITLISTED");
        JsonObject child = addChild(c, f, k);
        c.families.put(f.get("id").getAsLong(), f);
        a.addProperty("familyId", f.get("id").getAsLong());
        a.add("childId", child.get("id"));
        return null;
    }

    private Object admitForm(StubRequest req) throws StubError {
        req.requireUser();
        JsonObject a = answer(id(req));
        submitted(a);
        JsonObject in = req.json().getAsJsonObject();
        checkAdmission(in);
        JsonObject p = new JsonObject();
        p.addProperty("id", store.newId());
        p.add("name", a.get("sentToEmail"));
        p.add("email", a.get("sentToEmail"));
        p.addProperty("financiallyResponsible", true);
        JsonArray parentage = new JsonArray();
        parentage.add(p);
        enroll(owner(a), str(a, "childName"), JsonNull.INSTANCE, in, parentage);
        a.addProperty("archiveDate", now());
        return null;
    }

    /** Files a submitted answer as a document of an existing child of the child care. */
    private Object attach(StubRequest req) throws StubError {
        req.requireUser();
        JsonObject a = answer(id(req));
        submitted(a);
        JsonObject in = req.json().getAsJsonObject();
        if (str(in, "documentName").isBlank())
            throw StubError.rest(400, "DOCUMENT_NAME_REQUIRED", "The document needs a name");
        for (JsonObject child : owner(a).children)
            if (child.get("id").getAsLong() == in.get("kidId").getAsLong()) {
                if (!child.has("documents"))
                    child.add("documents", new JsonArray());
                child.getAsJsonArray("documents").add(in.get("documentName"));
                a.addProperty("archiveDate", now());
                return null;
            }
        throw StubError.rest(404, "NOT_FOUND", "No child " + in.get("kidId"));
    }

    // --- rules and helpers

    private JsonObject addParent(JsonObject f, JsonObject in) throws StubError {
        if (str(in, "name").isBlank())
            throw StubError.rest(400, "NAME_REQUIRED", "A parent needs a name");
        JsonObject p = new JsonObject();
        p.addProperty("id", UUID.randomUUID().toString());
        for (String key : new String[] {"name", "email", "phone"})
            p.add(key, in.get(key));
        f.getAsJsonObject("parents").getAsJsonArray("list").add(p);
        return p;
    }

    private JsonObject addChild(Childcare c, JsonObject f, JsonObject in) throws StubError {
        checkChild(in);
        JsonObject child = in.deepCopy();
        child.addProperty("id", UUID.randomUUID().toString());
        child.addProperty("status", "PROSPECT");
        f.getAsJsonObject("children").getAsJsonArray("list").add(child);
        setStatus(c, child, in.has("status") && !in.get("status").isJsonNull() ? str(in, "status") : "PROSPECT");
        return child;
    }

    private static void checkChild(JsonObject in) throws StubError {
        if (str(in, "name").isBlank())
            throw StubError.rest(400, "NAME_REQUIRED", "A child needs a name");
    }

    private static void checkAdmission(JsonObject in) throws StubError {
        if (str(in, "startDate").isBlank())
            throw StubError.rest(400, "START_DATE_REQUIRED", "The admission needs a start date");
        if (!in.has("classroomId") || in.get("classroomId").isJsonNull())
            throw StubError.rest(400, "CLASSROOM_REQUIRED", "The admission needs a classroom");
    }

    /**
     * A known status only; an ADMITTED child keeps that status (it is a child of the child care).
     * The waitlist gains the child at its end when it becomes WAITLISTED and loses it when it
     * leaves that status.
     */
    private static void setStatus(Childcare c, JsonObject child, String status) throws StubError {
        if (!STATUSES.contains(status))
            throw StubError.rest(400, "STATUS_UNKNOWN", "Unknown status " + status);
        String was = str(child, "status");
        if (was.equals("ADMITTED") && !status.equals("ADMITTED"))
            throw StubError.rest(400, "CHILD_ADMITTED", "The child is already admitted");
        String id = str(child, "id");
        if (status.equals("WAITLISTED") && !c.waitlist.contains(id))
            c.waitlist.add(id);
        if (!status.equals("WAITLISTED"))
            c.waitlist.remove(id);
        child.addProperty("status", status);
    }

    /** Adds a child (ChildDto) to the child care, in the classroom of the admission. */
    private void enroll(Childcare c, String name, JsonElement birthday, JsonObject admission, JsonArray parentage) {
        JsonObject kid = new JsonObject();
        kid.addProperty("id", store.newId());
        kid.addProperty("name", name);
        if (birthday != null && !birthday.isJsonNull())
            kid.addProperty("birthdate", birthday.getAsString().substring(0, 10));
        kid.addProperty("status", "ACTIVE");
        kid.add("parentageList", parentage);
        JsonArray rooms = new JsonArray();
        JsonObject room = new JsonObject();
        room.add("id", admission.get("classroomId"));
        rooms.add(room);
        kid.add("rooms", rooms);
        c.host.add(kid);
    }

    private JsonObject waitlistJson(Childcare c) {
        JsonArray list = new JsonArray();
        for (String id : c.waitlist)
            for (JsonObject f : c.families.values()) {
                JsonObject child = child(f, id);
                if (child != null)
                    list.add(listed(f, child));
            }
        return apiList(list);
    }

    /** A family child as the listings show it (EnrollmentChildDto). */
    private static JsonObject listed(JsonObject f, JsonObject child) {
        JsonObject j = new JsonObject();
        j.add("id", child.get("id"));
        j.add("familyId", f.get("id"));
        j.add("name", child.get("name"));
        JsonArray parents = new JsonArray();
        for (JsonElement p : f.getAsJsonObject("parents").getAsJsonArray("list"))
            parents.add(p.getAsJsonObject().get("name"));
        j.add("parentsName", parents);
        j.add("dateOfBirth", child.get("dateOfBirth"));
        j.add("startDate", child.get("startDate"));
        j.add("status", child.get("status"));
        return j;
    }

    private Childcare cc(StubRequest req) {
        return childcare(Long.parseLong(req.pathParams.get("cc")));
    }

    private static JsonObject family(StubRequest req, Childcare c) throws StubError {
        JsonObject f = c.families.get(Long.parseLong(req.pathParams.get("f")));
        if (f == null)
            throw StubError.rest(404, "NOT_FOUND", "No family " + req.pathParams.get("f"));
        return f;
    }

    private static JsonObject child(JsonObject f, String id) {
        for (JsonElement c : f.getAsJsonObject("children").getAsJsonArray("list"))
            if (str(c.getAsJsonObject(), "id").equals(id))
                return c.getAsJsonObject();
        return null;
    }

    private static JsonObject knownChild(JsonObject f, String id) throws StubError {
        JsonObject c = child(f, id);
        if (c == null)
            throw StubError.rest(404, "NOT_FOUND", "No child " + id);
        return c;
    }

    private static JsonObject parent(JsonObject f, String id) throws StubError {
        for (JsonElement p : f.getAsJsonObject("parents").getAsJsonArray("list"))
            if (str(p.getAsJsonObject(), "id").equals(id))
                return p.getAsJsonObject();
        throw StubError.rest(404, "NOT_FOUND", "No parent " + id);
    }

    private JsonObject answer(long id) throws StubError {
        for (Childcare c : childcares.values())
            for (JsonObject a : c.answers)
                if (a.get("id").getAsLong() == id)
                    return a;
        throw StubError.rest(404, "NOT_FOUND", "No submitted form " + id);
    }

    private Childcare owner(JsonObject answer) {
        for (Childcare c : childcares.values())
            if (c.answers.contains(answer))
                return c;
        return null;
    }

    private static void submitted(JsonObject a) throws StubError {
        if (!a.has("submittedDate"))
            throw StubError.rest(400, "FORM_NOT_SUBMITTED", "The form was not sent back yet");
        if (a.has("archiveDate"))
            throw StubError.rest(400, "FORM_ARCHIVED", "The form is archived");
    }

    private static long id(StubRequest req) {
        return Long.parseLong(req.pathParams.get("id"));
    }

    private static String str(JsonObject j, String key) {
        return j.has(key) && !j.get(key).isJsonNull() ? j.get(key).getAsString() : "";
    }

    private static String now() {
        return DATE_TIME.format(LocalDateTime.now(ZoneOffset.UTC));
    }

    private static JsonObject apiList(JsonArray list) {
        JsonObject j = new JsonObject();
        j.add("list", list);
        return j;
    }

    private static JsonArray list(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject i : items)
            a.add(i.deepCopy());
        return a;
    }
}
