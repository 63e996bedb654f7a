/*
 * Picks the synchronization error type from the device's active network: a connected network means
 * the server failed; otherwise there is no connection.
 */
package com.ralmelor.bc.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralmelor.bc.ui.enums.SynchTypeError;

/**
 * Tells a failed synchronization without network from one the server failed.
 */
public class ConnectionDetectorUtils {

	public static SynchTypeError getSynchTypeError(Context context) {
		// A null context or a missing service falls through to NO_CONNECTION.
		ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return (info != null && info.isConnected()) ? SynchTypeError.SYNCH_FAILED : SynchTypeError.NO_CONNECTION;
	}
}
