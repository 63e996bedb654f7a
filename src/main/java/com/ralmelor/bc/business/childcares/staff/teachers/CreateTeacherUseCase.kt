/*
 * Creates a teacher in a childcare through the DAO, refreshes the user from the server once
 * creation succeeds, then uploads a photo if one was given. A failed upload replaces the returned
 * result, though the teacher is already created by then.
 */
package com.ralmelor.bc.business.childcares.staff.teachers

import android.net.Uri
import com.ralmelor.bc.business.childcares.model.Phone
import com.ralmelor.bc.business.childcares.model.Teacher
import com.ralmelor.bc.business.user.UpdateUserFromServerUseCase
import com.ralmelor.bc.dao.GlobalFailure
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.RalmelorFailure
import com.ralmelor.bc.dao.Success
import com.ralmelor.bc.dao.childcares.ChildcareDAO
import javax.inject.Inject

class CreateTeacherUseCase @Inject constructor(
    private val childcareDAO: ChildcareDAO,
    private val updateUserFromServer: UpdateUserFromServerUseCase
) {
    suspend operator fun invoke(
        childcareId: Long,
        name: String,
        mail: String?,
        phone: Phone?,
        allClassrooms: Boolean,
        rooms: List<Long>,
        photoUri: Uri?
    ): Result<Teacher> {
        val createTeacherResult =
            childcareDAO.createTeacher(childcareId, name, mail, phone, allClassrooms, rooms)
        // FIXME revoir
        if (createTeacherResult is Success) updateUserFromServer()
        // A failed creation is returned unchanged, and a success without a photo stops here, so
        // the upload only runs for a created teacher.
        if (createTeacherResult !is Success || photoUri == null) return createTeacherResult

        // The photo is attached using the id of the teacher the DAO just created.
        val teacherId = createTeacherResult.result.id
        val updatePhotoResult = childcareDAO.uploadTeacherPhoto(childcareId, teacherId, photoUri)
        // Each failure is copied into a new failure of the same kind with its message or error,
        // and success returns the teacher from creation.
        return when (updatePhotoResult) {
            is RalmelorFailure -> RalmelorFailure(updatePhotoResult.message)
            is GlobalFailure -> GlobalFailure(updatePhotoResult.error)
            is Success -> createTeacherResult
        }
    }
}
