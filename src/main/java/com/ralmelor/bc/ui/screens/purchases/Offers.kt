package com.ralmelor.bc.ui.screens.purchases

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.purchases.display.offers.DisplayOffering
import com.ralmelor.bc.ui.string

/**
 * The DC plans: the subscription code the server keeps ("P1", "P1P", "F2") and how many children
 * each plan takes.
 */
enum class Offers(
    val subscriptionCode: String,
    val nbChildren: IntRange,
    @StringRes private val titleId: Int,
    @StringRes private val descriptionId: Int,
) {
    FAMILY("P1", 0..2, R.string.activity_daily_connect_subscription_plan_offer_family, R.string.activity_daily_connect_subscription_plan_offer_family_description),
    FAMILY_PLUS("P1P", 0..6, R.string.activity_daily_connect_subscription_plan_offer_family_plus, R.string.activity_daily_connect_subscription_plan_offer_family_plus_description),
    PROFESSIONAL("F2", 0..Int.MAX_VALUE, R.string.activity_daily_connect_subscription_plan_offer_professional, R.string.activity_daily_connect_subscription_plan_offer_professional_description);

    fun title(context: Context): String = context.getString(titleId)

    /**
     * The lines shown under the plan; null leaves a gap. A trial offering says so first.
     */
    @Composable
    fun descriptions(offering: DisplayOffering<*>): List<String?> = listOfNotNull(
        if (offering.trial) string(R.string.activity_daily_connect_subscription_plan_offer_trial) else null,
    ) + listOf(null, string(descriptionId))
}
