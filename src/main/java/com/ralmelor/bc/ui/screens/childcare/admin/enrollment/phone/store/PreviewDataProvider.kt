package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.store

import android.net.Uri
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareAdminEnrollmentStoreViewModel>() {
    override fun data(): List<IChildcareAdminEnrollmentStoreViewModel> = listOf(
        object : IChildcareAdminEnrollmentStoreViewModel {
            override val childcareId: Long = 0L
            override val videoURL: State<Uri?> = mutableStateOf(null)
        }
    )
}
