package com.ralmelor.bc.widget;

/**
 * The home-screen widget sizes: one row of two, three or four cells.
 */
public enum TypeWidget {
	TYPE_1X2,
	TYPE_1X3,
	TYPE_1X4
}
