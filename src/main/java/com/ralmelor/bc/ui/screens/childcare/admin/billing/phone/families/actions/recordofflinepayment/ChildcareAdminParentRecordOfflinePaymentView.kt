/*
 * Draws a form for recording a payment against one parent: a bordered parent card, an amount
 * field, a payment mode drop-down, a date button that opens a date picker dialog, a note field and
 * a send-receipt checkbox. All form values live in the view model; the fields read its state and
 * write back through it, and the green bottom button hands the whole form to vm.recordPayment. The
 * only state kept by the screen itself is whether the date dialog is open. Nothing below the
 * header is drawn until vm.parent holds a value, which the screen asks for by calling vm.load()
 * from OnResume.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.recordofflinepayment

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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.getPreviewBCNavController
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCButtonGreen
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BCTextField
import com.ralmelor.bc.ui.theme.components.DropDownField
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DisplayChildcareAdminParentRecordOfflinePaymentView(
    nav: BCNavController,
    vm: IChildcareAdminParentRecordOfflinePaymentViewModel
) {
    // Loading goes through the OnResume helper, and the form below depends on vm.parent, so the
    // fields stay hidden until the view model fills it.
    OnResume {
        vm.load()
    }

    BackHeaderLayout(
        nav = nav,
        title = stringResource(R.string.record_offline_credit_title),
        bottomButton = {
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 5.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The button's spinner follows vm.saving, and nav is passed into recordPayment, so
                // any navigation after saving is decided by the view model rather than by this
                // screen.
                BCButtonGreen(
                    onClick = { vm.recordPayment(nav) },
                    loading = vm.saving,
                    content = ComposableSingletons.ChildcareAdminParentRecordOfflinePaymentViewKt.saveLabel,
                )
            }
        },
    ) { padding: PaddingValues ->
        Column(
            modifier = Modifier
                .padding(padding)
                .background(MaterialTheme.colorScheme.surface)
                .fillMaxSize()
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The early return skips every call below it, including the remember calls, so the
            // focus requester and the dialog flag exist only while parent is non-null; if parent
            // turns null again they leave the composition and the flag restarts as false.
            val parent = vm.parent.value
            if (parent == null) {
                // Nothing to show until the parent is loaded.
                return@Column
            }
            Card(
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.background
                ),
                modifier = Modifier.fillMaxWidth(),
                border = BorderStroke(2.dp, MaterialTheme.colorScheme.primary),
                content = { ParentCardContent(parent = parent, vm = vm).invoke(this) }
            )
            Spacer(Modifier.height(40.dp))
            val amountFocusRequester = remember { FocusRequester() }
            // The flag is set to true by the date button and to false by both dismissing the
            // dialog and pressing its OK button.
            var datePickerVisible by remember { mutableStateOf(false) }
            // The amount is bound to vm.amount; the Decimal keyboard only limits which keys are
            // offered, and any parsing or validation happens outside this screen.
            BCTextField(
                text = vm.amount,
                placeholder = stringResource(R.string.record_offline_credit_payment_amount),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Decimal,
                    imeAction = ImeAction.Next
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 5.dp)
            )
            // The chosen option is handed straight to vm.selectPaymentMode, and this screen keeps
            // no copy of it.
            DropDownField(
                options = vm.paymentModes,
                onValueChange = { vm.selectPaymentMode(it) },
                modifier = Modifier.background(MaterialTheme.colorScheme.background),
                placeholder = stringResource(R.string.record_offline_credit_payment_method)
            )
            Spacer(Modifier.height(20.dp))

            // OK only closes the dialog, the same as dismissing it, so the picked date must
            // already be pushed to the view model by DatePickerContent(vm) as the user selects it.
            if (datePickerVisible) {
                DatePickerDialog(
                    onDismissRequest = { datePickerVisible = false },
                    confirmButton = { TextButton(onClick = { datePickerVisible = false }, content = ComposableSingletons.ChildcareAdminParentRecordOfflinePaymentViewKt.datePickerOkLabel) },
                    content = { DatePickerContent(vm).invoke(this) }
                )
            }

            Row(
                modifier = Modifier.padding(bottom = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Tapping the full-width button opens the dialog, and DateRowButtonContent(vm)
                // draws the button's label from the view model.
                BCBackgroundButton(
                    onClick = { datePickerVisible = true },
                    modifier = Modifier.fillMaxWidth().padding(top = 5.dp, bottom = 5.dp),
                    contentPadding = PaddingValues(15.dp, 10.dp),
                    backClr = MaterialTheme.colorScheme.secondaryContainer,
                    content = { DateRowButtonContent(vm) }
                )
            }

            // Both handles are read during composition and captured by the onDone lambda below,
            // because a keyboard action cannot read composition locals itself.
            val keyboardController = LocalSoftwareKeyboardController.current
            val focusManager = LocalFocusManager.current
            // Done on the note field hides the software keyboard and clears focus, so editing ends
            // without moving to another field.
            BCTextField(
                text = vm.note,
                placeholder = stringResource(R.string.record_offline_credit_note),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                }),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 5.dp)
                    .focusRequester(amountFocusRequester)
            )

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The checkbox and its label both change the same vm.sendReceipt flag, so tapping
                // the text has the same effect as tapping the box.
                Checkbox(
                    checked = vm.sendReceipt.value,
                    onCheckedChange = { vm.sendReceipt.value = it }
                )
                // The label puts parent.name into the string resource, which is safe to read here
                // because of the null check on parent above.
                BCText(
                    text = stringResource(R.string.record_offline_credit_send_receipt_to, parent.name),
                    modifier = Modifier.clickable { vm.sendReceipt.value = !vm.sendReceipt.value }
                )
            }
        }
    }
}

/**
 * Renders the screen for previews, using the nav controller from getPreviewBCNavController and the
 * view model supplied by PreviewDataProvider; data.data!! throws if the provider supplies no view
 * model.
 */
@Composable
fun Preview(
    @PreviewParameter(PreviewDataProvider::class) data: ThemingPreviewData<IChildcareAdminParentRecordOfflinePaymentViewModel>
) {
    ThemingPreview(data) {
        DisplayChildcareAdminParentRecordOfflinePaymentView(
            nav = getPreviewBCNavController(),
            vm = data.data!!
        )
    }
}
