/*
 * Receives payment events from the page in the WebView and turns them into screen state changes or
 * navigation. Confirmation, payment failure and process errors each launch their own action in the
 * given scope, handing it the shared MutableState flags that drive the progress and error display.
 * Progress and cancel update state directly. The WebView calls these methods on a background
 * thread, so leaving the screen is posted to the UI thread, and the shared canceled flag makes
 * repeated cancel events harmless.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.onlinepayment

import android.app.Activity
import android.content.Context
import android.webkit.WebView

import androidx.compose.runtime.MutableState

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChildcareAdminFamiliesOnlinePaymentJsBridge(
        private val scope: CoroutineScope,
        private val displayPaymentProgress: MutableState<Boolean>,
        private val vm: IChildcareAdminFamiliesOnlinePaymentViewModel,
        private val nav: BCNavController,
        private val displayError: MutableState<Boolean>,
        private val displayErrorMessage: MutableState<Pair<String, () -> Unit>>,
        private val webView: WebView,
        private val context: Context,
        private val canceled: MutableState<Boolean>
) {
    @android.webkit.JavascriptInterface
    fun onPaymentConfirmed() {
        scope.launch {
            PaymentConfirmedAction(displayPaymentProgress, vm, nav).run()
        }
    }

    @android.webkit.JavascriptInterface
    fun onPaymentError(message: String) {
        scope.launch {
            PaymentErrorAction(displayPaymentProgress, displayError, displayErrorMessage, message).run()
        }
    }

    @android.webkit.JavascriptInterface
    fun processError(message: String) {
        scope.launch {
            ProcessErrorAction(webView, displayPaymentProgress, displayError, message, displayErrorMessage, context, nav).run()
        }
    }

    @android.webkit.JavascriptInterface
    fun onPaymentProgress() {
        displayPaymentProgress.value = true
    }

    @android.webkit.JavascriptInterface
    fun onPaymentCanceled() {
        // Only leave the screen on the first cancel event
        if (!canceled.value) {
            if (context is Activity) {
                // Back navigation must run on the main thread. If the context is not an Activity,
                // nothing is popped, but the flag is still set below.
                context.runOnUiThread {
                    nav.popBackStack()
                }
            }
        }
        canceled.value = true
    }
}
