/*
 * Preview base for the enrollment view model that fixes the language at "fr" and childcareId at 1.
 * All other members are left to the base class or to subclasses.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.tablet

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.ralmelor.bc.ui.screens.childcare.admin.APreviewChildcareAdminLayoutViewModel

abstract class PreviewChildcareAdminEnrollmentViewModel : APreviewChildcareAdminLayoutViewModel(),
    IChildcareAdminEnrollmentViewModel {

    override val language: State<String> = mutableStateOf("fr")

    override val childcareId: Long = 1L

}
