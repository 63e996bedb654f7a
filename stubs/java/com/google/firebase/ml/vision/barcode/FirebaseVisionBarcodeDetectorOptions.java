// Stand-in for Firebase ML Vision (com.google.firebase.ml.vision), not served by the registry: only the members the app calls.
package com.google.firebase.ml.vision.barcode;

/**
 * The barcode formats a detector looks for.
 */
public class FirebaseVisionBarcodeDetectorOptions {

    final int[] formats;

    private FirebaseVisionBarcodeDetectorOptions(int[] formats) {
        this.formats = formats;
    }

    public static class Builder {

        private int[] formats = new int[0];

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            formats = new int[moreFormats.length + 1];
            formats[0] = format;
            System.arraycopy(moreFormats, 0, formats, 1, moreFormats.length);
            return this;
        }

        public FirebaseVisionBarcodeDetectorOptions build() {
            return new FirebaseVisionBarcodeDetectorOptions(formats);
        }
    }
}
