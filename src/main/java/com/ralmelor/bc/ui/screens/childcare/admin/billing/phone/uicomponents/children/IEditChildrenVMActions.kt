package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.children

import androidx.compose.runtime.MutableState
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ChildcareAdminBillingProgramChild

/**
 * The children of a billing program or invoice being edited, as rows for display, with the
 * selection and its error.
 */
interface IEditChildrenVMActions {
    val displayChildren: MutableState<List<List<ChildcareAdminBillingProgramChild>>>
    val children: MutableState<List<ChildcareAdminBillingChildSelection>>
    val childrenEditable: MutableState<Boolean>
    val childrenError: MutableState<String?>
    fun validateChildren(children: List<ChildcareAdminBillingChildSelection>): Boolean
}
