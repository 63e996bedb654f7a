/*
 * Switches from payment progress to an error display showing the given message, with the no-op
 * DismissErrorAction as its callback.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.onlinepayment

import androidx.compose.runtime.MutableState

internal class PaymentErrorAction(
    private val displayPaymentProgress: MutableState<Boolean>,
    private val displayError: MutableState<Boolean>,
    private val displayErrorMessage: MutableState<Pair<String, () -> Unit>>,
    private val message: String
) {

    suspend fun run() {
        displayPaymentProgress.value = false
        displayError.value = true
        // The message is shown as given, not loaded from string resources.
        displayErrorMessage.value = Pair(message, DismissErrorAction)
    }
}
