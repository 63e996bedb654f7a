/*
 * Wraps a Boolean MutableState as a no-argument action that sets it true and never clears it.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.forms

import androidx.compose.runtime.MutableState

class SetConfirmDeleteAction(
    private val confirmDelete: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        confirmDelete.value = true
    }
}
