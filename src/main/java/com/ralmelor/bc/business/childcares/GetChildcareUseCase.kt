/*
 * Looks up one childcare by id through the childcare DAO, giving null when the DAO finds none.
 */
package com.ralmelor.bc.business.childcares

import com.ralmelor.bc.business.childcares.model.Childcare
import com.ralmelor.bc.dao.childcares.IChildcareDAO
import javax.inject.Inject

class GetChildcareUseCase @Inject constructor(private val childcareDAO: IChildcareDAO) {
    suspend operator fun invoke(childcareId: Long): Childcare? = childcareDAO.getChildcare(childcareId)
}
