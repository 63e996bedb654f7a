package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.open

import android.net.Uri
import android.webkit.ValueCallback
import androidx.compose.runtime.MutableState

class PhotoPickedCallback(
    private val saveFilePathCallback: MutableState<ValueCallback<Array<Uri>>?>
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        // A cancelled pick yields null and leaves the stored callback untouched.
        uri?.let {
            // With no stored callback, the picked image is dropped.
            saveFilePathCallback.value?.apply {
                onReceiveValue(
                    arrayOf(uri)
                )
            }
        }
    }
}
