/*
 * Lets an activity show a QR-code button that opens a scanner and passes the scanned text, with an
 * offer-code use case and three result launchers, to handleScannedQrCode. The other functions here
 * build the follow-up screens. Gift-card results go to a confirmation screen or an invalid-QR
 * screen. Promo and referral results go to an offers screen or an invalid-code screen.
 * prepareViewUpgradeAccountFromQrCode registers every launcher at once, so it must run before the
 * activity is started, as the activity-result API requires. Every follow-up screen, whatever
 * result code it returns, ends in the same onUpgradeSuccessful callback, which finishes the
 * activity by default.
 */
package com.ralmelor.bc.ui.screens.createaccount

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.ralmelor.bc.business.offercodes.GiftCardCodeUsageResult
import com.ralmelor.bc.business.offercodes.OfferCodeUsageResult
import com.ralmelor.bc.business.offercodes.PromoCodeUsageResult
import com.ralmelor.bc.business.offercodes.ReferralCodeUsageResult
import com.ralmelor.bc.business.offercodes.UseOfferCodeUseCase
import com.ralmelor.bc.ui.UIState
import com.ralmelor.bc.ui.screens.offercodes.OfferCodeInvalidActivity
import com.ralmelor.bc.ui.screens.offercodes.promotions.displaypromo.DisplayOffersForPromocodeActivity
import com.ralmelor.bc.ui.screens.offercodes.referrals.displayoffers.DisplayOffersForReferralActivity
import com.ralmelor.bc.ui.screens.qrcodescanning.ScanQRCodeActivity
import com.ralmelor.bc.ui.screens.share.giftcards.BurnGiftCardConfirmationActivity
import com.ralmelor.bc.ui.screens.share.giftcards.GiftCardInvalidQrCodeActivity
import com.ralmelor.bc.ui.theme.BC_AppTheme
import com.ralmelor.bc.ui.theme.components.BCQRCodeButton
import kotlinx.coroutines.launch

@JvmOverloads
fun ComponentActivity.prepareViewUpgradeAccountFromQrCode(viewId: Int, withSeparator: Boolean = true, onUpgradeSuccessful: () -> Unit = { finish() }) {
    // One use case instance is shared by every scan made from this button for the life of the
    // activity.
    val uocuc = UseOfferCodeUseCase()

    // The launchers are created here rather than in the click handler because registering after
    // the activity has started throws.
    val showGiftCardBurnedSucessfulActivity = prepareGiftCardBurnedOk(onUpgradeSuccessful)

    val showPromoCodeActivity = prepareDisplayOffersActivity<PromoCodeUsageResult>(onUpgradeSuccessful) {
        DisplayOffersForPromocodeActivity.displayOffersForPromoCodeIntent(this, it, null)
    }
    val showReferralOffersActivity = prepareDisplayOffersActivity<ReferralCodeUsageResult>(onUpgradeSuccessful) {
        DisplayOffersForReferralActivity.displayOffersForReferralIntent(this, it, null)
    }

    // The contract turns an OK result whose intent has extras into the "QRCODE" string; a
    // cancelled scan, or one with no intent or extras, gives null.
    val scanQrCodeLauncher: ActivityResultLauncher<Void?> = registerForActivityResult(object :
        ActivityResultContract<Void?, String?>() {
            override fun createIntent(context: Context, input: Void?): Intent =
                Intent(this@prepareViewUpgradeAccountFromQrCode, ScanQRCodeActivity::class.java)

            override fun parseResult(resultCode: Int, intent: Intent?): String? =
                if (resultCode == Activity.RESULT_OK && intent != null && intent.extras != null) {
                    intent.extras!!.getString("QRCODE")!!
                } else {
                    null
                }
        }) {
            // A null result, for example the user backing out of the scanner, is ignored, so no
            // use-case call is made.
            if (it != null) {
                // The coroutine runs in the activity's lifecycle scope, so it is cancelled if the
                // activity is destroyed while the code is being handled.
                lifecycleScope.launch {
                    handleScannedQrCode(uocuc, it, this@prepareViewUpgradeAccountFromQrCode, showGiftCardBurnedSucessfulActivity, showPromoCodeActivity, showReferralOffersActivity)
                }
            }
        }


    // If no view has this id, nothing is shown, but the launchers above stay registered.
    val view = this.findViewById<ComposeView>(viewId)
    view?.let {
        it.visibility = View.VISIBLE
        // Clicking launches the scanner with a null input, because the contract takes no argument.
        upgradeAccountWithGiftCardButton(it, withSeparator) {
            scanQrCodeLauncher.launch(null)
        }
    }
}

/**
 * Draws the themed QR button with fixed padding, background colour and elevation, and empty
 * content. The click is passed through unchanged, so this function does not start the scanner
 * itself.
 */
