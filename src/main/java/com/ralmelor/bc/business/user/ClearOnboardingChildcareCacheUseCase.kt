/*
 * Clears the active user's onboarding cache, then the given childcare's parents cache, then its
 * children cache. Each step is a suspending DAO call that runs only after the previous one
 * returns.
 */
package com.ralmelor.bc.business.user

import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.dao.childcares.ChildcareDAO
import com.ralmelor.bc.dao.users.UserDAO
import javax.inject.Inject

class ClearOnboardingChildcareCacheUseCase @Inject constructor(
    private val userDAO: UserDAO,
    private val childcareDAO: ChildcareDAO
) {
    suspend operator fun invoke(childcareId: Long)  {
        val user = BCUser.getActiveUser()

        userDAO.clearOnboardingCache(user.userId)
        childcareDAO.clearParentsCache(childcareId)
        childcareDAO.clearChildrenCache(childcareId)
    }
}
