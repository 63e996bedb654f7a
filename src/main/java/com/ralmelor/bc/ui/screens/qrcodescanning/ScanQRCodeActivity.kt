/*
 * Scans a QR code with the camera for its caller. onCreate sets a SurfaceView as the preview and
 * builds the scanner whose callback returns the first decoded text and closes the screen. The
 * preview follows the activity's life: it starts in onResume and stops in onPause, and it starts
 * again when the camera permission is granted.
 */
package com.ralmelor.bc.ui.screens.qrcodescanning

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.SurfaceView
import com.ralmelor.bc.ui.BCActivity
import com.ralmelor.bc.ui.qrcode.QRCodeScanner

/**
 * Scans one QR code with the camera and returns its text as the "QRCODE" extra (RESULT_OK).
 * Backing out returns RESULT_CANCELED.
 */
class ScanQRCodeActivity : BCActivity() {

    /**
     * Set in onCreate; onResume and onPause rely on that having happened.
     */
    lateinit var scanner: QRCodeScanner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val preview = SurfaceView(this)
        setContentView(preview)
        scanner = object : QRCodeScanner(this, preview, null) {
            // Returns the text with RESULT_OK and finishes, so only the first code read is
            // returned.
            override fun barcodeScanned(data: String) {
                setResult(Activity.RESULT_OK, Intent().putExtra("QRCODE", data))
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        scanner.startCameraPreview()
    }

    override fun onPause() {
        // The preview stops before super.onPause.
        scanner.stopCameraPreview()
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // The preview starts only for the scanner's camera request when the first result is a
        // grant.
        if (requestCode == QRCodeScanner.MY_PERMISSIONS_REQUEST_CAMERA &&
            grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
        ) {
            scanner.startCameraPreview()
        }
    }
}
