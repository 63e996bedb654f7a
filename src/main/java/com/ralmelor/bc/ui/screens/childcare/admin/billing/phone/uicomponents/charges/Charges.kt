/*
 * Renders the charges section of a billing program editor and the bottom sheet used to add or edit
 * a single charge, all through an IEditChargeVM receiver. Charges shows each item of vm.charges as
 * a button that opens its own sheet. Both that sheet and the one from createNewChargeBottomSheet
 * first call pickCharge to set the view model's editingCharge, then render EditCharge, which reads
 * editingCharge back. pickCharge must therefore run before EditCharge, or the form draws nothing.
 * Saving, deleting and choosing a predefined charge are left to the view model, and openNext is
 * called once a charge validates.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ChildcareAdminBillingProgramPreviewDataProvider
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.IChildcareAdminBillingProgramViewModel
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCButton
import com.ralmelor.bc.ui.theme.components.BCError
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.ui.theme.components.DropDownField
import com.ralmelor.bc.ui.theme.components.SheetConfirmHeader
import com.ralmelor.bc.ui.theme.components.alertDialog
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.components.bottomSheet

import java.util.UUID

/**
 * Returns a controller for a sheet whose content seeds the view model with a blank charge before
 * showing the shared form. The charge gets a random UUID string as id, an empty name, null
 * optional fields and the view model's currency. Callers show the sheet by passing
 * BottomSheetState.OPEN.
 */
@Composable
fun IEditChargeVM.createNewChargeBottomSheet(openNext: () -> Unit): (BottomSheetState) -> Unit {
    val vm = this
    return bottomSheet(backgroundColor = MaterialTheme.colorScheme.background) {
        val id = UUID.randomUUID().toString()
        vm.pickCharge(
            EditChargeVMActions.ChildcareBillingEditChargeData(
                id = id,
                name = "",
                description = null,
                note = null,
                quantity = null,
                amount = null,
                currency = vm.currency,
                childName = null
            )
        )
        // EditCharge reads the charge that pickCharge just stored, so swapping these two calls
        // would show the previous charge or nothing.
        vm.EditCharge(it, openNext)
    }
}

/**
 * Lays out a label beside a column that holds the charge entries, an add button when charges are
 * editable, and the current charges error. When autofocus is true, the add sheet opens once on
 * first composition.
 */
@Composable
fun IEditChargeVM.Charges(autofocus: Boolean = false, openNext: () -> Unit) {
    val vm = this

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 15.dp)
            .background(MaterialTheme.colorScheme.background)
            .padding(10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weights of 3 and 7 give the label 30% and the charge column 70% of the row width.
        val labelSize = 3
        val fieldSize = 7
        BCText(
            text = stringResource(id = R.string.billing_program_edit_charges),
            modifier = Modifier
                .weight(labelSize.toFloat()),
            textStyle = bcTextStyleDefaults(color = MaterialTheme.colorScheme.primary)
        )
        Column(
            modifier = Modifier
                .weight(fieldSize.toFloat())
                .fillMaxWidth(),
            horizontalAlignment = Alignment.Start
        ) {
            vm.charges.value.forEachIndexed { index, charge ->
                if (index != 0) {
                    Divider(modifier = Modifier.padding(vertical = 10.dp))
                }
                // Each charge gets its own sheet, which marks that charge as the one being edited
                // before it shows the form.
                val updateCharge = bottomSheet(backgroundColor = MaterialTheme.colorScheme.background) {
                    vm.pickCharge(charge)
                    vm.EditCharge(it, openNext)
                }

                val chargesNotEditableCauseDialog =
                    vm.chargesNotEditableCause.value?.let { alertDialog(it) }
                // When charges are locked but a cause is known, the button stays enabled so that a
                // tap can explain why. When they are locked with no cause, the button is disabled.
                val enabled = vm.chargesEditable.value || chargesNotEditableCauseDialog != null
                val contentPadding = PaddingValues(0.dp)
                // The explanation dialog takes priority over the sheet. The sheet opens only when
                // no cause is set.
                BCBackgroundButton(
                    onClick = {
                        if (chargesNotEditableCauseDialog != null)
                            chargesNotEditableCauseDialog.value = true
                        else updateCharge(BottomSheetState.OPEN) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = enabled,
                    contentPadding = contentPadding
                ) {

                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.Start
                    ) {

                        // Appends the child name in parentheses when present, so name "Lunch" and
                        // child "Sam" give "Lunch (Sam)". Without a child, the text ends in a
                        // trailing space.
                        BCText(
                            "${charge.name} ${charge.childName?.let { "($it)" } ?: ""}",
                            modifier = Modifier.padding(bottom = 3.dp), textStyle = vm.textStyle()
                        )
                        BCText(
                            charge.quantityAndCurrencyLabel(LocalContext.current),
                            modifier = Modifier.padding(bottom = 3.dp), textStyle = vm.textStyle()
                        )
                        // The description line appears only when a description is set.
                        charge.description?.let {
                            BCText(
                                it,
                                modifier = Modifier.padding(bottom = 3.dp), textStyle = vm.textStyle()
                            )
                        }
                    }
                }
            }
            if (vm.chargesEditable.value) {
                // This divider separates the add button from the list, so it is skipped when there
                // are no charges.
                if (vm.charges.value.isNotEmpty()) {
                    Divider(modifier = Modifier.padding(vertical = 10.dp))
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    val addCharge = vm.createNewChargeBottomSheet(openNext)
                    // Clears any earlier charges error before opening the add sheet, so a stale
                    // message does not stay under the list.
                    BCButton(onClick = {
                        vm.chargesError.value = null
                        addCharge(BottomSheetState.OPEN) },
                        contentPadding = PaddingValues(10.dp, 5.dp)
                    ) {
                        BCAddButtonContent()
                    }
                    // Keyed on Unit, this effect runs once while this row stays in composition,
                    // not on every recomposition. It opens the add sheet only when autofocus was
                    // requested.
                    LaunchedEffect(key1 = Unit) {
                        if (autofocus) {
                            addCharge(BottomSheetState.OPEN)
                        }
                    }
                }
            }
            // The error row is composed only while chargesError holds a value.
            vm.chargesError.value?.let {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    BCError(it)
                }
            }
        }

    }
}

