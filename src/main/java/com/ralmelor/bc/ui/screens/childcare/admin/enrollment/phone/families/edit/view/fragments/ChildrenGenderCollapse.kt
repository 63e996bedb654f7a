/*
 * Closes the gender dropdown when invoked by setting its shared expand flag to false.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.runtime.MutableState

internal class ChildrenGenderCollapse(private val expandGender: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expandGender.value = false
    }
}
