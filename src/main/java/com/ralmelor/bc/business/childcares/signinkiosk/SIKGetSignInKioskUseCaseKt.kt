/*
 * Lets an activity load the kiosk configuration without injecting anything itself. It looks up the
 * Hilt entry point from the application, calls signInKioskConfiguration inside a coroutine, and
 * passes the possibly null result to the callback.
 */
@file:JvmName("SIKGetSignInKioskUseCaseKt")

package com.ralmelor.bc.business.childcares.signinkiosk

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.ralmelor.bc.business.IoC
import com.ralmelor.bc.business.childcares.model.SignInKioskConfiguration
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.launch

fun ComponentActivity.withSignInKiosk(
    childcareId : Long,
    then : (SignInKioskConfiguration?) -> Unit
) {
    // The coroutine is tied to the activity's lifecycle, so if the activity is destroyed first,
    // the callback never runs.
    lifecycleScope.launch {
        EntryPointAccessors.fromApplication(
            this@withSignInKiosk,
            IoC.BusinessEntryPoint::class.java
        ).signInKioskConfiguration(childcareId).let {
            then(it)
        }
    }
}
