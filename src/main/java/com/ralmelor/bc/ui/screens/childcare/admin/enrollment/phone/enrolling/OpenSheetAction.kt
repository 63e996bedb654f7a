/*
 * Opposite of the close adapters: a zero-argument callback whose every call passes
 * BottomSheetState.OPEN to the wrapped action.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling

import com.ralmelor.bc.ui.theme.components.BottomSheetState

class OpenSheetAction(
    private val action: (BottomSheetState) -> Unit
) : () -> Unit {
    override fun invoke() {
        action(BottomSheetState.OPEN)
    }
}
