package com.ralmelor.bc.app;

/**
 * The app's remote configuration values, one instance for the process. The remote-config
 * library is not among the app's dependencies, so no value is ever fetched: each key reads as
 * an empty string, as remote config reads a key it has no value for.
 */
public class FirebaseConfig {

	private static FirebaseConfig instance;

	public static synchronized FirebaseConfig getInstance() {
		if (instance == null)
			instance = new FirebaseConfig();
		return instance;
	}

	public String getRemoteConfigValue(String key) {
		return "";
	}
}
