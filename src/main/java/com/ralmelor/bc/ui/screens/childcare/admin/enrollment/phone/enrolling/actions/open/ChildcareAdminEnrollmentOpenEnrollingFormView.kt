/*
 * Shows a submitted enrolling form in a WebView built by WebViewFactory, with a spinner over it
 * until displayLoader is cleared. The factory receives the coroutine scope, nav, a holder for a
 * pending file chooser callback, a photo picker launcher and the loader flag. PhotoPickedCallback
 * is given the same holder, which links the picker's result to the callback stored there. The
 * title is the form's name from vm.form, which stays null until a form is present.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.open

import android.net.Uri
import android.webkit.ValueCallback
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

/**
 * A submitted form, shown in a WebView signed in through the server's redirect; the name of the
 * form is the title. The loader shows until the first form page has loaded.
 */
@Composable
fun DisplayChildcareAdminEnrollmentOpenEnrollingForm(
    nav: BCNavController,
    vm: IChildcareAdminEnrollmentOpenEnrollingFormViewModel,
) {
    OnResume {
        vm.load()
    }
    // The scope follows this composable's lifetime and is handed to the WebView factory for its
    // coroutines.
    val scope = rememberCoroutineScope()
    // Holds a WebView file chooser callback of the Array<Uri> type, or null when none is stored.
    // It is remembered, so the value survives recomposition.
    val saveFilePathCallback: MutableState<ValueCallback<Array<Uri>>?> = remember { mutableStateOf(null) }
    // Starts true, so the spinner shows before any page loads. WebViewFactory is the only code
    // here given the flag, so hiding the spinner depends on it setting the flag to false.
    val displayLoader = remember { mutableStateOf(true) }
    // PickVisualMedia yields one Uri, or null when the user cancels, and passes it to
    // PhotoPickedCallback.
    val photoPickerLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
        PhotoPickedCallback(saveFilePathCallback)
    )
    BackHeaderLayout(
        nav = nav,
        title = vm.form.value?.name,
        loading = vm.loading.value,
    ) { padding ->
        Box(modifier = Modifier.padding(padding).fillMaxSize()) {
            AndroidView(
                factory = remember(vm) {
                    WebViewFactory(vm, scope, nav, saveFilePathCallback, photoPickerLauncher, displayLoader)
                },
                modifier = Modifier.fillMaxSize(),
            )
            // Drawn after the AndroidView inside the Box, so the spinner sits centred on top of
            // the web content.
            if (displayLoader.value) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}
