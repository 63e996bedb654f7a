/*
 * Gson model pairing a referral code with its leads under "lead".
 */
package com.ralmelor.bc.business.offercodes.referral

import com.google.gson.annotations.SerializedName

data class ReferralDto(
    @SerializedName("code")
    val code: String,
    @SerializedName("lead")
    val leads: List<ReferralLeadDto>
)
