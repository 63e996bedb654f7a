package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.IChildcareAdminEnrollmentFamilyEdition

/**
 * The status menu's items (StatusMenuContent), as a DropdownMenu content.
 */
internal fun statusMenuContent(
    edition: IChildcareAdminEnrollmentFamilyEdition,
    expand: MutableState<Boolean>,
    next: FocusRequester,
): @Composable ColumnScope.() -> Unit = {
    val scope = this
    with(StatusMenuContent(edition, expand, next)) { scope() }
}
