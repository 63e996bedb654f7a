package com.ralmelor.bc.ui.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.ui.BCActivity
import com.ralmelor.bc.ui.theme.DC_AppTheme
import com.ralmelor.bc.utils.BCUtils
import java.util.logging.Level

class ChildcareRegisterCompleteActivity: BCActivity() {
    var showRegisterKid: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        runCatching {
            setContent {
                DC_AppTheme {
                    Screen(this)
                }
            }
        }.onFailure {
            BCUtils.log(Level.SEVERE, it.stackTraceToString())
            val intent = Intent(this, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }

        val extras = intent.extras
        if (extras != null) {
            showRegisterKid = extras.getBoolean("showRegisterKid")
        }

        BCPreferences.updateUserFromServer()
    }
}
