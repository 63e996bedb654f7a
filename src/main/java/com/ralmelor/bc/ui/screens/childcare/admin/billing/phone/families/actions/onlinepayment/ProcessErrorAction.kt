/*
 * Handles a payment processing failure: hides the payment web view and the progress indicator,
 * raises the error flag, logs the detailed message at SEVERE, and shows a generic unknown-error
 * text instead.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.onlinepayment

import android.content.Context
import android.view.View
import android.webkit.WebView

import androidx.compose.runtime.MutableState

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.utils.BCUtils

import java.util.logging.Level

internal class ProcessErrorAction(
    private val webView: WebView,
    private val displayPaymentProgress: MutableState<Boolean>,
    private val displayError: MutableState<Boolean>,
    private val message: String,
    private val displayErrorMessage: MutableState<Pair<String, () -> Unit>>,
    private val context: Context,
    private val nav: BCNavController
) {

    suspend fun run() {
        // GONE also removes the web view from layout, not just from sight.
        webView.visibility = View.GONE
        displayPaymentProgress.value = false
        displayError.value = true
        BCUtils.log(Level.SEVERE, "parent online payment failure: $message")
        // The detailed message goes only to the log; the shown callback pops the back stack,
        // leaving this screen.
        displayErrorMessage.value =
            Pair(
                context.getString(R.string.unknown_error),
                PopBackStackAction(nav)
            )
    }
}
