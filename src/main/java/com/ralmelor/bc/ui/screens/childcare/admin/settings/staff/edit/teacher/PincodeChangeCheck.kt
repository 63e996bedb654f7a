/*
 * Value-change callback that ignores both the old and new field values and asks the view model to
 * rerun checkPincode.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher

import androidx.compose.ui.text.input.TextFieldValue

internal class PincodeChangeCheck(
    private val vm: IChildcareTeacherEditViewModel
) : (TextFieldValue, TextFieldValue) -> Unit {
    override fun invoke(old: TextFieldValue, new: TextFieldValue) = vm.checkPincode()
}
