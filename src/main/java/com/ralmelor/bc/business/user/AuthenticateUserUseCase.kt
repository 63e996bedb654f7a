/*
 * Signs a user in from an activity. The extension function runs in the activity's lifecycle scope
 * and gets the use case from the application's Hilt entry point. It calls the use case with the
 * credentials and passes the outcome to one of three callbacks. The use case just forwards the
 * credentials to the user DAO. On success, the returned key is saved to preferences before
 * onSuccess runs, so the callback can already read it. A two-factor result hands its id to
 * onTwoFactor.
 */
package com.ralmelor.bc.business.user

import androidx.core.app.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.business.IoC
import com.ralmelor.bc.business.user.model.AuthenticationFailure
import com.ralmelor.bc.business.user.model.AuthenticationSuccess
import com.ralmelor.bc.business.user.model.AuthenticationTwoFactorMobile
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import com.ralmelor.bc.business.user.model.Authentication
import com.ralmelor.bc.dao.users.IUserDAO
import javax.inject.Inject

fun ComponentActivity.authenticate(login:String, password:String, onSuccess:() -> Unit, onTwoFactor: (String) -> Unit, onFailure: () -> Unit) {
    lifecycleScope.launch {
        val auuc = EntryPointAccessors
            .fromApplication(
                this@authenticate,
                IoC.BusinessEntryPoint::class.java
            )
            .authenticate()

        // Any exception other than cancellation, even one thrown by a callback, goes to onFailure,
        // so onFailure can follow onSuccess.
        runCatching {
            when(val authentication = auuc(login, password)) {
                is AuthenticationFailure -> onFailure()
                is AuthenticationSuccess -> {
                    BCPreferences.setUuid(authentication.key)
                    onSuccess()
                }
                is AuthenticationTwoFactorMobile -> onTwoFactor(authentication.id)
            }
        }.exceptionOrNull()?.let {
            // Rethrowing cancellation lets the coroutine end when the lifecycle scope is
            // cancelled, instead of reporting it as a failed sign-in.
            if (it is CancellationException) throw it
            onFailure()
        }
    }
}

class AuthenticateUserUseCase @Inject constructor(private val userDAO: IUserDAO) {
    suspend operator fun invoke(login: String, password: String): Authentication =
        userDAO.authenticate(login, password)
}
