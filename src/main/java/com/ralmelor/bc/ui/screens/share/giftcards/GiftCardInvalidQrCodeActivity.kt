/*
 * Shows a full-screen message saying a gift card QR code could not be used, then closes when the
 * user taps the button. The companion object builds the launch Intent with an error label and an
 * optional JSON payload stored as a string extra, and onCreate reads both back under the same
 * keys. The error label picks the body text: one specific label shows a message with a clickable
 * help link, and any other or missing label shows a generic message. When a payload was passed in,
 * tapping OK hands it back unchanged as the result with RESULT_OK.
 */
package com.ralmelor.bc.ui.screens.share.giftcards

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.BCActivity
import com.ralmelor.bc.ui.string
import com.ralmelor.bc.ui.theme.BC_AppTheme
import com.ralmelor.bc.ui.theme.components.BCButtonGreen
import com.ralmelor.bc.ui.theme.components.ClickableTextWithUrl
import com.ralmelor.bc.ui.theme.layouts.BCMessageScreenLayout
import org.json.JSONObject

class GiftCardInvalidQrCodeActivity:BCActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Holds the JSON text written by the builder's toString call, or null when no payload was
        // given.
        val userData = intent.getStringExtra("userData")
        // A null label matches no case in the when below, so it shows the generic message.
        val errorLabel = intent.getStringExtra("errorLabel")

        setContent {


            BC_AppTheme {

                Surface(
                    modifier = Modifier.fillMaxHeight().fillMaxWidth(),
                    color = MaterialTheme.colorScheme.background
                ) {


                    BCMessageScreenLayout(
                        padding = PaddingValues(
                            top = 30.dp,
                        ),
                        image = R.drawable.gift_card_invalid_qr_code,

                        title = getString(R.string.gift_card_burn_error),
                        imageDescription = getString(R.string.gift_card_burn_error),

                        bottomButton = {
                            BCButtonGreen(onClick = {
                                // Hand the user data back to the caller when it was provided
                                if (userData != null) {
                                    // This new Intent shadows the activity's own intent inside the
                                    // lambda and carries only the payload back.
                                    val intent = Intent()
                                    intent.putExtra("userData",userData)
                                    // The result is set only when a payload exists; otherwise the
                                    // caller gets the default RESULT_CANCELED.
                                    setResult(RESULT_OK,intent)
                                }
                                finish()
                            }) {
                                Text(getString(R.string.ok))
                            }
                        },
                        content ={

                            when(errorLabel){
                                "GIFT_CARD_USER_HAS_ALREADY_A_SUBSCRIPTION"->{

                                    // The outer string is formatted with a title and with a
                                    // message that itself has the help link inserted. The same
                                    // link is also passed on its own to ClickableTextWithUrl.
                                    ClickableTextWithUrl(
                                        string(R.string.gift_card_qr_code_not_burned_error,arrayOf(string(R.string.gift_card_unsubscribe_before_burn_title),string(R.string.gift_card_unsubscribe_before_burn_message, arrayOf("https://support.google.com/googleplay/answer/7018481")))),
                                        "https://support.google.com/googleplay/answer/7018481",
                                        MaterialTheme.typography.bodyLarge.fontSize,
                                    )
                                }
                                else ->{

                                    Text(
                                        text = getString(R.string.gift_card_burn_error_message),
                                        textAlign = TextAlign.Center
                                    )

                                }
                            }
                        }
                    )
                }
            }

        }

    }


    companion object{

        /**
         * The extra keys here must match the ones read in onCreate. A null userData leaves the
         * "userData" extra absent instead of storing a null.
         */
        fun createGiftCardInvalidQrCodeActivityIntent(context: Context, errorLabel: String,userData: JSONObject? = null): Intent {
            val intent = Intent(
                context,
                GiftCardInvalidQrCodeActivity::class.java
            )

            userData?.toString()?.let {
                intent.putExtra("userData",it)
            }
            intent.putExtra("errorLabel",errorLabel)
            return intent

        }

        /**
         * Uses plain startActivity, so no result reaches the caller. To get the payload back,
         * launch the Intent from createGiftCardInvalidQrCodeActivityIntent with a launcher that
         * receives results.
         */
        fun startGiftCardInvalidQrCodeActivity(context: Context, errorLabel: String,userData: JSONObject? = null) {
            context.startActivity(createGiftCardInvalidQrCodeActivityIntent(context, errorLabel,userData))
        }
    }


}
