/*
 * Opens the store offers a promotion code unlocks. The companion packs the code, offers and caller
 * data into an intent. onCreate reads them back, hands the offers to the model and shows the
 * screen, which reaches vm and promotionCode through the activity.
 */
package com.ralmelor.bc.ui.screens.offercodes.promotions.displaypromo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.ralmelor.bc.business.offercodes.PromoCodeOffer
import com.ralmelor.bc.business.offercodes.PromoCodeUsageResult
import com.ralmelor.bc.ui.screens.offercodes.DisplayOffersActivity
import com.ralmelor.bc.ui.theme.BC_AppTheme

/**
 * The store offers a promotion code opens; the user picks one and buys it.
 */
class DisplayOffersForPromocodeActivity : DisplayOffersActivity() {

    companion object {
        /**
         * Each offer travels as its toString text; onCreate splits it back into three parts.
         */
        fun displayOffersForPromoCodeIntent(context: Context, promoCode: PromoCodeUsageResult, userData: String?): Intent =
            Intent(context, DisplayOffersForPromocodeActivity::class.java)
                .putExtra("code", promoCode.code.code)
                .putStringArrayListExtra("offers", ArrayList(promoCode.offers.map { it.toString() }))
                .putExtra("userData", userData)

        fun displayOffersForPromoCodeActivity(context: Context, promoCode: PromoCodeUsageResult, userData: String?) =
            context.startActivity(displayOffersForPromoCodeIntent(context, promoCode, userData))
    }

    lateinit var vm: IDisplayOffersForPromocodeViewModel
    lateinit var promotionCode: String

    /**
     * The steps run in order: vm and promotionCode must be set before setContent, because both are
     * lateinit and read from the activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result is set before anything else, so even backing out returns the caller's
        // userData with RESULT_OK.
        returnUserData()
        // A missing code extra leaves an empty promotion code.
        promotionCode = intent.getStringExtra("code") ?: ""
        val offers = intent.getStringArrayListExtra("offers").orEmpty().map {
            // Each string is read as productId:basePlanId:offerId, e.g. "p:b:o".
            val ids = it.split(":")
            PromoCodeOffer(productId = ids[0], basePlanId = ids[1], offerId = ids[2])
        }
        vm = DisplayOffersForPromocodeViewModel.create(this)
        vm.getOffers(this, offers)
        setContent {
            BC_AppTheme {
                DisplayOffersForPromocodeOnCreateSurface(this)()
            }
        }
    }
}
