/*
 * Result of checking a referral code: the code and its UI state only.
 */
package com.ralmelor.bc.business.offercodes

import com.ralmelor.bc.ui.UIState

data class ReferralCodeUsageResult(
    override val code: ReferralCode,
    override val state: UIState,
) : OfferCodeUsageResult<ReferralCode>
