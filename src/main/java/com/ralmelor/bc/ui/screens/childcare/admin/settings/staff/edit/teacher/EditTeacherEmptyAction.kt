/*
 * Stateless no-op callback, usable wherever a () -> Unit is required.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher

private object EditTeacherEmptyAction : () -> Unit {
    override fun invoke() {}
}
