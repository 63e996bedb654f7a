/*
 * Resends the 2FA code for id through the user DAO and returns whatever the DAO returns.
 */
package com.ralmelor.bc.business.user

import com.ralmelor.bc.dao.users.IUserDAO
import javax.inject.Inject

class Resend2FAUseCase @Inject constructor(private val userDAO: IUserDAO) {
    suspend operator fun invoke(id: String) = userDAO.resend2FA(id)
}
