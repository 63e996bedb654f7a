package com.ralmelor.bc.ui.enums;

/**
 * Why a synchronisation did not go through: it failed, or the server asked the app to slow down.
 */
public enum SynchTypeError {
	SYNCH_FAILED,
	THROTTLE_LIMIT
}
