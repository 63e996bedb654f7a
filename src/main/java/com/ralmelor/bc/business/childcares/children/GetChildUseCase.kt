/*
 * Fetches one child of a childcare by id from the childcare DAO, or null when the DAO finds none.
 */
package com.ralmelor.bc.business.childcares.children

import com.ralmelor.bc.business.childcares.model.Child
import com.ralmelor.bc.dao.childcares.IChildcareDAO
import javax.inject.Inject

class GetChildUseCase @Inject constructor(private val childcareDAO: IChildcareDAO) {
    suspend operator fun invoke(childcareId: Long, id: Long): Child? = childcareDAO.getChild(childcareId, id)
}
