/*
 * Returns a childcare's admins exactly as the DAO lists them, with no filtering or user refresh
 * afterwards.
 */
package com.ralmelor.bc.business.childcares.staff.admins

import com.ralmelor.bc.business.childcares.model.Admin
import com.ralmelor.bc.dao.childcares.IChildcareDAO
import javax.inject.Inject

class GetAdminsUseCase @Inject constructor(private val childcareDAO: IChildcareDAO) {
    suspend operator fun invoke(childcareId: Long): List<Admin> =
        childcareDAO.getAdmins(childcareId)
}
