/*
 * Maps each SynchTypeError to a label; no connection and the throttle limit have their own texts.
 */
package com.ralmelor.bc.utils;

import com.ralmelor.bc.R;
import com.ralmelor.bc.ui.enums.SynchTypeError;

/**
 * The text of the synchronization error banner.
 */
public class ErrorMessageUtils {

	public static String getMessageError(SynchTypeError error) {
		if (error == SynchTypeError.NO_CONNECTION)
			return BCUtils.getLabel(R.string.synchNoConnection);
		if (error == SynchTypeError.THROTTLE_LIMIT)
			return BCUtils.getLabel(R.string.ThrottleLimitTitle);
		// Any other type, null included, gets the generic failure text.
		return BCUtils.getLabel(R.string.synchFailed);
	}
}
