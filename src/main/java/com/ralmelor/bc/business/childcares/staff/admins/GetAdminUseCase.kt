/*
 * Looks up one admin by childcare and admin id through the DAO interface, returning whatever
 * nullable admin the DAO yields.
 */
package com.ralmelor.bc.business.childcares.staff.admins

import com.ralmelor.bc.business.childcares.model.Admin
import com.ralmelor.bc.dao.childcares.IChildcareDAO
import javax.inject.Inject

class GetAdminUseCase @Inject constructor(private val childcareDAO: IChildcareDAO) {
    suspend operator fun invoke(childcareId: Long, adminId: Long): Admin? =
        childcareDAO.getAdmin(childcareId, adminId)
}