fun createAccountWithGiftCardButton(view: ComposeView, onClick: () -> Unit) {
    view.setContent {
        BC_AppTheme {
            BCQRCodeButton(
                onClick = onClick,
                contentPadding = PaddingValues(
                    start = 15.dp,
                    top = 8.dp,
                    end = 24.dp,
                    bottom = 8.dp
                ),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.background
                ),
                elevation = ButtonDefaults.buttonElevation(1.dp),
                content = {}
            )
        }
    }
}

private fun upgradeAccountWithGiftCardButton(composeView: ComposeView, withSeparator: Boolean, onClick: () -> Unit) {
    composeView.setContent {
        BC_AppTheme {
            upgradeAccountWithGiftCardButtonContent(withSeparator, onClick)
        }
    }
}

internal fun ComponentActivity.continueWithPromoCode(offerCodeUsageResult: PromoCodeUsageResult, displayPromoCodeOffersLauncher: ActivityResultLauncher<PromoCodeUsageResult>) {
    // A DONE state opens the promo offers screen with the whole usage result. An ERROR state shows
    // its label on the invalid-code screen. Any other state falls back to the generic
    // "INVALID_OFFER_CODE" label.
    when (offerCodeUsageResult.state) {
        is UIState.DONE -> {
            displayPromoCodeOffersLauncher.launch(offerCodeUsageResult)
        }
        is UIState.ERROR -> {
            OfferCodeInvalidActivity.startOfferCodeInvalidActivity(this, offerCodeUsageResult.state.label)
        }
        else -> {
            OfferCodeInvalidActivity.startOfferCodeInvalidActivity(this, "INVALID_OFFER_CODE")
        }
    }
}

internal fun ComponentActivity.continueWithReferralCode(offerCodeUsageResult: ReferralCodeUsageResult, displayReferralOffersLauncher: ActivityResultLauncher<ReferralCodeUsageResult>) {
    // The branches match the promo case: a DONE state opens the referral offers screen, an ERROR
    // state passes its label, and any other state uses "INVALID_OFFER_CODE".
    when (offerCodeUsageResult.state) {
        is UIState.DONE -> {
            displayReferralOffersLauncher.launch(offerCodeUsageResult)
        }
        is UIState.ERROR -> {
            OfferCodeInvalidActivity.startOfferCodeInvalidActivity(this, offerCodeUsageResult.state.label)
        }
        else -> {
            OfferCodeInvalidActivity.startOfferCodeInvalidActivity(this, "INVALID_OFFER_CODE")
        }
    }
}

/**
 * The result code is parsed but never checked, so the callback runs for RESULT_OK and
 * RESULT_CANCELED alike.
 */
private fun ComponentActivity.prepareGiftCardBurnedOk(onUpgradeSuccessful: () -> Unit): ActivityResultLauncher<Void?> =
    registerForActivityResult(object : ActivityResultContract<Void?, Int>() {
        override fun createIntent(context: Context, input: Void?): Intent =
            Intent(this@prepareGiftCardBurnedOk, BurnGiftCardConfirmationActivity::class.java)
        override fun parseResult(resultCode: Int, intent: Intent?): Int = resultCode

    }) {
        onUpgradeSuccessful()
    }

/**
 * The type parameter lets one helper serve both promo and referral results. intentFactory builds
 * the offers-screen intent from the usage result, and the returned code is ignored, as in the
 * gift-card launcher.
 */
private fun <T : OfferCodeUsageResult<*>> ComponentActivity.prepareDisplayOffersActivity(
    onUpgradeSuccessful: () -> Unit,
    intentFactory: (T) -> Intent
): ActivityResultLauncher<T> =
    registerForActivityResult(object : ActivityResultContract<T, Int?>() {
        override fun createIntent(context: Context, input: T): Intent =
            intentFactory(input)
        override fun parseResult(resultCode: Int, intent: Intent?): Int? = resultCode

    }) {
        onUpgradeSuccessful()
    }

internal fun ComponentActivity.afterGiftCardOfferCodeUsed(offerCodeUsageResult: GiftCardCodeUsageResult, showGiftCardBurnedSucessfulActivity: ActivityResultLauncher<Void?>) {
    // A DONE state opens the burn confirmation. An ERROR state passes its label to the invalid-QR
    // screen. Any other state uses "UNKNOWN_ERROR" rather than the offer-code fallback.
    when (offerCodeUsageResult.state) {
        is UIState.DONE -> {
            showGiftCardBurnedSucessfulActivity.launch(null)
        }
        is UIState.ERROR -> {
            GiftCardInvalidQrCodeActivity.startGiftCardInvalidQrCodeActivity(this, offerCodeUsageResult.state.label)
        }
        else -> {
            GiftCardInvalidQrCodeActivity.startGiftCardInvalidQrCodeActivity(this, "UNKNOWN_ERROR")
        }
    }
}
