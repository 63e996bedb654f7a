/*
 * Handles a deep link whose qrCode query parameter is parsed into an OfferCode. For a signed-in
 * user, gift card and referral codes are passed to UseOfferCodeUseCase, and every state it reports
 * is written into giftCardStatus. Display reads that state to choose between the ongoing, success
 * and error screens, so the UI follows the coroutine without further calls. Without an active user
 * the code is forwarded to registration and this activity finishes. qrCode must be assigned before
 * setContent runs, since Display reads it.
 */
package com.ralmelor.bc.ui.screens.share.giftcards

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralmelor.bc.R
import com.ralmelor.bc.business.offercodes.GiftCardCode
import com.ralmelor.bc.business.offercodes.InvalidCode
import com.ralmelor.bc.business.offercodes.OfferCode
import com.ralmelor.bc.business.offercodes.ReferralCode
import com.ralmelor.bc.business.offercodes.ToOfferCodeUseCase
import com.ralmelor.bc.business.offercodes.UseOfferCodeUseCase
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.ui.BCActivity
import com.ralmelor.bc.ui.HomeActivity
import com.ralmelor.bc.ui.UIState
import com.ralmelor.bc.ui.login.RegisterActivity
import com.ralmelor.bc.ui.theme.BC_AppTheme
import com.ralmelor.bc.ui.theme.layouts.BCMessageScreenLayout
import com.ralmelor.bc.ui.theme.layouts.BackHeaderActivityLayout
import com.ralmelor.bc.utils.BCUtils
import java.util.logging.Level
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BurnGiftCardFromDeepLinkActivity : BCActivity() {

    /**
     * Assigned in onCreate; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var qrCode: OfferCode
    private val useOfferCode = UseOfferCodeUseCase()
    private val toOfferCode = ToOfferCodeUseCase()

    /**
     * Compose state shared by onCreate, the launched coroutines and Display. Each write recomposes
     * Display, and the initial NOT_STARTED renders an empty surface.
     */
    val giftCardStatus = mutableStateOf<UIState>(UIState.NOT_STARTED)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing intent, URI or parameter falls back to an empty string, which is still handed
        // to toOfferCode.
        val qrCodeString: String = intent?.data?.getQueryParameter("qrCode") ?: ""
        qrCode = toOfferCode(qrCodeString)

        if (BCUser.getActiveUser() != null) {
            when (qrCode) {
                is GiftCardCode -> {
                    // Launched on lifecycleScope, so destroying the activity cancels the delay and
                    // the pending use of the code.
                    lifecycleScope.launch {
                        giftCardStatus.value = UIState.ONGOING
                        // Keep the ongoing screen visible for a moment before burning the code
                        delay(2000)
                        // Each status the callback delivers replaces the current UI state, so the
                        // screen always shows the last reported state.
                        useOfferCode(qrCode.code) { status -> giftCardStatus.value = status.state }
                    }
                }
                is ReferralCode -> {
                    // Referral codes skip the delay and the explicit ONGOING step, so the surface
                    // stays blank until the callback first reports.
                    lifecycleScope.launch {
                        useOfferCode(qrCode.code) { status -> giftCardStatus.value = status.state }
                    }
                }
                is InvalidCode -> {
                    // This label is later shown verbatim as text by DisplayGiftCardBurningError.
                    giftCardStatus.value = UIState.ERROR("INVALID_GIFT_CARD")
                    BCUtils.log(
                        Level.SEVERE,
                        "Unexpected deep link: qrCode ${qrCode.code}"
                    )
                    FirebaseCrashlytics.getInstance().log(
                        "Unexpected deep link: qrCode ${qrCode.code}"
                    )
                }
                else -> {
                    // Catches any other OfferCode subtype. Only its class name is logged, not its
                    // code.
                    giftCardStatus.value = UIState.ERROR("INVALID_GIFT_CARD")
                    BCUtils.log(
                        Level.SEVERE,
                        "Unexpected deep link: an offer with wrong type was used as gift card deep link: ${qrCode::class.simpleName}"
                    )
                    FirebaseCrashlytics.getInstance().log(
                        "Unexpected deep link: an offer with wrong type was used as gift card deep link: ${qrCode::class.simpleName}"
                    )
                }
            }
        } else {
            // HomeActivity is started before RegisterActivity, so registration sits on top of it
            // and backing out of registration returns home.
            val intent = Intent(this, HomeActivity::class.java)
            this.startActivity(intent)

            val intentRegister = Intent(this, RegisterActivity::class.java)
            // The parsed code's string is passed under the "QRCODE" extra, so RegisterActivity can
            // receive it.
            intentRegister.putExtra("QRCODE", qrCode.code)
            this.startActivity(intentRegister)

            this.finish()
        }

        setContent {
            BC_AppTheme {
                Display()
            }
        }
    }


    @Composable
    fun Display() {
        Surface(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.background
        ) {
            // remember keeps the same MutableState instance across recompositions, and reading
            // value subscribes this scope to its changes.
            val state = remember { giftCardStatus }
            // Binding status lets the ERROR branch read its label through the smart cast.
            when (val status = state.value) {
                is UIState.ONGOING -> DisplayGiftCardBurnOngoing(qrCode.code)
                is UIState.DONE -> DisplayGiftCardBurnedSuccessfully()
                is UIState.ERROR -> DisplayGiftCardBurningError(status.label)
                is UIState.NOT_STARTED -> {}
                else -> {}
            }
        }
    }

    @Composable
    private fun DisplayGiftCardBurnOngoing(qrCode: String) {
        BCMessageScreenLayout(
            contentPadding= PaddingValues(20.dp),
            image = R.drawable.gift_no_history,
            title = getString(R.string.gift_card_burn_deep_link_ongoing),
            subtitle = getString(R.string.gift_card_burn_deep_link_ongoing),
            message = getString(R.string.gift_card_burn_deep_link_ongoing_message, qrCode)
        )
    }

    @Composable
    private fun DisplayGiftCardBurnedSuccessfully() {
        BCMessageScreenLayout(
            contentPadding= PaddingValues(20.dp),
            image = R.drawable.payment_confirmed,
            title = getString(R.string.gift_card_burn_deep_link_successful),
            subtitle = getString(R.string.gift_card_burn_deep_link_successful),
            message = getString(R.string.gift_card_burn_deep_link_successful_message)
        )
    }


    @Composable
    private fun DisplayGiftCardBurningError(errorCode: String) {
        // The back action opens HomeActivity and finishes this activity, so the failed deep-link
        // screen does not stay in the back stack.
        BackHeaderActivityLayout(
            onBackButtonClick = {
                val intent = Intent(this, HomeActivity::class.java)
                this.startActivity(intent)
                this.finish()

            },
            content = {
                Text(text = errorCode)
            }
        )

    }


}
