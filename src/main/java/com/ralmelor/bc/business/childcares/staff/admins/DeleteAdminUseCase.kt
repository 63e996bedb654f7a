/*
 * Deletes one admin of a childcare and keeps the current user in step with the server.
 */
package com.ralmelor.bc.business.childcares.staff.admins

import com.ralmelor.bc.business.user.UpdateUserFromServerUseCase
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.Success
import com.ralmelor.bc.dao.childcares.ChildcareDAO
import javax.inject.Inject

class DeleteAdminUseCase @Inject constructor(
    private val childcareDAO: ChildcareDAO,
    private val updateUserFromServer: UpdateUserFromServerUseCase
) {
    suspend operator fun invoke(childcareId: Long, adminId: Long): Result<Unit> {
        val result = childcareDAO.deleteAdmin(childcareId, adminId)
        // The user is refreshed only on success, and a failure is returned untouched.
        if (result is Success) {
            updateUserFromServer()
        }
        return result
    }
}
