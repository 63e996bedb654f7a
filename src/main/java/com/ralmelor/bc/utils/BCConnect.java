package com.ralmelor.bc.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.repository.http.BCHttpValues;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classic command client. A command "Name&a=b" is sent as POST {server}Cmd?cmd=Name&a=b with the
 * optional params as a form body, or with raw bytes as the body to {server}Upload. Requests carry
 * the headers of BCHttpValues (Authorization BASIC user:(uuid or password), ...). The reply is
 * handed to the BCConnectAsynchResult on the main thread.
 */
public class BCConnect {

	static final ExecutorService executor = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "BCConnect");
		t.setDaemon(true);
		return t;
	});

	/**
	 * An HTTP status (0 when the server could not be reached) and the reply parsed as JSON (null
	 * when it is not JSON).
	 */
	static class Reply {
		int status;
		JSONObject json;
	}

	public static void asynchCommandRequest(Context context, int progressMsgResId, String command, BCConnectAsynchResult result, Map<String, String> params) {
		request(context, progressMsgResId, "Cmd", command, result, params, null);
	}

	public static void asynchUploadRequest(Context context, int progressMsgResId, String command, BCConnectAsynchResult result, byte[] data) {
		request(context, progressMsgResId, "Upload", command, result, null, data);
	}

	/**
	 * Downloads {server}relativeUrl (e.g. "GetCmd?cmd=DocumentGet&id=1") into target, with the
	 * app's headers. Blocks; call it off the main thread.
	 */
	public static boolean getFile(String relativeUrl, File target) {
		return download(BCPreferences.getAppServerUrl() + relativeUrl, target, true);
	}

	/**
	 * Downloads an absolute URL of another host into target, without the app's headers.
	 */
	public static boolean getExternalFile(String url, File target) {
		return download(url, target, false);
	}

	private static void request(Context context, int progressMsgResId, final String servlet, final String command, final BCConnectAsynchResult result, final Map<String, String> params, final byte[] data) {
		// The dialog needs an activity; a null or application context sends without one.
		final ProgressDialog dialog = (progressMsgResId != 0 && context instanceof Activity)
				? ProgressDialog.show(context, "", BCUtils.getLabel(progressMsgResId), true)
				: null;
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		executor.execute(() -> {
			final Reply reply = send(servlet, command, params, data);
			mainHandler.post(() -> {
				if (dialog != null)
					dialog.dismiss();
				deliver(reply, result);
			});
		});
	}

	private static void deliver(Reply reply, BCConnectAsynchResult result) {
		// {"Code": 8888}: the trial has ended; the application shows its dialog.
		if (reply.json != null && BCApplication.checkTrialErrorResponse(reply.json))
			return;
		if (result == null)
			return;
		if (reply.status == HttpURLConnection.HTTP_UNAUTHORIZED)
			result.redirectToLogin();
		else if (reply.json != null && reply.json.has("Error"))
			result.onError(reply.json.optString("Error"), reply.json.optInt("ErrorCode", -1));
		else if (reply.json == null || reply.status / 100 != 2)
			result.onError(BCUtils.getLabel(R.string.connectionError), reply.status == 0 ? -2 : -1);
		else {
			try {
				result.onSuccess(reply.json);
			} catch (JSONException e) {
				BCUtils.log(Level.SEVERE, "Error handling reply", e);
			}
		}
	}

	/**
	 * POST {server}servlet?cmd=command. Without data, params go in a form body; with data, the
	 * bytes are the body and params join the query.
	 */
	static Reply send(String servlet, String command, Map<String, String> params, byte[] data) {
		Reply reply = new Reply();
		try {
			String form = form(params);
			String url = BCPreferences.getAppServerUrl() + servlet + "?cmd=" + command;
			if (data != null && !form.isEmpty())
				url += "&" + form;
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			for (Map.Entry<String, String> header : new BCHttpValues().headers().entrySet())
				connection.setRequestProperty(header.getKey(), header.getValue());
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", data != null ? "application/octet-stream" : "application/x-www-form-urlencoded");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(data != null ? data : form.getBytes(StandardCharsets.UTF_8));
			}
			reply.status = connection.getResponseCode();
			try (InputStream in = reply.status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
				String text = in == null ? "" : new String(readAll(in), StandardCharsets.UTF_8);
				try {
					reply.json = new JSONObject(text);
				} catch (JSONException e) {
					BCUtils.log(Level.SEVERE, "Reply is not JSON: " + command);
				}
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			BCUtils.log(Level.SEVERE, "Cannot reach the server: " + command, e);
			reply.status = 0;
		}
		return reply;
	}

	private static String form(Map<String, String> params) throws UnsupportedEncodingException {
		StringBuilder form = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> param : params.entrySet()) {
				if (form.length() > 0)
					form.append('&');
				form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
			}
		}
		return form.toString();
	}

	private static boolean download(String url, File target, boolean withHeaders) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			if (withHeaders) {
				for (Map.Entry<String, String> header : new BCHttpValues().headers().entrySet())
					connection.setRequestProperty(header.getKey(), header.getValue());
			}
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				connection.disconnect();
				return false;
			}
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
				out.write(readAll(in));
			}
			return true;
		} catch (IOException e) {
			BCUtils.log(Level.SEVERE, "Download failed: " + url, e);
			return false;
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0)
			bytes.write(buffer, 0, n);
		return bytes.toByteArray();
	}
}
