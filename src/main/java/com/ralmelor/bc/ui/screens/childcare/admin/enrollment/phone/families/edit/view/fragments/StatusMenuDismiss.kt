/*
 * Dismissing only clears the flag and leaves childStatus and focus as they were, unlike selecting
 * an item in StatusMenuContent.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.runtime.MutableState

/**
 * Closes the status dropdown.
 */
private class StatusMenuDismiss(private val expand: MutableState<Boolean>) {
    operator fun invoke() {
        expand.value = false
    }
}
