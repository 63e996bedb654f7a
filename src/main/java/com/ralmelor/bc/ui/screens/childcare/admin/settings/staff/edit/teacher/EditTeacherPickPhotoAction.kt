/*
 * Photo-pick handler: launches the system visual media picker limited to images; the chosen Uri,
 * or null if cancelled, goes to the launcher's registered result callback.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

internal class EditTeacherPickPhotoAction(
    private val photoPickerLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
) : () -> Unit {
    override fun invoke() {
        photoPickerLauncher.launch(
            PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.ImageOnly,
            ),
        )
    }
}
