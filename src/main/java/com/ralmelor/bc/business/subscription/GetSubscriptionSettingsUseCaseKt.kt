@file:JvmName("GetSubscriptionSettingsUseCaseKt")

package com.ralmelor.bc.business.subscription

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.ralmelor.bc.business.IoC
import com.ralmelor.bc.business.subscription.model.SubscriptionSettings
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.launch

// Resolves the use case through the Hilt entry point and hands the settings to the callback.
fun ComponentActivity.subscriptionSettings(then: (SubscriptionSettings?) -> Unit) {
    // Tied to the activity's lifecycle scope, so the callback runs on the main thread and is
    // skipped if the activity is destroyed first.
    lifecycleScope.launch {
        val point = EntryPointAccessors.fromApplication(
            this@subscriptionSettings,
            IoC.BusinessEntryPoint::class.java
        )
        val gssuc = point.subscriptionSettings()
        then(gssuc.invoke())
    }
}
