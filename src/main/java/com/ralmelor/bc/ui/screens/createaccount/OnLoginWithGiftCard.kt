/*
 * Turns a scanned offer code into a post-login callback that redeems the code and routes the user
 * to a screen that matches the code's kind. onLoginWithOfferCode first registers two
 * activity-result launchers, one for a gift-card confirmation screen and one for an invalid
 * gift-card screen, and both hand the returned user data to onFinished. The returned function runs
 * UseOfferCodeUseCase in lifecycleScope and branches on the result type. Promo and referral
 * results call onFinished and then open their offer screens through the two private helpers.
 */
package com.ralmelor.bc.ui.screens.createaccount

import android.content.Context
import android.content.Intent

import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.lifecycleScope

import com.ralmelor.bc.business.offercodes.GiftCardCodeUsageResult
import com.ralmelor.bc.business.offercodes.InvalidCodeUsageResult
import com.ralmelor.bc.business.offercodes.PromoCodeUsageResult
import com.ralmelor.bc.business.offercodes.ReferralCodeUsageResult
import com.ralmelor.bc.business.offercodes.UseOfferCodeUseCase
import com.ralmelor.bc.ui.UIState
import com.ralmelor.bc.ui.screens.offercodes.OfferCodeInvalidActivity
import com.ralmelor.bc.ui.screens.offercodes.promotions.displaypromo.DisplayOffersForPromocodeActivity
import com.ralmelor.bc.ui.screens.offercodes.referrals.displayoffers.DisplayOffersForReferralActivity
import com.ralmelor.bc.ui.screens.share.giftcards.BurnGiftCardConfirmationActivity
import com.ralmelor.bc.ui.screens.share.giftcards.GiftCardInvalidQrCodeActivity

import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * A DONE state opens the promo offers screen, and an ERROR state passes its label to the
 * invalid-code screen. Any other state falls back to the INVALID_OFFER_CODE label.
 */
private fun ComponentActivity.continueWithPromoCode(offerCodeResult: PromoCodeUsageResult) {
    when (offerCodeResult.state) {
        UIState.DONE -> DisplayOffersForPromocodeActivity.displayOffersForPromoCodeActivity(
            this@continueWithPromoCode,
            offerCodeResult,
            null
        )
        is UIState.ERROR -> OfferCodeInvalidActivity.startOfferCodeInvalidActivity(
            this@continueWithPromoCode,
            offerCodeResult.state.label
        )
        else -> OfferCodeInvalidActivity.startOfferCodeInvalidActivity(
                this@continueWithPromoCode,
            "INVALID_OFFER_CODE"
        )
    }
}

/**
 * Uses the same routing as the promo helper, except that a DONE result opens the referral offers
 * screen.
 */
private fun ComponentActivity.continueWithReferralCode(offerCodeResult: ReferralCodeUsageResult) {
    when (offerCodeResult.state) {
        UIState.DONE ->
            DisplayOffersForReferralActivity
            .displayOffersForReferralActivity(this@continueWithReferralCode, offerCodeResult , null)
        is UIState.ERROR -> OfferCodeInvalidActivity.startOfferCodeInvalidActivity(
            this@continueWithReferralCode,
            offerCodeResult.state.label
        )
        else -> OfferCodeInvalidActivity.startOfferCodeInvalidActivity(
                this@continueWithReferralCode,
            "INVALID_OFFER_CODE"
        )
    }
}

/**
 * Both launchers are registered here through registerForActivityResult, which AndroidX requires to
 * happen before the activity reaches STARTED, so this must be called early, such as in onCreate.
 */
fun ComponentActivity.onLoginWithOfferCode(qrCode: String, onFinished: (JSONObject) -> Any): (JSONObject) -> Unit {
    val useOfferCode = UseOfferCodeUseCase()
    // The success launcher puts the user data into the "userData" extra as a string and leaves the
    // extra out when the input is null.
    val showOkMessageActivity = registerForActivityResult(object : ActivityResultContract<JSONObject?, JSONObject>() {
        override fun createIntent(context: Context, input: JSONObject?): Intent {
            return Intent(this@onLoginWithOfferCode, BurnGiftCardConfirmationActivity::class.java).apply {
                input?.toString()?.let {
                    putExtra("userData", it)
                }
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): JSONObject {
            // A missing result intent or extra, for example when the screen closes without setting
            // a result, yields an empty JSONObject instead of null.
            val userDataString = intent?.getStringExtra("userData") ?: "{}"
            return JSONObject(userDataString)
        }
    }) { onFinished(it) }

    val showKoMessageActivity = registerForActivityResult(
        object : ActivityResultContract<Pair<String, JSONObject?>, JSONObject>() {
            override fun createIntent(context: Context, input: Pair<String, JSONObject?>): Intent {
                // The failure launcher gets an error label paired with the user data and lets the
                // invalid-QR screen build its own intent.
                return GiftCardInvalidQrCodeActivity.createGiftCardInvalidQrCodeActivityIntent(this@onLoginWithOfferCode, input.first, input.second)
            }

            override fun parseResult(resultCode: Int, intent: Intent?): JSONObject {
                val userDataString = intent?.getStringExtra("userData") ?: "{}"
                return JSONObject(userDataString)
            }
        }) { onFinished(it) }

    // Nothing is redeemed until the returned function is invoked. Each invocation starts a new
    // coroutine and calls the use case again with the same qrCode.
    return { userData ->
        lifecycleScope.launch {
            // Gift-card outcomes call onFinished only after the launched result screen returns. A
            // state that is neither DONE nor ERROR is reported as UNKNOWN_ERROR.
            useOfferCode.invoke(qrCode) { offerCodeResult ->
                when (offerCodeResult) {
                    is GiftCardCodeUsageResult ->
                        when (offerCodeResult.state) {
                            is UIState.DONE -> showOkMessageActivity.launch(userData)
                            is UIState.ERROR -> showKoMessageActivity.launch(offerCodeResult.state.label to userData)
                            else -> showKoMessageActivity.launch("UNKNOWN_ERROR" to userData)
                        }
                    is PromoCodeUsageResult -> {
                        // onFinished runs before the offers screen starts, so the caller gets the
                        // user data without waiting on that screen. An invalid code only calls
                        // onFinished and opens no screen.
                        onFinished(userData)
                        continueWithPromoCode(offerCodeResult)
                    }
                    is ReferralCodeUsageResult -> {
                        onFinished(userData)
                        continueWithReferralCode(offerCodeResult)
                    }
                    is InvalidCodeUsageResult -> onFinished(userData)
                }
            }
        }
    }
}
