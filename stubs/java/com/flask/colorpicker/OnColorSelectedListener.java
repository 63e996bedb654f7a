// Stand-in for ColorPicker (com.flask.colorpicker), not served by the registry: only the members the app calls.
package com.flask.colorpicker;

/**
 * Told the colour each time the user touches a colour on the wheel.
 */
public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
