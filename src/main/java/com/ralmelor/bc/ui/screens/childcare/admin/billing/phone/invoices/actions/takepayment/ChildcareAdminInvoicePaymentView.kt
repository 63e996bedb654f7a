/*
 * Shows the invoice's number, parent and balance, then the first state that applies: the success
 * message, a settings link when neither card nor bank account is allowed, or the payment WebView.
 * The WebView factory receives the screen's progress and error states and the scroll state. The
 * functions after the screen turn the page's reports into changes of those states. The error
 * dialog is raised after the layout from displayError and displayErrorMessage.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.takepayment

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.ClickableTextWithUrl
import com.ralmelor.bc.ui.theme.components.alertDialog
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

/**
 * Card payment of an invoice: the payment processor's page in a WebView, or a link to the payment
 * settings when no online payment method is allowed.
 */
@Composable
fun DisplayChildcareAdminInvoicePaymentView(nav: BCNavController, vm: IChildcareAdminInvoicePaymentViewModel) {
    // Keyed on Unit, so load runs once when the screen enters composition and not on
    // recomposition.
    LaunchedEffect(Unit) { vm.load() }
    val scope = rememberCoroutineScope()
    // Shared with the WebView factory, so a payment under way can scroll the column back to the
    // top, where the spinner is drawn.
    val scroll = rememberScrollState()
    val displayPaymentProgress = remember { mutableStateOf(false) }
    val displayError = remember { mutableStateOf(false) }
    // Null until the first error; while it is null the dialog is skipped, even if displayError is
    // set.
    val displayErrorMessage = remember { mutableStateOf<Pair<String, () -> Unit>?>(null) }

    BackHeaderLayout(nav = nav, title = stringResource(R.string.invoice_action_take_payment), loading = vm.displayLoader.value) { pv ->
        Column(
            modifier = Modifier
                .padding(pv)
                .background(MaterialTheme.colorScheme.surface)
                .fillMaxSize()
                .verticalScroll(scroll),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Nothing below the header is drawn until the invoice is loaded.
            val invoice = vm.invoice.value ?: return@Column
            BCText(invoice.number, modifier = Modifier.padding(top = 20.dp))
            BCText(invoice.parent)
            BCText(invoice.balanceLabel, modifier = Modifier.padding(bottom = 20.dp))
            // Placed before the when, so the spinner appears near the column's top, which
            // showPaymentInProgress scrolls to.
            if (displayPaymentProgress.value) CircularProgressIndicator(modifier = Modifier.padding(20.dp))
            // Checked in order: success first, then the case where no online method is allowed;
            // the WebView is created only when neither applies.
            when {
                vm.paymentSuccess.value -> BCText(stringResource(R.string.invoice_payment_success), modifier = Modifier.padding(20.dp))
                !vm.creditCardAllowed.value && !vm.bankAccountAllowed.value -> {
                    // The same string is formatted into the message and passed as url; a click
                    // runs GotoPaymentSettingsAction.
                    val link = stringResource(R.string.invoice_payment_settings_link)
                    Column(modifier = Modifier.padding(20.dp)) {
                        ClickableTextWithUrl(
                            text = stringResource(R.string.invoice_payment_no_payment_method, link),
                            url = link,
                            style = bcTextStyleDefaults(),
                            onClick = GotoPaymentSettingsAction(nav, vm)
                        )
                    }
                }
                else -> AndroidView(
                    factory = PaymentWebViewFactory(invoice, vm, scope, displayPaymentProgress, nav, displayError, displayErrorMessage, scroll),
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }

    if (displayError.value) {
        // Destructures the stored message and its action; closing the dialog clears the flag and
        // then runs the action.
        displayErrorMessage.value?.let { (message, action) ->
            val dialog = alertDialog(text = message, onClose = {
                displayError.value = false
                action()
            })
            dialog.value = true
        }
    }
}

/**
 * The page reports the payment done: the progress goes and the view model records it.
 */
internal fun confirmPayment(displayPaymentProgress: MutableState<Boolean>, vm: IChildcareAdminInvoicePaymentViewModel, nav: BCNavController) {
    // Hides the spinner first, then hands over to the view model together with nav.
    displayPaymentProgress.value = false
    vm.paymentConfirmed(nav)
}

/**
 * The page reports a refused payment: its message is shown and closing it stays on the screen.
 */
internal fun showPaymentError(
    displayPaymentProgress: MutableState<Boolean>,
    displayError: MutableState<Boolean>,
    displayErrorMessage: MutableState<Pair<String, () -> Unit>?>,
    message: String
) {
    // The spinner is cleared before the dialog flag and message are set, so the error replaces the
    // progress.
    displayPaymentProgress.value = false
    displayError.value = true
    displayErrorMessage.value = message to {}
}

/**
 * The page reports a payment under way: the progress shows at the top of the screen.
 */
internal suspend fun showPaymentInProgress(scroll: ScrollState, displayPaymentProgress: MutableState<Boolean>) {
    // A suspend function because animateScrollTo suspends until the scroll ends, so it must be
    // called from a coroutine, such as the screen scope passed to the factory.
    displayPaymentProgress.value = true
    scroll.animateScrollTo(0)
}
