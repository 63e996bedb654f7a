/*
 * Result of redeeming a promo code, carrying its UI state and any offers found.
 */
package com.ralmelor.bc.business.offercodes

import com.ralmelor.bc.ui.UIState

data class PromoCodeUsageResult(
    override val code: PromoCode,
    override val state: UIState,
    val offers: List<PromoCodeOffer>,
) : OfferCodeUsageResult<PromoCode>
