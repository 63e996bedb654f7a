/*
 * Looks up one parent by id within a childcare's parent list.
 */
package com.ralmelor.bc.business.childcares.parents

import com.ralmelor.bc.business.childcares.model.Parent
import com.ralmelor.bc.dao.childcares.IChildcareDAO
import javax.inject.Inject

class GetParentUseCase @Inject constructor(
    private val childcareDAO: IChildcareDAO
) {

    suspend operator fun invoke(childcareId: Long, parentId: Long): Parent? {
        // Yields null when nothing matches; with duplicate ids, the first listed parent wins.
        return childcareDAO.getParents(childcareId).firstOrNull { parent ->
            parent.id == parentId
        }
    }
}
