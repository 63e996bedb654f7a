/*
 * Provides the header for the charge-description bottom sheet, built from the shared confirm
 * header with a Done action and the description title.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.ui.theme.components.SheetConfirmHeader

object ChargeDescriptionUpdateComposables {
    /**
     * The lambda's argument is passed straight through as onClose, so the caller decides what to
     * do with the sheet state when the header closes.
     */
    internal val chargeDescriptionSheetHeader = @Composable { it: (BottomSheetState) -> Unit ->
        SheetConfirmHeader(
            onClose = it,
            actionTextConfirm = stringResource(R.string.common_done),
            title = stringResource(R.string.billing_program_edit_charge_description)
        )
    }
}
