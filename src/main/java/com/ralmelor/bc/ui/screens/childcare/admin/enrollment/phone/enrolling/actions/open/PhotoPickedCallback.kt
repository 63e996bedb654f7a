/*
 * Passes the photo picker's result to the file-input callback that FileChooserChromeClient stored
 * in shared state.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.open

import android.net.Uri
import android.webkit.ValueCallback
import androidx.compose.runtime.MutableState

class PhotoPickedCallback(
    private val saveFilePathCallback: MutableState<ValueCallback<Array<Uri>>?>
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        // A cancelled pick yields null and answers the stored callback with null.
        if (uri == null) {
            saveFilePathCallback.value?.onReceiveValue(null)
            return
        }
        uri.let {
            // When no callback is stored, the picked photo is dropped.
            saveFilePathCallback.value?.apply {
                onReceiveValue(
                    arrayOf(uri)
                )
            }
        }
    }
}
