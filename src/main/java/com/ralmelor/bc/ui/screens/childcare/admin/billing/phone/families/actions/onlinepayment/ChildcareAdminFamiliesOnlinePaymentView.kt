/*
 * Shows the parent's card and, below it, the first state that applies: the done message, the
 * no-method message with a settings link, or the payment WebView with a spinner over it. The
 * progress, error flag, error message with its close action, and canceled states are created here
 * and handed to the WebView factory, which changes them as the page reports events. The error
 * dialog at the end reads the same states, so it can appear over the whole screen. Loading is tied
 * to the screen's resume rather than run once.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.onlinepayment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.FullClickableText
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

/**
 * Takes an online payment for one parent: the parent's card, then the payment page of the server
 * in a WebView (or, when the childcare allows no online payment method, a link to the payment
 * settings). The page's events come back through the JS bridge.
 */
@Composable
fun DisplayChildcareAdminFamiliesOnlinePaymentView(
    nav: BCNavController,
    vm: IChildcareAdminFamiliesOnlinePaymentViewModel,
) {
    // Passed to OnResume rather than a one-shot LaunchedEffect, so load can run again each time
    // the screen is resumed, not only on first composition.
    OnResume {
        vm.load()
    }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Changed by the factory's page events; when true, a spinner is drawn over the WebView.
    val displayPaymentProgress = remember { mutableStateOf(false) }
    val displayError = remember { mutableStateOf(false) }
    // Holds the dialog text and the action run after OK; it starts as an empty text with
    // DismissErrorAction, so it always has a value.
    val displayErrorMessage: MutableState<Pair<String, () -> Unit>> = remember { mutableStateOf(Pair("", DismissErrorAction)) }
    // Only handed to the factory; nothing else on this screen reads it.
    val canceled = remember { mutableStateOf(false) }

    BackHeaderLayout(
        nav = nav,
        title = stringResource(R.string.childcare_admin_take_online_payment),
        loading = vm.displayLoader.value,
    ) { padding ->
        Column(modifier = Modifier.padding(padding).fillMaxSize()) {
            // Until the parent is loaded the column stays empty, and the header's loader covers
            // that time.
            val parent = vm.parent.value ?: return@Column
            Card(
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.background),
                modifier = Modifier.fillMaxWidth().padding(20.dp),
                content = { ParentRowContent(parent, vm).invoke(this) },
            )
            // Checked in order: success first, then the case where neither card nor bank account
            // is allowed; the WebView is created only when neither applies.
            when {
                vm.paymentSuccess.value -> BCText(
                    stringResource(R.string.billing_families_online_payment_done),
                    modifier = Modifier.padding(20.dp),
                )
                !vm.creditCardAllowed.value && !vm.bankAccountAllowed.value -> Column(modifier = Modifier.padding(20.dp)) {
                    BCText(stringResource(R.string.billing_families_online_payment_no_method))
                    FullClickableText(stringResource(R.string.billing_families_online_payment_open_settings)) {
                        // The handler is built from nav and vm, then invoked with the context at
                        // click time.
                        ChildcareAdminFamiliesOnlinePaymentSettingsLinkHandler(nav, vm)(context)
                    }
                }
                else -> Box(modifier = Modifier.fillMaxSize()) {
                    // The factory is remembered per vm and parent, so recompositions reuse it, and
                    // a different parent produces a new one; AndroidView calls the factory only
                    // when it first creates the view.
                    AndroidView(
                        factory = remember(vm, parent) {
                            ChildcareAdminFamiliesOnlinePaymentWebViewFactory(
                                parent, vm, scope, displayPaymentProgress, nav, displayError, displayErrorMessage, canceled
                            )
                        },
                        modifier = Modifier.fillMaxSize(),
                    )
                    // Drawn after the WebView inside the Box, so the spinner sits on top of it.
                    if (displayPaymentProgress.value) {
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    }
                }
            }
        }
    }

    // onDismissRequest is empty, so only OK closes the dialog; OK clears the flag first and then
    // runs the stored action.
    if (displayError.value) {
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                TextButton(onClick = {
                    displayError.value = false
                    displayErrorMessage.value.second()
                }) { BCText(stringResource(R.string.common_ok)) }
            },
            text = { BCText(displayErrorMessage.value.first) },
        )
    }
}
