package com.ralmelor.bc.ui.slide;

/**
 * Told when the menu's night-mode switch is toggled.
 */
public interface ListMenuListener {

	void onChange(boolean nightMode);
}
