// Stand-in for Firebase ML Vision (com.google.firebase.ml.vision), not served by the registry: only the members the app calls.
package com.google.firebase.ml.vision;

import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions;

/**
 * Entry point that hands out barcode detectors.
 */
public class FirebaseVision {

    private static final FirebaseVision INSTANCE = new FirebaseVision();

    private FirebaseVision() {
    }

    public static FirebaseVision getInstance() {
        return INSTANCE;
    }

    public FirebaseVisionBarcodeDetector getVisionBarcodeDetector(FirebaseVisionBarcodeDetectorOptions options) {
        return new FirebaseVisionBarcodeDetector(options);
    }
}
