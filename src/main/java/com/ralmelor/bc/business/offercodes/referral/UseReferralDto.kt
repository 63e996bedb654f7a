/*
 * Gson model holding one value serialized under the key "sub".
 */
package com.ralmelor.bc.business.offercodes.referral

import com.google.gson.annotations.SerializedName

data class UseReferralDto(
    @SerializedName("sub")
    val sub: String
)
