package com.ralmelor.bc.utils;

import android.graphics.Color;

/**
 * Teeth maps: each tooth is drawn by paths named after its id (e.g. "upper_central_incisor_right")
 * with a "_background" or "_border" suffix.
 */
public class TeethUtils {

	private static final String[] TYPES = { "background", "border" };

	/** The tooth id of a path name, without its "_background" or "_border" suffix. */
	public static String getToothNameFromId(String id) {
		if (id == null)
			return null;
		for (String type : TYPES) {
			if (id.endsWith("_" + type))
				return id.substring(0, id.length() - type.length() - 1);
		}
		return id;
	}

	/** "background" or "border" from a path name's suffix, else "". */
	public static String getToothTypeFromId(String id) {
		for (String type : TYPES) {
			if (id != null && id.endsWith("_" + type))
				return type;
		}
		return "";
	}

	/** Borders are dark; a tooth is white once erupted, grey once lost, gum pink before. */
	public static int getColorForTooth(String name, String type, boolean erupted, boolean lost) {
		if ("border".equals(type))
			return Color.DKGRAY;
		if (lost)
			return Color.LTGRAY;
		return erupted ? Color.WHITE : Color.rgb(248, 187, 208);
	}
}
