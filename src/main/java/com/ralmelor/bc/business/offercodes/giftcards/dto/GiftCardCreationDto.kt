package com.ralmelor.bc.business.offercodes.giftcards.dto

import com.google.gson.annotations.SerializedName

data class GiftCardCreationDto(
    /**
     * The gift card duration
     */
    @SerializedName("duration")
    val duration: Int,
    /*
     * The name of the recipient
     */
    @SerializedName("gift")
    val giftedTo: String,
    /*
     * The support to accept
     */
    @SerializedName("support")
    val support: String,
    /*
     * An associated message
     */
    @SerializedName("mess")
    val message: String,
    /*
     * The email of the recipient
     */
    @SerializedName("mail")
    val email: String,
    /*
     * The in-app purchase token
     */
    @SerializedName("pur_token")
    val purchaseToken: String,
    /*
     * The in-app purchase command id
     */
    @SerializedName("com_id")
    val commandId: String?,
)
