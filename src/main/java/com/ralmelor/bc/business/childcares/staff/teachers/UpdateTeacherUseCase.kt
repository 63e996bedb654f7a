/*
 * Saves edits to an existing teacher through the DAO and refreshes the user from the server after
 * a successful save. It then uploads the photo only when its URI does not start with the app
 * server URL. A failed upload replaces the returned result, though the teacher data is already
 * saved.
 */
package com.ralmelor.bc.business.childcares.staff.teachers

import android.net.Uri
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.business.childcares.model.IPhone
import com.ralmelor.bc.business.childcares.model.Teacher
import com.ralmelor.bc.business.user.UpdateUserFromServerUseCase
import com.ralmelor.bc.dao.GlobalFailure
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.RalmelorFailure
import com.ralmelor.bc.dao.Success
import com.ralmelor.bc.dao.childcares.ChildcareDAO
import javax.inject.Inject

class UpdateTeacherUseCase @Inject constructor(
    private val childcareDAO: ChildcareDAO,
    private val updateUserFromServer: UpdateUserFromServerUseCase,
) {
    suspend operator fun invoke(
        childcareId: Long,
        teacherId: Long,
        name: String,
        mail: String?,
        phone: IPhone?,
        allClassrooms: Boolean,
        rooms: List<Long>,
        photoUri: Uri?
    ): Result<Teacher> {
        val result = childcareDAO.updateTeacher(
            childcareId,
            teacherId,
            name,
            mail,
            phone,
            allClassrooms,
            rooms
        )

        // FIXME revoir
        if (result is Success) updateUserFromServer()
        // A failed update is returned unchanged, and a success without a photo stops here.
        if (result !is Success || photoUri == null) return result

        val photoUriString = photoUri.toString()
        val appServerUrl: String = BCPreferences.getAppServerUrl()
        if (photoUriString.startsWith(appServerUrl)) {
            return result
        }

        // The caller's teacherId is used here, not an id read from the update result.
        val updatePhotoResult =
            childcareDAO.uploadTeacherPhoto(childcareId, teacherId, photoUri)
        // Failures are copied into new failures of the same kind, and success returns the teacher
        // from the update call.
        return when (updatePhotoResult) {
            is RalmelorFailure -> RalmelorFailure(updatePhotoResult.message)
            is GlobalFailure -> GlobalFailure(updatePhotoResult.error)
            is Success -> result
        }
    }
}
