/*
 * Turns a composable lambda into an object that is itself a composable function, forwarding invoke
 * unchanged.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone

import androidx.compose.runtime.Composable

internal class ChildcareAdminEnrollmentContentWrapper(
    private val content: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        content()

    }
}
