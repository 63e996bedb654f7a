package com.ralmelor.bc.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import com.ralmelor.bc.app.BCPreferences;

import java.util.Locale;

/**
 * Wraps a context so that its resources use the app's own language (BCPreferences.lg, e.g. "fr"
 * or "zh_CN") rather than the device's.
 */
public class MyContextWrapper extends ContextWrapper {

	public MyContextWrapper(Context base) {
		super(base);
	}

	public static ContextWrapper wrap(Context context) {
		String lg = BCPreferences.lg;
		if (lg != null && lg.length() > 0) {
			String[] parts = lg.split("_");
			Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
			Configuration config = new Configuration(context.getResources().getConfiguration());
			config.setLocale(locale);
			context = context.createConfigurationContext(config);
		}
		return new MyContextWrapper(context);
	}
}
