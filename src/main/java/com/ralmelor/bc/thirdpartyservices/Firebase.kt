/*
 * Starts Firebase analytics and crash reporting, and copies the stored push registration id onto
 * the active user. getFirebaseAnalytics calls init with the application context on first use, and
 * init fills the shared analytics field. registerBackground works on its own: it reads preferences
 * and sends the id through the main activity.
 */
package com.ralmelor.bc.thirdpartyservices

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralmelor.bc.BCApplication
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.app.FirebaseConfig
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.ui.HomeActivity
import com.ralmelor.bc.utils.BCUtils
import java.util.HashMap
import java.util.logging.Level

/**
 * Wrapper object for the Firebase SDK.
 */
object Firebase {
    private var firebaseAnalytics: FirebaseAnalytics? = null

    @JvmStatic
    fun getFirebaseAnalytics(): FirebaseAnalytics {
        // The first call triggers init; later calls reuse the stored instance.
        if (firebaseAnalytics == null) {
            init(BCApplication.getContext())
        }
        // If init returned early on a null context, the field is still null and this throws.
        return firebaseAnalytics
            ?: throw UninitializedPropertyAccessException("lateinit property firebaseAnalytics has not been initialized")
    }

    @JvmStatic
    fun registerBackground() {
        val regId = BCPreferences.getStringSettings("GCMRegistrationID", null)
        val activeUser = BCUser.getActiveUser()
        BCUtils.log(Level.INFO, "firebaseRegisterBackground $regId")
        // Sends an update only when the ids differ. A null stored id with a non-null androidapid
        // clears it, and any other mismatch replaces it. Nothing is sent while s_xavDebug is set
        // or no main activity exists.
        if (activeUser != null && HomeActivity.gMainActivity != null && !BCPreferences.s_xavDebug) if (regId == null && activeUser.androidapid != null || regId != null && regId != activeUser.androidapid) {
            val hmKeyVal: MutableMap<String, String> = HashMap()
            // A null id is sent as "", so the clearing case uploads an empty value.
            hmKeyVal["androidfcmid"] = regId ?: ""
            HomeActivity.gMainActivity.setUserInfo(activeUser, hmKeyVal)
        }
    }

    fun init(context: Context?) {
        if (context == null) return
        FirebaseApp.initializeApp(context)
        val firebaseAnalytics: FirebaseAnalytics? = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics!!.setAnalyticsCollectionEnabled(true)
        this.firebaseAnalytics = firebaseAnalytics
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        FirebaseConfig.getInstance()
    }

}
