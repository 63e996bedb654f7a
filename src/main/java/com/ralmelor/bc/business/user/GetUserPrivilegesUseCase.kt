/*
 * Loads the active user's privileges for one childcare. If no user is active or the lookup gives
 * null, it returns a default-constructed UserPrivileges.
 */
package com.ralmelor.bc.business.user

import com.ralmelor.bc.business.user.model.UserPrivileges
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.dao.users.IUserDAO
import javax.inject.Inject

class GetUserPrivilegesUseCase @Inject constructor(
    private val userDAO: IUserDAO
) {
    suspend operator fun invoke(childcareId: Long) = BCUser.getActiveUser()?.let { user -> userDAO.getPrivileges(user.userId, childcareId) } ?: UserPrivileges()
}
