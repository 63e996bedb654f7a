/*
 * Sends one parent's invite request through the DAO, flagging whether a fresh invite is due.
 */
package com.ralmelor.bc.business.childcares.parents

import com.ralmelor.bc.business.childcares.model.InvitationLevel
import com.ralmelor.bc.business.childcares.model.Parent
import com.ralmelor.bc.dao.childcares.IChildcareDAO
import javax.inject.Inject

class InviteParentUseCase @Inject constructor(
    private val childcareDAO: IChildcareDAO
) {

    suspend operator fun invoke(childcareId: Long, parentId: Long): Parent? {
        // An id with no match, or a parent with no email, returns null before any DAO call.
        val parent = childcareDAO.getParents(childcareId).firstOrNull { parent ->
            parent.id == parentId && parent.email != null
        } ?: return null
        var invite = parent.invited.not() && parent.invitationLevel.let {
            it != InvitationLevel.INVITED && it != InvitationLevel.INVITE_PENDING
        }
        // The DAO is called even when invite is false; the email is non-null because the lookup
        // filter requires it.
        childcareDAO.inviteParent(childcareId, parent.email!!, invite)
        return parent
    }
}
