/*
 * Opens the store's referral offers for a friend's code. Unlike the promotion screen, the intent
 * carries no offer list: the model gets the offers itself. The code read in onCreate is passed to
 * the screen, which uses it when buying.
 */
package com.ralmelor.bc.ui.screens.offercodes.referrals.displayoffers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.ralmelor.bc.business.offercodes.ReferralCodeUsageResult
import com.ralmelor.bc.ui.screens.offercodes.DisplayOffersActivity
import com.ralmelor.bc.ui.theme.BC_AppTheme

/**
 * The store's referral offers for a friend's referral code; the user picks one and buys it.
 */
class DisplayOffersForReferralActivity : DisplayOffersActivity() {

    companion object {
        /**
         * Only the code string and the caller's data are packed.
         */
        fun displayOffersForReferralIntent(context: Context, referralCode: ReferralCodeUsageResult, userData: String?): Intent =
            Intent(context, DisplayOffersForReferralActivity::class.java)
                .putExtra("code", referralCode.code.code)
                .putExtra("userData", userData)

        fun displayOffersForReferralActivity(context: Context, referralCode: ReferralCodeUsageResult, userData: String?) =
            context.startActivity(displayOffersForReferralIntent(context, referralCode, userData))
    }

    lateinit var vm: IDisplayOffersForReferralViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the result first means backing out still returns userData with RESULT_OK.
        returnUserData()
        // A missing code extra becomes an empty referral code.
        val referral = intent.getStringExtra("code") ?: ""
        // vm is lateinit and read by the screen's actions, so it must be set before setContent.
        vm = DisplayOffersForReferralViewModel.create(this)
        vm.getOffers(this)
        setContent {
            BC_AppTheme {
                DisplayOffersForReferralSurface(this, referral)()
            }
        }
    }
}
