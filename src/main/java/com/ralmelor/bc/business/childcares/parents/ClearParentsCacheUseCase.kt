/*
 * Hands a request to clear one childcare's cached parents straight to the injected DAO.
 */
package com.ralmelor.bc.business.childcares.parents

import com.ralmelor.bc.dao.childcares.IChildcareDAO
import javax.inject.Inject

class ClearParentsCacheUseCase @Inject constructor(
    private val childcareDAO: IChildcareDAO
) {

    operator fun invoke(childcareId: Long) {
        childcareDAO.clearParentsCache(childcareId)
    }
}
