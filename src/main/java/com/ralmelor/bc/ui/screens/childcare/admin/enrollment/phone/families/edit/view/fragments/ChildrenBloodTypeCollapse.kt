/*
 * Closes the blood-type dropdown when invoked by setting its shared expand flag to false.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.runtime.MutableState

internal class ChildrenBloodTypeCollapse(private val expand: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expand.value = false
    }
}
