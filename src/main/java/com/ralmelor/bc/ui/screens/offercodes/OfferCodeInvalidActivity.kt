/*
 * Shows a full-screen message saying an offer code was rejected, with the description chosen from
 * an error label passed in the launching intent. Callers build that intent through the companion
 * helpers, which store the label and optional user data, as a JSON string, in extras. onCreate
 * reads both extras and renders the message layout. Its OK button hands the user data back as the
 * activity result when present, then closes the screen.
 */
package com.ralmelor.bc.ui.screens.offercodes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.BCActivity
import com.ralmelor.bc.ui.theme.BC_AppTheme
import com.ralmelor.bc.ui.theme.components.BCButtonGreen
import com.ralmelor.bc.ui.theme.layouts.BCMessageScreenLayout
import org.json.JSONObject

// ===============================
// = OFFER CODE INVALID ACTIVITY =
// ===============================

/**
 * Activity displayed when an offer code is invalid
 */
class OfferCodeInvalidActivity : BCActivity() {

    companion object {
        /**
         * The "userData" extra is added only when userData is non-null, so onCreate's
         * getStringExtra then returns null; the JSON travels as its string form and is not parsed
         * again here.
         */
        fun  createOfferCodeInvalidActivityIntent(context: Context, errorLabel: String, userData: JSONObject? = null) : Intent {
            val intent = Intent(context, OfferCodeInvalidActivity::class.java)
            userData?.let { intent.putExtra("userData", userData.toString()) }
            intent.putExtra("errorLabel", errorLabel)
            return intent
        }

        /**
         * Launches with plain startActivity, so no activity result reaches the caller; launch the
         * intent from createOfferCodeInvalidActivityIntent with a result launcher to receive it.
         */
        fun  startOfferCodeInvalidActivity(context: Context, errorLabel: String, userData: JSONObject? = null) {
            context.startActivity(createOfferCodeInvalidActivityIntent(context, errorLabel, userData))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val userData = intent.getStringExtra("userData")
        // Null when the extra is absent; the when below then falls through to the generic invalid
        // description.
        val errorLabel = intent.getStringExtra("errorLabel")

        setContent {
            BC_AppTheme {
                Surface(
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    // The description depends on the label, for example "PROMOTION_EXPIRED" gives
                    // the expired text, while any unmatched label, including null, gives the
                    // generic invalid text.
                    BCMessageScreenLayout(
                        padding = PaddingValues(top = 30.dp),
                        imageRes = R.drawable.gift_card_invalid_qr_code,
                        topText = getString(R.string.offer_code_error_title),
                        middleText = getString(R.string.offer_code_error_title),
                        description = getString(when(errorLabel) {
                            "PROSPECTS_ONLY" -> R.string.offer_code_error_desc_prospect_only
                            "PROMOTION_EXPIRED" -> R.string.offer_code_error_desc_expired
                            else -> R.string.offer_code_error_desc_invalid
                        })
                    ) {
                        Spacer(Modifier.height(20.dp))
                        BCButtonGreen(
                            onClick = {
                                userData?.let {
                                    // Returns the same JSON string the caller passed in, under the
                                    // same key; with no user data, finish runs with no result set,
                                    // so the caller receives RESULT_CANCELED.
                                    val data = Intent()
                                    data.putExtra("userData", it)
                                    setResult(RESULT_OK, data)
                                }
                                finish()
                            }
                        ) {
                            Text(text = getString(R.string.btn_ok),
                                color = MaterialTheme.colorScheme.onPrimary)
                        }
                    }
                }
            }
        }
    }
}
