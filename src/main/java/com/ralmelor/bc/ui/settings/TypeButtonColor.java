package com.ralmelor.bc.ui.settings;

/**
 * Home button colours as stored in the customization ("buttons_color" holds the name). The index
 * is the row of BCPreferences.BACKGROUND_BUTTON_COLOR; MULTICOLOR follows the last row.
 */
public enum TypeButtonColor {
	SALMON(0),
	LIGHT_BLUE(1),
	OLIVE(2),
	STEEL_BLUE(3),
	LIGHT_GREEN(4),
	ORANGE(5),
	PINK(6),
	LILAC(7),
	RED(8),
	YELLOW(9),
	LIGHT_GRAY(10),
	MULTICOLOR(11);

	public final int colorIndex;

	TypeButtonColor(int colorIndex) {
		this.colorIndex = colorIndex;
	}

	/**
	 * Null when no colour has that index.
	 */
	public static TypeButtonColor getColorForIndex(int index) {
		for (TypeButtonColor color : values()) {
			if (color.colorIndex == index)
				return color;
		}
		return null;
	}

	/**
	 * -1 when the name is unknown.
	 */
	public static int getIndexForColor(String name) {
		for (TypeButtonColor color : values()) {
			if (color.name().equals(name))
				return color.colorIndex;
		}
		return -1;
	}
}
