/*
 * Invites, in one DAO call, every parent of a childcare who has an email and is not yet invited.
 */
package com.ralmelor.bc.business.childcares.parents

import com.ralmelor.bc.business.childcares.model.InvitationLevel
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.childcares.IChildcareDAO
import javax.inject.Inject

class InviteAllParentsUseCase @Inject constructor(
    private val childcareDAO: IChildcareDAO
) {

    suspend operator fun invoke(childcareId: Long): Result<Unit> {
        // A parent is skipped if invited is true or its level is INVITED or INVITE_PENDING; any
        // other level qualifies.
        val parents = childcareDAO.getParents(childcareId).filter { parent ->
            parent.email != null && parent.invited.not() && parent.invitationLevel.let {
                it != InvitationLevel.INVITED && it != InvitationLevel.INVITE_PENDING
            }
        }
        return childcareDAO.inviteAllParents(childcareId, parents)
    }
}
