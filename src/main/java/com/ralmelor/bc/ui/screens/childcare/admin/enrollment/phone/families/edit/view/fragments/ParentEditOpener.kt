/*
 * Suspending opener that waits 200 ms, calls startEditParent with the given parent, and then sends
 * OPEN to the sheet.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.AChildcareAdminEnrollmentFamilyEdition
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.IChildcareAdminEnrollmentFamilyEdition
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import kotlinx.coroutines.delay

private class ParentEditOpener(
    private val edition: IChildcareAdminEnrollmentFamilyEdition,
    private val parent: AChildcareAdminEnrollmentFamilyEdition.ParentData,
    private val editParent: (BottomSheetState) -> Unit,
) {
    /**
     * Must run in a coroutine; if it is cancelled during the delay, neither the edit start nor the
     * sheet opening happens.
     */
    suspend operator fun invoke() {
        // 1) Start editing the parent after a short delay
        delay(200)
        // Runs before OPEN is sent, so the edition has already switched to this parent when the
        // sheet is asked to open.
        edition.startEditParent(parent)

        // 2) Open the bottom sheet
        editParent(BottomSheetState.OPEN)
    }
}
