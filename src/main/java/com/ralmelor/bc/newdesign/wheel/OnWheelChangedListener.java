package com.ralmelor.bc.newdesign.wheel;

/**
 * Told each time the wheel's current item changes, by a scroll, a tap or setCurrentItem.
 */
public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
