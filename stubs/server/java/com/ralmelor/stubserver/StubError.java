/*
 * Stand-in for the app's backend (the real server cannot be had), written from what the app sends
 * and reads. Not the real server's code.
 *
 * StubError: an error reply in one of the two shapes the app reads.
 */
package com.ralmelor.stubserver;

import com.google.gson.JsonObject;

public class StubError extends Exception {
    public final int status;
    public final JsonObject body;

    public StubError(int status, JsonObject body) {
        super(body.toString());
        this.status = status;
        this.body = body;
    }

    /** Classic command error: status 200, {"Error": message, "ErrorCode": code}. */
    public static StubError cmd(String message, int code) {
        JsonObject j = new JsonObject();
        j.addProperty("Error", message);
        j.addProperty("ErrorCode", code);
        return new StubError(200, j);
    }

    /** REST error: the given status, {"requirement": label, "message": description}. */
    public static StubError rest(int status, String requirement, String message) {
        JsonObject j = new JsonObject();
        j.addProperty("requirement", requirement);
        j.addProperty("message", message);
        return new StubError(status, j);
    }

    /**
     * Thrown by a route that does not hold the data asked for (e.g. a childcare another area's API
     * keeps): the next route registered for the same path answers instead.
     */
    public static StubError pass() {
        return new Pass();
    }

    boolean isPass() {
        return this instanceof Pass;
    }

    /** The hand-on marker of pass(), told apart from a real 404 whatever its body. */
    private static final class Pass extends StubError {
        Pass() {
            super(404, new JsonObject());
        }
    }

    /** A refused session (REST, or a classic command sent with a key): 401, in the shape of the stack that asked. */
    static StubError notLoggedIn(boolean rest) {
        if (rest)
            return rest(401, "CHECK_LOGIN", "Your are not logged in");
        JsonObject j = new JsonObject();
        j.addProperty("Error", "Invalid login");
        j.addProperty("ErrorCode", -1);
        return new StubError(401, j);
    }
}
