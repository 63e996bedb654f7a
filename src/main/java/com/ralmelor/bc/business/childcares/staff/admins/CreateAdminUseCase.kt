/*
 * Creates an admin for a childcare, refreshes the current user from the server once creation
 * succeeds, then uploads the picture if one is given. Creation comes first because the upload
 * needs the new admin's id.
 */
package com.ralmelor.bc.business.childcares.staff.admins

import android.net.Uri
import com.ralmelor.bc.business.childcares.model.Admin
import com.ralmelor.bc.business.childcares.model.Phone
import com.ralmelor.bc.business.user.UpdateUserFromServerUseCase
import com.ralmelor.bc.dao.GlobalFailure
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.RalmelorFailure
import com.ralmelor.bc.dao.Success
import com.ralmelor.bc.dao.childcares.ChildcareDAO
import javax.inject.Inject

class CreateAdminUseCase @Inject constructor(
    private val childcareDAO: ChildcareDAO,
    private val updateUserFromServer: UpdateUserFromServerUseCase
) {
    suspend operator fun invoke(
        childcareId: Long,
        name: String,
        email: String,
        phone: Phone?,
        role: String,
        picture: Uri?
    ): Result<Admin> {
        val createResult = childcareDAO.createAdmin(childcareId, name, email, phone, role)
        if (createResult is Success) {
            // The refresh runs before any upload, so it happens even if the upload later fails.
            updateUserFromServer()
        }
        if (createResult !is Success) return createResult
        
        if (picture != null) {
            // The early return above smart-casts createResult to Success, so the new admin is
            // readable here.
            val adminId = createResult.result.id
            val uploadResult = childcareDAO.uploadAdminPhoto(childcareId, adminId, picture)
            // A failed upload is rebuilt from its message or error so that it can be returned as
            // Result<Admin>.
            return when (uploadResult) {
                is Success -> createResult
                is RalmelorFailure -> RalmelorFailure(uploadResult.message)
                is GlobalFailure -> GlobalFailure(uploadResult.error)
            }
        }
        return createResult
    }
}
