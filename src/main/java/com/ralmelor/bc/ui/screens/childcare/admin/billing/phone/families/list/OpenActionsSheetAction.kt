/*
 * Adapts a sheet-state setter into a no-argument callback that always requests the open state.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.list

import com.ralmelor.bc.ui.theme.components.BottomSheetState

class OpenActionsSheetAction(private val actionsSheet: (BottomSheetState) -> Unit) : () -> Unit {
    override operator fun invoke() {
        actionsSheet(BottomSheetState.OPEN)
    }
}
