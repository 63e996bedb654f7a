/*
 * Stand-in for the app's backend (the real server cannot be had), written from what the app sends
 * and reads. Not the real server's code.
 *
 * Store: the server's data, kept in memory: users (rooms are users of type 10), kids, and the
 * user JSON the app parses (BCUser.setFromJSON), with the parts other areas add to it
 * (userParts), and the lesson plans with their courses and lessons that the sync sends (lessons).
 */
package com.ralmelor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;

public class Store {

    public static final int UT_PARENT = 1;
    public static final int UT_ROOM = 10;
    /**
     * What the app sends as the password after an administrator logged in as another account
     * (Preferences' "Admin Login As"): this marker, then the administrator's e-mail.
     */
    public static final String LOGIN_AS = "Admin!@#$^&*():";

    public static class User {
        public final long id;
        public String password;
        /** The "k" credential: the app sends email:k after its first login. */
        public final String key = UUID.randomUUID().toString();
        /** The user's own keys as UserInfo returns them (Email, Name, Ut, Phone, sub, prefs ...). */
        public final JsonObject info = new JsonObject();
        public final List<Long> kids = new ArrayList<>();
        /** Rooms (room user ids) this user may log in as. */
        public final List<Long> teach = new ArrayList<>();
        /** When set, UserInfo answers {"BadRole": badRole} instead of the user. */
        public String badRole;
        /** When set, classic commands answer {"Code": 8888} (trial expired). */
        public boolean trialExpired;
        /** Administrators who logged in as this account (AdminLoginAs): each may then send LOGIN_AS + its e-mail. */
        public final List<Long> loggedInAsBy = new ArrayList<>();

        User(long id) {
            this.id = id;
        }

        public String email() {
            return info.has("Email") ? info.get("Email").getAsString() : null;
        }

        public String name() {
            return info.has("Name") ? info.get("Name").getAsString() : "";
        }
    }

    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<Long, JsonObject> kids = new LinkedHashMap<>();
    /** What other areas add to a user's JSON (AdminHostApi: the childcares the user administers, "ccl"). */
    public final List<BiConsumer<User, JsonObject>> userParts = new ArrayList<>();
    /** Lesson plans (type 1), their courses (type 2, "lpid") and lessons (type 3, "cid"), as BCLesson reads them. */
    public final List<JsonObject> lessons = new ArrayList<>();
    private long nextId = 1000;

    public synchronized long newId() {
        return nextId++;
    }

    public synchronized User addUser(String email, String password, String name, int ut) {
        User u = new User(newId());
        u.password = password;
        if (email != null)
            u.info.addProperty("Email", email);
        u.info.addProperty("Name", name == null ? "" : name);
        u.info.addProperty("Ut", ut);
        users.put(u.id, u);
        return u;
    }

    public synchronized User userByEmail(String email) {
        for (User u : users.values())
            if (u.email() != null && u.email().equalsIgnoreCase(email))
                return u;
        return null;
    }

    /**
     * True when secret is the user's password, or LOGIN_AS with the e-mail of an administrator
     * ("a": true) who logged in as the user.
     */
    public synchronized boolean passwordOk(User u, String secret) {
        if (secret.equals(u.password))
            return true;
        User admin = secret.startsWith(LOGIN_AS) ? userByEmail(secret.substring(LOGIN_AS.length())) : null;
        return admin != null && u.loggedInAsBy.contains(admin.id) && admin.info.has("a") && admin.info.get("a").getAsBoolean();
    }

    public synchronized User userByKey(String key) {
        for (User u : users.values())
            if (u.key.equals(key))
                return u;
        return null;
    }

    /** A kid of the given user (or room), as BCKid.setFromJSON reads it: Id, Name. */
    public synchronized JsonObject addKid(User parent, String name) {
        return addKid(parent, newId(), name);
    }

    /** A kid of this id (one the admin host already lists for a childcare); parent may be null. */
    public synchronized JsonObject addKid(User parent, long id, String name) {
        JsonObject kid = new JsonObject();
        kid.addProperty("Id", id);
        kid.addProperty("Name", name);
        kids.put(id, kid);
        if (parent != null) {
            parent.kids.add(id);
            AccountsApi.refreshParents(this, id);
        }
        return kid;
    }

    /**
     * A lesson plan (type 1, under 0), a course of the plan "under" (type 2) or a lesson of the
     * course "under" (type 3, with its plan's "lpid" too), lasting "du" minutes; "ms" marks it new.
     */
    public synchronized JsonObject addLesson(int type, long under, String title, String desc, int minutes) {
        JsonObject lesson = new JsonObject();
        lesson.addProperty("id", newId());
        lesson.addProperty("type", type);
        if (type == 2)
            lesson.addProperty("lpid", under);
        if (type == 3) {
            lesson.addProperty("cid", under);
            for (JsonObject course : lessons)
                if (course.get("id").getAsLong() == under)
                    lesson.add("lpid", course.get("lpid"));
        }
        lesson.addProperty("title", title);
        lesson.addProperty("desc", desc);
        lesson.addProperty("du", minutes);
        long last = lessons.isEmpty() ? 0 : lessons.get(lessons.size() - 1).get("ms").getAsLong();
        lesson.addProperty("ms", Math.max(System.currentTimeMillis(), last + 1));
        lessons.add(lesson);
        return lesson;
    }

    /** A room account (Ut 10) that the teacher may log in as (UserInfo&asroom=id). */
    public synchronized User addRoom(User teacher, String name) {
        User room = addUser(null, null, name, UT_ROOM);
        teacher.teach.add(room.id);
        return room;
    }

    /**
     * The user JSON of "acting" (the account the session works as) for a session opened by
     * "login" (the account whose e-mail is in the Authorization header). They differ when a
     * teacher works as a room; then "teacher" describes the login account.
     */
    public synchronized JsonObject userJson(User acting, User login, boolean withDisable) {
        JsonObject j = acting.info.deepCopy();
        j.addProperty("Id", acting.id);
        JsonArray myKids = new JsonArray();
        for (Long id : acting.kids) {
            JsonObject kid = kids.get(id);
            if (withDisable || !kid.has("disabled") || kid.get("disabled").getAsInt() == 0)
                myKids.add(kid.deepCopy());
        }
        j.add("myKids", myKids);
        if (!acting.teach.isEmpty())
            j.add("teach", teachJson(acting));
        if (login != acting) {
            JsonObject t = new JsonObject();
            t.addProperty("Id", login.id);
            for (String key : new String[] {"Name", "Email", "Phone"})
                if (login.info.has(key))
                    t.add(key, login.info.get(key));
            t.add("teach", teachJson(login));
            j.add("teacher", t);
        }
        for (BiConsumer<User, JsonObject> part : userParts)
            part.accept(acting, j);
        j.addProperty("k", acting.key);
        j.addProperty("sys", System.currentTimeMillis());
        return j;
    }

    private JsonArray teachJson(User u) {
        JsonArray a = new JsonArray();
        for (Long id : u.teach) {
            JsonObject r = new JsonObject();
            r.addProperty("id", id);
            r.addProperty("name", users.get(id).name());
            a.add(r);
        }
        return a;
    }
}
