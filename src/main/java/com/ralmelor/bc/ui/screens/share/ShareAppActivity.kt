/*
 * Shows the screen for sharing the app, and sends guests through account creation first. onCreate
 * reads the active user and registers a launcher for the account-creation screen. If that user is
 * a guest, it launches the screen right away. When the screen returns, the callback reads the
 * active user again and closes this screen if they are still a guest. Display draws an image, a
 * heading, a hook line and a button that opens the main share panel.
 */
package com.ralmelor.bc.ui.screens.share

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralmelor.bc.R
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.ui.BCActivity
import com.ralmelor.bc.ui.login.CreateAccountActivity
import com.ralmelor.bc.ui.screens.share.mainpanel.ShareAppMainPanelActivity
import com.ralmelor.bc.ui.string
import com.ralmelor.bc.ui.theme.BC_AppTheme
import com.ralmelor.bc.ui.theme.components.BCButtonGreen
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BCTitle
import com.ralmelor.bc.ui.theme.layouts.BackHeaderActivityLayout

class ShareAppActivity : BCActivity() {

    private var createAccountAction: ActivityResultLauncher<Void?>? = null
    /**
     * Read when the screen opens and again when the account screen returns, so the guest check
     * sees any account created there.
     */
    private var user: BCUser? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        user = BCUser.getActiveUser()

        // This registration has to run in onCreate, because the Activity Result API throws if a
        // launcher is registered after the activity reaches STARTED.
        createAccountAction =
            registerForActivityResult(object : ActivityResultContract<Void?, Void?>() {
                // The input is ignored, so every launch opens CreateAccountActivity.
                override fun createIntent(context: Context, input: Void?): Intent {
                    return Intent(this@ShareAppActivity, CreateAccountActivity::class.java)
                }

                // The result code and data are dropped, so the callback cannot tell a finished
                // sign-up from a cancel; it decides by reading the active user again.
                override fun parseResult(resultCode: Int, intent: Intent?): Void? {
                    return null
                }
            }) { _: Void? ->
                user = BCUser.getActiveUser()
                // Still a guest after the account screen: leave
                if (user != null && user!!.isGuest()) {
                    finish()
                }
            }

        // With no active user (null), or a user who is not a guest, there is no redirect. Content
        // is still set below, so this screen stays underneath the account screen.
        if (user != null && user!!.isGuest() && createAccountAction != null) {
            createAccountAction!!.launch(null)
        }

        setContent {
            BC_AppTheme {
                Display()
            }
        }
    }

    @Composable
    fun Display() {

        // `it` is the content padding given by the header layout; applying it to the Box keeps the
        // content below the header.
        BackHeaderActivityLayout(this) {
            Box(
                modifier = Modifier
                    .padding(it),
                contentAlignment = Alignment.TopStart
            ) {

                Column(
                    modifier = Modifier
                        .padding(horizontal = 20.dp, vertical = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.share),
                        contentDescription = string(R.string.share_app_card_home_background)
                    )
                    Spacer(modifier = Modifier.height(40.dp))

                    BCTitle(
                        text = string(R.string.share_app_heading),
                        fontSize = 35.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Start
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    BCText(text = string(R.string.share_app_hook_sub))

                    Spacer(modifier = Modifier.height(16.dp))

                    // The button hands this activity as the context to the main share panel's
                    // starter.
                    BCButtonGreen(
                        onClick = { ShareAppMainPanelActivity.startGiftCardHomeActivity(this@ShareAppActivity) },
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        BCText(text = string(R.string.share_app_button))
                    }
                }
            }
        }
    }

    companion object {

        @JvmStatic
        fun startShareApplicationActivity(context: Context) {
            // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an instance of this screen that
            // is already in the task, instead of stacking a second copy.
            context.startActivity(Intent(context, ShareAppActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }

}
