package com.ralmelor.bc.ui.screens.offercodes

import android.content.Intent
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.BCActivity
import org.threeten.bp.Period

/**
 * A screen listing the store offers a promotion or referral code opens: the labels of an offer and
 * the user data handed back to the caller when the screen closes.
 */
abstract class DisplayOffersActivity : BCActivity() {

    /** The user data the caller passed ("userData"), returned with RESULT_OK when the screen closes. */
    protected fun returnUserData() {
        intent.getStringExtra("userData")?.let { setResult(RESULT_OK, Intent().putExtra("userData", it)) }
    }

    /** The length of the introductory price: its period times its cycles, e.g. "3 months". */
    fun toDurationLabel(price: Pair<Period, Int>): String {
        val period = price.first
        val months = (period.years * 12 + period.months) * price.second
        return if (months > 0)
            resources.getQuantityString(R.plurals.offer_duration_months, months, months)
        else
            resources.getQuantityString(R.plurals.offer_duration_weeks, period.days / 7 * price.second, period.days / 7 * price.second)
    }

    /** The price that follows the offer, e.g. "then €9.99 every 1 month". */
    fun toFinalOfferLabel(price: Period, duration: String): String =
        getString(R.string.offer_then_price, duration, toDurationLabel(price to 1))

    /** The saving against the regular price, e.g. "Save 50%", or no saving. */
    fun toSavingLabel(fullOffer: Pair<Period, Int>, partialOffer: Long): String =
        if (partialOffer > 0) getString(R.string.BC_Save_x_percent, partialOffer.toInt()) else getString(R.string.bc_offer_no_saving)
}
