package com.ralmelor.bc.business.childcares.rooms

import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.childcares.IChildcareDAO
import javax.inject.Inject

class UpdateRoomsCommonLoginUseCase @Inject constructor(private val childcareDAO: IChildcareDAO) {
    /**
     * A null email and password remove the common login of the rooms.
     */
    suspend operator fun invoke(childcareId: Long, email: String?, password: String?): Result<Unit> =
        childcareDAO.updateChildcareCommonLogin(childcareId, email, password)
}
