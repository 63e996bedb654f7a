/*
 * Sends the ordered list of category numbers for a childcare's parents home to the DAO's
 * changeParentCustomization and returns its Result.
 */
package com.ralmelor.bc.business.childcares.settings

import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.childcares.IChildcareDAO
import javax.inject.Inject

class SetChildcareParentsHomeCustomizationOrderUseCase @Inject constructor(private val childcareDAO: IChildcareDAO) {
    suspend operator fun invoke(childcareId: Long, categories: List<Int>): Result<Unit> =
        childcareDAO.changeParentCustomization(childcareId, categories)
}
