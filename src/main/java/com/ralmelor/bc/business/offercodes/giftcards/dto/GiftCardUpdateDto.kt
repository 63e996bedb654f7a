package com.ralmelor.bc.business.offercodes.giftcards.dto

import com.google.gson.annotations.SerializedName

/**
 * `type` is always serialized as "purchase", but `equals` and `copy` ignore it. `id` may be
 * omitted and defaults to null.
 */
data class GiftCardUpdateDto(
    /**
     * The id of the gift card
     */
    @SerializedName("id")
    val id: String? = null,
    /**
     * The in-app purchase token
     */
    @SerializedName("pur_token")
    val purchaseToken: String,
    /*
     * The in-app purchase command id
     */
    @SerializedName("com_id")
    val commandId: String?,
) {
    /**
     * The type of Dto, should always be "purchase"
     */
    @SerializedName("type")
    val type: String = "purchase"
}
