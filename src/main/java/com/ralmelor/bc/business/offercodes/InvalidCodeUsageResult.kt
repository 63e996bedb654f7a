/*
 * Reports a rejected code; its state is always an ERROR built at construction from the fixed
 * INVALID_OFFER_CODE label and the raw code text.
 */
package com.ralmelor.bc.business.offercodes

import com.ralmelor.bc.ui.UIState

data class InvalidCodeUsageResult(
    override val code: InvalidCode,
) : OfferCodeUsageResult<InvalidCode> {
    override val state: UIState.ERROR = UIState.ERROR(invalidCodeLabel, code.code)

    companion object {
        const val invalidCodeLabel = "INVALID_OFFER_CODE"
    }
}
