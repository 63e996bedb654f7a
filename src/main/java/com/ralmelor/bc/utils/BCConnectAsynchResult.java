package com.ralmelor.bc.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of a classic command sent with BCConnect. Exactly one method is called, on the main
 * thread.
 */
public interface BCConnectAsynchResult {

	/**
	 * The server's JSON reply.
	 */
	void onSuccess(JSONObject result) throws JSONException;

	/**
	 * The server's "Error" text and "ErrorCode", or a connection error label with a negative code:
	 * -2 when the server could not be reached, -1 when its reply could not be used.
	 */
	void onError(String message, int errorCode);

	/**
	 * The server refused the stored credentials (HTTP 401).
	 */
	void redirectToLogin();
}
