package com.ralmelor.bc.ui.settings;

/**
 * Home background colours as stored in the customization ("background_color" holds the name).
 * The index is the row of BCPreferences.COLOR_NAV_BAR; DEFAULT is the colour picker's default
 * button (TypeButtonColor.MULTICOLOR's index).
 */
public enum TypeBackgroundColor {
	BLUE(0),
	PINK(1),
	ROSE(2),
	PURPLE(3),
	RED(4),
	YELLOW(5),
	GRAY(6),
	GREEN(7),
	ORANGE(8),
	DARK_RED(9),
	SKY_BLUE(10),
	DEFAULT(11);

	public final int colorIndex;

	TypeBackgroundColor(int colorIndex) {
		this.colorIndex = colorIndex;
	}

	/**
	 * Null when no colour has that index.
	 */
	public static TypeBackgroundColor getColorForIndex(int index) {
		for (TypeBackgroundColor color : values()) {
			if (color.colorIndex == index)
				return color;
		}
		return null;
	}

	/**
	 * -1 when the name is unknown.
	 */
	public static int getIndexForColor(String name) {
		for (TypeBackgroundColor color : values()) {
			if (color.name().equals(name))
				return color.colorIndex;
		}
		return -1;
	}
}
