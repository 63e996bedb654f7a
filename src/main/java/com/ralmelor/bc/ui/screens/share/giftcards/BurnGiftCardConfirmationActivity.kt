/*
 * Shows a confirmation screen after a gift card is applied, with a duration taken from the active
 * user's sub value and one continue button. The duration is worked out once in onCreate, before
 * composition. The "userData" string extra from the launching intent is handed back unchanged as
 * the activity result when the button is pressed, and then the activity finishes.
 */
package com.ralmelor.bc.ui.screens.share.giftcards

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.ui.BCActivity
import com.ralmelor.bc.ui.string
import com.ralmelor.bc.ui.theme.BC_AppTheme
import com.ralmelor.bc.ui.theme.components.BCButtonGreen
import com.ralmelor.bc.ui.theme.layouts.BCMessageScreenLayout

class BurnGiftCardConfirmationActivity : BCActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sub = BCUser.getActiveUser().sub
        // lastOrNull takes the last entry of groupValues. That is the last capture group, or the
        // whole match if the regex has no groups. When find returns null, the text "6" is used
        // instead.
        val matches = subscriptionDurationRegex.find(sub)?.groupValues
        val subscriptionDuration = matches?.lastOrNull() ?: "6"

        // Null when the caller supplied no such extra, in which case the button sets no result.
        val userDataPayload = intent.getStringExtra("userData")

        setContent {
            BC_AppTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    val titleText = getString(R.string.gift_card_successfully_applied)
                    val subtitleText = getString(R.string.gift_card_successfully_applied)
                    // The duration string becomes the format argument of this resource.
                    val contentText = getString(R.string.gift_card_successfully_applied_duration, subscriptionDuration)

                    BCMessageScreenLayout(
                        paddingValues = PaddingValues(top = 30.dp),
                        image = R.drawable.payment_confirmed,
                        titleText = titleText,
                        subtitleText = subtitleText,
                        contentText = contentText,
                        bottomButtons = {
                            BCButtonGreen(onClick = {
                                if (userDataPayload != null) {
                                    val resultIntent = Intent().apply {
                                        putExtra("userData", userDataPayload)
                                    }
                                    // Skipped when there is no payload, so finish() alone leaves
                                    // the caller with Android's default RESULT_CANCELED.
                                    setResult(RESULT_OK, resultIntent)
                                }
                                finish()
                            }) {
                                Text(string(R.string.gift_card_result_continue))
                            }
                        }
                    )
                }
            }
        }
    }
}
