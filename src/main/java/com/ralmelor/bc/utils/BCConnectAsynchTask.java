package com.ralmelor.bc.utils;

import android.os.Handler;
import android.os.Looper;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.ui.enums.SynchTypeError;

import java.util.Map;

/**
 * One sync request of BCSynchronizer (StatusList through CmdListA, StatusMPost through CmdPostA,
 * or through Upload with the entry's photo or document as the body). The reply goes back to the
 * synchronizer on the main thread.
 */
public class BCConnectAsynchTask {

	private final BCSynchronizer synchronizer;

	public BCConnectAsynchTask(BCSynchronizer synchronizer) {
		this.synchronizer = synchronizer;
	}

	public void execute(String servlet, String command, Map<String, String> params) {
		execute(servlet, command, params, null, false);
	}

	/**
	 * isDoc needs no handling here: params already hold "isdoc" for a document.
	 */
	public void execute(final String servlet, final String command, final Map<String, String> params, final byte[] media, boolean isDoc) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		BCConnect.executor.execute(() -> {
			final BCConnect.Reply reply = BCConnect.send(servlet, command, params, media);
			mainHandler.post(() -> deliver(reply));
		});
	}

	private void deliver(BCConnect.Reply reply) {
		if (reply.status == 401)
			synchronizer.redirectToLogin();
		else if (reply.json == null)
			synchronizer.synchQueryFailed(BCUtils.getLabel(R.string.connectionError), ConnectionDetectorUtils.getSynchTypeError(BCApplication.getContext()));
		else if (BCApplication.checkTrialErrorResponse(reply.json))
			synchronizer.synchQueryFailed(null, SynchTypeError.SYNCH_FAILED);
		else if (reply.status / 100 != 2)
			synchronizer.synchQueryFailed(reply.json.optString("Error", BCUtils.getLabel(R.string.connectionError)), SynchTypeError.SYNCH_FAILED);
		else
			// A reply holding "Error" is the synchronizer's to handle.
			synchronizer.synchQuerySuccess(reply.json);
	}
}
