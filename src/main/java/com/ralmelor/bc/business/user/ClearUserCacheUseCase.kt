package com.ralmelor.bc.business.user

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.ralmelor.bc.business.IoC
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.launch

fun ComponentActivity.clearUserCache() {
    // Tied to the activity lifecycle, so clearing stops if the activity is destroyed first.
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
