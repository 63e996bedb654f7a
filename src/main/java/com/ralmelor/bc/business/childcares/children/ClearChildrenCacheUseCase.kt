/*
 * Clears the childcare DAO's cached children for one childcare; unlike the other use cases here,
 * it is not suspending.
 */
package com.ralmelor.bc.business.childcares.children

import com.ralmelor.bc.dao.childcares.IChildcareDAO
import javax.inject.Inject

class ClearChildrenCacheUseCase @Inject constructor(private val childcareDAO: IChildcareDAO) {
    operator fun invoke(childcareId: Long) = childcareDAO.clearChildrenCache(childcareId)
}
