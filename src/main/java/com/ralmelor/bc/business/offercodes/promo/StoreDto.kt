/*
 * Promo offer reference read by Gson from the short keys "prId", "bpId" and "offerId".
 */
package com.ralmelor.bc.business.offercodes.promo

import com.google.gson.annotations.SerializedName

data class StoreDto(
    @SerializedName("prId") val productId: String,
    @SerializedName("bpId") val basePlanId: String,
    @SerializedName("offerId") val offerId: String,
)
