// Stand-in for ColorPicker (com.flask.colorpicker), not served by the registry: only the members the app calls.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/**
 * Told the chosen colour when the dialog's positive button is pressed. The array holds the
 * chosen colours; this picker has a single one.
 */
public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] selectedColors);
}
