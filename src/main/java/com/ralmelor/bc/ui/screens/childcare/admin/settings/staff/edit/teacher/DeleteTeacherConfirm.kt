/*
 * Confirm action for the delete-teacher alert. It first hides the alert by clearing the shared
 * flag, then asks the view model to delete, passing on the navigator.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher

import androidx.compose.runtime.MutableState

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

internal class DeleteTeacherConfirm(private val deleteTeacherAlert: MutableState<Boolean>, private val vm: IChildcareTeacherEditViewModel, private val nav: BCNavController) : Function0<Unit> {
    override fun invoke() {
        deleteTeacherAlert.value = false
        vm.delete(nav)
    }
}
