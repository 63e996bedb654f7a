/*
 * Adds a read-only promotional video address to the shared admin layout view model contract.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.store

import android.net.Uri
import androidx.compose.runtime.State
import com.ralmelor.bc.ui.screens.childcare.admin.IChildcareAdminLayoutViewModelTemp

interface IChildcareAdminEnrollmentStoreViewModel : IChildcareAdminLayoutViewModelTemp {
    val videoURL: State<Uri?>
}
