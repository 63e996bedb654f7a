/*
 * Renders a screen for adding a credit to an invoice, driven by a view model that holds the
 * invoice, the four editable field values and a saving flag. The screen asks the view model to
 * load through OnResume. It shows the invoice card and the input fields only while vm.invoice
 * holds a non-null value. The save button in the header's action row hands the navigation
 * controller to vm.addCredit. A preview entry point renders the same screen from supplied preview
 * data.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.addcredit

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
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.screens.childcare.admin.getPreviewBCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.BCButtonGreen
import com.ralmelor.bc.ui.theme.components.BCTextField
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

@Composable
fun DisplayChildcareAdminInvoiceAddCredit(nav: BCNavController, vm: IChildcareAdminInvoiceAddCreditViewModel) {
    // Loading goes through OnResume instead of running as a plain call in the composable body;
    // until vm.invoice becomes non-null, the content column below stays empty.
    OnResume { vm.load() }
    BackHeaderLayout(
        nav = nav,
        title = stringResource(id = R.string.invoice_add_credit_title),
        actions = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 5.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                // The view model receives nav with the save request, and vm.saving drives the
                // button's loading state.
                BCButtonGreen({ vm.addCredit(nav) }, loading = vm.saving) {
                    Text(stringResource(id = R.string.save))
                }
            }
        }
    ) {
        // Modifier order matters here: padding(it) first applies the header layout's inner
        // padding, then the surface background is drawn, and the trailing 20.dp padding sits
        // inside that background, so the margin is filled with the surface color.
        Column(
            modifier = Modifier
                .padding(it)
                .background(MaterialTheme.colorScheme.surface)
                .fillMaxSize()
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // apply makes the invoice the receiver, so this@apply hands that same non-null invoice
            // to invoiceCardContent; when the value is null, neither the card nor the fields are
            // composed.
            vm.invoice.value?.apply {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(MaterialTheme.colorScheme.background),
                    border = BorderStroke(2.dp, MaterialTheme.colorScheme.primary)
                ) { invoiceCardContent(invoice = this@apply) }
                Spacer(modifier = Modifier.height(40.dp))
                // Each field's Next action moves focus on to the following field
                val nameRequester = remember { FocusRequester() }
                // The requesters are remembered so the same instances survive recomposition; a new
                // FocusRequester on each pass would be detached from the fields it was given to.
                val amountRequester = remember { FocusRequester() }
                val descriptionRequester = remember { FocusRequester() }
                val focusManager = LocalFocusManager.current
                val keyboardController = LocalSoftwareKeyboardController.current
                // Each requester is attached to the field after the one whose name it carries:
                // nameRequester sits on the amount field, amountRequester on description, and
                // descriptionRequester on note, so pressing Next in one field focuses the next
                // field down.
                BCTextField(
                    label = stringResource(id = R.string.invoice_add_credit_credit_name),
                    value = vm.creditName,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = { nameRequester.requestFocus() }),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(0.dp, 0.dp, 0.dp, 5.dp),
                )
                // KeyboardType.Decimal only selects the soft keyboard layout; nothing here limits
                // what text ends up in vm.amount.
                BCTextField(
                    label = stringResource(id = R.string.invoice_add_credit_amount),
                    value = vm.amount,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next, keyboardType = KeyboardType.Decimal,),
                    keyboardActions = KeyboardActions(onNext = { amountRequester.requestFocus() }),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(0.dp, 0.dp, 0.dp, 5.dp)
                        .focusRequester(nameRequester),
                )
                BCTextField(
                    label = stringResource(id = R.string.invoice_add_credit_description),
                    value = vm.description,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = { descriptionRequester.requestFocus() }),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(0.dp, 0.dp, 0.dp, 5.dp)
                        .focusRequester(amountRequester),
                )
                // As the last field, note uses Done instead of Next: it hides the keyboard when a
                // controller is available (it can be null) and clears focus from every field.
                BCTextField(
                    label = stringResource(id = R.string.invoice_add_credit_note),
                    value = vm.note,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = {
                        keyboardController?.hide()
                        focusManager.clearFocus()
                    }),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(0.dp, 0.dp, 0.dp, 5.dp)
                        .focusRequester(descriptionRequester),
                )
            }
        }
    }
}


@Composable
@Preview
fun Preview(
    @PreviewParameter(PreviewDataProvider::class)
    data: ThemingPreviewData<IChildcareAdminInvoiceAddCreditViewModel>
) {
    // The preview uses a preview navigation controller, and data.data!! throws if the preview
    // provider supplies no view model.
    ThemingPreview(data) { DisplayChildcareAdminInvoiceAddCredit(getPreviewBCNavController(), data.data!!) }
}
