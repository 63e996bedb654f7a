/*
 * Lets an activity start the cache clearing in its lifecycle scope. It takes the use case from the
 * Hilt entry point's clearUser() and calls it. Nothing reports when it finishes or whether it
 * failed.
 */
package com.ralmelor.bc.business.user

import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.dao.users.IUserDAO
import javax.inject.Inject
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.ralmelor.bc.business.IoC
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.launch

fun ComponentActivity.clearUserCache() {
    lifecycleScope.launch {
        val cucuc = EntryPointAccessors
            .fromApplication(
                this@clearUserCache,
                IoC.BusinessEntryPoint::class.java
            )
            .clearUser()

        cucuc()
    }
}

/**
 * Drops what is cached about the signed-in user.
 */
class ClearUserCacheUseCase @Inject constructor(private val userDAO: IUserDAO) {
    suspend operator fun invoke() {
        // With no active user, nothing is cleared and the DAO is never called.
        BCUser.getActiveUser()?.let { userDAO.clearUserCache(it.userId) }
    }
}
