/*
 * Dismiss action for the delete-teacher alert: it only clears the shared flag, so nothing is
 * deleted.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher

import androidx.compose.runtime.MutableState

internal class DismissDeleteAlert(private val deleteTeacherAlert: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        deleteTeacherAlert.value = false
    }
}
