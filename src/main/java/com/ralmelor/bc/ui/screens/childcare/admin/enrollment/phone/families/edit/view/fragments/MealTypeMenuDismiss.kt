/*
 * Wraps the meal menu's expand state so a dismiss callback becomes a plain call that sets it to
 * false.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.edit.view.fragments

import androidx.compose.runtime.MutableState

/**
 * Closes the meal type dropdown.
 */
private class MealTypeMenuDismiss(private val expand: MutableState<Boolean>) {
    operator fun invoke() {
        expand.value = false
    }
}
