/*
 * Answers the page's file inputs with the system photo picker, limited to images. The WebView's
 * callback is stored in state shared with PhotoPickedCallback, which completes it once the picker
 * returns a result.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.open

import android.net.Uri
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState

class FileChooserChromeClient(
    private val saveFilePathCallback: MutableState<ValueCallback<Array<Uri>>?>,
    private val photoPickerLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
) : WebChromeClient() {
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        // Stored before launching, so the callback is there when the picker result arrives.
        saveFilePathCallback.value = filePathCallback
        photoPickerLauncher.launch(
            PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.ImageOnly
            )
        )
        // True tells the WebView the app will answer the callback itself.
        return true
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        // True marks every console message as handled, so the WebView does not log it.
        return true
    }
}
