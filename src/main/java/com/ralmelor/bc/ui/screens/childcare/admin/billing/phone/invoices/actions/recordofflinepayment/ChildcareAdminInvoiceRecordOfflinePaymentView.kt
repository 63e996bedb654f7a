/*
 * Shows a form for recording an offline payment against one invoice, with all form state held by
 * the view model passed in. The invoice is loaded through vm.load() inside OnResume, and the body
 * stays empty until vm.invoice holds a value. Once it does, the screen shows an invoice card,
 * amount and note fields, a payment-mode dropdown, a date picker and a send-receipt checkbox. The
 * bottom-bar button submits through onRecordPaymentClick. The only state owned here is whether the
 * date dialog is open.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.recordofflinepayment

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.screens.childcare.admin.getPreviewBCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCButtonGreen
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BCTextField
import com.ralmelor.bc.ui.theme.components.DropDownField
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

@Composable
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
fun DisplayChildcareAdminInvoiceRecordOfflinePaymentView(nav: BCNavController, vm: IChildcareAdminInvoiceRecordOfflinePaymentViewModel)
{
    // Loading is tied to OnResume rather than run directly in the composable body, so it is not
    // repeated on every recomposition.
    OnResume {
        vm.load()
    }

    BackHeaderLayout(
            nav = nav,
            headerTitle = stringResource(R.string.record_offline_credit_title),
            buttonBottomBar = {
                Row(Modifier
                        .fillMaxWidth()
                        .padding(vertical = 5.dp),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Center)
                {
                    // The button is enabled by vm.paymentEnabled and shows loading from vm.saving.
                    // A click passes both vm and nav to onRecordPaymentClick, which is defined
                    // outside this composable.
                    BCButtonGreen(enabled = vm.paymentEnabled.value, loading = vm.saving, onClick = { onRecordPaymentClick(vm, nav) },  content = { RecordPaymentButtonLabel() } )
                }
            }
    )
    {
        // padding(it) comes first so the content clears the header and the bottom bar. The
        // background then fills that inset area, and the final 20.dp padding only insets the
        // children.
        Column(
                modifier = Modifier
                        .padding(it)
                        .background(MaterialTheme.colorScheme.surface)
                        .fillMaxSize()
                        .padding(20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
            // Copying the state value into a local val lets the null check smart-cast invoice for
            // the whole block, including invoice.parent further down.
            val invoice = vm.invoice.value
            if (invoice != null)
            {
                Card(
                        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.background),
                        border = BorderStroke(2.dp, MaterialTheme.colorScheme.primary),
                        modifier = Modifier.fillMaxWidth()
                ) {
                    InvoiceCardContent(invoice)
                }
                Spacer(modifier = Modifier.height(40.dp))
                // This requester is attached to the note field. Like the dialog flag below, it is
                // remembered so it survives recomposition.
                val focusRequester = remember { FocusRequester() }
                // Starts false, so the date dialog is hidden until the date button sets it.
                // Because it uses remember rather than rememberSaveable, an open dialog is not
                // restored after the activity is recreated.
                val showDatePickerDialog = remember { mutableStateOf(false) }
                // The amount field uses a decimal keyboard, and its IME action is Next rather than
                // Done.
                BCTextField(
                        text = vm.amount,
                        label = stringResource(R.string.record_offline_credit_payment_amount),
                        modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 5.dp),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Next)
                )
                // The dropdown shows vm.paymentModes and reports each new choice to
                // vm.selectPaymentMode.
                DropDownField(
                        model = vm.paymentModes,
                        onSelectionChanged = { vm.selectPaymentMode(it) },
                        label = stringResource(R.string.record_offline_credit_payment_method),
                        modifier = Modifier.background(MaterialTheme.colorScheme.background)
                )
                Spacer(modifier = Modifier.height(20.dp))

                // The dialog is composed only while the flag is true. Both the dismiss and confirm
                // paths receive the same flag, so either one can close it.
                if (showDatePickerDialog.value)
                {
                    // The picker content gets vm, so the chosen date goes to the view model rather
                    // than to local state.
                    DatePickerDialog(onDismissRequest = { showDatePickerDialog.dismissDatePicker() }, confirmButton = { DatePickerConfirmButton(showDatePickerDialog) }, content = { DatePickerContent(vm) })
                }

                Row(modifier = Modifier.padding(bottom = 20.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // The label is built from vm, so the button text follows whatever date the
                    // view model holds.
                    BCBackgroundButton(
                            onClick = { showDatePickerDialog.openDatePicker() },
                            modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 5.dp, bottom = 5.dp),
                            containerColor = MaterialTheme.colorScheme.secondaryContainer,
                            contentPadding = PaddingValues(15.dp, 10.dp),
                            content = { DatePickerButtonLabel(vm) }
                    )
                }

                // Both locals are read here, during composition, because the onDone lambda runs
                // later as an event handler, where composition locals cannot be read.
                val keyboardController = LocalSoftwareKeyboardController.current
                val focusManager = LocalFocusManager.current
                BCTextField(
                        text = vm.note,
                        label = stringResource(R.string.record_offline_credit_note),
                        keyboardActions = KeyboardActions(onDone = { onNoteNext(keyboardController, focusManager) }),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                        modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 5.dp)
                                .focusRequester(focusRequester)
                )
                Row(Modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                    // The new checked value given to onCheckedChange is ignored.
                    // onSendReceiptChanged receives only vm, so the checkbox reflects
                    // vm.sendReceipt alone.
                    Checkbox(checked = vm.sendReceipt.value, onCheckedChange = { onSendReceiptChanged(vm) })
                    // The parent from the invoice is formatted into the label. The label is also
                    // clickable, through its own handler, to give a larger tap target.
                    BCText(value = stringResource(R.string.record_offline_credit_send_receipt_to, invoice.parent), modifier = Modifier.clickable { onSendReceiptTextClick(vm) })
                }
            }
        }
    }
}

@Composable
fun Preview(@PreviewParameter(PreviewDataProvider::class) data: ThemingPreviewData<IChildcareAdminInvoiceRecordOfflinePaymentViewModel>)
{
    ThemingPreview(data)
    {
        // data.data!! throws if the preview provider supplies no view model.
        DisplayChildcareAdminInvoiceRecordOfflinePaymentView(getPreviewBCNavController(), data.data!!)
    }
}
