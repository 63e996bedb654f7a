/*
 * Lists the childcares from the DAO and can keep only those where the active user holds at least
 * one of the given privileges. Privileges are looked up per childcare, so a filtered call makes
 * one user DAO lookup for each childcare.
 */
package com.ralmelor.bc.business.childcares

import com.ralmelor.bc.business.childcares.model.Childcare
import com.ralmelor.bc.business.user.model.Privilege
import com.ralmelor.bc.business.user.model.UserPrivileges
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.dao.childcares.IChildcareDAO
import com.ralmelor.bc.dao.users.IUserDAO

import javax.inject.Inject

class GetChildcaresUseCase @Inject constructor(
    private val childcareDAO: IChildcareDAO,
    private val userDAO: IUserDAO,
) {
    suspend operator fun invoke(vararg privileges: Privilege): List<Childcare> =
        childcareDAO
            .getChildcares()
            .filter { childcare ->
                when {
                    // With no privileges passed, every childcare is kept, even when there is no
                    // active user.
                    privileges.isEmpty() -> true
                    else -> {
                        // With no active user, the childcare is dropped. A missing privilege
                        // record falls back to a default UserPrivileges. For example, invoke(a, b)
                        // keeps a childcare when hasAny returns true for [a, b].
                        BCUser.getActiveUser()?.let { user ->
                            (userDAO.getPrivileges(user.userId, childcare.id)
                                ?: UserPrivileges())
                                .hasAny(privileges = privileges.toList())
                        } ?: false
                    }
                }
            }
}
