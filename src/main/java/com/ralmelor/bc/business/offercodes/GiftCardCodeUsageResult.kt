/*
 * Pairs a gift-card code with the UI state its redemption produced.
 */
package com.ralmelor.bc.business.offercodes

import com.ralmelor.bc.ui.UIState

data class GiftCardCodeUsageResult(
    override val code: GiftCardCode,
    override val state: UIState
) : OfferCodeUsageResult<OfferCode>
