package com.ralmelor.bc.ui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.util.Base64
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.ralmelor.bc.utils.BCUtils
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * This text as a black-on-white QR code of size x size pixels.
 */
fun String.toBitmapQrCode(size: Int = 512): Bitmap {
    val matrix = MultiFormatWriter().encode(this, BarcodeFormat.QR_CODE, size, size)
    val pixels = IntArray(size * size) { i -> if (matrix.get(i % size, i / size)) Color.BLACK else Color.WHITE }
    return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
}

/**
 * The bitmap as PNG, base64-encoded (for a data: URL).
 */
fun Bitmap.toBase64Image(): String = ByteArrayOutputStream().use {
    compress(Bitmap.CompressFormat.PNG, 100, it)
    Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP)
}

/**
 * The bitmap saved as name.jpg in the cache and shared through the app's file provider.
 */
fun Bitmap.toContentUri(activity: Activity, name: String): Uri {
    val file = File(activity.cacheDir, "$name.jpg")
    file.outputStream().use { compress(Bitmap.CompressFormat.JPEG, 100, it) }
    return BCUtils.getUriForIntentFromFile(activity, file)
}
