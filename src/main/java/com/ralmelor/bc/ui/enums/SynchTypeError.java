package com.ralmelor.bc.ui.enums;

/**
 * Why a synchronization failed, as the error banner shows it.
 */
public enum SynchTypeError {
	/** The device has no network connection. */
	NO_CONNECTION,
	/** The server could not be reached or refused the request. */
	SYNCH_FAILED,
	/** The server answered "Throttle limit Exceeded". */
	THROTTLE_LIMIT
}
