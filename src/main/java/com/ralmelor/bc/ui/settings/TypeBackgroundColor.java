package com.ralmelor.bc.ui.settings;

/**
 * The home background colours. colorIndex indexes BCPreferences.COLOR_NAV_BAR and the tables
 * beside it; DEFAULT (-1, the colour picker's "Default") lets the child's gender choose. The name
 * is what the customization JSON stores.
 */
public enum TypeBackgroundColor {
	DEFAULT(-1),
	BLUE(0),
	PINK(1),
	ROSE(2),
	LAVENDER(3),
	CORAL(4),
	YELLOW(5),
	GREY(6),
	GREEN(7),
	ORANGE(8),
	RED(9),
	SKY(10);

	public final int colorIndex;

	TypeBackgroundColor(int colorIndex) {
		this.colorIndex = colorIndex;
	}

	public static TypeBackgroundColor getColorForIndex(int colorIndex) {
		for (TypeBackgroundColor c : values())
			if (c.colorIndex == colorIndex)
				return c;
		return DEFAULT;
	}

	public static int getIndexForColor(String name) {
		for (TypeBackgroundColor c : values())
			if (c.name().equals(name))
				return c.colorIndex;
		return DEFAULT.colorIndex;
	}
}
