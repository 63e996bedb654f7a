package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.IChildcareAdminEnrollmentFamilyEdition
import com.ralmelor.bc.ui.theme.components.BottomSheetState

// Opens the birthday sheet when no birthday is set yet; always reports success.
class EditAddressBirthdayCheck(
    private val edition: IChildcareAdminEnrollmentFamilyEdition,
    private val birthDaySheetState: (BottomSheetState) -> Unit
) :
    () -> Boolean {
    override fun invoke(): Boolean {
        // Only a missing birthday opens the sheet; an already set birthday leaves the sheet state
        // untouched.
        if (edition.childBirthday.value == null)
            birthDaySheetState(BottomSheetState.OPEN)
        return true
    }

}
