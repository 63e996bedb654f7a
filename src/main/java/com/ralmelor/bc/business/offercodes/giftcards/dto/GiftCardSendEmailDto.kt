/*
 * Gson-mapped payload holding a sender name, an email address and an optional message.
 */
package com.ralmelor.bc.business.offercodes.giftcards.dto

import com.google.gson.annotations.SerializedName

/**
 * Only message is nullable; name and email are declared non-null.
 */
data class GiftCardSendEmailDto(
    // Sender name for the email
    @SerializedName("name")
    val name: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("message")
    val message: String?,
)
