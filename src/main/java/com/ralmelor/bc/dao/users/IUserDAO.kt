/*
 * Declares data access for users: loading a user, their privileges within one childcare, and
 * onboarding data; a login made of a password step and a two-factor code step; and refreshing or
 * clearing cached user and onboarding data.
 */
package com.ralmelor.bc.dao.users

import com.ralmelor.bc.business.user.model.Authentication
import com.ralmelor.bc.business.user.model.AuthenticationFinal
import com.ralmelor.bc.business.user.model.IChildcareHome
import com.ralmelor.bc.business.user.model.User
import com.ralmelor.bc.business.user.model.UserPrivileges

/**
 * Every member is a suspend function, so callers must run inside a coroutine or another suspend
 * function.
 */
interface IUserDAO {
    suspend fun getUser(id: Long): User?

    suspend fun getPrivileges(userId: Long, childcareId: Long): UserPrivileges?

    suspend fun getChildcareOnboarding(userId: Long): IChildcareHome?

    suspend fun authenticate(login: String, password: String): Authentication

    suspend fun verify2FA(login: String, code: String): AuthenticationFinal

    suspend fun resend2FA(id: String)

    suspend fun updateFromServer()

    suspend fun clearUserCache(id: Long)

    suspend fun clearOnboardingCache(id: Long)
}
