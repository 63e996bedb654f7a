/*
 * Stand-in for the app's backend (the real server cannot be had), written from what the app sends
 * and reads. Not the real server's code.
 *
 * Handler: one classic command (cmd=...) or one REST route of the stand-in server.
 */
package com.ralmelor.stubserver;

/**
 * Answers one request. The reply becomes the response body: a Gson JsonElement is sent as JSON,
 * a byte[] as raw bytes, a String as text, and null as an empty body, all with status 200. A
 * StubError gives its own status and body.
 */
@FunctionalInterface
public interface Handler {
    Object handle(StubRequest req) throws StubError;
}
