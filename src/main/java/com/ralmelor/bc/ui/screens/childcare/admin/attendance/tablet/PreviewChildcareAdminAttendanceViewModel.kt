/*
 * An abstract preview base for the attendance view model. It fixes the language at "fr" and the
 * childcare id at 1, and the inherited preview layout base supplies everything else.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.attendance.tablet

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.ralmelor.bc.ui.screens.childcare.admin.APreviewChildcareAdminLayoutViewModel

abstract class PreviewChildcareAdminAttendanceViewModel : APreviewChildcareAdminLayoutViewModel(), IChildcareAdminAttendanceViewModel {
    override val language: State<String> = mutableStateOf("fr")
    override val childcareId: Long = 1L
}
