/*
 * Converts an AdminDto into an Admin by calling toAdmin with the ChildcareDAO as implicit
 * receiver.
 */
package com.ralmelor.bc.dao.childcares

import com.ralmelor.bc.business.childcares.model.Admin
import com.ralmelor.bc.repository.childcares.dto.AdminDto

//region AdminMapper
internal class AdminMapper(private val dao: ChildcareDAO) : (AdminDto) -> Admin {
    override fun invoke(adminDto: AdminDto): Admin {
        return with(dao) { adminDto.toAdmin() }
    }
}
//endregion
