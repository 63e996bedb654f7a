/*
 * Zero-argument callback that passes BottomSheetState.OPEN to the injected sheet-state setter.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list

import com.ralmelor.bc.ui.theme.components.BottomSheetState

internal class OpenActionsSheet(
    private val actionsSheet: (BottomSheetState) -> Unit,
) : () -> Unit {
    override fun invoke() {
        actionsSheet(BottomSheetState.OPEN)
    }
}
