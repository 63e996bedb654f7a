/*
 * Renders the phone screen for editing one invoice, driven entirely by a view model that it reads
 * state from and calls into. Each time the screen resumes it asks the view model to load, and the
 * back-header layout then shows the invoice name in the header, an optional Save button in the
 * second slot and a scrolling body. The body reads the invoice from the view model and, once it is
 * non-null, composes the resume, due date, parent, charges and transactions sections from top to
 * bottom. A preview wraps the same screen in themed preview data.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.getPreviewBCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit.fragments.DueDate
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit.fragments.Parent
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit.fragments.Resume
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit.fragments.Transactions
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges.Charges
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.BCButtonGreen
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

@Composable
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
fun DisplayChildcareAdminEditInvoice(nav: BCNavController, vm: IChildcareAdminEditInvoiceViewModel) {
    // Loading on resume rather than once on first composition refetches the invoice whenever the
    // screen comes back to the foreground, including after returning from another screen.
    OnResume {
        vm.load()
    }

    BackHeaderLayout(nav,
        {
            val spacing = 12.dp
            Row (
                    modifier = Modifier
                            .fillMaxWidth(0.8f)
                            .background(MaterialTheme.colorScheme.background)
                            .padding(top = spacing, bottom = spacing),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
            ) {
                // Shows an empty name while the invoice is still null, for example before the
                // first load has finished.
                BCText(text = vm.invoice.value?.name ?: "", modifier = Modifier.padding(start = 20.dp))
            }
        },
        {
            // The Save button is composed only while the view model reports the invoice as
            // editable; otherwise this slot renders nothing.
            if (vm.editable.value) {
                Column(
                        modifier = Modifier
                                .background(MaterialTheme.colorScheme.background)
                                .padding(top = 24.dp, bottom = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                ) {
                    Box(modifier = Modifier
                            .fillMaxWidth(),
                            contentAlignment = Alignment.TopStart
                    ) {
                        Row(modifier = Modifier
                                .align(Alignment.Center),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                        ) {
                            // The navigation controller goes to save so the view model can handle
                            // what follows, and the saving state is passed as the button's loading
                            // flag.
                            BCButtonGreen(
                                    { vm.save(nav) },
                                    loading = vm.saving,
                            ) {
                                BCText(
                                        text = "Save"
                                )
                            }
                        }
                    }
                }
            }
        }
    ) {
        // The remembered scroll state keeps the scroll position across recompositions caused by
        // invoice or saving state changes.
        val scrollState = rememberScrollState()
        // Applies the padding the layout passes into the body, so the sections are not drawn under
        // the header or the button slot.
        Column(modifier = Modifier
                .padding(it)
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface)
                .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
            // Reading the state once into a local lets the null check smart-cast it, so every
            // section below receives the same non-null invoice.
            val invoice = vm.invoice.value
            if (invoice != null) {
                vm.Resume(invoice)
                vm.DueDate(invoice)
                vm.Parent(invoice)
                vm.Charges(false) {

                }
                vm.Transactions(nav, invoice)
            }
        }
    }
}
//******************************************************************************************************************************************************
@Composable
@Preview
fun Preview(@PreviewParameter(PreviewDataProvider::class) data: ThemingPreviewData<IChildcareAdminEditInvoiceViewModel>) {
    ThemingPreview(data) {
        // Fails with a null pointer exception if the preview provider supplies no view model.
        DisplayChildcareAdminEditInvoice(getPreviewBCNavController(), data.data!!)
    }
}
