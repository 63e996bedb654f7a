/*
 * Sets up the RevenueCat purchases SDK and logs the active user into it. init must run before
 * loginActiveUser, because Purchases.sharedInstance needs a configured SDK.
 */
package com.ralmelor.bc.thirdpartyservices

import android.content.Context
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.interfaces.LogInCallback
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.utils.BCUtils
import java.util.logging.Level

/**
 * Wrapper object for the RevenueCat SDK.
 */
object RevenueCat {
    fun init(context: Context) {
        // A failure in configure is logged as SEVERE and not rethrown.
        val exception = runCatching {
            // isDailyConnect picks which of two API keys is used.
            val key = if (BCPreferences.isDailyConnect()) "REVENUECAT_API_KEY_PLACEHOLDER_1"
                else "REVENUECAT_API_KEY_PLACEHOLDER_2"
            val builder = PurchasesConfiguration.Builder(context, key).build()
            Purchases.configure(builder)
        }.exceptionOrNull()
        if (exception != null) {
            BCUtils.log(Level.SEVERE, "Exception in Purchases.configure", exception)
        }
    }

    fun loginActiveUser(callback: LogInCallback? = null) {
        // The active user's numeric userId becomes the RevenueCat app user id; the callback may be
        // null.
        Purchases.sharedInstance.logIn(BCUser.getActiveUser().userId.toString(), callback)
    }
}
