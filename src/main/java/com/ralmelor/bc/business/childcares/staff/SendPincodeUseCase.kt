/*
 * Asks the childcare DAO to email a pincode for the given staff member to the given address and
 * returns its Result.
 */
package com.ralmelor.bc.business.childcares.staff

import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.childcares.IChildcareDAO
import javax.inject.Inject

class SendPincodeUseCase @Inject constructor(private val childcareDAO: IChildcareDAO) {
    suspend operator fun invoke(staffId: Long, email: String): Result<Unit> =
        childcareDAO.sendPincodeToStaffByEmail(staffId, email)
}
