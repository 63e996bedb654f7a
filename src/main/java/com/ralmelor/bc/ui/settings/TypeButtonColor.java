package com.ralmelor.bc.ui.settings;

/**
 * The home buttons' colours. colorIndex indexes BCPreferences.BACKGROUND_BUTTON_ID and
 * BACKGROUND_BUTTON_COLOR; MULTICOLOR (-1, no single colour) lets each button take its own.
 * The name is what the customization JSON stores.
 */
public enum TypeButtonColor {
	MULTICOLOR(-1),
	BORDEAU(0),
	BLUE(1),
	BROWN(2),
	DARK(3),
	GREEN(4),
	ORANGE(5),
	PINK(6),
	PURPLE(7),
	RED(8),
	YELLOW(9),
	WHITE(10);

	public final int colorIndex;

	TypeButtonColor(int colorIndex) {
		this.colorIndex = colorIndex;
	}

	public static TypeButtonColor getColorForIndex(int colorIndex) {
		for (TypeButtonColor c : values())
			if (c.colorIndex == colorIndex)
				return c;
		return MULTICOLOR;
	}

	public static int getIndexForColor(String name) {
		for (TypeButtonColor c : values())
			if (c.name().equals(name))
				return c.colorIndex;
		return MULTICOLOR.colorIndex;
	}
}
