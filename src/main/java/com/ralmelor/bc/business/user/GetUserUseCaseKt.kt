/*
 * Lets an activity get the current user through the Hilt business entry point and act on it in a
 * callback.
 */
package com.ralmelor.bc.business.user

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.ralmelor.bc.business.IoC
import com.ralmelor.bc.business.user.model.User
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.launch

fun ComponentActivity.withUser(then: (User) -> Unit) {
    lifecycleScope.launch {
        val entryPoint = EntryPointAccessors.fromApplication(
            this@withUser,
            IoC.BusinessEntryPoint::class.java
        )
        val useCase = entryPoint.user

        // No id is given, so the active user is loaded; a null result skips the callback without
        // any signal.
        val user = useCase()
        if (user != null) {
            then(user)
        }
    }
}
