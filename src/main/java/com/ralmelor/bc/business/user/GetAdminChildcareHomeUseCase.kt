/*
 * Looks up the active user's onboarding childcare home through the user DAO and returns it
 * unchanged, possibly null.
 */
package com.ralmelor.bc.business.user

import com.ralmelor.bc.business.user.model.IChildcareHome
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.dao.users.IUserDAO
import javax.inject.Inject

class GetAdminChildcareHomeUseCase @Inject constructor(
    private val userDAO: IUserDAO
) {
    suspend operator fun invoke(): IChildcareHome? {
        val user = BCUser.getActiveUser()
        return userDAO.getChildcareOnboarding(user.userId)
    }
}
