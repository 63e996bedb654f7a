/*
 * Holds user-chosen labels for categories, keyed by category id, as a lazily made single instance.
 * When new customization is enabled, reads and writes go to per-category preferences. Otherwise
 * they use an in-memory map loaded from the "CustomLabel" JSON setting.
 */
package com.ralmelor.bc.ui.settings;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralmelor.bc.app.BCPreferences;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class CustomCategoryLabel {
	
	private HashMap<Integer, String> mapCatergoryLabel;
	private static CustomCategoryLabel INSTANCE;
	
	public static CustomCategoryLabel getInstance() {
		if (INSTANCE == null)
			INSTANCE = new CustomCategoryLabel();
		return INSTANCE;
	}
	
	@SuppressWarnings("serial")
	private CustomCategoryLabel() {
		// A missing or empty setting starts an empty map, so lookups then return null.
		String s = BCPreferences.getStringSettings("CustomLabel", null);
		if (s != null && !s.equals("")) {
			Type type = new TypeToken<Map<Integer, String>>() {}.getType();
			mapCatergoryLabel = new Gson().fromJson(s, type);
		} else
			mapCatergoryLabel = new HashMap<>();
	}

	public String getCustomLabel(int catId) {
		if (BCPreferences.hasNewCustomizationEnable())
			return BCPreferences.getCustoTitleForCategory(catId);
		else
			return mapCatergoryLabel.get(catId);
	}
	
	/**
	 * In the older mode the whole map is rewritten to "CustomLabel" on every put, so the map and
	 * the setting stay in step.
	 */
	public void putCustomLabel(int catId, String label) {
		if (BCPreferences.hasNewCustomizationEnable()) {
			BCPreferences.setCustoTitleForCategory(catId, label, true);
		} else {
			mapCatergoryLabel.put(catId, label);
			BCPreferences.setStringSettings("CustomLabel", new Gson().toJson(mapCatergoryLabel));
		}
	}
	
}