/**
 * Draws the edit form for vm.editingCharge and nothing when it is null. The header offers save,
 * cancel and an overflow menu with delete. Save calls openNext only when validateCharge returns
 * true, and onSuccess also calls openNext.
 */
@Composable
fun IEditChargeVM.EditCharge(sheetControl: (BottomSheetState) -> Unit, openNext: () -> Unit) {
    val vm = this
    vm.editingCharge.value?.let { charge ->
        SheetConfirmHeader(
            coroutine = sheetControl,
            confirmLabel = stringResource(id = R.string.common_save),
            cancelLabel = stringResource(id = R.string.common_cancel),
            deleteButton = {
                val expanded = remember { mutableStateOf(false) }
                IconButton(onClick = { expanded.value = !expanded.value }) {
                    Icon(Icons.Default.MoreVert, contentDescription = null)
                }
                Spacer(modifier = Modifier.width(2.dp))
                DropdownMenu(expanded.value, onDismissRequest = { expanded.value = false }) {
                    // Delete removes the charge through the view model, then closes the sheet
                    // through the same control that opened it.
                    DropdownMenuItem({ Text(stringResource(id = R.string.common_delete)) },
                        onClick = {
                            vm.removeEditingCharge(charge)
                            sheetControl(BottomSheetState.CLOSE)
                        })
                }
            },
            onConfirm = {
                vm.validateCharge(charge).apply {
                    if (this) {
                        openNext()
                    }
                }
            },
            onSuccess = { openNext() },
            label = stringResource(id = R.string.billing_program_edit_charge)
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .padding(start = 20.dp, end = 20.dp, top = 10.dp, bottom = 20.dp),
            horizontalAlignment = Alignment.Start
        ) {

            // The predefined picker appears only when there are items to choose. Choosing one
            // passes it to pickCharge, which replaces the charge being edited.
            if (vm.predefinedCharges.value.items.isNotEmpty())
                DropDownField(
                    list = vm.predefinedCharges.value,
                    modifier = Modifier
                        .padding(bottom = 15.dp)
                        .border(
                            width = 1.dp,
                            color = MaterialTheme.colorScheme.secondary,
                            shape = RoundedCornerShape(5.dp)
                        ),
                    label = stringResource(id = R.string.home_add_one_time_charge_select_charge),
                    textStyle = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onBackground)
                ) {
                    vm.pickCharge(it)
                }

            // Each field composable gets the same charge instance that the header validates and
            // deletes.
            vm.ChargeNameUpdate(charge)
            Spacer(modifier = Modifier.height(10.dp))
            vm.ChargeDescriptionUpdate(charge)

            Spacer(modifier = Modifier.height(10.dp))
            vm.ChargeNoteUpdate(charge)
            Spacer(modifier = Modifier.height(10.dp))
            vm.ChargeQuantityUpdate(charge)
            Spacer(modifier = Modifier.height(10.dp))
            vm.ChargeAmountUpdate(charge)

        }
    }
}

/**
 * Shows the edit form for the first charge of the preview data, with no-op sheet control and
 * openNext.
 */
@Preview
@Composable
fun PreviewEditCharges(
    @PreviewParameter(
        ChildcareAdminBillingProgramPreviewDataProvider::class
    ) data: ThemingPreviewData<IChildcareAdminBillingProgramViewModel>
) {
    data.data?.let { vm ->
        ThemingPreview(data) {
            vm.pickCharge(vm.charges.value[0])
            vm.EditCharge({}, {})
        }
    }
}

/**
 * Shows the charges section only when the preview data has a program. data.data must be non-null
 * here.
 */
@Preview
@Composable
fun PreviewCharges(
    @PreviewParameter(
        ChildcareAdminBillingProgramPreviewDataProvider::class
    ) data: ThemingPreviewData<IChildcareAdminBillingProgramViewModel>
) {

    val vm = data.data!!
    vm.program.value?.let {
        ThemingPreview(data) {
            vm.Charges {}
        }
    }
}
