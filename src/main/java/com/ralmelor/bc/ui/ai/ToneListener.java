package com.ralmelor.bc.ui.ai;

/**
 * Told by a ToneView when a tone is picked or the view is closed.
 */
public interface ToneListener {
    void onToneSelected(String toneText, String toneKey, String model);

    void onClose();
}
