/*
 * Loads one user through the user DAO and passes on its nullable result unchanged.
 */
package com.ralmelor.bc.business.user

import com.ralmelor.bc.business.user.model.User
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.dao.users.UserDAO
import javax.inject.Inject

class GetUserUseCase @Inject constructor(private val userDAO: UserDAO) {
    /**
     * With no argument, the id defaults to the active user's id, which is read again on every
     * call.
     */
    suspend operator fun invoke(id: Long = BCUser.getActiveUser().userId): User? {
        return userDAO.getUser(id)
    }
}
