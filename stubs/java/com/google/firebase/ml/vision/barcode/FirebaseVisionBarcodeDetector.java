// Stand-in for Firebase ML Vision (com.google.firebase.ml.vision), not served by the registry: only the members the app calls.
package com.google.firebase.ml.vision.barcode;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Finds barcodes of the chosen formats in an image, with the ZXing decoder. The task holds the
 * barcodes found, an empty list when there is none.
 */
public class FirebaseVisionBarcodeDetector {

    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    /** Made by FirebaseVision.getVisionBarcodeDetector. */
    public FirebaseVisionBarcodeDetector(FirebaseVisionBarcodeDetectorOptions options) {
        List<BarcodeFormat> formats = new ArrayList<>();
        for (int format : options.formats) {
            if (format == FirebaseVisionBarcode.FORMAT_QR_CODE) {
                formats.add(BarcodeFormat.QR_CODE);
            }
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
    }

    public Task<List<FirebaseVisionBarcode>> detectInImage(FirebaseVisionImage image) {
        Bitmap bitmap = image.getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            Result result = new MultiFormatReader().decode(binaryBitmap, hints);
            return Tasks.forResult(Collections.singletonList(new FirebaseVisionBarcode(result.getText())));
        } catch (ReaderException e) {
            // Nothing readable in this image.
            return Tasks.forResult(Collections.<FirebaseVisionBarcode>emptyList());
        }
    }
}
