/*
 * Deletes a teacher from a childcare through the DAO and, only when that succeeds, refreshes the
 * user from the server before returning the deletion result.
 */
package com.ralmelor.bc.business.childcares.staff.teachers

import com.ralmelor.bc.business.user.UpdateUserFromServerUseCase
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.Success
import com.ralmelor.bc.dao.childcares.ChildcareDAO
import javax.inject.Inject

class DeleteTeacherUseCase @Inject constructor(
    private val childcareDAO: ChildcareDAO,
    private val updateUserFromServer: UpdateUserFromServerUseCase
) {
    suspend operator fun invoke(childcareId: Long, teacherId: Long): Result<Unit> {
        val deleteTeacherResult = childcareDAO.deleteTeacher(childcareId, teacherId)
        // A failed delete skips the refresh and is returned as is.
        if (deleteTeacherResult !is Success) return deleteTeacherResult
        // FIXME revoir
        updateUserFromServer()
        return deleteTeacherResult
    }
}
