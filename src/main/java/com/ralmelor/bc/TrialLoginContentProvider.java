package com.ralmelor.bc;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.ralmelor.bc.utils.BCUtils;

import java.util.logging.Level;

/**
 * Hands the login of the trial app (com.ralmelor.bct) over to this app on its first run: the
 * trial app's provider answers a one-row cursor whose first column is the e-mail it logged in
 * with. When no trial app is installed the query finds no provider and gives null.
 */
public class TrialLoginContentProvider {

	static final Uri TRIAL_LOGIN_URI = Uri.parse("content://com.ralmelor.bct.trialLogin/login");

	public static String queryTrialLoginProvider(Context context) {
		try (Cursor cursor = context.getContentResolver().query(TRIAL_LOGIN_URI, null, null, null, null)) {
			if (cursor != null && cursor.moveToFirst())
				return cursor.getString(0);
		} catch (Exception e) {
			BCUtils.log(Level.INFO, "No trial login: " + e.getMessage());
		}
		return null;
	}
}
