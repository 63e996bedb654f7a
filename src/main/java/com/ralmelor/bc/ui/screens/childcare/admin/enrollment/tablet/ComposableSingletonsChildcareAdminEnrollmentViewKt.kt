/*
 * Keeps one shared composable lambda that draws the enrollment title, so callers can pass it
 * around as a value.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.tablet

import androidx.compose.runtime.Composable

@Suppress("ObjectPropertyName", "ClassName")
internal object ComposableSingletonsChildcareAdminEnrollmentViewKt {

    val title: @Composable () -> Unit = {
        ChildcareAdminEnrollmentViewTitle()
    }

}
