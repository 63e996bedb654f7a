package com.ralmelor.bc.business.offercodes.giftcards.dto

import com.google.gson.annotations.SerializedName

/**
 * Gson writes `type` as "burn", but `equals` and `copy` ignore it because it is declared in the
 * class body.
 */
data class BurnGiftCardDto (
    /**
     * The gift code
     */
    @SerializedName("code")
    val code: String,
) {
    /**
     * The type of Dto, should always be "burn"
     */
    @SerializedName("type")
    val type: String = "burn"
}
