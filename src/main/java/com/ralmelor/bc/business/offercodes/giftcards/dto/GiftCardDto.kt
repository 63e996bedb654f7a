package com.ralmelor.bc.business.offercodes.giftcards.dto

import com.google.gson.annotations.SerializedName

/**
 * Keys differ from `GiftCardCreationDto`: "mes" not "mess", "dur" not "duration", "sup" not
 * "support". Gson does not enforce Kotlin nullability, so a non-null property still ends up null
 * when its key is missing.
 */
data class GiftCardDto(
    /**
     * The id of the gift card
     */
    @SerializedName("id")
    val id: String,
    /**
     * The id of the user that emitted the gift card
     */
    @SerializedName("own")
    val ownerId: String,
    /**
     * The gift code
     */
    @SerializedName("code")
    val code: String,
    /**
     * The date it has been emitted at
     */
    @SerializedName("em")
    val emitted: String,
    /**
     * The date it has been burned at
     */
    @SerializedName("burn")
    val burned: String?,
    /**
     * the username of the user who will receive the code
     */
    @SerializedName("gift")
    val giftedTo: String?,
    /**
     * The id of the user that enabled the gift card
     */
    @SerializedName("burner")
    val burnerId: String?,
    /**
     * The gifted duration of the Access
     */
    @SerializedName("dur")
    val duration: Int,
    /**
     * The support of the gift card
     */
    @SerializedName("sup")
    val kind: String,
    /**
     * The status of the gift card
     */
    @SerializedName("sta")
    val status: String,
    /**
     * The email of the recipient
     */
    @SerializedName("mail")
    val email: String?,
    /**
     * An associated message
     */
    @SerializedName("mes")
    val message: String?,
)
