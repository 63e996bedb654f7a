/*
 * Updates an admin's details, refreshes the current user from the server when that succeeds, then
 * uploads a new picture if one was given. A failed update returns at once, with no refresh and no
 * upload.
 */
package com.ralmelor.bc.business.childcares.staff.admins

import android.net.Uri
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.business.childcares.model.Admin
import com.ralmelor.bc.business.childcares.model.IPhone
import com.ralmelor.bc.business.user.UpdateUserFromServerUseCase
import com.ralmelor.bc.dao.GlobalFailure
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.RalmelorFailure
import com.ralmelor.bc.dao.Success
import com.ralmelor.bc.dao.childcares.ChildcareDAO
import javax.inject.Inject

class UpdateAdminUseCase @Inject constructor(
    private val childcareDAO: ChildcareDAO,
    private val updateUserFromServer: UpdateUserFromServerUseCase
) {
    suspend operator fun invoke(
        childcareId: Long,
        adminId: Long,
        name: String,
        email: String,
        phone: IPhone,
        role: String,
        pictureUri: Uri?
    ): Result<Admin> {
        val updateResult = childcareDAO.updateAdmin(childcareId, adminId, name, email, phone, role)
        if (updateResult is Success) {
            updateUserFromServer()
        }
        if (updateResult !is Success) return updateResult

        // A picture already hosted on the app server needs no new upload
        if (pictureUri != null && !pictureUri.toString().startsWith(BCPreferences.getAppServerUrl())) {
            // The upload uses the adminId passed in rather than an id read from the update result.
            val uploadResult = childcareDAO.uploadAdminPhoto(childcareId, adminId, pictureUri)
            // On success the update result is returned, not the upload's output. Upload failures
            // are rebuilt from their message or error as Result<Admin>.
            return when (uploadResult) {
                is Success -> updateResult
                is RalmelorFailure -> RalmelorFailure(uploadResult.message)
                is GlobalFailure -> GlobalFailure(uploadResult.error)
            }
        }
        // This is reached when there is no picture, or when the picture is already on the app
        // server.
        return updateResult
    }
}
