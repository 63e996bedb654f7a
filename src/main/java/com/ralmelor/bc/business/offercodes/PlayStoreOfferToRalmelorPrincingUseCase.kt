/*
 * Converts Play Store billing products into display pricing, one entry per OfferProduct. Each
 * offer's first and last pricing phases are reduced to per-month prices, and the discount is how
 * much cheaper the first is, truncated to a whole percent.
 */
package com.ralmelor.bc.business.offercodes

import com.ralmelor.bc.business.purchases.BillingProduct
import com.ralmelor.bc.business.purchases.OfferProduct
import com.ralmelor.bc.business.purchases.SubFamilyOneMonth

import org.threeten.bp.Period

class PlayStoreOfferToRalmelorPrincingUseCase {

    operator fun invoke(offers: List<BillingProduct>): List<DisplayRalmelorDiscountPricingData> {

        val subMonth = (offers.find { it is SubFamilyOneMonth }  as SubFamilyOneMonth?)
        val mockOffers = offers.filterIsInstance<OfferProduct>()
        return mockOffers.map {
            val firstPhase = it.offer.pricingPhases.first()
            val initPricePeriod = Period.parse(firstPhase.billingPeriod.iso8601)
            // Week-based periods become fractions of a month, so P1W gives 0.25 and P1M gives 1.
            val initDurationInMonths = (toMonths(initPricePeriod.days) + initPricePeriod.months + initPricePeriod.years * 12)
            val initImplicitPrice = (firstPhase.price.amountMicros / initDurationInMonths)


             val secondPhase = it.offer.pricingPhases.last()

            val period = Period.parse(secondPhase.billingPeriod.iso8601)
            val finalDurationInMonths = (period.months + period.years * 12)
            var finalImplicitPrice = (secondPhase.price.amountMicros / finalDurationInMonths)
            // When a one-month product is in the list, its own price replaces the last phase's
            // monthly figure as the discount basis.
            subMonth?.run {
                finalImplicitPrice = this.details?.price?.amountMicros ?: finalImplicitPrice
            }

            // Example: a 500,000-micro P1W intro is 2,000,000 micros per month; against an
            // 8,000,000-micro monthly price the discount is 100 - 25 = 75.
            DisplayRalmelorDiscountPricingData(
                initPrice = firstPhase.price.formatted,
                initPricePeriod = Period.parse(firstPhase.billingPeriod.iso8601) to (firstPhase.billingCycleCount
                    ?: 1),
                finalPrice = secondPhase.price.formatted,
                finalPricePeriod = Period.parse(secondPhase.billingPeriod.iso8601),
                discount = (100 - 100 * initImplicitPrice / finalImplicitPrice).toLong(),
                product = it
            )
        }
    }

    /**
     * Any day count other than 7, 14 or 21 adds nothing to the month total.
     */
    private fun toMonths(days: Int): Float {
        // 7/14/21 days
        return when (days) {
            7 -> 1 / 4f
            14 -> 1 / 2f
            21 -> 3 / 4f
            else -> 0f
        }
    }
}
