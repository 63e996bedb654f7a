/*
 * Collapses the child section when invoked by setting its shared expanded flag to false.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.runtime.MutableState

internal class ChildrenChildCollapse(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
