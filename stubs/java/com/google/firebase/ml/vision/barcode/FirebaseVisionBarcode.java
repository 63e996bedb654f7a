// Stand-in for Firebase ML Vision (com.google.firebase.ml.vision), not served by the registry: only the members the app calls.
package com.google.firebase.ml.vision.barcode;

/**
 * One barcode found in an image.
 */
public class FirebaseVisionBarcode {

    public static final int FORMAT_QR_CODE = 256;

    private final String rawValue;

    FirebaseVisionBarcode(String rawValue) {
        this.rawValue = rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }
}
