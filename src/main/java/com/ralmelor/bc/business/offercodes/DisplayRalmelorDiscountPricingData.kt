/*
 * Carries one discounted offer for display: formatted intro and regular prices, their periods, a
 * whole-percent discount, the source product and a per-instance Compose selection flag that starts
 * false.
 */
package com.ralmelor.bc.business.offercodes

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.ralmelor.bc.business.purchases.OfferProduct

import org.threeten.bp.Period

data class DisplayRalmelorDiscountPricingData(
    val initPrice: String,
    val initPricePeriod: Pair<Period, Int>,
    val finalPrice: String,
    val finalPricePeriod: Period,
    val discount: Long,
    val selected: MutableState<Boolean> = mutableStateOf(false),

    val product: OfferProduct
)
