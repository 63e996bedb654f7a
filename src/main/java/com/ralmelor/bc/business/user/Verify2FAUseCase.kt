/*
 * Sends a login and a two-factor code to the user DAO and returns the DAO's authentication result
 * unchanged.
 */
package com.ralmelor.bc.business.user

import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.business.user.model.AuthenticationFinal
import com.ralmelor.bc.business.user.model.AuthenticationSuccess
import com.ralmelor.bc.dao.users.IUserDAO
import javax.inject.Inject

class Verify2FAUseCase @Inject constructor(private val userDAO: IUserDAO) {
    suspend operator fun invoke(login: String, code: String): AuthenticationFinal {
        val af = userDAO.verify2FA(login, code)
        // Only a successful result has its key saved as the UUID in preferences, and this happens
        // before the result is returned.
        if (af is AuthenticationSuccess) BCPreferences.setUuid(af.key)
        return af
    }
}
