/*
 * Shows the parent row of the invoice edit screen as an extension on the edit view model, with a
 * label, the photo and name of invoice.parent. Tapping the row either raises an alert built from
 * parentNotEditableMessage or opens a bottom-sheet picker over invoice.parents. The picker selects
 * by setting each parent's selected state, and its Save action calls changeParent(). Both
 * alertDialog and parentPicker run during composition, before the button, so the click handler can
 * reach their controls.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountCircle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit.ChildcareAdminEditInvoiceViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit.IChildcareAdminEditInvoiceViewModel
import com.ralmelor.bc.ui.theme.components.BCAsyncImage
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.ui.theme.components.CircleCheckbox
import com.ralmelor.bc.ui.theme.components.alertDialog
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.components.bottomSheet
import com.ralmelor.bc.ui.theme.components.SheetConfirmHeader

@Composable
fun IChildcareAdminEditInvoiceViewModel.Parent(
    invoice: ChildcareAdminEditInvoiceViewModel.InvoiceData
) {
    // The first padding sits outside the background and leaves a 15dp gap below the row; the
    // second pads the content inside the background.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 15.dp)
            .background(MaterialTheme.colorScheme.background)
            .padding(10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // This stays null when there is no message, and the click handler reads null as "no
        // alert". Otherwise it holds the flag returned by alertDialog, which the click sets to
        // true.
        var parentNotEditable: MutableState<Boolean>? = null
        parentNotEditableMessage.value?.let {
            parentNotEditable = alertDialog(it)
        }

        // The sheet is set up on every composition, whether or not it is opened; the returned
        // function is later called with BottomSheetState.OPEN.
        val openParentPicker = parentPicker(invoice)

        // The button is enabled when a not-editable message exists, so the alert can still be
        // shown, or when there is more than one parent and parentEditable is true. For example,
        // with one parent and no message the button is disabled.
        BCBackgroundButton(
            // Shows the "not editable" alert when there is one, otherwise opens the parent picker
            onClick = {
                when {
                    // The !! is needed because a local var captured by a lambda cannot be
                    // smart-cast after the null check.
                    parentNotEditable != null -> parentNotEditable!!.value = true
                    else -> openParentPicker(BottomSheetState.OPEN)
                }
            },
            enabled = parentNotEditable != null || (invoice.parents.size > 1 && parentEditable.value),
            contentPadding = PaddingValues(0.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // Weights 3 and 7 split the row's width 30/70 between the label and the parent's
                // photo and name.
                BCText(
                    modifier = Modifier.weight(3f),
                    text = stringResource(id = R.string.invoice_edit_parent),
                    style = bcTextStyleDefaults(
                        color = MaterialTheme.colorScheme.primary,
                    )
                )

                Row(
                    modifier = Modifier.weight(7f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // The same account icon is the placeholder and the error image, so the icon
                    // also shows when a photo is missing or fails to load. this@Parent passes the
                    // view model receiver on.
                    BCAsyncImage(
                        invoice.parent.photoUrl,
                        "",
                        this@Parent,
                        placeholder = rememberVectorPainter(image = Icons.Rounded.AccountCircle),
                        error = rememberVectorPainter(image = Icons.Rounded.AccountCircle),
                    )

                    BCText(text = invoice.parent.name, modifier = Modifier.padding(start = 10.dp))
                }
            }
        }
    }
}

/**
 * Builds the picker sheet with Save and Cancel in its header. Confirming calls changeParent() and
 * then returns true.
 */
@Composable
private fun IChildcareAdminEditInvoiceViewModel.parentPicker(
    invoice: ChildcareAdminEditInvoiceViewModel.InvoiceData,
) = bottomSheet(
    header = {
        SheetConfirmHeader(it,

            stringResource(id = R.string.common_save),
            stringResource(id = R.string.common_cancel),
            title = stringResource(id = R.string.invoice_edit_change_parent),
            onConfirm = {
                changeParent()
                true
            }
        )
    },
    content = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The picker shows one row per entry, in list order; an empty list leaves the column
            // empty.
            for (parent in invoice.parents) {
                Row(
                    modifier = Modifier
                        .padding(vertical = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // Clearing every flag before setting this one keeps at most one parent
                    // selected, so the checkboxes act like radio buttons.
                    CircleCheckbox(
                        parent.selected,
                        onChecked = {
                            invoice.parents.forEach { it.selected.value = false }
                            parent.selected.value = true
                        }
                    )

                    Spacer(modifier = Modifier.width(10.dp))

                    // The name is also clickable and runs the same clear-then-set step, so tapping
                    // the text selects just as the checkbox does.
                    BCText(parent.name, modifier = Modifier.clickable {
                        invoice.parents.forEach { it.selected.value = false }
                        parent.selected.value = true
                    })
                }
            }
        }
    },
)
