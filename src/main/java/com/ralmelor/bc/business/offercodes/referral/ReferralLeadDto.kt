/*
 * Gson model for one referral lead, its date read from "dt".
 */
package com.ralmelor.bc.business.offercodes.referral

import com.google.gson.annotations.SerializedName

data class ReferralLeadDto(
    @SerializedName("dt")
    val date: String
)
