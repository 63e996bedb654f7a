/*
 * Lets an activity fetch the user's privileges for one childcare through the Hilt business entry
 * point and receive them in a callback.
 */
package com.ralmelor.bc.business.user

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.ralmelor.bc.business.IoC
import com.ralmelor.bc.business.user.model.UserPrivileges
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.launch

fun ComponentActivity.withPrivileges(childcareId: Long, then: (UserPrivileges) -> Unit) {
    // Runs in the activity's lifecycle scope, so the lookup is cancelled when the activity is
    // destroyed and the callback then never fires.
    lifecycleScope.launch {
        val entryPoint = EntryPointAccessors.fromApplication(
            this@withPrivileges,
            IoC.BusinessEntryPoint::class.java
        )
        val userPrivileges = entryPoint.userPrivileges

        then(userPrivileges.invoke(childcareId))
    }
}
