package com.ralmelor.bc.business.offercodes

import com.ralmelor.bc.ui.UIState

/**
 * What using a code gave: the code and whether it was accepted.
 */
sealed interface OfferCodeUsageResult<T : OfferCode> {
    val code: T
    val state: UIState
}
