/*
 * Builds the Compose screen used both to create a new invoice and to edit an existing one,
 * including the one-time-charge edition that activeOTCEdition flags. All state and actions come
 * from IChildcareAdminCreateInvoiceViewModel, which is reloaded on resume and exposes the invoice,
 * the children and the saving flags. The header title and the body sections depend on whether the
 * invoice id is the creation marker -20. The body sections are chained through openNext callbacks,
 * so finishing one step opens the next bottom sheet: name, then new charge, then children, then
 * schedule. In one-time-charge edition the children and schedule sheets are never opened.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.creation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.getPreviewBCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.creation.schedule.Schedule
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.creation.schedule.showScheduleDetail
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.EditableName
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges.Charges
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges.createNewChargeBottomSheet
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.children.Children
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.children.displayChildrenBottomSheet
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.BCButtonBorderedGreen
import com.ralmelor.bc.ui.theme.components.BCButtonGreen
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

/**
 * top level Create and Edit Invoice screen (for both on time and regular edition)
 */
@Composable
fun DisplayChildcareAdminCreateInvoice(nav: BCNavController, vm: IChildcareAdminCreateInvoiceViewModel) {
    // vm.load() is handed to OnResume instead of being called in the composable body, where it
    // would run again on every recomposition.
    OnResume {
        vm.load()
    }

    // Both lambdas capture nav so the view model can navigate once a save finishes; saveAsActive
    // is shared by both header layouts below.
    val saveAsDraft = { vm.saveAsDraft(nav) }
    val saveAsActive = { vm.saveAndActivate(nav) }
    BackHeaderLayout(
        nav = nav,
        centerContent = {
            Row(
                Modifier
                    .fillMaxWidth(0.8f)
                    .background(MaterialTheme.colorScheme.background)
                    .padding(top = 12.dp, bottom = 12.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Until load() fills vm.invoice the centre Row stays empty, so no wrong title
                // appears before the id is known.
                vm.invoice.value?.also { invoice ->
                    BCText(
                        // an id of -20 marks an invoice that is being created
                        if (invoice.id == -20L)
                            stringResource(R.string.invoice_create_title)
                        else
                            stringResource(R.string.invoice_edit_title),
                        modifier = Modifier.padding(start = 20.dp)
                    )
                }
            }
        },
        rightContent = {
            if (vm.activeOTCEdition.value)
                Row(Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp, bottom = 16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top) {
                    // One-time-charge edition offers a single button that still calls
                    // saveAndActivate and shows no draft option, with a common save label instead
                    // of the create label.
                    BCButtonGreen(
                        onClick = saveAsActive,
                        loading = vm.saving
                    ) { Text(stringResource(R.string.common_save)) }
                }
            else
            Column(Modifier
                .background(MaterialTheme.colorScheme.background)
                .padding(top = 24.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    Row(
                        Modifier
                            .align(Alignment.Center),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The draft button follows savingDraft while the create button follows
                        // saving, so only the button that was pressed shows a loading state.
                        BCButtonBorderedGreen(
                            onClick = saveAsDraft,
                            loading = vm.savingDraft
                        ) { Text(stringResource(R.string.invoice_save_as_draft)) }
                        Spacer(Modifier.width(20.dp))
                        BCButtonGreen(
                            onClick = saveAsActive,
                            loading = vm.saving
                        ) { Text(stringResource(R.string.invoice_create)) }
                    }
                }
            }
        }
    ) { padding ->
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(20.dp))
            // The whole form is hidden while the invoice is null, so every section below can
            // assume loaded invoice data.
            vm.invoice.value?.also { invoice ->
                val showSchedule = vm.showScheduleDetail()
                // The sheet receives a new list built from copy() results rather than the objects
                // held in vm.children. Its trailing lambda runs when the children step is finished
                // and moves on to the schedule sheet.
                val showChildren = vm.displayChildrenBottomSheet(
                    vm.children.value.map { it.copy() }
                ) {
                    if (!vm.activeOTCEdition.value) {
                        showSchedule(BottomSheetState.OPEN)
                    }
                }
                // Both openers check activeOTCEdition each time they are called rather than once,
                // so a change to the flag after composition is still respected.
                val openSchedule = {
                    if (!vm.activeOTCEdition.value) {
                        showSchedule(BottomSheetState.OPEN)
                    }
                }
                val openChildren = {
                    if (!vm.activeOTCEdition.value) {
                        showChildren(BottomSheetState.OPEN)
                    }
                }
                // Finishing the new-charge sheet calls openChildren, which continues the chain to
                // the children step.
                val showNewCharge = vm.createNewChargeBottomSheet(openChildren)
                // A new invoice (id -20) has no name section, so its flow starts at charges. For
                // example, id 57 shows the name first, and its openNext opens the new-charge
                // sheet.
                if (invoice.id != -20L) {
                    // Keying remember on showNewCharge keeps the same lambda instance across
                    // recompositions until a different sheet opener is returned.
                    val openCharge = remember(showNewCharge) {
                        {
                            showNewCharge(BottomSheetState.OPEN)
                        }
                    }
                    vm.Name(
                        invoice = invoice,
                        openNext = openCharge
                    )
                }
                // Autofocus is on only while creating, because charges are then the first section
                // shown.
                vm.Charges(
                    autofocus = invoice.id == -20L,
                    openNext = openChildren
                )
                vm.Children(
                    openNext = openSchedule
                ) {}
                vm.Schedule()
            }
        }
    }
}

/**
 * Renders the invoice name through EditableName and locks editing during one-time-charge edition.
 */
@Composable
fun IChildcareAdminCreateInvoiceViewModel.Name(
    invoice: ChildcareAdminCreateInvoiceViewModel.InvoiceData,
    openNext: () -> Unit
) {
    EditableName(
        data = invoice,
        editable = !activeOTCEdition.value,
        openNext = openNext
    )
}

/**
 * Two previews render the screen: one at a fixed 644dp height and one on a Pixel 7 device frame.
 */
@Preview(locale = "en", heightDp = 644)
@Preview(device = Devices.PIXEL_7, locale = "en")
@Composable
fun Preview(
    @PreviewParameter(PreviewDataProvider::class) data: ThemingPreviewData<IChildcareAdminCreateInvoiceViewModel?>
) {
    ThemingPreview(data) {
        getPreviewBCNavController().apply {
            // The preview provider has to supply a non-null view model, because data.data!! throws
            // on null.
            DisplayChildcareAdminCreateInvoice(this, data.data!!)
        }
    }
}
