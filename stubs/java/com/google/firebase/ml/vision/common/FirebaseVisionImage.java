// Stand-in for Firebase ML Vision (com.google.firebase.ml.vision), not served by the registry: only the members the app calls.
package com.google.firebase.ml.vision.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;

/**
 * An image to scan, decoded at once so the camera image can be closed right after. Only JPEG
 * camera images are read (the format the app captures); for any other format there is no image.
 * The rotation is not needed for QR codes and is not applied.
 */
public class FirebaseVisionImage {

    private final Bitmap bitmap;

    private FirebaseVisionImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static FirebaseVisionImage fromMediaImage(Image image, int rotation) {
        if (image.getFormat() != ImageFormat.JPEG) {
            return null;
        }
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bitmap == null ? null : new FirebaseVisionImage(bitmap);
    }

    /** Read by this stand-in's barcode detector. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
