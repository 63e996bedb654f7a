/*
 * Converts an AdminDto to an Admin by calling toAdmin with the held ChildcareDAO as implicit
 * receiver.
 */
package com.ralmelor.bc.dao.childcares

import com.ralmelor.bc.business.childcares.model.Admin
import com.ralmelor.bc.repository.childcares.dto.AdminDto

internal class CreateAdminMapper (private val dao: ChildcareDAO) : (AdminDto) -> Admin {
    override fun invoke(toResult: AdminDto) = with(dao) { toResult.toAdmin() }
}
