/*
 * Handles a code scanned for the signed-in user and draws the button that offers redeeming one.
 * handleScannedQrCode hands the code to the offer-code use case and sends each result type to a
 * different screen, using the launchers the caller registered. The button composable only renders
 * and leaves the scan itself to its onClick.
 */
package com.ralmelor.bc.ui.screens.createaccount

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.business.offercodes.GiftCardCodeUsageResult
import com.ralmelor.bc.business.offercodes.InvalidCodeUsageResult
import com.ralmelor.bc.business.offercodes.PromoCodeUsageResult
import com.ralmelor.bc.business.offercodes.ReferralCodeUsageResult
import com.ralmelor.bc.business.offercodes.UseOfferCodeUseCase
import com.ralmelor.bc.ui.screens.offercodes.OfferCodeInvalidActivity
import com.ralmelor.bc.ui.string
import com.ralmelor.bc.ui.theme.components.BCQRCodeButton

/**
 * Uses a scanned code for the signed-in user: a gift card is redeemed, a promotion or referral
 * code opens its offers, anything else shows the invalid-code screen.
 */
internal suspend fun handleScannedQrCode(
    useOfferCode: UseOfferCodeUseCase,
    code: String,
    activity: ComponentActivity,
    showGiftCardBurnedSucessfulActivity: ActivityResultLauncher<Void?>,
    showPromoCodeActivity: ActivityResultLauncher<PromoCodeUsageResult>,
    showReferralOffersActivity: ActivityResultLauncher<ReferralCodeUsageResult>,
) {
    // The use case receives the raw code and calls this block with its result, so the routing
    // below runs only after the code has been checked.
    useOfferCode(code) {
        // A gift card goes through its launcher, a promotion or referral result goes to its offers
        // launcher, and an invalid code opens the invalid-code screen directly with its state
        // label.
        when (it) {
            is GiftCardCodeUsageResult -> activity.afterGiftCardOfferCodeUsed(it, showGiftCardBurnedSucessfulActivity)
            is PromoCodeUsageResult -> activity.continueWithPromoCode(it, showPromoCodeActivity)
            is ReferralCodeUsageResult -> activity.continueWithReferralCode(it, showReferralOffersActivity)
            is InvalidCodeUsageResult -> OfferCodeInvalidActivity.startOfferCodeInvalidActivity(activity, it.state.label)
        }
    }
}

/**
 * The "redeem a code" button of an account screen, under a separator when asked.
 */
@Composable
internal fun upgradeAccountWithGiftCardButtonContent(withSeparator: Boolean, onClick: () -> Unit) {
    // The column centres both the optional divider and the button across the full width.
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        if (withSeparator)
            // The divider adds 15 dp above and below, so the button sits apart from the content
            // before it.
            HorizontalDivider(modifier = Modifier.padding(vertical = 15.dp))
        BCQRCodeButton(onClick = onClick) {
            // The label comes from the app's string resource, so it follows the user's language.
            Text(text = string(R.string.upgrade_account_with_qr_code))
        }
    }
}
