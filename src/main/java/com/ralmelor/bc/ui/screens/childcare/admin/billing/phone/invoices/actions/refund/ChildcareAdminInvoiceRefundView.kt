/*
 * Renders a screen for refunding or voiding an invoice, with every section driven by state read
 * from the view model. The load is started from an OnResume block. The invoice card appears once
 * the invoice value is non-null. The transaction picker, an optional information block and a note
 * field appear only once the transactions value is non-null and non-empty, while an empty list
 * raises an alert whose close is handled by noTransactionDismiss. The bottom bar's green button
 * submits through refundSubmitAction and shows loading while vm.saving is set.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.refund

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.previewBCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.DisplayInformation
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.alertDialog
import com.ralmelor.bc.ui.theme.components.BCButtonGreen
import com.ralmelor.bc.ui.theme.components.BCError
import com.ralmelor.bc.ui.theme.components.BCTextField
import com.ralmelor.bc.ui.theme.components.DropDownHolder
import com.ralmelor.bc.ui.theme.components.DropDownItemField
import com.ralmelor.bc.ui.theme.components.DropDownField
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

@Composable
fun DisplayChildcareAdminInvoiceRefundView(nav: BCNavController, vm: IChildcareAdminInvoiceRefundViewModel) {
    // vm.load is the OnResume block, and the sections below stay hidden until the values it fills
    // are non-null.
    OnResume {
        vm.load()
    }
    BackHeaderLayout(nav, stringResource(R.string.invoice_refund_void_title), bottomBar = {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 5.dp), Arrangement.Center, Alignment.Top) {
            // The button sits in the bottom bar outside the invoice and transaction checks, so it
            // is drawn even before either value is available.
            BCButtonGreen(refundSubmitAction(vm, nav), loading = vm.saving) {
                refundButtonLabel()
            }
        }
    }) {
        Column(modifier = Modifier
            .padding(it)
            .background(MaterialTheme.colorScheme.surface)
            .fillMaxSize()
            .padding(20f.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Nothing in the body is drawn while the invoice is null, and the nested let adds a
            // second gate: transactions must also be non-null before the picker or the empty-list
            // alert can appear.
            vm.invoice.value?.let { invoice ->
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.background
                    ),
                    border = BorderStroke(2.dp, MaterialTheme.colorScheme.primary)
                ) {
                    invoiceCardContent(invoice)
                }
                Spacer(modifier = Modifier.height(40.dp))

                vm.transactions.value?.let { transactions ->
                    if (transactions.isEmpty()) {
                        // alertDialog supplies a delegated flag, and it is set to true on each
                        // composition while the list is empty, so the alert is requested again
                        // whenever this branch recomposes.
                        var showError by alertDialog(
                            text = stringResource(R.string.invoice_refund_no_transaction),
                            onClose = noTransactionDismiss(vm, nav)
                        )
                        showError = true
                    } else {
                        val label = stringResource(R.string.invoice_refund_void_select_transaction)
                        // Each item's value is the transaction object itself, and a pick is
                        // forwarded by calling the handler that transactionSelected(vm) returns
                        // with the selected item.
                        DropDownField(
                            holder = DropDownHolder(transactions.map {
                                // Each entry reads "[date] amount" and carries the transaction itself
                                DropDownItemField(
                                    "[${it.date}] ${it.amount}",
                                    selected = it.selected,
                                    value = it
                                )
                            }),
                            modifier = Modifier.background(MaterialTheme.colorScheme.background),
                            label = label
                        ) { selected ->
                            transactionSelected(vm)(selected)
                        }
                        // The current transactionSelectionError value is passed on each
                        // composition, so the message shown follows that state.
                        BCError(vm.transactionSelectionError.value)
                        Spacer(modifier = Modifier.height(20f.dp))
                        // The block is shown only when childcareInformation is non-null, but that
                        // value is not read here. DisplayInformation is called on vm with
                        // childcareId instead.
                        vm.childcareInformation.value?.let {
                            vm.DisplayInformation(nav = nav, childcareId = vm.childcareId)
                            Spacer(modifier = Modifier.height(20f.dp))
                        }

                        // The keyboard controller and focus manager read from composition locals
                        // here are handed to invoiceNoteDone, which builds the action run when
                        // Done is pressed on the note field.
                        val keyboardController = LocalSoftwareKeyboardController.current
                        val focusManager = LocalFocusManager.current
                        val hint = stringResource(R.string.invoice_refund_void_note)
                        BCTextField(
                            vm.note,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 5.dp), hint = hint, keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done), keyboardActions = KeyboardActions(invoiceNoteDone(keyboardController, focusManager))
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun Preview(@PreviewParameter(PreviewDataProvider::class) data: ThemingPreviewData<IChildcareAdminInvoiceRefundViewModel>) {
    ThemingPreview(data) {
        // data.data is asserted non-null, so a preview entry without data throws when the preview
        // renders.
        DisplayChildcareAdminInvoiceRefundView(nav = previewBCNavController, vm = data.data!!)
    }
}
