/*
 * Lists a childcare's parents, dropping those whose email starts with noemailcontact and
 * optionally keeping only parents with a child in the given statuses.
 */
package com.ralmelor.bc.business.childcares.parents

import com.ralmelor.bc.business.childcares.model.ChildStatus
import com.ralmelor.bc.business.childcares.model.Parent
import com.ralmelor.bc.dao.childcares.IChildcareDAO
import javax.inject.Inject

class GetParentsUseCase @Inject constructor(
    private val childcareDAO: IChildcareDAO
) {

    suspend operator fun invoke(childcareId: Long, childrenStatus: List<ChildStatus>? = null): List<Parent> {
        // A null email is kept; a null childrenStatus skips the status filter, while an empty list
        // drops every parent.
        return childcareDAO.getParents(childcareId)
            .filter { it.email?.startsWith("noemailcontact") != true }
            .filter { parent ->
                childrenStatus == null || parent.children.any { it.status in childrenStatus }
            }
    }
}
