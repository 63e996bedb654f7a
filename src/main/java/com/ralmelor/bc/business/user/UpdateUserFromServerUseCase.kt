/*
 * Asks the user DAO to refresh its user data from the server, and returns nothing.
 */
package com.ralmelor.bc.business.user

import com.ralmelor.bc.dao.users.UserDAO
import javax.inject.Inject

class UpdateUserFromServerUseCase @Inject constructor(
    private val userDAO: UserDAO
) {
    suspend operator fun invoke() {
        userDAO.updateFromServer()
    }
}
