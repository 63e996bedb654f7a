/*
 * Supplies one fixed enrollment-store view model for Compose previews, built on the preview layout
 * base rather than the Hilt view model.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.store

import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuScreen
import com.ralmelor.bc.ui.screens.childcare.admin.APreviewChildcareAdminLayoutViewModel
import android.net.Uri
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareAdminEnrollmentStoreViewModel>() {
    override fun data(): List<IChildcareAdminEnrollmentStoreViewModel> = listOf(
        object : APreviewChildcareAdminLayoutViewModel(), IChildcareAdminEnrollmentStoreViewModel {
            override val childcareId: Long = 0L
            override val screen = ChildcareAdminMenuScreen.ENROLLMENT_STORE
            // Stays null, matching the real view model's value before loadAsync runs.
            override val videoURL: State<Uri?> = mutableStateOf(null)
        }
    )
}
